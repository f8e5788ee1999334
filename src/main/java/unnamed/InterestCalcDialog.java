/*
 * Shows an earnings calculator for a product with a given annual rate, in percent, and a term in
 * days. initView inflates the layout and displays the days. It attaches InterestTextWatcher to the
 * amount field, so each edit recomputes the earnings into the result view, and CloseClickListener
 * closes the dialog from the close icon.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.R;

public class InterestCalcDialog extends Dialog {

    Double rate;
    int days;
    private TextView daysView;

    public InterestCalcDialog(Context context, Double rate, int days) {
        super(context, R.style.Dialog_White);
        this.rate = rate;
        this.days = days;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_project_ji, null);
        setContentView(contentView);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        EditText money = (EditText) contentView.findViewById(R.id.money);
        daysView = (TextView) contentView.findViewById(R.id.days);
        TextView utility = (TextView) contentView.findViewById(R.id.utility);
        // Appending an empty string turns the int into text; passing the int alone to setText
        // would be read as a string resource id.
        daysView.setText(days + "");
        money.addTextChangedListener(new InterestTextWatcher(this, utility));
        close.setOnClickListener(new CloseClickListener(this));
    }
}
