/*
 * Sends the buy-failed fragment back when the attached view is clicked. Nothing is resubmitted
 * here.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.BuyFailedFragment;

public class BuyFailedRetryClickListener implements View.OnClickListener {
    final BuyFailedFragment fragment;

    public BuyFailedRetryClickListener(BuyFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
