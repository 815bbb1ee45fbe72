package app.call;

public final class DeleteSuspendState extends f2.ContinuationImpl {
    public Object owner;

    public F2.c_2 mutex;

    public ProductClientContext unit;

    public Object result;

    public int label;

    public final DeletionTask this$0;

    public DeleteSuspendState(DeletionTask task, d2.Continuation continuation) {
        super(continuation);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
