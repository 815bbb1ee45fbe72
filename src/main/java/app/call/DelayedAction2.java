/*
 * Runnable that, when run, either releases or pauses a RecordingPlayer, as chosen by mode.
 */
package app.call;

public final class DelayedAction2 implements Runnable {
    public final int mode;
    public final RecordingPlayer target;

    public DelayedAction2(int mode, RecordingPlayer target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 releases the player. Every other value, not just 1, pauses it.
        switch (this.mode) {
            case 0:
                this.target.release();
                return;
            default:
                this.target.pause();
                return;
        }
    }
}
