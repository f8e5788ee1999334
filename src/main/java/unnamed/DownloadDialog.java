/*
 * Runs an update download behind a non-cancelable progress dialog. show starts the download on the
 * shared thread pool once, guarded by started. The worker writes the file while feeding an MD5
 * digest, and posts percent text and the final result to a main-looper handler. onDownloaded then
 * dismisses the dialog, opens the installer on success, and either tells the listener or exits the
 * app when the upgrade is forced.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.peltanix.app.StoneApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 下载新版本安装包的进度对话框：显示后在后台下载 url，校验 md5（为空则不校验），成功则打开安装界面。
 * 结束时关闭对话框；非强制升级时再通知 listener，强制升级则退出应用。
 */
public class DownloadDialog extends DialogUtils.BaseDialog {

    /** Told when the download is over (done, failed or left with the back key). */
    public interface DownloadListener {
        void onComplete();
    }

    public DownloadListener listener;

    private final boolean forceUpgrade;
    private final String url;
    private final String md5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private DownloadDialog(Context context, boolean forceUpgrade, String url, String md5) {
        super(context);
        this.forceUpgrade = forceUpgrade;
        this.url = url;
        this.md5 = md5;
        setCancelable(false);
        setMessage("正在下载 0%");
    }

    public static DownloadDialog create(Context context, boolean forceUpgrade, String url, String md5,
            boolean fource) {
        return new DownloadDialog(context, forceUpgrade, url, md5);
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // started keeps a second show call from launching a second download into the same file.
        if (!started) {
            started = true;
            AppConstants.THREAD_POOL.execute(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            });
        }
    }

    private void download() {
        // The file goes to the external files dir when there is one, else the internal files dir,
        // always as update.apk, so each download overwrites the last.
        File file = new File(getContext().getExternalFilesDir(null) != null
                ? getContext().getExternalFilesDir(null) : getContext().getFilesDir(), "update.apk");
        boolean ok = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // shown holds the last percent posted; starting at -1 makes the first chunk always
            // post.
            int read, done = 0, shown = -1;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
                done += read;
                // With a total of 2,000,000 bytes and 500,000 read, 500000 * 100 / 2000000 = 25;
                // the long multiply keeps large files from overflowing int. An unknown length (-1)
                // keeps the text at 0%.
                final int percent = total > 0 ? (int) (done * 100L / total) : 0;
                // Posting only when the percent changes caps the UI messages at about 101 per
                // download instead of one per 8 KB buffer.
                if (percent != shown) {
                    shown = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setMessage("正在下载 " + percent + "%");
                        }
                    });
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            // An empty md5 accepts any file; otherwise the lowercase hex digest must match,
            // ignoring case.
            ok = TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(hex.toString());
        } catch (Exception e) {
            Logger.warn("DownloadDialog", e.toString());
        }
        final boolean success = ok;
        final File apk = file;
        // The result returns through the main-looper handler because dismiss, the toast and
        // startActivity work on the UI.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloaded(success, apk);
            }
        });
    }

    private void onDownloaded(boolean success, File apk) {
        dismiss();
        if (success) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from the dialog's context even when that context
            // is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            ToastUtils.show("下载失败");
        }
        // A forced upgrade exits the app whether or not the download succeeded; the listener is
        // told only when the upgrade is not forced.
        if (!forceUpgrade && listener != null) {
            listener.onComplete();
        } else if (forceUpgrade) {
            StoneApp.getInstance().exitApp();
        }
    }
}
