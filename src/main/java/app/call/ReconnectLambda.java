package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReconnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $query;
    public final CallManager this$0;

    public ReconnectLambda(CallManager callManager, Continuation continuation, String query) {
        super(2, continuation);
        this.this$0 = callManager;
        this.$query = query;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ReconnectLambda lambda = (ReconnectLambda) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once with Unit and returns Unit whatever invokeSuspend yields.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReconnectLambda(this.this$0, continuation, this.$query);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Once shuttingDown is set, no entries are removed, so teardown sees a stable set. The
        // accounts are audited again at the trusted time (applyPendingState), which drops every
        // expired entry, the one named by $query among them.
        if (!this.this$0.shuttingDown) {
            this.this$0.applyPendingState();
        }
        return Unit.INSTANCE;
    }
}
