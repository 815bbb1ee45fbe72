package app.task;

import app.call.IncomingCallNotifier;

/**
 * Runnable posted on the main handler; kind selects the job. Kind 4 is the delayed first post of
 * the incoming-call notification: IncomingCallNotifier.scheduleRing merges the ring requests that
 * arrive before the first post into this one run, 100 ms later.
 */
public final class RingTask implements Runnable {
    public final int kind;
    public final Object target;

    public RingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                IncomingCallNotifier notifier = (IncomingCallNotifier) this.target;
                synchronized (notifier) {
                    notifier.ringScheduled = false;
                    // Flags 3: not forced, not quiet, so the ringtone starts with the post.
                    IncomingCallNotifier.postNotificationWithFlags(notifier, 3);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown ring task kind " + this.kind);
        }
    }
}
