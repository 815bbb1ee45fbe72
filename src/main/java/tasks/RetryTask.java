package tasks;

import app.call.NsdAdvertiser;

/**
 * The delayed retry of a colleague advertisement's unregistration (kind 3, posted 500 ms after
 * NsdManager reported that unregistering failed): the advertiser's stop runs again, and stop
 * itself keeps the limit of three unregister attempts.
 */
public final class RetryTask implements Runnable {
    public final int kind;
    public final NsdAdvertiser entry;

    public RetryTask(int kind, NsdAdvertiser entry) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.entry.stop();
    }
}
