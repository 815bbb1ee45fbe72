/*
 * Keeps the state of a suspended CallManager.handleIncomingCall call: caller-id frame, server
 * name, settings, DDI destination, resumed value and label. invokeSuspend stores the value, sets
 * label's top bit and calls handleIncomingCall again with this object.
 */
package app.call;

import app.dialer.SipCallerIdFrame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSuspendState extends ContinuationImpl {
    public SipCallerIdFrame accountState;

    public String serverName;

    public ProductAccountSettings settings;

    public DdiDestination policy;

    public Object result;

    public int label;

    public final CallManager this$0;

    public ProfileSuspendState(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleIncomingCall(null, this);
    }
}
