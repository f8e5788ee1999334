/*
 * Default OK-button listener installed by ListDialog's constructor. It only dismisses the dialog,
 * and setOkButton can replace it.
 */
package unnamed;

import android.view.View;

class ListDialogDismissListener
        implements View.OnClickListener {
    final ListDialog dialog;

    ListDialogDismissListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
