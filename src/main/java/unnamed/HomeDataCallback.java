/*
 * Callback contract for the home screen's data. It has one method for each loaded item (config,
 * assets, instruction text, invitation, loyal data, maximum rate, rate line, banners and bank
 * list) and two text results, onMessage and onError. The shown code only declares the contract.
 * Which of these methods are called, and in what order, depends on the implementer and the caller.
 */
package unnamed;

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

public interface HomeDataCallback {
    void onConfigLoaded(AppConfigBean config);

    void onAssetsLoaded(AssetsBean assets);

    void onInstructionLoaded(HomeTextInstructionBean instructionBean);

    void onInvitationLoaded(InvitationBean invitationBean);

    void onLoyalLoaded(LoyalBean loyalBean);

    void onMaxRateLoaded(MaxRateBean maxRateBean);

    void onRateLineLoaded(ProductRateLineBean productRateLineBean);

    void onMessage(String message);

    void onBannersLoaded(List<BannerBean> list);

    void onError(String msg);

    void onBanksLoaded(List<BankResultBean.BankBean> data);
}
