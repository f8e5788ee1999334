/*
 * Loads the recharge result for the loader's channel. For a non-null result, onDataLoaded stores
 * its token and user name in UserSession, and a null result changes nothing.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.bean.WalletInSucInfoBean;

public class WalletInSucTask extends DataLoader<WalletInSucInfoBean> {

    public WalletInSucTask(Context context){
        this.context = context;
    }
    @Override
    public void load() {
        ApiRequests.getRechargeResult(new ApiClient<WalletInSucInfoBean>(context),channel, requestHelper);
    }

    @Override
    public void onDataLoaded(WalletInSucInfoBean result) {
        if (result != null) {
            UserSession.setToken(result.token);
            UserSession.setUserName(result.username);
        }

    }
}
