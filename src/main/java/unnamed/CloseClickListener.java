/*
 * Dismisses the interest calculator dialog when the view with the close id is clicked; clicks from
 * any other view are ignored.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.R;

class CloseClickListener implements View.OnClickListener {
    final InterestCalcDialog dialog;

    CloseClickListener(InterestCalcDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dialog.dismiss();
                break;
        }
    }
}
