/*
 * Wallet income detail list fixed to type 4 and tagged with its label.
 */
package unnamed;

@Tag(value = "体验金")
public class ExperienceCategory extends WalletIncomeDetailFragment{

    @Override
    public int getType() {
        return 4;
    }
}
