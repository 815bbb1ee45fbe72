/*
 * State for CallScreens.awaitBooleanResult; it keeps no saved values, only label and the resume
 * value, and re-enters that function on resume.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public PendingCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CallScreens.awaitBooleanResult(null, this);
    }
}
