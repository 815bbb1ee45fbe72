package app.call;

import app.coroutine.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhaseContinuation extends ContinuationImpl {
    public Object firstArg;
    public CallCleanupAction secondArg;
    public Object input;
    public int label;
    public final AccountRepository owner;

    public PhaseContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the top bit of label before re-entering handleCallStateAction with this object; any
        // earlier input is replaced by obj.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleCallStateAction(null, null, null, this);
    }
}
