package app.call;

public final class ReconnectLambda extends f2.i_2 implements m2.e_2 {
    public final String $query;
    public final CallManager this$0;

    public ReconnectLambda(CallManager callManager, d2.c_2 continuation, String query) {
        super(2, continuation);
        this.this$0 = callManager;
        this.$query = query;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        x2.y_2 coroutineScope = (x2.y_2) scope;
        ReconnectLambda lambda = (ReconnectLambda) p((d2.c_2) continuation, coroutineScope);
        Z1.n_2 unit = Z1.n_2.a;
        // Runs the body at once with Unit and returns Unit whatever r yields.
        lambda.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        return new ReconnectLambda(this.this$0, continuation, this.$query);
    }

    @Override
    public final Object r(Object result) {
        S.W_2.P(result);
        // Once shuttingDown is set, no entries are removed, so teardown sees a stable set.
        if (!this.this$0.shuttingDown) {
            this.this$0.removeMatchingEntries(this.$query);
        }
        return Z1.n_2.a;
    }
}
