/*
 * Presenter that starts one network request per block of home data and routes each result through
 * its own callback class to a HomeDataCallback view. Each load method pairs an ApiClient field
 * with an ApiRequests call. The assets, app config and product rate clients are built once in the
 * constructor, while the other load methods build a fresh client on each call and overwrite the
 * field. Keeping every client in a field typed ApiClient is what lets cancelPendingWork find them.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.bean.BannerBean;
import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.bean.MaxRateBean;
import cn.peltanix.app.bean.ProductRateLineBean;

import java.util.List;

public class HomePresenter  extends BasePresenter<HomeDataCallback> {

    /**
     * Context for every ApiClient this presenter creates.
     */
    private Context context;

    /**
     * Every field is typed exactly ApiClient, which lets BasePresenter.cancelPendingWork find
     * them by reflection.
     */
    private ApiClient<List<BannerBean>> bannerLoading;
    private ApiClient<MaxRateBean> maxRateLoading;
    private ApiClient<String> textLoading;
    private ApiClient<HomeTextInstructionBean> homeTextLoading;
    private ApiClient<InvitationBean> invitationLoading;
    private ApiClient<LoyalBean> loyalLoading;
    private ApiClient<List<BankResultBean.BankBean>> bankListLoading;
    private ApiClient<AssetsBean> assetsLoading;
    private ApiClient<AppConfigBean> appConfigLoading;
    private ApiClient<ProductRateLineBean> productRateLoading;

    public HomePresenter(HomeDataCallback view, Context context) {
        super(view);
        this.context = context;

        // Built once, so loadAssets and loadProductRate reuse these clients and cancelPendingWork
        // sees them non-null from the start.
        assetsLoading = new ApiClient<AssetsBean>(this.context);
        appConfigLoading = new ApiClient<AppConfigBean>(this.context);
        productRateLoading = new ApiClient<ProductRateLineBean>(this.context);
    }

    public void loadAssets() {
        // Reuses the request built in the constructor, so repeated calls share one ApiClient
        // instance.
        ApiRequests.getAssets(assetsLoading, new AssetsCallback(this));
    }

    public void loadProductRate() {
        // Reuses the constructor-built productRateLoading client; ProductRateCallback delivers the
        // result.
        ApiRequests.getProductWallet(productRateLoading, new ProductRateCallback(this));
    }

    public void loadHomeText() {
        // A new client replaces the field on each call, so cancelPendingWork reaches only the
        // latest request, not an earlier one still running.
        homeTextLoading = new ApiClient<HomeTextInstructionBean>(context);
        ApiRequests.getHomeTextInstruction(homeTextLoading, new HomeTextCallback(this));
    }

    public void loadMaxRate() {
        maxRateLoading = new ApiClient<MaxRateBean>(context);
        // MaxRateCallback passes a successful result to onMaxRateLoaded.
        ApiRequests.getMaxRateInfo(maxRateLoading, new MaxRateCallback(this));
    }

    public void loadNotice() {
        // Fetches through getInvitationCode; TextCallback passes the resulting string to the
        // view's onError.
        textLoading = new ApiClient<String>(context);
        ApiRequests.getInvitationCode(textLoading, new TextCallback(this));
    }

    public void loadBankList() {
        bankListLoading = new ApiClient<List<BankResultBean.BankBean>>(context);
        ApiRequests.getBankCardList(bankListLoading, new HomeBankListCallback(this));
    }

    public void loadLoyal() {
        loyalLoading = new ApiClient<LoyalBean>(context);
        // LoyalCallback passes a successful result to onLoyalLoaded.
        ApiRequests.getLoyalRate(loyalLoading, new LoyalCallback(this));
    }

    public void loadInvitation() {
        invitationLoading = new ApiClient<InvitationBean>(context);
        // InvitationCallback calls onInvitationLoaded with the bean, or with null on failure.
        ApiRequests.getInvitationRate(invitationLoading, new InvitationCallback(this));
    }

    /**
     * 获取banner列表
     */
    public void loadBanners() {
        bannerLoading = new ApiClient<List<BannerBean>>(context);
        // Requests the banner list with the argument 3; BannerCallback forwards the list to
        // onBannersLoaded.
        ApiRequests.getBannerList(bannerLoading, 3, new BannerCallback(this));
    }
}
