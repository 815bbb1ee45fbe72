package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code CallManager.pollConsultTransfer}. */
public final class ConnectContinuation extends ContinuationImpl {
    public Object L$0;
    public AttendedTransferState L$1;
    public Object L$2;
    public String L$3;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CallManager this$0;

    public ConnectContinuation(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks a resume of pollConsultTransfer, per the Kotlin coroutine
        // convention. Locals are kept in the L$ and Z$ fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pollConsultTransfer(null, this);
    }
}
