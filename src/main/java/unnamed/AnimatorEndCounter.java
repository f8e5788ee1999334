/*
 * Shared end listener for a batch of animations. Each finished animator decrements the helper's
 * pendingCount, and only the last one to finish, when the count hits exactly zero, reports the
 * stored index back to the helper.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimatorEndCounter extends AnimatorListenerAdapter {

    final ExpandableListHelper owner;
    final int index;

    AnimatorEndCounter(ExpandableListHelper helper, int index) {
        owner = helper;
        this.index = index;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        owner.pendingCount--;

        if (owner.pendingCount == 0) {
            owner.onAnimationsFinished(index);
        }
    }
}
