/*
 * Removes one animated view from the purchase-success screen once its animation ends. The index
 * picks which entry of the fragment's animated-view array RemoveViewRunnable detaches.
 */
package unnamed;

import android.os.Handler;

import cn.peltanix.app.ui.fragment.BuySuccessFragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class BuySuccessAnimationEndListener extends AnimatorListenerAdapter {
    final BuySuccessFragment fragment;
    final int index;

    public BuySuccessAnimationEndListener(
            final BuySuccessFragment fragment, final int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting defers the removal until this animation callback has returned, running it later
        // on the current thread's looper.
        new Handler().post(new RemoveViewRunnable(this));
    }
}
