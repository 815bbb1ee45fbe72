package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.AboutScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The restart block a composable hands to updateScope: it calls the composable again with the
 * arguments and flags that call received. Kind 3 restarts AboutScreenKt.AboutScreen.
 */
public final class ChooserLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int kind;

    public ChooserLambda(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            // Kind 3 and any other: the About page (onShowPrivacyPolicy, onBack, onContact, onAction)
            default:
                // Bit 0 is forced on, as the compiler does for a restarted call.
                AboutScreenKt.AboutScreen((Function0) this.first, (Function0) this.second, (Function0) this.third,
                        (Function2) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
