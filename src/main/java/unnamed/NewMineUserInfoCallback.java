/*
 * Fills NewMineFragment's five earnings and balance text views from a UserBean result, or shows
 * placeholders when the result is null.
 */
package unnamed;

import cn.peltanix.app.bean.UserBean;
import cn.peltanix.app.ui.fragment.NewMineFragment;

public class NewMineUserInfoCallback extends ApiClient.AsyncCallback<UserBean> {
    final NewMineFragment fragment;

    public NewMineUserInfoCallback(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(UserBean result) {
        // A null result writes "--" into all five views, so figures from an earlier load are not
        // left showing.
        if (result == null) {
            NewMineFragment.getTotalMoneyText(this.fragment).setText("--");
            NewMineFragment.getTotalAddText(this.fragment).setText("--");
            NewMineFragment.getFastenMoneyText(this.fragment).setText("--");
            NewMineFragment.getFastenAddText(this.fragment).setText("--");
            NewMineFragment.getWalletMoneyText(this.fragment).setText("--");
        } else {
            // Fields are joined to strings without formatting. The two increment views get a
            // leading "+", so a currentInterest of 12.5 shows as "+12.5".
            NewMineFragment.getTotalMoneyText(this.fragment).setText("" + result.allInterest);
            NewMineFragment.getTotalAddText(this.fragment).setText("+" + result.currentInterest);
            NewMineFragment.getFastenMoneyText(this.fragment).setText("" + result.dueSumCapital);
            NewMineFragment.getFastenAddText(this.fragment).setText("+" + result.dueSumInterest);
            NewMineFragment.getWalletMoneyText(this.fragment).setText("" + result.walletTotle);
        }
    }
}
