package unnamed;

import cn.peltanix.app.bean.UserBean;
import cn.peltanix.app.ui.fragment.NewMineFragment;

public class NewMineUserInfoCallback extends ApiClient.AsyncCallback<UserBean> {
    final NewMineFragment fragment;

    public NewMineUserInfoCallback(NewMineFragment outer) {
        this.fragment = outer;
    }

    /**
     * A null result shows "--" in all five figures instead of leaving earlier values.
     */
    @Override
    public void onSuccess(UserBean result) {
        if (result == null) {
            NewMineFragment.getAllInterestView(this.fragment).setText("--");
            NewMineFragment.getCurrentInterestView(this.fragment).setText("--");
            NewMineFragment.getDueCapitalView(this.fragment).setText("--");
            NewMineFragment.getDueInterestView(this.fragment).setText("--");
            NewMineFragment.getWalletTotalView(this.fragment).setText("--");
        } else {
            NewMineFragment.getAllInterestView(this.fragment).setText("" + result.allInterest);
            NewMineFragment.getCurrentInterestView(this.fragment).setText("+" + result.currentInterest);
            NewMineFragment.getDueCapitalView(this.fragment).setText("" + result.dueSumCapital);
            NewMineFragment.getDueInterestView(this.fragment).setText("+" + result.dueSumInterest);
            NewMineFragment.getWalletTotalView(this.fragment).setText("" + result.walletTotle);
        }
    }
}
