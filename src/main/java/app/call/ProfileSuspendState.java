package app.call;

import app.dialer.SipCallerIdFrame;

public final class ProfileSuspendState extends f2.ContinuationImpl {
    public SipCallerIdFrame accountState;

    public String serverName;

    public ProductAccountSettings settings;

    public DdiDestination policy;

    public Object result;

    public int label;

    public final CallManager this$0;

    public ProfileSuspendState(CallManager callManager, f2.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyProfile(null, this);
    }
}
