/*
 * Wallet income record list fixed to type 1.
 */
package unnamed;

@Tag(value = "转入")
public class TransferInCategory extends WalletIncomeRecordFragment {
    @Override
    public int getType() {
        return 1;
    }
}
