/*
 * Wraps a modifier and a composable lambda as a two-argument composable body that draws them
 * through SkinStyles.ThemedContainer for variant 0 and through ResultLayout.ResultContent for any
 * other variant.
 */
package app.ui;

import app.result.ResultLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class DualContent implements Function2 {
    public final ComposableLambda style;
    public final int variant;
    public final Modifier content;

    /**
     * i is not stored. Only i2 picks the branch taken in invoke.
     */
    public DualContent(Modifier modifier, ComposableLambda composableLambda, int i, int i2) {
        this.variant = i2;
        this.content = modifier;
        this.style = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iGroupKey;
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            // Each branch passes its own constant to updateChangedFlags: 55 here, 49 below.
            case 0:
                // The callee's flags come from this constant alone, independent of the caller's
                // mask.
                iGroupKey = RecomposeScopeImplKt.updateChangedFlags(55);
                SkinStyles.ThemedContainer(this.content, this.style, composer, iGroupKey);
                break;
            default:
                iGroupKey = RecomposeScopeImplKt.updateChangedFlags(49);
                ResultLayout.ResultContent(this.content, (Function2) this.style, composer, iGroupKey);
                break;
        }
        return Unit.INSTANCE;
    }
}
