/*
 * Handles the "ignore" button of the upgrade prompt: it closes the dialog and saves this version's
 * string under IGNORE_VERSION, which isVersionIgnored compares against on later checks. In
 * forceUpdate mode it also ends the check.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.VersionBean;

class IgnoreVersionClickListener implements View.OnClickListener {

    final UpdateChecker checker;
    final MessageDialog dialog;
    final VersionBean version;

    IgnoreVersionClickListener(UpdateChecker checker, MessageDialog dialog, VersionBean version)
    {
        this.checker = checker;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        checker.prefs.put("IGNORE_VERSION", version.version);
        if(checker.forceUpdate){
            checker.onCheckFinished();
        }
    }
}
