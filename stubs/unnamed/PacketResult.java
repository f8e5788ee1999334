// Plain stand-in for the push SDK's handler message payload (the SDK is not served): a reply and
// the id of the request it answers.
package unnamed;

public final class PacketResult {
    public final long requestId;
    public final PushPacket packet;

    public PacketResult(long requestId, PushPacket packet) {
        this.requestId = requestId;
        this.packet = packet;
    }
}
