package app.call;

/** Continuation state for {@code CallManager.runWatchdog}. */
public final class RefreshContinuation extends f2.c_2 {
    public Object L$0;
    public F2.c_2 L$1;
    public int label;
    public Object result;
    public final CallManager owner;

    public RefreshContinuation(CallManager callManager, f2.c_2 continuation) {
        super(continuation);
        this.owner = callManager;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit in label marks a resume of runWatchdog, per the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWatchdog(null, this);
    }
}
