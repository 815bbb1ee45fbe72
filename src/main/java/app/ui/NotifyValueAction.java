package app.ui;

import app.call.AccountEntry;

/**
 * Both kinds do the same thing: they pass state.settings.text to onChange.
 */
public final class NotifyValueAction implements m2.a_2 {
    public final m2.c_2 onChange;
    public final AccountEntry state;
    public final int kind;

    public NotifyValueAction(m2.c_2 onChange, AccountEntry state, int n) {
        this.kind = n;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object b() {
        if (kind != 0) {
            onChange.i(state.settings.text);
            return Z1.n_2.a;
        }
        onChange.i(state.settings.text);
        return Z1.n_2.a;
    }
}
