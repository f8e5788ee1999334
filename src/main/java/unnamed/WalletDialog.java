/*
 * Full-screen wallet summary dialog built from an AssetsBean that is passed to setAssets before
 * the first show. onCreate binds the views in initViews and fills them once in updateView. Without
 * assets it shows zero placeholders. Otherwise it shows the received amounts, plus an
 * experience-fund section with the remaining days. The back image and the login area close the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.AssetsBean;

/**
 * 钱包规则弹出框
 */
public class WalletDialog extends DialogUtils.BaseDialog implements View.OnClickListener {
    private ImageView backImage;
    private ImageView titleImage;
    private TextView experienceText;
    private TextView yesterdayText;
    private TextView totalMoneyText;
    private TextView remainDaysText;
    private TextView totalAddText;
    private RelativeLayout loginLayout;
    private LinearLayout  bodyLayout;
    private LinearLayout bottomLayout;
    private AssetsBean assets;
    private TextView instructionText;

    public WalletDialog(Context context, int theme) {
        super(context, R.style.Dialog);
    }

    public WalletDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the bean. updateView is called solely from onCreate, so a later call does not
     * redraw the dialog.
     */
    public void setAssets(AssetsBean assets) {
        this.assets = assets;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_page);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews must bind the views before updateView writes to them.
        initViews();
        updateView();
    }

    private void updateView() {
        if (assets == null) {
            titleImage.setBackgroundResource(R.drawable.icon_qianbao);
            instructionText.setText("马上转入本金吧～");
            totalMoneyText.setText("0");
            experienceText.setText("0");
            yesterdayText.setText("+0");
            totalAddText.setText("+0");
        } else {
            // Every one of these strings must parse as a double, except yesterdayInterest, which
            // may be null and then counts as 0.0. A null or non-numeric value anywhere else makes
            // parseDouble throw.
            Double experienceTotal = Double.parseDouble(assets.experienceTotle);
            Double walletTotal = Double.parseDouble(assets.walletTotle);
            Double yesterday = 0.0;
            if (assets.yesterdayInterest != null) {
                yesterday = Double.parseDouble(assets.yesterdayInterest);
            }
            Double total = Double.parseDouble(assets.accumulationTotle);
            Double experienceYesterday = Double.parseDouble(assets.experienceYesterdayInterest);
            Double experienceTotals = Double.parseDouble(assets.experienceAccumulationTotle);
            // A balance above 0.001, e.g. "0.01", shows the body layout and the transfer-again
            // prompt. A balance of "0.001" or less shows the transfer-in prompt and leaves the
            // body at its layout default.
            if (walletTotal > 0.001) {
                titleImage.setBackgroundResource(R.drawable.icon_qianbao);
                bodyLayout.setVisibility(View.VISIBLE);
                instructionText.setText("壕！回头再转点～");
            } else {
                titleImage.setBackgroundResource(R.drawable.icon_qianbao);
                instructionText.setText("马上转入本金吧～");
            }
            // The text views show the strings as received, not the parsed values; a null
            // yesterdayInterest shows 0.
            totalMoneyText.setText(assets.walletTotle);
            experienceText.setText(assets.experienceTotle);
            yesterdayText.setText("" + "+" + (assets.yesterdayInterest != null ? assets.yesterdayInterest : "0"));
            totalAddText.setText("" + "+" + assets.accumulationTotle);
            // The experience section is hidden when its total is 0.001 or less, e.g. "0.00".
            if (experienceTotal <= 0.001) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                remainDaysText.setText(assets.remainDays + "");
                // A remainDays of 0 replaces the number with 明, overriding the text set on the
                // line above.
                if (assets.remainDays == 0) {
                    remainDaysText.setText("明");
                }
            }
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.dialog_back);
        titleImage = (ImageView) findViewById(R.id.iv_title);
        totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
        totalAddText = (TextView) findViewById(R.id.tv_total_add_money);
        experienceText = (TextView) findViewById(R.id.tv_tiyan_money);
        yesterdayText = (TextView) findViewById(R.id.tv_add_yestoday);
        remainDaysText = (TextView) findViewById(R.id.tv_time_money);
        bodyLayout = (LinearLayout) findViewById(R.id.dialog_ll_body);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        loginLayout.setOnClickListener(this);
        instructionText = (TextView) findViewById(R.id.tv_dialog_title_instruction);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses, and so does the line after the switch, so a click on either
        // registered view closes the dialog.
        switch (v.getId()) {
            case R.id.dialog_back:
                dismiss();
                break;
            case R.id.rl_login:
                dismiss();
                break;
        }
        dismiss();
    }
}
