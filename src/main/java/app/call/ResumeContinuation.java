/*
 * Saves the state of a suspended registration-status check on a CallManager. config and entry are
 * reference cells that carry values across suspension points, and state records the resume point.
 * When the awaited value arrives, invokeSuspend stores it and re-enters checkRegistrationStatus
 * with this same object, so the check continues from where it stopped.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ResumeContinuation extends ContinuationImpl {
    public Ref.ObjectRef config;
    public Ref.ObjectRef entry;
    public Object result;
    public int state;
    public final CallManager callSession;

    public ResumeContinuation(CallManager callSession, Continuation continuation) {
        super(continuation);
        this.callSession = callSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Passing this rather than a new continuation lets the callee find the flagged state and
        // saved refs, and resume instead of starting over.
        return CallManager.Companion.checkRegistrationStatus(this.callSession, this);
    }
}
