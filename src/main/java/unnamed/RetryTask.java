/*
 * A Runnable that reloads its owner's DataLoader by calling load() when it runs.
 */
package unnamed;

class RetryTask implements Runnable {
    final RetryResultCallback owner;

    RetryTask(RetryResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.target.load();
    }
}
