package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dialer.SipCallerIdFrame;

public final class SessionContinuation extends ContinuationImpl {
    public Object callUiState;
    public GenerationKey captured;
    public SipCallerIdFrame config;
    public Object result;
    public int state;
    public final CallManager manager;

    public SessionContinuation(CallManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls handleIncomingCall again with a null frame and this object, after storing the
        // resumed result.
        return this.manager.handleIncomingCall(null, this);
    }
}
