/*
 * Zero-argument callback that writes the account id from an account entry's settings into a
 * Compose state and returns Unit; the id is read on each invocation, so it reflects the entry's
 * settings at that moment.
 */
package app.ui;

import app.call.AccountEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Both kinds do the same thing: they copy state.settings.accountId into value.
 */
public final class CopyValueAction implements Function0 {
    public final AccountEntry state;
    public final MutableState value;
    /**
     * Only ever compared with zero.
     */
    public final int kind;

    public CopyValueAction(AccountEntry state, MutableState value, int n) {
        this.kind = n;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            value.setValue(this.state.settings.accountId);
            return Unit.INSTANCE;
        }
        value.setValue(this.state.settings.accountId);
        return Unit.INSTANCE;
    }
}
