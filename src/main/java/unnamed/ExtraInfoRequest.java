/*
 * Request that puts the optional extra string into a protobuf body and wraps it in a push packet
 * with the codes 23 and 1; a null extra is omitted.
 */
package unnamed;

public class ExtraInfoRequest extends PushRequest {
    @com.google.gson.jpush.annotations.a
    String extra;

    @Override
    final PushPacket buildPacket(long seq, String replyTo) {
        ExtraInfoBuilder builder = cn.jpush.a.a.bp.f();
        if (extra != null) {
            builder.setExtra(com.google.protobuf.jpush.c.a(extra));
        }
        return new PushPacket(23, 1, seq, replyTo, builder.build());
    }
}
