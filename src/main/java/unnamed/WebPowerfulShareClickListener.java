/*
 * Opens a share dialog for the web page that shares by content id when one was passed and by URL
 * otherwise, with the page title as the share text.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;

public class WebPowerfulShareClickListener implements View.OnClickListener {
    final WebPowerfulFragment fragment;

    public WebPowerfulShareClickListener(WebPowerfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareDialog share = new ShareDialog(v.getContext(), 3);
        long id = fragment.getArguments().getLong("_ID");
        // _ID reads as 0 when it is absent, so only a positive id is shared by id; the fragment
        // must have arguments, or getArguments() returns null.
        if (id > 0) {
            share.setContentId(String.valueOf(id));
        } else {
            share.setShareUrl(WebPowerfulFragment.getUrl(fragment));
        }
        share.setShareText(WebPowerfulFragment.getTitleText(fragment));
        share.show();
    }
}
