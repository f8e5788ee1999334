/*
 * Click listener that dismisses whichever BaseDialog it was built with, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final DialogUtils.BaseDialog dialog;

    DialogDismissListener(DialogUtils.BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
