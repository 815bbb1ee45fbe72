package app.ui;

import app.call.CallManager;
import app.call.SipEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * store is declared as SipEvent but must be a CallManager at runtime, or the cast in invokeSuspend
 * fails.
 */
public final class ToggleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SipEvent store;
    public final boolean enabled;

    public ToggleStateCoroutine(SipEvent store, boolean enabled, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it at once with Unit.
        ToggleStateCoroutine toggleStateCoroutine = (ToggleStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleStateCoroutine(this.store, this.enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((CallManager) this.store).setDoNotDisturb(this.enabled);
        return Unit.INSTANCE;
    }
}
