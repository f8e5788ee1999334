/*
 * Animator update listener that resizes a child view: each frame, the animated value becomes the
 * height in the child's layout params, which are reapplied so the view lays out again at that
 * height. The animator must produce Integer values, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ExpandableListHelper owner;
    final ViewGroup.LayoutParams params;
    final View view;

    HeightAnimatorUpdater(ExpandableListHelper helper, ViewGroup.LayoutParams lp, View child) {
        owner = helper;
        params = lp;
        view = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
