package unnamed;

class UpdateCancelCallback implements DownloadDialog.DownloadListener
{
    final UpdateChecker checker;

    UpdateCancelCallback(UpdateChecker ppchecker)
    {
        checker = ppchecker;
    }

    @Override
    public void onComplete() {
            checker.onCheckFinished();
    }
}
