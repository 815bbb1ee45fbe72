/*
 * Continuation frame for CallManager.prepareCall that holds the manager and the values prepareCall
 * keeps while suspended.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class UpdateContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public Object stateA;
    public Ref.BooleanRef stateB;
    public Ref.BooleanRef stateC;
    public boolean stateD;
    public final CallManager stateE;
    public Object stateF;
    public Object pendingState;

    public UpdateContinuation2(CallManager callManager, ContinuationImpl completion) {
        super(completion);
        this.stateE = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as being resumed before re-entering it.
        this.state |= Integer.MIN_VALUE;
        // Resumes by calling prepareCall with null and false arguments; because the state is
        // flagged, it continues from the values stored in this frame.
        return this.stateE.prepareCall(null, null, false, this);
    }
}
