package unnamed;

import android.view.View;

/**
 * Click handler that only dismisses the popup dialog.
 */
class DialogDismissListener implements View.OnClickListener {
    final DialogUtils.BaseDialog dialog;

    DialogDismissListener(DialogUtils.BaseDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
