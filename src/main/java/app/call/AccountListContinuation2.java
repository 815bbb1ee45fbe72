/*
 * Holds the suspended state of CallManager.buildAccountList, with a list of accounts and the
 * latest resumption value kept in fields.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;

public final class AccountListContinuation2 extends ContinuationImpl {
    public Object result;
    public ArrayList accounts;
    public final CallManager repository;
    public int stateFlags;

    public AccountListContinuation2(
            CallManager repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of stateFlags is set before buildAccountList is entered again with this
        // object as its continuation.
        stateFlags |= Integer.MIN_VALUE;
        return repository.buildAccountList(this);
    }
}
