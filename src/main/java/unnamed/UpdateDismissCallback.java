/*
 * Download listener that the download dialog holds after it is shown; when the dialog reports
 * completion it ends the update check through onCheckFinished.
 */
package unnamed;

class UpdateDismissCallback implements DownloadDialog.DownloadListener
{
    final UpdateChecker checker;

    UpdateDismissCallback(UpdateChecker checker)
    {
        this.checker = checker;
    }

    @Override
    public void onComplete() {
            checker.onCheckFinished();
    }
}
