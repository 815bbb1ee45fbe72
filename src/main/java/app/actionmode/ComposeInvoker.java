package app.actionmode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind selects which composable is re-invoked, always with the same modifier and content.
 */
public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final int changed;
    public final ComposableLambda content;
    public final Modifier modifier;

    public ComposeInvoker(Modifier modifier, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Bit 0 of changed is forced on before updateChangedFlags in every branch. For example,
                // changed 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                J.k_2.c(this.modifier, this.content, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                J.k_2.d(this.modifier, this.content, composer, iUpdateChangedFlags2);
                break;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                J.n_2.d(this.modifier, this.content, composer, iUpdateChangedFlags3);
                break;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                J.k_2.b(this.modifier, this.content, composer, iUpdateChangedFlags4);
                break;
            default:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                J.k_2.a(this.modifier, this.content, composer, iUpdateChangedFlags5);
                break;
        }
        return Unit.INSTANCE;
    }
}
