package app.call;

public final class ResultContinuation extends f2.c_2 {
    public Object result;
    public int state;
    public final CallRoute callRoute;

    public ResultContinuation(CallRoute callRoute, f2.c_2 continuation) {
        super(continuation);
        this.callRoute = callRoute;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls selectAndRoute(false, ...) again with this object as continuation after storing
        // the result.
        return this.callRoute.selectAndRoute(false, this);
    }
}
