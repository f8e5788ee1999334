// Plain stand-in for the push SDK's received packet (the SDK is not served): its head carries the
// request id; a read past the end of its data marks it truncated.
package unnamed;

public abstract class BasePacket {
    private final Head head;
    boolean truncated;

    protected BasePacket(Head head) {
        this.head = head;
    }

    public Head getHead() {
        return head;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public static final class Head {
        private final long rid;

        public Head(long rid) {
            this.rid = rid;
        }

        public long getRid() {
            return rid;
        }
    }
}
