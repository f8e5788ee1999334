// Plain stand-in for the push SDK's builder of the item request (the SDK is not served): fills the fields,
// build() makes the message (cn.jpush.a.a.j).
package unnamed;

public final class ItemBuilder {
    private long itemId;
    private com.google.protobuf.jpush.c itemName;
    private com.google.protobuf.jpush.c itemDesc;

    public ItemBuilder setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public ItemBuilder setItemName(com.google.protobuf.jpush.c itemName) {
        this.itemName = itemName;
        return this;
    }

    public ItemBuilder setItemDesc(com.google.protobuf.jpush.c itemDesc) {
        this.itemDesc = itemDesc;
        return this;
    }

    public cn.jpush.a.a.j build() {
        return new cn.jpush.a.a.j(itemId, itemName, itemDesc);
    }
}
