/*
 * Bridges AvatarPicker to the upload request: the picked file goes up as the only entry of a parts
 * list, and on success the returned URL is written to UserSession and then shown in the fragment's
 * avatar view.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

/**
 * Uploads the picture chosen in the personal centre as the new avatar (user/avatar, file0) and shows
 * the address the server returns.
 */
public class AvatarCallback implements AvatarPicker.OnPickedListener {
    final PersonalFragment fragment;

    public AvatarCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPicked(File file) {
        // The upload call takes a list of parts, so one file still goes in a list.
        List<Object> files = new ArrayList<Object>();
        files.add(file);
        ApiRequests.uploadAvatar(PersonalFragment.getStringLoader(fragment), files, new ApiClient.AsyncCallback<String>() {
            @Override
            public void onSuccess(String url) {
                UserSession.setAvatar(url);
                PersonalFragment.getAvatarView(fragment).setImage(url);
                ToastUtils.show("头像已更新");
            }
        });
    }
}
