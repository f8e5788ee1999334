/*
 * Gesture listener that turns a long fling starting at a screen edge into a swipe call on the
 * activity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.peltanix.app.BaseActivity;

public class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseActivity activity;

    public SwipeBackGestureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        float displacementX = Math.abs(endEvent.getRawX() - startEvent.getRawX());
        float startX = startEvent.getRawX();

        // The fling must start within the left edge width and travel more than half the screen
        // width. For example, with screen 1080 and edge 40, a start at 20 and an end at 700 gives
        // 680 > 540, so onSwipeFromLeft runs. Only distance is checked, not direction.
        if (startX < BaseActivity.getEdgeWidth() && displacementX > BaseActivity.getScreenWidth() / 2) {
            this.activity.onSwipeFromLeft();
        } else if (startX > BaseActivity.getScreenWidth() - BaseActivity.getEdgeWidth() && displacementX > BaseActivity.getScreenWidth() / 2) {
            this.activity.onSwipeFromRight();
        }

        // The superclass default returns false, so the fling is never reported as consumed here.
        return super.onFling(startEvent, endEvent, velocityX, velocityY);
    }
}
