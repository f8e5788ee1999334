// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the item request message. Its builder is the app's unnamed.ItemBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class j {
    private final long itemId;
    private final com.google.protobuf.jpush.c itemName;
    private final com.google.protobuf.jpush.c itemDesc;

    public j(long itemId, com.google.protobuf.jpush.c itemName, com.google.protobuf.jpush.c itemDesc) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemDesc = itemDesc;
    }

    public static unnamed.ItemBuilder j() {
        return new unnamed.ItemBuilder();
    }
}
