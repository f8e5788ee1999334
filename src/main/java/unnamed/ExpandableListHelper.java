/*
 * Starts one ValueAnimator per view and counts them in pendingCount. Each animator gets a
 * HeightAnimatorUpdater holding this helper, the view and its layout params, and an
 * AnimatorEndCounter holding this helper and the item index. onAnimationsFinished passes that
 * index on to the optional listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Opens and closes rows of an expandable list by animating their heights together; when the last
 * of one batch of animations ends, the listener hears which item they were for.
 */
public class ExpandableListHelper {

    private static final long DURATION = 300L;

    /** Animations of the current batch still running. */
    int pendingCount;
    private OnAnimationsFinishedListener listener;

    public void setOnAnimationsFinishedListener(OnAnimationsFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Animates each view from its height now to the height at the same index of heights, for the
     * item at index.
     */
    public void animateHeights(int index, View[] views, int[] heights) {
        // The count grows before any animator starts, so a batch started while another runs adds
        // to the same total.
        pendingCount += views.length;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // heights must be at least as long as views; a view now 120 px high with a target of 0
            // animates from 120 down to 0 over 300 ms.
            ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), heights[i]);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new HeightAnimatorUpdater(this, lp, view));
            animator.addListener(new AnimatorEndCounter(this, index));
            animator.start();
        }
    }

    void onAnimationsFinished(int index) {
        if (listener != null) {
            listener.onAnimationsFinished(index);
        }
    }

    public interface OnAnimationsFinishedListener {
        void onAnimationsFinished(int index);
    }
}
