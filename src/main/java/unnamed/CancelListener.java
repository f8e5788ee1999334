/*
 * Connects the progress dialog's cancel event to ApiClient.cancel, so cancelling the dialog
 * cancels the owner's running task.
 */
package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener
{
    final ApiClient owner;

    CancelListener(ApiClient client)
    {
        owner = client;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        owner.cancel();
    }
}
