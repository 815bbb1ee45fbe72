/*
 * Keeps the values of one suspended CallManager.Companion.placeCall run across suspension, with
 * its controller fixed at construction. On resume, invokeSuspend stores the outcome in result,
 * sets the sign bit of label and calls placeCall again with null arguments and this object as its
 * continuation.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerContinuation extends ContinuationImpl {

    public Object result;

    public Object spilled;

    public CallUiState call;

    public String text;

    public CallGuard owner;

    public final CallManager controller;

    public int label;

    public ControllerContinuation(CallManager callSession3, Continuation continuation) {
        super(continuation);
        this.controller = callSession3;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the sign bit leaves label's lower bits unchanged, and placeCall receives both
        // through this object.
        this.label |= Integer.MIN_VALUE;
        return CallManager.Companion.placeCall(this.controller, null, null, null, this);
    }
}
