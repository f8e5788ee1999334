/*
 * Disables the view on a tap and posts itself to run after DELAY milliseconds, when it enables the
 * view again and then calls the optional listener.
 */
package unnamed;

import android.view.View;

/**
 * Takes one tap and ignores further taps on the view for a moment; the listener is told once
 * the view takes taps again.
 */
public class DelayedClickListener implements View.OnClickListener, Runnable {
    private static final long DELAY = 500L;
    private final View view;
    private final ViewListeners.ReenableListener listener;

    public DelayedClickListener(View view, ViewListeners.ReenableListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A disabled view delivers no clicks, so further taps do nothing until run enables it; the
        // v argument is ignored and only the bound view is touched.
        view.setEnabled(false);
        view.postDelayed(this, DELAY);
    }

    @Override
    public void run() {
        view.setEnabled(true);
        if (listener != null) {
            listener.onReenabled();
        }
    }
}
