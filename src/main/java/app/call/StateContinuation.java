package app.call;

public final class StateContinuation extends f2.c_2 {
    public F2.a_2 cache;
    public boolean flag;
    public Object result;
    public int state;
    public Object userId;
    public int value;
    public final CallRoute callRoute;

    public StateContinuation(CallRoute callRoute, f2.c_2 continuation) {
        super(continuation);
        this.callRoute = callRoute;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls onCallStateChanged again with this object as its continuation, after storing the
        // resumed result.
        return this.callRoute.onCallStateChanged(false, this);
    }
}
