package app.call;

import app.account.AccountUtils;
import d2.Continuation;
import f2.ContinuationImpl;
import java.util.Iterator;
import m2.a_2;
import m2.c_2;
import m2.e_2;

/**
 * Suspension state for AccountUtils.emitBackoffSteps. The fields keep the source, target,
 * operation, iterator and index across suspension points so the call can resume where it stopped.
 */
public final class DirectoryFetchContinuation extends ContinuationImpl {
    public a_2 source;
    public c_2 target;
    public e_2 operation;
    public Iterator iterator;
    public int index;
    public Object result;
    public int state;

    public DirectoryFetchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as being resumed before re-entering it.
        this.state |= Integer.MIN_VALUE;
        return AccountUtils.emitBackoffSteps(null, null, null, this);
    }
}
