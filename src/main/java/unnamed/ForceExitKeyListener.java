/*
 * Back-key handler for the update prompt. It always closes the dialog and exits the app when the
 * checker runs in forceUpdate mode or the version's type is 3.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.VersionBean;

class ForceExitKeyListener implements DialogInterface.OnKeyListener
{
    final UpdateChecker checker;
    final VersionBean version;

    ForceExitKeyListener(UpdateChecker checker, VersionBean version)
    {
        this.checker = checker;
        this.version = version;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(checker.forceUpdate){
                dialog.dismiss();
                StoneApp.getInstance().exitApp();
            } else{
                dialog.dismiss();
                if(version.type == 3){
                    StoneApp.getInstance().exitApp();
                }
            }
        }
        // Returns false even for the back key, so the dialog's own back handling still runs after
        // this one.
        return false;
    }
}
