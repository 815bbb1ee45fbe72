package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of CallManager.awaitRegistrationStatus.
public final class ServerUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallManager session;

    public ServerUpdateContinuation(CallManager callSession3, ContinuationImpl completion) {
        super(completion);
        this.session = callSession3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark re-entry into awaitRegistrationStatus with this saved state and result.
        this.label |= Integer.MIN_VALUE;
        return this.session.awaitRegistrationStatus(null, this);
    }
}
