package unnamed;

final class FinishTask implements Runnable {
		@Override
		public final void run() {
			TaskScheduler.setRunning(false);
			Logger2.logDebug();
			TaskScheduler.finishTasks(TaskScheduler.current);
		}
		FinishTask(){
		}
	}
