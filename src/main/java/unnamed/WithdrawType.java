/*
 * Holds the integer page-type constants. INCOME equals MODE_SELECT, so either one compares the
 * same against a page's type.
 */
package unnamed;

/**
 * The "_TYPE" a wallet transfer page gets: MODE_SELECT (the same value as
 * BankChooseDialog.MODE_SELECT) is a transfer in, whose result page is the income one; any other
 * type is a transfer out.
 */
public final class WithdrawType {
    public static final int MODE_SELECT = 1;
    public static final int INCOME = MODE_SELECT;

    private WithdrawType() {
    }
}
