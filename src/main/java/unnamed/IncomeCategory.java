/*
 * Wallet income record list fixed to type 3 and tagged with its label.
 */
package unnamed;

@Tag(value = "收益")
public class IncomeCategory extends WalletIncomeRecordFragment{

    @Override
    public int getType() {
        return 3;
    }
}
