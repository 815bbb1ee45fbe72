package app.call;

import app.coroutine.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public CallLogEntry L$0;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public StoreContinuation(AccountRepository accountRepository, Continuation continuation) {
        this.this$0 = accountRepository;
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so recordCall continues from label instead of
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordCall(null, null, this);
    }
}
