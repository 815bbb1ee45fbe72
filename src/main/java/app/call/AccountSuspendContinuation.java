/*
 * Keeps the suspended state of ContinuationOwner.syncAccount between resumptions: L$0, L$1 and L$2
 * hold an object, a Set and a Mutex across a suspension, and result receives the value the awaited
 * call resumed with.
 */
package app.call;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class AccountSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final /* synthetic */ ContinuationOwner owner;
    public Mutex L$2;
    public Object L$0;
    public Set L$1;

    public AccountSuspendContinuation(ContinuationOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so syncAccount reuses this object rather than
        // treating the call as fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncAccount(null, null, this);
    }
}
