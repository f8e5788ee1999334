/*
 * Handles the result of a version check. Type 1 offers an optional upgrade that can be ignored,
 * type 2 offers a single upgrade button, and anything else means no newer version. The listener
 * classes reach back into forceUpdate, prefs, showDownloadDialog and onCheckFinished. Subclasses
 * implement onCheckFinished to continue once nothing holds the app back.
 */
package unnamed;

import android.view.Gravity;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.VersionBean;

public abstract class UpdateChecker extends ApiClient.AsyncCallback<VersionBean> {
    /**
     * Shared with IgnoreVersionClickListener, which writes IGNORE_VERSION through it.
     */
    protected SharedPrefs prefs;
    
    /**
     * Package-visible because the listeners read it to decide whether to exit the app or finish
     * the check.
     */
    boolean forceUpdate;

    @Override
    public void onSuccess(VersionBean response) {
        showUpdateDialog(response);
    }

    public UpdateChecker(boolean forceUpdate) {
        prefs = SharedPrefs.getDefault();
        this.forceUpdate  = forceUpdate;
    }

    /**
     * Has a side effect: an ignored version also triggers onCheckFinished before returning true.
     */
    public boolean isVersionIgnored(VersionBean version) {
        //判断是否被忽略的版本
        if (version.version.equals(prefs.get("IGNORE_VERSION", "")) ) {
            onCheckFinished();
            return true;
        }
        return false;
    }

    public void showUpdateDialog(final VersionBean version) {
        MessageDialog dialog = new MessageDialog(StoneApp.getCurrentContext());
        dialog.setOnKeyListener(new ForceExitKeyListener(this,version));
        switch (version.type) {
            case 1://类型是升级，则判断是否被忽略
                // The ignore list is checked only in forceUpdate mode, so a check without
                // forceUpdate always shows the prompt, even for a version the user ignored.
                if (!forceUpdate || (forceUpdate && !isVersionIgnored(version))) {
                    dialog.setTitle("有新版本可以升级!");
                    dialog.setMessageWithGravity(version.versionDesc, Gravity.LEFT);
                    dialog.setMessageColor(StoneApp.getCurrentContext().getResources().getColor(R.color.color_222222));
                    dialog.setFirstButton("忽略", new IgnoreVersionClickListener(this,dialog,version));
                    dialog.setSecondButton("立即更新", new UpdateClickListener(this,dialog,version));
                    dialog.show();
                }
                break;

            case 2:
                dialog.setTitle("版本更新!");
                dialog.setMessageWithGravity(version.versionDesc, Gravity.LEFT);
                // No ignore button here, and the download dialog is opened with forceUpgrade true,
                // so backing out of it exits the app.
                dialog.setFirstButton("立刻升级", new UpgradeClickListener(this,dialog,version));
                dialog.show();
                break;

            default:
                //判断是否强制更新，不是则提示已最新版本
                if(forceUpdate)
                    onCheckFinished();
                else
                    ToastUtils.showLongToast("已是最新版本!");
                break;
        }
    }

    /**
     * The download listener is set twice: UpdateCancelCallback before show, then
     * UpdateDismissCallback after the prompt is dismissed, so the second one is the listener in
     * place afterwards. The key listener gets forceUpgrade as its forceExit flag and fource as its
     * exitApp flag.
     */
    final void showDownloadDialog(MessageDialog current, boolean forceUpgrade, final String url, final String md5, final boolean fource) {
        final DownloadDialog downloader = DownloadDialog.create(StoneApp.getCurrentContext(), forceUpgrade, url, md5, fource);
        downloader.setCanceledOnTouchOutside(false);
        downloader.setDownloadListener(new UpdateCancelCallback(this));
        downloader.show();
        current.dismiss();
        downloader.setDownloadListener(new UpdateDismissCallback(this));
        downloader.setOnKeyListener(new DownloadKeyListener(this,forceUpgrade,downloader,fource));
    }

    @Override
    public void onError(int errno, String error) {
        // Without forceUpdate, a failed request shows the same "already latest" toast as having no
        // update.
        if (forceUpdate)
            onCheckFinished();
        else
            ToastUtils.showLongToast("已是最新版本!");
    }

    /**
     * The version check is over and nothing holds the app back: a download has ended, or (when
     * started with forceUpdate) there is no newer version, the user ignored it, or the check failed.
     */
    public abstract void onCheckFinished();
}
