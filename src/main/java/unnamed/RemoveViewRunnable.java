/*
 * Detaches the animated view at the listener's index from its parent ViewGroup. It reads the view
 * array from the listener's fragment and runs after being posted at the animation's end.
 */
package unnamed;

import android.view.ViewGroup;

import cn.peltanix.app.ui.fragment.BuySuccessFragment;

class RemoveViewRunnable implements Runnable {
    final BuySuccessAnimationEndListener holder;

    RemoveViewRunnable(BuySuccessAnimationEndListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ((ViewGroup) BuySuccessFragment.getAnimatedViews(holder.fragment)[holder.index].getParent())
                .removeView(BuySuccessFragment.getAnimatedViews(holder.fragment)[holder.index]);
    }
}
