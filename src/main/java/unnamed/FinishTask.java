/*
 * Runnable that clears the scheduler's running flag, logs, then finishes the current scheduler's
 * tasks.
 */
package unnamed;

final class FinishTask implements Runnable {
		@Override
		public final void run() {
			TaskScheduler.setRunning(false);
			SdkLogger.logDebug();
			TaskScheduler.finishTasks(TaskScheduler.current);
		}
		FinishTask(){
		}
	}
