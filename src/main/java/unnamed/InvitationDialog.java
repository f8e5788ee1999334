/*
 * Full-screen invite-friends dialog. The caller supplies invitation data, a rate line and a total
 * rate through setData before the first show, because onCreate reads them only once, through
 * initViews and then updateView. The invite button opens InviteFriendFragment with the session
 * phone in the bundle. The back image, the invite area and the button all close the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.ui.fragment.InviteFriendFragment;

/**
 * 邀请好友弹出框
 */
public class InvitationDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
    private ImageView backImage;
    private ImageView titleImage;
    private InvitationBean invitation;
    private TextView titleText;
    private TextView countText;
    private TextView rateText;
    private RelativeLayout inviteLayout;
    private LinearLayout addRateLayout;
    private String totalRate;
    private ProductRateLineBean rateLine;
    private Button inviteButton;
    /**
     * Both constructors assign this field. The invite button passes it on to start the invite
     * screen.
     */
    private Context context;

    public InvitationDialog(Context context, int theme) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public InvitationDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only stores the values. updateView is called solely from onCreate, so calls made after the
     * dialog has been created do not change what is shown.
     */
    public void setData(InvitationBean invitation, ProductRateLineBean rateLine, String totalRate) {
        this.invitation = invitation;
        this.rateLine = rateLine;
        this.totalRate = totalRate;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_inivtation_page);
        // Views must be bound here before updateView writes to them.
        initViews();
        updateView();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_dialog_title_instruction);
        backImage = (ImageView) findViewById(R.id.dialog_back);
        inviteLayout = (RelativeLayout) findViewById(R.id.rl_inivte);
        addRateLayout = (LinearLayout) findViewById(R.id.ll_add_rate);
        inviteLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        titleImage = (ImageView) findViewById(R.id.iv_title);
        countText = (TextView) findViewById(R.id.inivte_count);
        rateText = (TextView) findViewById(R.id.inivte_rate);
        inviteButton = (Button) findViewById(R.id.dailog_btn_invite);
        inviteButton.setOnClickListener(this);
    }

    private void updateView() {
        // With no invitation, fixed placeholders show a 0.0% rate and a count of 0.
        if (invitation == null) {
            titleText.setText("独乐乐不如众乐乐~");
            titleImage.setBackgroundResource(R.drawable.icon_aixin);
            rateText.setText("0.0%");
            countText.setText("0");
        } else {
            // The encouraging title and the invitation's added rate are shown when there is no
            // rate line, or when the line total is at most totalRate, e.g. 8.0 against 10.0. Only
            // a line total strictly above totalRate, e.g. 12.0 against 10.0, shows the top-rate
            // message and hides the add-rate block. When rateLine is set, both strings must parse
            // as doubles.
            if (rateLine == null || Double.parseDouble(rateLine.getTotalInterset()) <= Double.parseDouble(totalRate)) {  //未达到最高利率
                titleText.setText("独乐乐不如众乐乐~");
                titleImage.setBackgroundResource(R.drawable.icon_aixin);
                rateText.setText(invitation.invitationAddRate + "%");
            } else {
                titleText.setText("你已经达到最高利率\n保持下去哦~");
                titleImage.setBackgroundResource(R.drawable.icon_zan);
                addRateLayout.setVisibility(View.GONE);
            }
            // The invitation count is shown in both branches. Concatenating with an empty string
            // turns it into text.
            countText.setText(invitation.invitationCount + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses, and so does the line after the switch, so a click on any of the
        // three registered views closes the dialog.
        switch (v.getId()) {
            case R.id.dialog_back:
                dismiss();
                break;
            case R.id.rl_inivte:
                dismiss();
                break;
            case R.id.dailog_btn_invite:
                Bundle bundle = new Bundle();
                // The invite screen receives the phone from UserSession under the key PHONENUM.
                bundle.putString("PHONENUM", UserSession.getPhone());
                Navigator.startFragment(context, InviteFriendFragment.class, "邀请好友", bundle);
                dismiss();
                break;
        }
        dismiss();
    }
}
