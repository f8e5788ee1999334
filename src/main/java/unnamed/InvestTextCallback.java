/*
 * Fills the invest screen's wallet-available text from a string response, and shows "--" when the
 * request fails.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class InvestTextCallback extends ApiClient.AsyncCallback {
    final InvestFragment fragment;

    public InvestTextCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        showText((String) data);
    }

    public void showText(String txt) {
        // A null payload is skipped, so the text shown before stays in place.
        if (txt != null) {
            InvestFragment.getWalletAbleText(fragment).setText("" + txt);
        }
    }

    @Override
    public void onError(int code, String msg) {
        InvestFragment.getWalletAbleText(fragment).setText("--");
    }
}
