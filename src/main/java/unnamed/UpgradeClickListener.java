/*
 * Click handler for the single button of the type-2 upgrade prompt. It opens the download dialog
 * with forceUpgrade true, so pressing back there exits the app, and passes the checker's
 * forceUpdate along as the exitApp flag.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.VersionBean;

class UpgradeClickListener implements View.OnClickListener
{
    final UpdateChecker checker;
    final MessageDialog dialog;
    final VersionBean version;

    UpgradeClickListener(UpdateChecker checker, MessageDialog dialog, VersionBean version)
    {
        this.checker = checker;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
            checker.showDownloadDialog(dialog, true, version.url, version.md5, checker.forceUpdate);
    }
}
