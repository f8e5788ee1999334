package unnamed;

import android.view.View;

import cn.peltanix.app.bean.VersionBean;

class UpdateClickListener implements View.OnClickListener
{
    final UpdateChecker checker;

    final VersionBean version;

    final MessageDialog dialog;

    UpdateClickListener(UpdateChecker ppchecker,MessageDialog customdialog,VersionBean versionbean)
    {
        checker = ppchecker;
        dialog = customdialog;
        version = versionbean;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        checker.showDownloadDialog(dialog, false, version.url, version.md5, checker.forceUpdate);
    }
}
