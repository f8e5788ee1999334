/*
 * Runs an invite-a-friend screen: a QR code image, a grid of share targets, and analytics on taps
 * and on back. Each time the screen resumes it hides the soft keyboard and sends two requests
 * through loaders made in initViews, so initViews must run before onResume. The callbacks for
 * those requests get this fragment and can write state back through the static accessors.
 * generateQrCode is public so other code can turn a string into the QR image. Tapping a grid cell
 * shares the stored URL and invite text to the medium at that position and marks the screen as
 * shared.
 */
package cn.peltanix.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.BigCustomerAndCodeBean;
import cn.peltanix.app.bean.InviteTextInfoBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.view.XWebView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Hashtable;

import unnamed.ApiClient;
import unnamed.InviteDetailCallback;
import unnamed.InviteTextCallback;
import unnamed.SharePostListener;
import unnamed.ShareHelper;
import unnamed.ApiRequests;
import unnamed.ToastUtils;

public class InviteFriendFragment extends BaseActionbarFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Made once in initViews and reused for the request sent on every resume.
     */
    private ApiClient<BigCustomerAndCodeBean> customerLoader;

    private ApiClient<InviteTextInfoBean> inviteTextLoader;

    private ImageView qrCodeView;
    private GridView shareGrid;
    private ShareAdapter shareAdapter;
    /**
     * Reset to false each time the content view is created and set true after any share tap;
     * outside code reads and writes it through isShared and setShared.
     */
    private boolean shared;
    private RelativeLayout inviteLayout;
    private RelativeLayout bigCursorLayout;
    private String phoneNum;
    private String userId;
    private BigCustomerAndCodeBean bigCustomer;
    private InviteTextInfoBean inviteText;
    /**
     * Assigned only through setShareUrl, so it stays null until other code stores a URL;
     * onItemClick passes it through XWebView.formatUrl on each tap.
     */
    private String shareUrl;
    /**
     * Used both as the size requested from the encoder and as the bitmap size, so the pixel array
     * holds 168 * 168 = 28224 entries.
     */
    private final static int QR_WIDTH = 168;
    private final static int QR_HEIGHT = 168;

    /**
     * The static accessors below let the callback and listener classes outside this class reach
     * private state.
     */
    public static void setBigCustomer(InviteFriendFragment fragment, BigCustomerAndCodeBean bigCustomer) {
        fragment.bigCustomer = bigCustomer;
    }

    public static BigCustomerAndCodeBean getBigCustomer(InviteFriendFragment fragment) {
        return fragment.bigCustomer;
    }

    public static RelativeLayout getBigCursorLayout(InviteFriendFragment fragment) {
        return fragment.bigCursorLayout;
    }

    public static RelativeLayout getInviteLayout(InviteFriendFragment fragment) {
        return fragment.inviteLayout;
    }

    public static String getPhoneNum(InviteFriendFragment fragment) {
        return fragment.phoneNum;
    }

    public static void setShareUrl(InviteFriendFragment fragment, String shareUrl) {
        fragment.shareUrl = shareUrl;
    }

    public static String getShareUrl(InviteFriendFragment fragment) {
        return fragment.shareUrl;
    }

    public static boolean isShared(InviteFriendFragment fragment) {
        return fragment.shared;
    }

    public static void setShared(InviteFriendFragment fragment, boolean shared) {
        fragment.shared = shared;
    }

    public static void setInviteText(InviteFriendFragment fragment, InviteTextInfoBean inviteText) {
        fragment.inviteText = inviteText;
    }

    public static Context getFragmentContext(InviteFriendFragment fragment) {
        return fragment.context;
    }

    /**
     * Three parallel arrays indexed by grid position: position 0 to 2 picks the icon, the label
     * and the SHARE_MEDIA. onItemClick reads shareMedia at the tapped position, so all three
     * arrays must keep the same length and order.
     */
    class ShareAdapter extends BaseAdapter {

        private int[] shareIcons = {R.drawable.icon_weixin, R.drawable.icon_qq, R.drawable.icon_pengyouquan,};
        private String[] shareLabels = {"微信", "QQ", "朋友圈",};
        private SHARE_MEDIA[] shareMedia = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE};
        private TextView labelView;
        private ImageView iconView;

        private ShareAdapter() {
        }

        @Override
        public int getCount() {
            // The count comes from the icon array only, so the label and media arrays must be at
            // least this long or getView and onItemClick go out of bounds.
            return shareIcons.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled cell is rebound rather than inflated again; only a missing view gets
            // inflated before the label and icon for this position are set.
            if (view == null) {
                view = View.inflate(context, R.layout.item_fragment_invite_info, null);
            }
            labelView = (TextView) view.findViewById(R.id.tv_share_dialog);
            iconView = (ImageView) view.findViewById(R.id.iv_share_img);
            labelView.setText(shareLabels[position]);
            iconView.setImageResource(shareIcons[position]);
            return view;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the flag here means a re-created view starts as not shared.
        shared = false;
        return inflater.inflate(R.layout.fragment_invite_friend, container, false);
    }

    @Override
    protected String getTitleText() {
        return "邀请好友";
    }

    @Override
    protected void initViews(View view) {
        Bundle arguments = getArguments();
        // The fragment must be created with arguments: getArguments() returns null when none were
        // set, and this line would then throw.
        String phone = arguments.getString("PHONENUM");
        phoneNum = ToastUtils.formatPhoneNumber(phone);
        qrCodeView = (ImageView) view.findViewById(R.id.iv_qrcode);
        shareGrid = (GridView) view.findViewById(R.id.dialog_invite_grid);
        inviteLayout = (RelativeLayout) view.findViewById(R.id.rl_invite_friend);
        bigCursorLayout = (RelativeLayout) view.findViewById(R.id.rl_big_cursor);

        customerLoader = new ApiClient<BigCustomerAndCodeBean>(context);

        inviteTextLoader = new ApiClient<InviteTextInfoBean>(context);

        setActionbarBackground(R.color.color_F65F59);
        setTitleColor(R.color.white);
        setBackIcon(R.drawable.btn_invite_back);
        setBackVisible(true);

        shareAdapter = new ShareAdapter();
        shareGrid.setAdapter(shareAdapter);
        // A tap on a cell reaches onItemClick with that cell's position, which indexes the adapter
        // arrays.
        shareGrid.setOnItemClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initActionbar();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is hidden only when the input method is active and some view in the
        // activity holds focus; a null focus view skips the call.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0); //强制隐藏键盘
            }
        }

        //获取大客户和二维码
        ApiRequests.getBigCustomerCode(customerLoader,new InviteDetailCallback(this));

        // Both requests are sent on every resume, so the data is fetched again each time the
        // screen returns to the front.
        ApiRequests.getInviteTextInfo(inviteTextLoader,new InviteTextCallback(this));
    }

    /**
     * Encodes the string as a UTF-8 QR code of 168 by 168 pixels and maps each module to opaque
     * black or a transparent pixel. A null or empty string returns early, and a WriterException
     * only prints its stack trace; either way the previous image stays in the view.
     */
    public void generateQrCode(String qrcode) {
        try {
            //判断URL合法性
            if (qrcode == null || "".equals(qrcode) || qrcode.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrcode, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Pixels are stored row by row, so the module at x = 3, y = 2 lands at index 2 * 168 +
            // 3 = 339.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        // Alpha zero makes light modules transparent, so only the dark ones cover
                        // what is drawn behind.
                        pixels[y * QR_WIDTH + x] = 0x00ffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            qrCodeView.setImageBitmap(bitmap);
            // Clearing the background alpha leaves only the dark modules visible over whatever
            // lies behind the view.
            qrCodeView.getBackground().setAlpha(0);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener instance, built with this fragment when the fragment is created, is passed to
     * every share call.
     */
    private SocializeListeners.SnsPostListener shareListener = new SharePostListener(this);

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The statistic payload records the tapped grid position (0 to 2) as "target".
        JsonObject payload = new JsonObject();
        payload.addProperty("id", userId);
        payload.addProperty("target", position);
        StatisticBean.onEvent("38", "1", payload.toString());
        // inviteText is set only when its request succeeds; before that (or after it failed) the
        // link is shared without a summary.
        String content = this.inviteText == null ? null : this.inviteText.summary;
        // The medium comes from the same position as the tapped cell. The URL is whatever
        // setShareUrl last stored, and inviteText is passed as it is, possibly null.
        ShareHelper.shareInviteAndGetService((Activity) context, content, R.drawable.icon_share, null, XWebView.formatUrl(shareUrl), inviteText).postShare(context, shareAdapter.shareMedia[position], shareListener);

        // One analytics event per known position; a position outside 0 to 2 logs nothing here.
        if (position == 0) {
            MobclickAgent.onEvent(context, "shareWx", "点击分享微信");
        } else if (position == 1) {
            MobclickAgent.onEvent(context, "shareQQ", "点击分享QQ");
        } else if (position == 2) {
            MobclickAgent.onEvent(context, "sharePyq", "点击分享朋友圈");
        }
        // Set as soon as the share request has been issued; it does not wait for the share
        // listener's result.
        shared = true;

    }

    @Override
    protected boolean onBackPressed() {
        // The statistic event is logged before the base handling, whose result is returned
        // unchanged.
        StatisticBean.onEvent("58", "1");
        return super.onBackPressed();
    }

    /**
     * Looks up the platform's navigation bar dimension by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0.
     */
    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

}
