package unnamed;

import android.view.View;

/**
 * Click handler that only dismisses the bank choice dialog.
 */
class BankChooseDismissListener implements View.OnClickListener {
    final BankChooseDialog dialog;

    BankChooseDismissListener(BankChooseDialog bankChooseDialog) {
        this.dialog = bankChooseDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
