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

/**
 * Each load method starts one request and routes its result to a matching callback that forwards
 * to the view.
 */
public class HomePresenter  extends BasePresenter<HomeDataCallback> {

    private Context context;

    /**
     * Every field is typed exactly ApiRequest, which lets BasePresenter.cancelPendingWork find
     * them by reflection.
     */
    private ApiRequest<List<BannerBean>> bannerLoading;
    private ApiRequest<MaxRateBean> maxRateLoading;
    private ApiRequest<String> textLoading;
    private ApiRequest<HomeTextInstructionBean> homeTextLoading;
    private ApiRequest<InvitationBean> invitationLoading;
    private ApiRequest<LoyalBean> loyalLoading;
    private ApiRequest<List<BankResultBean.BankBean>> bankListLoading;
    private ApiRequest<AssetsBean> assetsLoading;
    private ApiRequest<AppConfigBean> appConfigLoading;
    private ApiRequest<ProductRateLineBean> productRateLoading;

    public HomePresenter(HomeDataCallback view, Context context) {
        super(view);

        assetsLoading = new ApiRequest<AssetsBean>(this.context);
        appConfigLoading = new ApiRequest<AppConfigBean>(this.context);
        productRateLoading = new ApiRequest<ProductRateLineBean>(this.context);
        this.context = context;
    }

    public void loadAssets() {
        // Reuses the request built in the constructor, so repeated calls share one ApiRequest
        // instance.
        ApiRequests.getAssets(assetsLoading, new AssetsCallback(this));
    }

    public void loadProductRate() {
        ApiRequests.getProductWallet(productRateLoading, new ProductRateCallback(this));
    }

    public void loadHomeText() {
        // Each call replaces the field, so cancelPendingWork only reaches the most recent request.
        homeTextLoading = new ApiRequest<HomeTextInstructionBean>(context);
        ApiRequests.getHomeTextInstruction(homeTextLoading, new HomeTextCallback(this));
    }

    public void loadMaxRate() {
        maxRateLoading = new ApiRequest<MaxRateBean>(context);
        ApiRequests.getMaxRateInfo(maxRateLoading, new MaxRateCallback(this));
    }

    public void loadNotice() {
        textLoading = new ApiRequest<String>(context);
        // The notice goes through getInvitationCode and is delivered by TextCallback.
        ApiRequests.getInvitationCode(textLoading, new TextCallback(this));
    }

    public void loadBankList() {
        bankListLoading = new ApiRequest<List<BankResultBean.BankBean>>(context);
        ApiRequests.getBankCardList(bankListLoading, new BankListCallback3(this));
    }

    public void loadLoyal() {
        loyalLoading = new ApiRequest<LoyalBean>(context);
        ApiRequests.getLoyalRate(loyalLoading, new LoyalCallback(this));
    }

    public void loadInvitation() {
        invitationLoading = new ApiRequest<InvitationBean>(context);
        ApiRequests.getInvitationRate(invitationLoading, new InvitationCallback(this));
    }

    /**
     * 获取banner列表
     */
    public void loadBanners() {
        bannerLoading = new ApiRequest<List<BannerBean>>(context);
        ApiRequests.getBannerList(bannerLoading, 3, new BannerCallback(this));
    }
}
