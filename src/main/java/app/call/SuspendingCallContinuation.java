package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public Long savedLong;
    public Object savedObject;
    public boolean savedFlag;
    public int savedInt;
    public Object result;
    public int label;
    public final CallManager callManager;

    public SuspendingCallContinuation(CallManager callManager, Continuation<Object> continuation) {
        super(continuation);
        this.callManager = callManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so registerLocked continues from the saved
        // label and the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.callManager.registerLocked(null, false, false, this);
    }
}
