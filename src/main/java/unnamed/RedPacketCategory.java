/*
 * Wallet income detail list fixed to type 5 and tagged with its label.
 */
package unnamed;

@Tag(value = "红包")
public class RedPacketCategory extends WalletIncomeDetailFragment{

    @Override
    public int getType() {
        return 5;
    }
}
