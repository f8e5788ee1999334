/*
 * Static helpers with no shared state.
 */
package unnamed;

/**
 * Small helpers: a sleep that swallows interrupts, the bank card number as typed (grouped with
 * spaces by the input watchers) back to plain digits, and a zero test for amounts.
 */
public class ThreadUtils {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** "6222 0200 1234" becomes "622202001234". */
    public static String formatCardNo(String cardNo) {
        // \s removes every whitespace character, tabs included; null stays null.
        return cardNo == null ? null : cardNo.replaceAll("\\s", "");
    }

    public static String trimCardNumber(String cardNo) {
        return formatCardNo(cardNo);
    }

    public static boolean isZero(double value) {
        // Uses a tolerance of 0.000001: 0.0000005 counts as zero, but 0.00001 does not.
        return Math.abs(value) < 0.000001;
    }
}
