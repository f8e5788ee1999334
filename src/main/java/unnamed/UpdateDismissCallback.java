package unnamed;

class UpdateDismissCallback implements DownloadDialog.DownloadListener
{
    final UpdateChecker checker;

    UpdateDismissCallback(UpdateChecker ppchecker)
    {
        checker = ppchecker;
    }

    @Override
    public void onComplete() {
            checker.onCheckFinished();
    }
}
