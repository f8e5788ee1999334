// Plain stand-in for the push SDK's request base (the SDK is not served): a request turns its
// fields into the packet sent under a sequence number.
package unnamed;

public abstract class PushRequest {

    abstract PushPacket buildPacket(long seq, String replyTo);
}
