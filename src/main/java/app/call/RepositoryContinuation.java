package app.call;

import app.coroutine.AccountRepository;
import app.dialer.SipCallFrame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public SipCallFrame L$0;
    public CallContext L$1;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public RepositoryContinuation(AccountRepository accountRepository, Continuation continuation) {
        this.this$0 = accountRepository;
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells handleIncomingCall it is being resumed with this frame. It
        // then continues at label with result instead of creating a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleIncomingCall(null, null, null, null, null, null, null, false, this);
    }
}
