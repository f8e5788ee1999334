// Plain stand-in for the push SDK's protocol packet (the SDK is not served): a command number, the
// request's sequence number and reply address, the server's result code (reply) and the message body.
package unnamed;

public class PushPacket {
    public final int command;
    public final int version;
    public final long seq;
    public final String replyTo;
    public cn.jpush.a.a.af reply;
    public Object body;

    public PushPacket(int command, int version, long seq, String replyTo, Object body) {
        this.command = command;
        this.version = version;
        this.seq = seq;
        this.replyTo = replyTo;
        this.body = body;
    }
}
