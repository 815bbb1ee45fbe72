/*
 * Saves the suspended state of CallScreens.runCallAnswerFlow so the flow can continue where it
 * paused. invokeSuspend stores the resume value, flags a resume and re-enters the flow with this
 * object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** Continuation state for {@code CallScreens.runCallAnswerFlow}. */
public final class CallPrepareContinuation extends ContinuationImpl {
    public Object L$0;
    public Function0 L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Ref.BooleanRef Z$0;
    public int label;
    public Object result;

    public CallPrepareContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells the flow this call is a resume, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return CallScreens.runCallAnswerFlow(null, null, false, null, null, null, null, this);
    }
}
