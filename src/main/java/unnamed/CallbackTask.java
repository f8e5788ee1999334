/*
 * Runnable that hands its stored int to the given scheduler's invokeCallback on whichever thread
 * runs it.
 */
package unnamed;

final class CallbackTask implements Runnable {
		@Override
		public final void run() {
			scheduler.invokeCallback(value);
		}
		CallbackTask(TaskScheduler t, int v){
			this.scheduler = t;
			this.value = v;
		}
		final TaskScheduler scheduler;
		final int value;
	}
