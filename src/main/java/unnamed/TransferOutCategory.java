/*
 * Wallet income record list fixed to type 2.
 */
package unnamed;

@Tag(value = "转出")
public class TransferOutCategory extends WalletIncomeRecordFragment {
    @Override
    public int getType() {
        return 2;
    }
}
