package app.call;

public final class SuspendStateContinuation extends f2.c_2 {

    public Object spilled;

    public F2.c_2 mutex;

    public Object result;

    public final CallRoute route;

    public int label;

    public SuspendStateContinuation(CallRoute callRoute, f2.c_2 continuation) {
        super(continuation);
        this.route = callRoute;
    }

    /**
     * Re-enters verifyAfterDelay with this object after storing the resumed value and setting the
     * sign bit of label.
     */
    @Override
    public final Object r(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.route.verifyAfterDelay(this);
    }
}
