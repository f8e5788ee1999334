package unnamed;

import android.view.View;

import cn.peltanix.app.bean.VersionBean;

class UpgradeClickListener implements View.OnClickListener
{
    final UpdateChecker checker;
    final MessageDialog dialog;
    final VersionBean version;

    UpgradeClickListener(UpdateChecker ppchecker,MessageDialog customdialog,VersionBean versionbean)
    {
        checker = ppchecker;
        dialog = customdialog;
        version = versionbean;
    }

    @Override
    public void onClick(View paramAnonymousView) {
            checker.showDownloadDialog(dialog, true, version.url, version.md5, checker.forceUpdate);
    }
}
