/*
 * Zero-argument callback that passes the account id from an account entry's settings to a
 * one-argument change callback and returns Unit, discarding that callback's result.
 */
package app.ui;

import app.call.AccountEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds do the same thing: they pass state.settings.accountId to onChange.
 */
public final class NotifyValueAction implements Function0 {
    public final Function1 onChange;
    public final AccountEntry state;
    public final int kind;

    public NotifyValueAction(Function1 onChange, AccountEntry state, int n) {
        this.kind = n;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            // The id is read when invoked, not when constructed.
            onChange.invoke(state.settings.accountId);
            return Unit.INSTANCE;
        }
        onChange.invoke(state.settings.accountId);
        return Unit.INSTANCE;
    }
}
