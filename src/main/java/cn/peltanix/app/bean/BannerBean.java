/*
 * Banner carousel item that builds its image URL and, when tapped, runs the action created from
 * its action code and ext.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.view.BannerView;

public class BannerBean extends BaseBean implements BannerView.BannerItem {
    private static final long serialVersionUID = 290472698488021435L;
    public int id;
    public String image;
    public String summary;
    public int action;
    public String ext;

    @Override
    public String getImgUrl() {
        // Values starting with https are used unchanged; anything else is appended to a fixed CDN
        // prefix. image must be non-null, or startsWith throws.
        return image.startsWith("https") ? image : "https://cdn.app.example/static" + image;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void onClick() {
        ActionTools.toAction(action, ext).doAction();
    }
}
