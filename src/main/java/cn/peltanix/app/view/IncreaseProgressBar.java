/*
 * A progress bar that fills up one step at a time instead of jumping. setProgress records the
 * target and starts animateUp from zero. Each step queues a 5 ms delayed message on a handler
 * shared by all bars, carrying the reached value and this bar.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.IncreaseProgressHandler;

/**
 * 进度条
 *
 */
public class IncreaseProgressBar extends ProgressBar {

	private static Handler handler = new IncreaseProgressHandler();

	// 需要设定的进度
	private int targetProgress;

	public static void animateUpFor(IncreaseProgressBar instance, int progress) {
		instance.animateUp(progress);
	}

	public static void animateDownFor(IncreaseProgressBar instance, int progress) {
		instance.animateDown(progress);
	}

	public IncreaseProgressBar(Context context) {
		this(context, null);
	}

	public IncreaseProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IncreaseProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public synchronized void setProgress(double progress) {
		setProgress((int) progress);
	}

	/**
	 * Sets the value directly and leaves any queued animation steps in place.
	 */
	public synchronized void setProgressWithOutAnim(double progress) {
		super.setProgress((int) progress);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// Removing messages whose object is this bar cancels an earlier animation before a new one
		// starts; other bars are not affected.
		handler.removeCallbacksAndMessages(this);

		// Zero or negative values set 0 at once, without animation.
		if (progress > 0) {
			targetProgress = progress;
			animateUp(0);
		} else {
			super.setProgress(0);
		}
	}

	private void animateUp(final int progress) {
		super.setProgress(progress + 1);
		// For target 3, animateUp(0) shows 1 and queues a message with 1; animateUp(1) shows 2 and
		// queues 2; animateUp(2) shows 3 and queues nothing.
		if (targetProgress > progress + 1) {
			handler.sendMessageDelayed(handler.obtainMessage(0, progress + 1, 0, this),
					5L);
		}
	}

	private void animateDown(final int progress) {
		super.setProgress(progress - 1);
		if (targetProgress < progress - 1) {
			handler.sendMessageDelayed(handler.obtainMessage(-1, progress - 1, 0, this),
					5L);
		}
	}


}
