/*
 * Stores the fetched card list on a WalletInOutFragment through its static accessors, then fills
 * the fragment from the first card. When the list is null or empty, a MODE_SELECT page switches to
 * new-card entry; other page types are left as they are.
 */
package unnamed;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

import java.util.List;

/**
 * Applies the first saved bank card. With no cards in select mode, it takes the new-card path
 * instead.
 */
public class WalletInOutBankListCallback extends ApiClient.AsyncCallback<List<BankResultBean.BankBean>> {
    final WalletInOutFragment fragment;

    public WalletInOutBankListCallback(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<BankResultBean.BankBean> result) {
        WalletInOutFragment.setBankList(fragment, result);
        // The test is made on the value read back from the fragment, and then result.get(0) is
        // taken.
        if (WalletInOutFragment.getBankList(fragment) != null && WalletInOutFragment.getBankList(fragment).size() > 0) {
            BankResultBean.BankBean bankBean = result.get(0);
            WalletInOutFragment.applyBankTo(fragment, bankBean);
        } else if (WalletInOutFragment.getType(fragment) == WithdrawType.MODE_SELECT) {
            fragment.onUseNewCard();
        }
    }

    @Override
    public void onError(int code, String message) {
        // Code 21016 is treated like an empty list: in select mode it switches to a new card. No
        // failure is passed to the base handler.
        if (code == ResultCodes.RC_21016) {
            if (WalletInOutFragment.getType(fragment) == WithdrawType.MODE_SELECT) {
                fragment.onUseNewCard();
            }
        } else {
            // Any other error code gets the base callback's default handling.
            super.onError(code, message);
        }
    }
}
