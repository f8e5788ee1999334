/*
 * Shows the time left until a start time and hides itself when it runs out. startCountDown only
 * attaches a CountDownTask and its finish callback to the view. The task's b method stores the
 * TimeInfo and schedules a tick every 1000 ms on a daemon Timer. updateCountDown, reached from
 * outside through updateCountDownOf, formats startTime minus serverTime, or at zero or below
 * finishes the task, hides the view and tells the listener.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.luki.x.task.base.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.CountdownTimeFormatter;
import unnamed.CountdownFinishListener;
import unnamed.CountdownMessageHandler;
import unnamed.CountdownTask;
import unnamed.AppEnvironment;

/**
 * 倒计时的View
 * 
 */
public class CountDownView extends TextView {

	private CountDownTask task;
	/**
	 * When false, hide does nothing, so the last text stays visible after the countdown ends.
	 */
	private boolean hideOnFinish = true;
	private OnCountDownListener countDownListener;
	private TextFormatter formatter = new CountdownTimeFormatter(this);

	public static void updateCountDownOf(CountDownView instance) {
		instance.updateCountDown();
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(AppEnvironment.regularFont);
	}

	public CountDownView(Context context) {
		this(context, null);
	}

	public void startCountDown(final CountDownTask task) {
		startCountDown(task, true);
	}

	public void startCountDown(final CountDownTask task, final boolean hideOnFinish) {
		// A null task hides the view using the hideOnFinish value from the previous call, not the
		// one passed here.
		if (task == null) {
			hide();
		} else {
			this.task = task;
			this.hideOnFinish = hideOnFinish;
			// Each call adds another callback, so starting the same task twice registers two.
			task.addFinishCallback(new CountdownFinishListener(this));
			setVisibility(VISIBLE);
		}
	}

	/** Stops the running countdown, if any. */
	public void stopCountDown() {
		if (task != null) {
			// stop cancels the Timer, and a cancelled Timer cannot schedule again, so running b on
			// a stopped task throws IllegalStateException.
			task.stop(true);
		}
	}

	public void hide() {
		if (hideOnFinish) {
			setText("");
			setVisibility(GONE);
		}
	}

	private void updateCountDown() {
		if (task == null || CountDownTask.getTimeInfo(task) == null) {
			return;
		}
		// With a start time of 60000 and a server time of 59000 the formatter gets 1000; an equal
		// or later server time takes the finish branch.
		final long countDown = CountDownTask.getTimeInfo(task).getStartTime() - CountDownTask.getTimeInfo(task).getServerTime();
		if (countDown <= 0) {
			task.a(true);
			// The message goes through the handler shared by all tasks, with the task as its
			// object.
			CountDownTask.getHandler().obtainMessage(2, task).sendToTarget();
			hide();
			notifyCountDownFinished();
		} else {
			setText(formatter.format(countDown));
		}
	}

	/**
	 * 设置String的格式
	 * 
	 * @param formatter
	 */
	public void setTextFormatter(final TextFormatter formatter) {
		this.formatter = formatter;
	}

	/** 倒计时完成后的监听事件 */
	private void notifyCountDownFinished() {
		if (countDownListener != null) {
			countDownListener.onCountDown(this);
		}
	}

	public void setOnCountDownListener(final OnCountDownListener listener) {
		countDownListener = listener;
	}

	/**
	 * 定义一个带有状态的倒计时任务
	 */
	public static class CountDownTask extends AsyncTask<TimeInfo, Void, Void> {

		/** 处理倒计时消息的Handler */
		private static final Handler handler = new CountdownMessageHandler();

		/** 倒计时的实体类 */
		private TimeInfo timeInfo;
		/** 倒计时完成后要执行的一些动作 */
		private List<FinishCallback> finishCallbacks = new ArrayList<FinishCallback>();
		/** 与回调一一对应的完成标记 */
		private List<Boolean> finishedFlags = new ArrayList<Boolean>();
		/** 倒计时使用的计时器 */
		private Timer timer = new Timer(true);

		public static Handler getHandler() {
			return handler;
		}

		public static TimeInfo getTimeInfo(CountDownTask task) {
			return task.timeInfo;
		}

		public static List getFinishCallbacks(CountDownTask task) {
			return task.finishCallbacks;
		}

		public static List getFinishedFlags(CountDownTask task) {
			return task.finishedFlags;
		}

		public static Timer getTimer(CountDownTask task) {
			return task.timer;
		}

		/** Set once the countdown has reached zero or was stopped; the timer then ends. */
		private volatile boolean finished;

		/** A cancelled task counts as finished too, so its timer ends at the next tick. */
		public boolean isFinished() {
			return finished || isCancelled();
		}

		public void setFinished(boolean finished) {
			this.finished = finished;
		}

		/** Ends the ticking now; the view keeps what it shows. */
		public void stop(boolean finished) {
			this.finished = finished;
			timer.cancel();
		}

		/**
		 * Callbacks and flags are appended together, so both lists keep the same length and index
		 * i of one matches index i of the other.
		 */
		public void addFinishCallback(final FinishCallback finishCallback) {
			finishCallbacks.add(finishCallback);
			finishedFlags.add(false);
		}

		@Override
		public CountDownTask a(TimeInfo... params) {
			return (CountDownTask) a(b, params);
		}

		@Override
		protected Void b(TimeInfo... timeInfos) {
			// Only the first TimeInfo is used; calling with none throws
			// ArrayIndexOutOfBoundsException.
			timeInfo = timeInfos[0];
			// The first tick comes after 10 ms, then one every 1000 ms at a fixed rate; the Timer
			// is a daemon, so it does not keep the process alive.
			timer.scheduleAtFixedRate(new CountdownTask(this), 10, 1000);
			return null;
		}
	}

	public static interface TimeInfo {

		public void setServerTime(long serverTime);

		public long getStartTime();

		public long getServerTime();

	}

	public static interface TextFormatter {

		public CharSequence format(long countdown);
	}

	/**
	 * 自定义监听器
	 */
	public static interface OnCountDownListener {

		void onCountDown(CountDownView ctv);
	}

	/**
	 * 完成的回调接口
	 */
	public static interface FinishCallback {

		void onFinish(boolean success);
	}

}
