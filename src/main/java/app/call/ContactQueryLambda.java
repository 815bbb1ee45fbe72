/*
 * Runs one contact search as a suspend block. create makes a fresh copy of the block with the same
 * query and observer, bound to the given continuation. invoke builds that copy and runs it at
 * once. invokeSuspend returns the observer's search result as the coroutine's value.
 */
package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block ContactsObserver.queryContacts runs on the IO dispatcher: the observer's contact
 * search for one query.
 */
public final class ContactQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final ContactsObserver observer;

    public ContactQueryLambda(String query, ContactsObserver observer, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; only query and observer carry over to the new instance.
        return new ContactQueryLambda(this.query, this.observer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactQueryLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so the search runs only on a successful start.
        ResultKt.throwOnFailure(result);
        return this.observer.searchContacts(this.query);
    }
}
