/*
 * A timer task that asks the input method manager to show the soft keyboard for the calculator's
 * amount field. It gets the service through that field's own context.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.peltanix.app.ui.fragment.CounterFragment;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
    final CounterFragment fragment;

    public ShowKeyboardTask(final CounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)
                CounterFragment.getMoneyInput(fragment).getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with neither the implicit nor the forced option.
        imm.showSoftInput(CounterFragment.getMoneyInput(fragment), 0);
    }
}
