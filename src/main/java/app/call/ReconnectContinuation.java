package app.call;

/** Continuation state for {@code SyncFlagController.updateEnabled}. */
public final class ReconnectContinuation extends f2.c_2 {
    public boolean Z$0;
    public F2.a_2 L$0;
    public int label;
    public Object result;
    public final SyncFlagController owner;

    public ReconnectContinuation(SyncFlagController syncFlagController, d2.c_2 continuation) {
        super(continuation);
        this.owner = syncFlagController;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit in label marks a resume of updateEnabled, per the Kotlin coroutine
        // convention. Z$0 and L$0 hold the saved locals.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateEnabled(false, this);
    }
}
