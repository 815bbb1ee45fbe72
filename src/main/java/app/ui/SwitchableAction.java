package app.ui;

import app.call.CallStateKt;

/**
 * kind 0 renders CallStateKt.ActionButton and any other value renders AboutScreenKt.TermsScreen,
 * both with content.
 */
public final class SwitchableAction implements m2.e_2 {
    public final m2.a_2 content;
    public final int kind;

    public SwitchableAction(int i, int kind, m2.a_2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        X.F_2 c = (X.F_2) composer;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                int key = X.p_2.F(1);
                CallStateKt.ActionButton(content, c, key);
                break;
            default:
                int key2 = X.p_2.F(1);
                AboutScreenKt.TermsScreen(content, c, key2);
                break;
        }
        return Z1.n_2.a;
    }
}
