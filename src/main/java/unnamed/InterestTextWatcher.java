/*
 * Recomputes simple earnings each time the amount field changes. It uses the rate and days held by
 * InterestCalcDialog and writes the result to the result view with two decimals.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class InterestTextWatcher implements TextWatcher {
    final InterestCalcDialog dialog;
    final TextView resultView;

    InterestTextWatcher(InterestCalcDialog dialog, TextView resultView) {
        this.dialog = dialog;
        this.resultView = resultView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field shows a prompt toast and leaves the previous result in place.
        if (TextUtils.isEmpty(editable.toString())) {
            ToastUtils.show("请输入理财金额");
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            double money;
            try {
                money = Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                // Not an amount yet (a lone "." or "-" while typing): the last result stays.
                return;
            }
            // The rate is stored as a percent, so 5.0 becomes 0.05 here.
            double rate = dialog.rate / 100;
            // Daily simple interest times days, rounded half-up to two places. For example, 10000
            // at 5.0 over 30 days gives 10000 × 0.05 / 365 = 1.3698… per day, × 30 = 41.0958…,
            // shown as 41.10.
            double earnings = new BigDecimal(money * rate / 365).multiply(new BigDecimal(dialog.days)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            resultView.setText(df.format(earnings));
        }
    }
}
