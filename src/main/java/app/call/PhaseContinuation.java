package app.call;

import core.AccountRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class PhaseContinuation extends ContinuationImpl {
    public Object firstArg;
    public Function1 secondArg;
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
        // Sets the top bit of label before re-entering removeAccountGuarded with this object; any
        // earlier input is replaced by obj.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeAccountGuarded(null, null, null, this);
    }
}
