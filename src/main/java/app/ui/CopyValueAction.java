package app.ui;

import app.call.AccountEntry;

/**
 * Both kinds do the same thing: they copy state.settings.text into value.
 */
public final class CopyValueAction implements m2.a_2 {
    public final AccountEntry state;
    public final X.Y_2 value;
    public final int kind;

    public CopyValueAction(AccountEntry state, X.Y_2 value, int n) {
        this.kind = n;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object b() {
        if (kind != 0) {
            value.setValue(this.state.settings.text);
            return Z1.n_2.a;
        }
        value.setValue(this.state.settings.text);
        return Z1.n_2.a;
    }
}
