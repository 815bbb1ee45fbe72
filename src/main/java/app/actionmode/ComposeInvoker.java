package app.actionmode;

import J.k_2;
import J.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind selects which composable is re-invoked, always with the same modifier and content.
 */
public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final int changed;
    public final h0.f_2 content;
    public final n0.q_2 modifier;

    public ComposeInvoker(n0.q_2 modifier, h0.f_2 content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        switch (this.kind) {
            case 0:
                // Bit 0 of changed is forced on before X.p_2.F in every branch. For example,
                // changed 6 becomes 7.
                int iUpdateChangedFlags = X.p_2.F(this.changed | 1);
                k_2.c(this.modifier, this.content, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = X.p_2.F(this.changed | 1);
                k_2.d(this.modifier, this.content, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = X.p_2.F(this.changed | 1);
                n_2.d(this.modifier, this.content, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = X.p_2.F(this.changed | 1);
                k_2.b(this.modifier, this.content, composer, iUpdateChangedFlags4);
                break;
            default:
                int iUpdateChangedFlags5 = X.p_2.F(this.changed | 1);
                k_2.a(this.modifier, this.content, composer, iUpdateChangedFlags5);
                break;
        }
        return Unit.INSTANCE;
    }
}
