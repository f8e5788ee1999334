/*
 * Back-key handler for the download dialog. With forceExit set it closes the dialog and exits the
 * app. Otherwise it closes the dialog, signals the dialog's download listener, removes the
 * download notification and, when exitApp is set, ends the update check.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

class DownloadKeyListener implements DialogInterface.OnKeyListener
{
    final UpdateChecker checker;
    final boolean forceExit;
    final DownloadDialog dialog;
    final boolean exitApp;

    DownloadKeyListener(UpdateChecker checker, boolean forceExit, DownloadDialog dialog, boolean exitApp)
    {
        this.checker = checker;
        this.forceExit = forceExit;
        this.dialog = dialog;
        this.exitApp = exitApp;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    	if (KeyEvent.KEYCODE_BACK == keyCode)
    	{ 
    		if (forceExit) 
    		{ 
    			dialog.dismiss(); 
    			StoneApp.getInstance().exitApp();
    		} 
    		else 
    		{ 
    			dialog.dismiss();
    			dialog.listener.onComplete();
    			NotificationManager notifiManager = (NotificationManager)StoneApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    			// The notification is cancelled by the id R.string.app_name, so it must match the
    			// id used when the download notification was posted.
    			notifiManager.cancel(R.string.app_name);
    			if(exitApp)
    				checker.onCheckFinished();
    		}
    		// Consuming the back key keeps the dialog's default back handling from running as
    		// well.
    		return true; 
    	} 
    	return false;
    }
}
