package unnamed;

/**
 * Request that puts an alias id and optional alias text into a protobuf body and wraps it in a
 * push packet with the fixed codes 3 and 1.
 */
public class AliasRequest extends PushRequest {
    public static final String TAG = AliasRequest.class.getName();

    @com.google.gson.jpush.annotations.a
    long aliasId;
    @com.google.gson.jpush.annotations.a
    String aliasText;

    @Override
    final PushPacket buildPacket(long seq, String replyTo) {
        AliasBuilder builder = cn.jpush.a.a.bi.j()
                .setAliasId(aliasId);
        // A null alias text leaves the alias part out of the message.
        if (aliasText != null) {
            builder.setAlias(cn.jpush.a.a.bg.j()
                    .a(com.google.protobuf.jpush.c.a(aliasText))
                    .a());
        }
        return new PushPacket(3, 1, seq, replyTo, builder.build());
    }
}
