/*
 * Turns a byte array into text, with two characters from the static digit table per byte.
 */
package unnamed;

public final class HexUtil {
    /**
     * Digit table rebuilt at class load by XOR-ing each character with a key that cycles over five
     * values by position; it must hold indexes 0 to 15.
     */
    private static final String HEX_DIGITS;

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
                        case 0: key = 67; break;
                        case 1: key = 75; break;
                        case 2: key = 77; break;
                        case 3: key = 80; break;
                        default: key = 101; break;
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
        HEX_DIGITS = new String(chars).intern();
    }

    /**
     * Null or empty input gives an empty string. Masking after the shift keeps negative bytes in
     * range: -1 gives indexes 15 and 15, and 0x3A gives 3 and 10.
     */
    public static String toHexString(byte[] data) {
        String result;
        if (data == null) {
            result = "";
        } else {
            StringBuffer buffer = new StringBuffer(data.length * 2);
            for (int i = 0; i < data.length; i++) {
                byte b = data[i];
                buffer.append(HEX_DIGITS.charAt((b >> 4) & 0x0F))
                      .append(HEX_DIGITS.charAt(b & 0x0F));
                // Every pair, the last included, is followed by a space.
                buffer.append(' ');
            }
            result = buffer.toString();
        }
        return result;
    }
}
