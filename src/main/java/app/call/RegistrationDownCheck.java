/*
 * A coroutine predicate over SipRuntimeState that reports whether registration counts as down,
 * relative to a baseline sequence fixed at construction. Each invoke builds a fresh instance
 * through create, stores the state in it, then runs invokeSuspend, which reads only that stored
 * state. It is down once a registration result newer than the baseline has arrived, or once the
 * phase is FAILED, BACKEND_UNAVAILABLE or CLOSED.
 */
package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.sip.RegistrationPhase;
import app.sip.SipRuntimeState;

public final class RegistrationDownCheck extends SuspendLambda implements Function2<SipRuntimeState, Continuation<? super Boolean>, Object> {
    /**
     * Set by create to the state under test; invokeSuspend casts it back to SipRuntimeState.
     */
    public Object state;
    /**
     * The registration result sequence seen before waiting; only results with a higher sequence
     * count.
     */
    public final long baselineSequence;

    public RegistrationDownCheck(long baselineSequence, Continuation continuation) {
        super(2, continuation);
        this.baselineSequence = baselineSequence;
    }

    @Override
    public final Object invoke(SipRuntimeState sipRuntimeState, Continuation<? super Boolean> continuation) {
        // A fresh instance per call keeps each state separate rather than reusing this object's
        // field.
        return ((RegistrationDownCheck) create(sipRuntimeState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegistrationDownCheck check = new RegistrationDownCheck(this.baselineSequence, continuation);
        check.state = obj;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean registrationDown;
        // Rethrows a failure carried in the resume value before reading the state.
        ResultKt.throwOnFailure(obj);
        SipRuntimeState sipState = (SipRuntimeState) this.state;
        // Down once a result newer than the baseline arrived or the phase is terminal
        if ((sipState.registrationResult != null && sipState.registrationResultSequence > this.baselineSequence) || sipState.phase == RegistrationPhase.FAILED || sipState.phase == RegistrationPhase.BACKEND_UNAVAILABLE || sipState.phase == RegistrationPhase.CLOSED) {
            // For example, with baseline 7, a non-null result at sequence 8 gives true, while
            // sequence 7 in a non-terminal phase gives false.
            registrationDown = true;
        } else {
            registrationDown = false;
        }
        // Returned as a boxed Boolean, because invokeSuspend returns Object.
        return registrationDown;
    }
}
