/*
 * Request that puts an item id with an optional name and description into a protobuf body, wrapped
 * in a push packet with the codes 7 and 1.
 */
package unnamed;

public class ItemRequest extends PushRequest {
    @com.google.gson.jpush.annotations.a
    long itemId;
    @com.google.gson.jpush.annotations.a
    String itemName;
    @com.google.gson.jpush.annotations.a
    String itemDesc;

    @Override
    final PushPacket buildPacket(long seq, String replyTo) {
        ItemBuilder builder = cn.jpush.a.a.j.j()
                .setItemId(itemId);
        // A null name or description leaves that field out of the message.
        if (itemName != null) {
            builder.setItemName(com.google.protobuf.jpush.c.a(itemName));
        }
        if (itemDesc != null) {
            builder.setItemDesc(com.google.protobuf.jpush.c.a(itemDesc));
        }
        return new PushPacket(7, 1, seq, replyTo, builder.build());
    }
}
