package app.call;

import accounts.CallRef;
import core.AccountRepository;
import app.dialer.SipCallFrame;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public SipCallFrame L$0;
    public CallRef L$1;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public RepositoryContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells onCallEvent it is being resumed with this frame. It
        // then continues at label with result instead of creating a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onCallEvent(null, null, null, null, null, null, null, false, this);
    }
}
