/*
 * Continuation frame for AccountUtils.emitBackoffSteps; its fields keep the suspended functions,
 * iterator, index and state between resumptions.
 */
package app.call;

import app.account.AccountUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DirectoryFetchContinuation extends ContinuationImpl {
    public Function0 source;
    public Function1 target;
    public Function2 operation;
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
        // Re-enters emitBackoffSteps with null arguments; because the state is flagged, it
        // continues from the values stored in this frame.
        return AccountUtils.emitBackoffSteps(null, null, null, this);
    }
}
