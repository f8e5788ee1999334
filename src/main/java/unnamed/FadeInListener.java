/*
 * Animation listener for the splash fade-in; when the animation ends it calls
 * StartActivity.setRequestDone with true, and it ignores start and repeat.
 */
package unnamed;

import android.view.animation.Animation;

import cn.peltanix.app.ui.StartActivity;

/**
 * 闪屏淡入结束后，标记启动页可以继续：之后到达的版本检查结果直接处理。
 */
public class FadeInListener implements Animation.AnimationListener {

    final StartActivity activity;

    public FadeInListener(StartActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        StartActivity.setRequestDone(activity, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
