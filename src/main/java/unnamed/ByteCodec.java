/*
 * Byte-level helpers for packet data: big-endian int writing, plus strings with a two-byte
 * big-endian length prefix and reading them back from a ByteBuffer. Prefixed strings use the
 * charset name in the static field, while writeString uses the platform default encoding.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteCodec {
    /**
     * Charset name for the prefixed and length-read string methods. It is rebuilt at class load by
     * XOR-ing each character with a key that cycles over five values by position.
     */
    private static final String charset;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;

        if (length <= 1 || length > pos) {
            do {
                int keyIndex = pos;
                char[] target = chars;
                while (true) {
                    char c = target[pos];
                    int key;
                    switch (keyIndex % 5) {
                        case 0: key = 27; break;
                        case 1: key = 101; break;
                        case 2: key = 83; break;
                        case 3: key = 25; break;
                        default: key = 67; break;
                    }
                    target[pos] = (char) (key ^ c);
                    pos = keyIndex + 1;
                    if (length != 0) break;
                    target = chars;
                    keyIndex = pos;
                    pos = length;
                }
            } while (length > pos);
        }
        charset = new String(chars).intern();
    }

    /**
     * The length comes from PacketReader.readLength and the bytes from PacketReader.readInto, both
     * given the packet. If the charset is unsupported, the result is null.
     */
    public static String readVarString(ByteBuffer buf, BasePacket msg) {
        int length = PacketReader.readLength(buf, msg);
        byte[] bytes = new byte[length];
        PacketReader.readInto(buf, bytes, msg);

        String result = null;
        try {
            result = new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {}
        return result;
    }

    /**
     * Writes four bytes, most significant first. For example, 0x01020304 at offset 4 puts 01 02 03
     * 04 into buf[4..7].
     */
    public static void writeInt(byte[] buf, int value, int offset) {
        byte[] bytes = new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
        System.arraycopy(bytes, 0, buf, offset, 4);
    }

    public static void writeString(byte[] buf, String value, int offset) {
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, buf, offset, bytes.length);
    }

    public static byte[] toPrefixedBytes(String value) {
        byte[] result;
        // Null and empty input both produce the two-byte prefix 00 00.
        if (value != null && !"".equals(value)) {
            byte[] src = null;
            try {
                src = value.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
            }

            // The prefix is the encoded byte count, high byte then low byte. For example, 3
            // encoded bytes give 00 03 followed by those bytes, five bytes in all.
            short len = (short) src.length;
            result = new byte[len + 2];
            byte[] prefix = new byte[]{
                    (byte) (len >>> 8),
                    (byte) len
            };
            System.arraycopy(prefix, 0, result, 0, 2);
            System.arraycopy(src, 0, result, 2, len);
        } else {
            result = new byte[]{0, 0};
        }
        return result;
    }

    public static byte[] readBytes(ByteBuffer buf) {
        byte[] result = new byte[buf.remaining()];
        buf.get(result);
        return result;
    }

    public static String readString(ByteBuffer buf) {
        // Reads a signed 16-bit big-endian length and then that many bytes, the inverse of
        // toPrefixedBytes.
        int length = buf.getShort();
        byte[] bytes = new byte[length];
        buf.get(bytes);

        String result = null;
        try {
            result = new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {}
        return result;
    }
}
