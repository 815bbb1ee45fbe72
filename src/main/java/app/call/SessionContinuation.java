package app.call;

import app.callerid.CallerIdInfo;
import app.dialer.SipCallerIdFrame;

public final class SessionContinuation extends f2.c_2 {
    public Object callUiState;
    public GenerationKey captured;
    public SipCallerIdFrame config;
    public Object result;
    public int state;
    public final CallerIdInfo callerIdInfo;

    public SessionContinuation(CallerIdInfo callerIdInfo, f2.c_2 continuation) {
        super(continuation);
        this.callerIdInfo = callerIdInfo;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls resolve again with six nulls and this object, after storing the resumed result.
        return this.callerIdInfo.resolve(null, null, null, null, null, null, this);
    }
}
