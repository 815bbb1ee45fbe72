package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.callerid.CallerIdInfo;
import app.dialer.SipCallerIdFrame;

public final class SessionContinuation extends ContinuationImpl {
    public Object callUiState;
    public GenerationKey captured;
    public SipCallerIdFrame config;
    public Object result;
    public int state;
    public final CallerIdInfo callerIdInfo;

    public SessionContinuation(CallerIdInfo callerIdInfo, ContinuationImpl continuation) {
        super(continuation);
        this.callerIdInfo = callerIdInfo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls resolve again with six nulls and this object, after storing the resumed result.
        return this.callerIdInfo.resolve(null, null, null, null, null, null, this);
    }
}
