// Plain stand-in for the push SDK's packet reader (the SDK is not served): reads a 2-byte length
// and raw bytes from a buffer; a read past the end marks the packet truncated instead of throwing.
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

final class PacketReader {

    private PacketReader() {
    }

    static int readLength(ByteBuffer buf, BasePacket msg) {
        try {
            return buf.getShort() & 0xFFFF;
        } catch (BufferUnderflowException e) {
            msg.truncated = true;
            return 0;
        }
    }

    static void readInto(ByteBuffer buf, byte[] dest, BasePacket msg) {
        try {
            buf.get(dest);
        } catch (BufferUnderflowException e) {
            msg.truncated = true;
        }
    }
}
