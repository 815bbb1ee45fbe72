package app.call;

import app.flow.impl.SuspendAction;

public final class RefreshSuspendState extends f2.ContinuationImpl {
    public Object result;

    public int label;

    public final SuspendAction this$0;

    public RefreshSuspendState(SuspendAction action, d2.Continuation continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
