/*
 * Download listener that ends the update check by calling the checker's onCheckFinished when the
 * download dialog reports completion.
 */
package unnamed;

class UpdateCancelCallback implements DownloadDialog.DownloadListener
{
    final UpdateChecker checker;

    UpdateCancelCallback(UpdateChecker checker)
    {
        this.checker = checker;
    }

    @Override
    public void onComplete() {
            checker.onCheckFinished();
    }
}
