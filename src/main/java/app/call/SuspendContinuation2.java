/*
 * Suspended state of AccountUtils.runPollingLoop. The fields keep its actions, attempt, start
 * time, retry count and step across suspensions, and label tracks where it resumes.
 */
package app.call;

import app.account.AccountUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendContinuation2 extends ContinuationImpl {

    public Function0 firstAction;

    public Function0 secondAction;

    public Function1 transform;

    public Function2 handler;

    public Function0 thirdAction;

    public Integer attempt;

    public long startedAt;

    public int retries;

    public int step;

    public Object result;

    public int label;

    public SuspendContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value and sets the sign bit of label to mark a resumption.
        // runPollingLoop receives nulls because it reads its state back from this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountUtils.INSTANCE.runPollingLoop(null, null, null, null, null, this);
    }
}
