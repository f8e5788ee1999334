/*
 * Bottom sheet that offers three share targets in a grid and posts the configured content to the
 * chosen one. Callers set the mode and the share fields (text, url, title, content, content id,
 * invite data) before a tap. onCreate builds the grid, and onItemClick logs a statistics event,
 * picks the text and link for the current mode, posts through ShareHelper and dismisses. The
 * shared flag, raised on each tap, lets ShareListener act on the completion that follows: mode 4
 * then triggers ShareCallback, and mode 6 reports back through the JS callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InviteTextInfoBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ShareBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.view.XWebView;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareDialog extends DialogUtils.BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int NO_TYPE = -1;
    private static final String TAG = "ShareDialog";
    private static final String SITE_URL = "http://www.lender.example";
    /**
     * Drives the statistics event and the choice of text and link in onItemClick, and
     * ShareListener reads it too. Modes 0, 2, 3, 4, 5 and 6 are handled specially in one place or
     * another, and other values take the default paths.
     */
    int mode;
    ShareCallback callback;
    JSConfirm.ActionCallback jsCallback;
    /**
     * Raised by a grid tap and cleared by ShareListener once it handles the completion.
     */
    boolean shared;
    private ProjectBean project;

    private ShareAdapter adapter;
    private String shareText;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private String contentId;
    private TextView cancelButton;
    private GridView shareGrid;
    private Context context;
    private ApiClient<ShareBean> shareClient;
    private String link;
    private String defaultText = "简单理财每一天!!";
    private int defaultType = NO_TYPE;
    private InviteTextInfoBean inviteInfo;
    /**
     * One listener instance serves every post from this dialog, so each completion reads the mode
     * and flags the dialog holds at that moment.
     */
    private SocializeListeners.SnsPostListener postListener = new ShareListener(this);

    public ShareDialog(Context context, int type, JSConfirm.ActionCallback callback) {
        super(context, R.style.Dialog);
        this.jsCallback = callback;
        this.context = context;
        this.mode = type;
        shareClient = new ApiClient<>(context);
        if (type == 0 || type == 1) {
            init();
        }
        shared = false;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareDialog(Context context, int type) {
        this(context, type, null);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_share);
        shareGrid = (GridView) findViewById(R.id.dialog_share_grid);
        cancelButton = (TextView) findViewById(R.id.dialog_share_cancel);
        cancelButton.setOnClickListener(this);
        shareGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ShareAdapter();
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int type, long id) {
        JsonObject di = new JsonObject();
        di.addProperty("id", contentId);
        di.addProperty("target", type);
        String eventId = "38";

        // Event ids by mode: 2 gives "70", 3 gives "73", 4 gives "69", and 0 or any other mode
        // keeps "38".
        if (mode == 0) eventId = "38";
        else if (mode == 2) eventId = "70";
        else if (mode == 3) eventId = "73";
        else if (mode == 4) eventId = "69";

        StatisticBean.onEvent(eventId, "1", di.toString());
        int shareIcon = R.drawable.icon_share;
        String url;
        switch (mode) {
            case 3:
                // Mode 3 keeps the caller's text, falling back to defaultText when it is empty. A
                // real content id such as "15" yields the dynamic-detail link ending in 15, while
                // an empty id or "0" falls back to shareUrl.
                shareText = TextUtils.isEmpty(shareText) ? defaultText : shareText;
                url = (TextUtils.isEmpty(contentId) || contentId.equals("0")) == false
                        ? "https://wap.lender.example/message/dynamic_detail/id/" + contentId
                        : shareUrl;
                break;
            case 4:
                // Mode 4 ignores the caller's text and link and uses fixed ones with its own icon.
                shareText = "理财三要素：安全、方便、赚钱！示例理财，比别人更好一点！";
                url = "http://m.lender.example";
                shareIcon = R.drawable.setting_share_img;
                break;
            case 5:
                // Mode 5 needs setInviteShare first: the text comes from the invite summary, and
                // the same info is passed to shareInviteAndGetService.
                shareText = inviteInfo.summary;
                url = shareUrl;
                break;
            case 6:
                // Mode 6 keeps whatever text was set through setShareText.
                url = shareUrl;
                break;
            default:
                // The default branch overwrites any caller text with defaultText.
                shareText = defaultText;
                url = shareUrl;
                break;
        }

        if (this.mode == 5) {
            // The context given to the constructor is cast to Activity, so this dialog must be
            // created from an Activity. Both branches wrap the link with XWebView.buildUrl before
            // posting.
            ShareHelper.shareInviteAndGetService((Activity) context, shareText, shareIcon, shareTitle,
                    XWebView.buildUrl(url), inviteInfo)
                    .postShare(getContext(), adapter.platforms[type], postListener);
        } else {
            ShareHelper
                    .shareTextAndGetService((Activity) context, shareText, shareIcon, shareTitle, XWebView.buildUrl(url), shareContent)
                    .postShare(getContext(), adapter.platforms[type], postListener);
        }
        // ShareListener ignores completions unless this flag is raised.
        shared = true;
        dismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_cancel:
                dismiss();
                break;
        }
        dismiss();
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setInviteShare(String url, InviteTextInfoBean info) {
        this.shareUrl = url;
        this.inviteInfo = info;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public interface ShareCallback {
        void onShare();
    }

    /**
     * icons, labels and platforms are parallel arrays, so index i of each describes the same
     * target. getCount follows icons, so adding a target means extending all three arrays.
     */
    class ShareAdapter extends BaseAdapter {

        private int[] icons;
        private String[] labels;
        private SHARE_MEDIA[] platforms;
        private TextView titleView;
        private ImageView iconView;

        private ShareAdapter() {
            icons = new int[]{R.drawable.icon_weixin, R.drawable.icon_qq, R.drawable.icon_pengyouquan};
            labels = new String[]{"微信", "QQ", "朋友圈"};
            platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE};
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when there is no view to reuse; the label and icon are those of
            // the row returned.
            if (view == null) {
                view = View.inflate(ShareDialog.this.context, R.layout.item_share_diaolg, null);
            }
            titleView = (TextView) view.findViewById(R.id.tv_share_dialog);
            iconView = (ImageView) view.findViewById(R.id.iv_share_img);
            titleView.setText(labels[i]);
            iconView.setImageResource(icons[i]);
            return view;
        }
    }
}
