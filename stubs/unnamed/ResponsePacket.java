// Plain stand-in for the push SDK's reply packet (the SDK is not served): the packet of the
// request it answers, filled with the server's reply.
package unnamed;

public class ResponsePacket extends BasePacket {
    private final PushPacket request;

    public ResponsePacket(Head head, PushPacket request) {
        super(head);
        this.request = request;
    }

    public PushPacket getRequest() {
        return request;
    }
}
