/*
 * Shows a long toast warning of low storage, using StorageMonitor's app context and message
 * prefix.
 */
package unnamed;

import android.widget.Toast;

final class StorageFullToast implements Runnable {
    StorageFullToast() {
    }

    @Override
    public void run() {
        Toast.makeText(StorageMonitor.appContext, StorageMonitor.messagePrefix + "存储空间不足，请及时清理！", Toast.LENGTH_LONG).show();
    }
}
