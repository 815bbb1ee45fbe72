/*
 * Keeps the values of one suspended CallManager.handleCallEvent run across suspension. These are a
 * coordinator, a call frame, four object slots and one int slot, with the controller fixed at
 * construction. On resume it stores the outcome, sets label's sign bit and calls handleCallEvent
 * with a null event and this continuation.
 */
package app.call;

import app.dialer.SipCallFrame;
import app.sip.SipAccountManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerSuspendContinuation extends ContinuationImpl {

    public SipAccountManager coordinator;

    public SipCallFrame frame;

    public Object saved0;

    public Object saved1;

    public Object saved2;

    public Object saved3;

    public int savedInt;

    public Object result;

    public final CallManager controller;

    public int label;

    public ControllerSuspendContinuation(CallManager callSession3, Continuation continuation) {
        super(continuation);
        this.controller = callSession3;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.controller.handleCallEvent(null, this);
    }
}
