/*
 * Stores the loaded card withdraw info on the fragment, where the amount watcher reads its limit,
 * and shows that limit as the amount hint and today's remaining count as HTML text.
 */
package unnamed;

import android.text.Html;

import cn.peltanix.app.bean.CardWithdrawalInfo;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WithdrawInfoCallback extends ApiClient.AsyncCallback<CardWithdrawalInfo> {
    final WalletInOutFragment fragment;

    public WithdrawInfoCallback(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CardWithdrawalInfo result) {
        fragment.cardInfo = result;
        WalletInOutFragment.getMoneyInput(fragment).setHint("本次最多转出" + result.withdrawAmount + "元");
        // The count is wrapped by ToastUtils.highlight, and the whole string goes through
        // Html.fromHtml, which also turns the br tag into a line break.
        WalletInOutFragment.getCountText(fragment).setText(Html.fromHtml(
                "今天还可以转出" + ToastUtils.highlight("#EC1316", String.valueOf(result.withdrawCount)) + "次，预计1-2个工作日到账<br/>转出后，忠诚奖励会重新计算哦～"));
    }
}
