package app.ui;

import app.call.CallManager;
import app.call.SipEvent;

/**
 * store is declared as SipEvent but must be a CallManager at runtime, or the cast in r fails.
 */
public final class ToggleStateCoroutine extends f2.SuspendLambda implements m2.Function2 {
    public final SipEvent store;
    public final boolean enabled;

    public ToggleStateCoroutine(SipEvent store, boolean enabled, d2.Continuation completion) {
        super(2, completion);
        this.store = store;
        this.enabled = enabled;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Each call builds a fresh instance through p and runs it at once with Unit.
        ToggleStateCoroutine toggleStateCoroutine = (ToggleStateCoroutine) p((d2.Continuation) obj2, (x2.CoroutineScope) obj);
        Z1.Unit unit = Z1.Unit.a;
        toggleStateCoroutine.r(unit);
        return unit;
    }

    @Override
    public final d2.Continuation p(d2.Continuation continuation, Object obj) {
        return new ToggleStateCoroutine(this.store, this.enabled, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        ((CallManager) this.store).setEnabled(this.enabled);
        return Z1.Unit.a;
    }
}
