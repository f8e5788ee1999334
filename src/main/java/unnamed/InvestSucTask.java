package unnamed;

import android.content.Context;

import cn.peltanix.app.bean.InvestSucInfoBean;

/**
 * 抢标成功
 */
public class InvestSucTask extends DataLoader<InvestSucInfoBean> {


    public InvestSucTask(Context context) {
        this.context = context;
    }

    @Override
    public void load() {
        // Sends the pay-success request. onDataLoaded then stores the returned token in UserSession.
        ApiRequests.getPaySuccessInfo(new ApiClient<InvestSucInfoBean>(context), requestId, channel, tag, requestHelper);
    }

    @Override
    public void onDataLoaded(InvestSucInfoBean result) {
        UserSession.setToken(result.token);
    }
}
