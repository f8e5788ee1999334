/*
 * Click listener set on the footer of InvestRecordFragment. It keeps the fragment, but its click
 * handler does nothing.
 */
package unnamed;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final InvestRecordFragment fragment;

    FooterClickListener(final InvestRecordFragment investRecordFragment) {
        this.fragment = investRecordFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
