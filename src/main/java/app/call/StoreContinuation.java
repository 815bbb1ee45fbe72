package app.call;

import core.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public CallHistoryEntry L$0;
    public Object result;
    public int label;
    public final AccountRepository this$0;

    public StoreContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so recordIncomingCall continues from label instead of
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordIncomingCall(null, null, this);
    }
}
