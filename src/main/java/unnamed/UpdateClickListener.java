/*
 * Click handler for the "update now" button of the optional upgrade prompt. It opens the download
 * dialog with forceUpgrade false, so the back key there does not exit the app, and passes the
 * checker's forceUpdate as the flag that decides whether backing out ends the check.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.VersionBean;

class UpdateClickListener implements View.OnClickListener
{
    final UpdateChecker checker;

    final VersionBean version;

    final MessageDialog dialog;

    UpdateClickListener(UpdateChecker checker, MessageDialog dialog, VersionBean version)
    {
        this.checker = checker;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        checker.showDownloadDialog(dialog, false, version.url, version.md5, checker.forceUpdate);
    }
}
