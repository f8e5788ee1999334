/*
 * Writes log lines to standard output, each starting with a prefix the static initializer builds
 * once when the class loads.
 */
package unnamed;

public final class ConsoleLogger {
    private static final String prefix;

    static {
        // The prefix's characters are rewritten in place: each is XORed with one of five fixed
        // keys, picked by its index modulo 5.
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
                        case 1: key = 125; break;
                        case 2: key = 67; break;
                        case 3: key = 66; break;
                        default: key = 21; break;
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
        // Interned so the prefix is a single shared String.
        prefix = new String(chars).intern();
    }

    public static void logInfo(String message) {
        System.out.println(new StringBuilder().append(prefix).append(message).toString());
    }

    /**
     * Same output stream and format as logInfo; nothing marks a line as an error.
     */
    public static void logError(String message) {
        System.out.println(new StringBuilder().append(prefix).append(message).toString());
    }
}
