/*
 * Recomputes the estimated interest on the calculator screen whenever the amount field changes.
 * Only afterTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.peltanix.app.ui.fragment.CounterFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CounterTextWatcher implements TextWatcher {
    final CounterFragment fragment;

    public CounterTextWatcher(final CounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input resets the figure to 0.00 and shows a toast asking for an amount.
        if (TextUtils.isEmpty(s.toString())) {
            CounterFragment.getRateDetailText(fragment).setText("0.00");
            ToastUtils.show("请输入理财金额");
        } else {
            DecimalFormat df = new DecimalFormat("#0.00");
            double sum = Double.parseDouble(s.toString());
            // Interest is amount × (rate ÷ 100) ÷ 365 × duration, rounded half-up to two places.
            // For example, 10000 at rate 5.0 over 30 gives 10000 × 0.05 ÷ 365 × 30 ≈ 41.0959,
            // which shows as 41.10.
            double interest = new BigDecimal(sum * (CounterFragment.getProject(fragment).userInterest / 100.0) / 365.0).multiply(new
                    BigDecimal(CounterFragment.getProject(fragment).duration)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            CounterFragment.getRateDetailText(fragment).setText(df.format(interest));
        }
    }
}
