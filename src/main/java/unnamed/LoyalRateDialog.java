/*
 * Full-screen dialog about the loyal-user rate bonus. setData must come before the first show,
 * because onCreate binds the views once and updateView then picks one display from the data. The
 * three displays are an empty-wallet prompt, a loyalty-progress view and a top-rate view. The back
 * image and the loyal area close the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.bean.ProductRateLineBean;

/***
 * 忠实用户加息弹出框
 */
public class LoyalRateDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
    private TextView titleText;
    private TextView instructionText;
    private TextView bottomText;
    private TextView ruleText;
    private ImageView backImage;
    private ImageView titleImage;
    private AssetsBean assetsBean;
    private ProductRateLineBean rateLine;
    private RelativeLayout loyalLayout;
    private LinearLayout bodyLayout;
    private LinearLayout bottomLayout;
    private TextView loyalInstructionText;
    private TextView bodyInstructionText;
    private String totalRate;
    private LoyalBean loyalBean;

    public LoyalRateDialog(Context context, int theme) {
        super(context, R.style.Dialog);
    }

    public LoyalRateDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the values. updateView is called solely from onCreate, so later calls do not
     * redraw the dialog.
     */
    public void setData(LoyalBean loyalBean, AssetsBean assetsBean, ProductRateLineBean rateLine, String totalRate) {
        this.loyalBean = loyalBean;
        this.assetsBean = assetsBean;
        this.rateLine = rateLine;
        this.totalRate = totalRate;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_page);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews must bind the views before updateView writes to them.
        initViews();
        updateView();
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.dialog_back);
        titleImage = (ImageView) findViewById(R.id.iv_title);
        bodyLayout = (LinearLayout) findViewById(R.id.dialog_ll_body1);
        instructionText = (TextView) findViewById(R.id.tv_dialog_body);
        titleText = (TextView) findViewById(R.id.tv_dialog_title_instruction);
        bottomText = (TextView) findViewById(R.id.tv_dialog_bottom_instruction);
        ruleText = (TextView) findViewById(R.id.tv_buttom_instruction);
        loyalInstructionText = (TextView) findViewById(R.id.tv_instruction_loyal);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_instruction);
        bodyInstructionText = (TextView) findViewById(R.id.tv_dialog_body_instruction);
        loyalLayout = (RelativeLayout) findViewById(R.id.rl_loyal);
        loyalLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void updateView() {
        // loyalRate stays 0.0 unless loyalBean carries a rate string. That string must then parse
        // as a double, e.g. "1.5", which later shows as "1.5%".
        double loyalRate = 0.0;
        if (loyalBean != null && loyalBean.loyalRate != null) {
            loyalRate = Double.parseDouble(loyalBean.loyalRate);
        }

        // A missing assetsBean, or a wallet balance at or below 0.001, counts as empty: "0" and
        // "0.001" take this branch, "0.01" does not. When assetsBean is set, walletTotle must
        // parse as a double.
        if (assetsBean == null || Double.parseDouble(assetsBean.walletTotle) <= 0.001) { //钱包可用余额为0
            titleImage.setBackgroundResource(R.drawable.icon_zhuanru);
            titleText.setText("壕！快来转点～");
            bodyLayout.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            ruleText.setText("本规则从2016年11月6日开始使用\n" +
                    "如有转出操作，则之前累加的忠诚奖励将会清零\n" +
                    "但不影响您的好友邀请奖励");
            // Html.fromHtml renders the colored spans built by ToastUtils.colorText. totalRate is
            // inserted as given, with no % sign appended.
            loyalInstructionText.setText(Html.fromHtml("马上转入本金，感恩在一起<br>每周送您" + ToastUtils.colorText("#EC1316", "0.5%") + "利率<br>最高可达" +
                    ToastUtils.colorText("#EC1316", totalRate)));
            instructionText.setVisibility(View.GONE);
            bodyInstructionText.setVisibility(View.GONE);
        } else {
            // Every section's visibility is set explicitly, so the result does not depend on the
            // defaults in the layout.
            bodyLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            ruleText.setVisibility(View.VISIBLE);
            ruleText.setText("本规则从2016年11月6日开始使用\n" +
                    "如有转出操作，则之前累加的忠诚奖励将会清零\n" +
                    "但不影响您的好友邀请奖励");
            instructionText.setVisibility(View.VISIBLE);
            bodyInstructionText.setVisibility(View.VISIBLE);
            // Without a rate line no top-rate check is made. The rate text and week count come
            // from loyalBean, or fall back to "0.0%" and 0 weeks.
            if (rateLine == null) {
                bodyInstructionText.setVisibility(View.VISIBLE);
                instructionText.setVisibility(View.VISIBLE);
                titleImage.setBackgroundResource(R.drawable.icon_aixin);
                titleText.setText("感恩在一起!\n每周送您0.5%利率～");
                if (loyalBean == null) {
                    instructionText.setText("0.0%");
                    bottomText.setText("你已经有0周没转出操作");
                } else {
                    // Concatenating the double gives e.g. "1.0%" for a rate of 1, in the same form
                    // as the "0.0%" placeholder.
                    instructionText.setText(loyalRate + "%");
                    bottomText.setText("你已经有" + loyalBean.week + "周没转出操作");
                }
            } else {
                // Here a line total equal to totalRate already counts as the top rate, e.g. 10.0
                // against 10.0, whereas InvitationDialog needs the line total to be strictly
                // above. Both strings must parse as doubles.
                if (Double.parseDouble(rateLine.getTotalInterset()) >= Double.parseDouble(totalRate)) {  //以达到最高利率
                    bodyInstructionText.setVisibility(View.GONE);
                    titleImage.setBackgroundResource(R.drawable.icon_zan);
                    titleText.setText("您已经达到最高利率\n保持下去哦～");
                    instructionText.setVisibility(View.GONE);
                } else {
                    bodyInstructionText.setVisibility(View.VISIBLE);
                    titleImage.setBackgroundResource(R.drawable.icon_aixin);
                    titleText.setText("感恩在一起!\n每周送您0.5%利率～");
                    instructionText.setVisibility(View.VISIBLE);
                    instructionText.setText(loyalRate + "%");
                }
                // The week count falls back to 0 when loyalBean is null, in both the top-rate view
                // and the progress view.
                bottomText.setText("你已经有" + (loyalBean == null ? 0 : loyalBean.week) + "周没转出操作");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses, and so does the line after the switch, so a click on either
        // registered view closes the dialog.
        switch (v.getId()) {
            case R.id.dialog_back:
                dismiss();
                break;
            case R.id.rl_loyal:
                dismiss();
                break;
        }
        dismiss();
    }
}
