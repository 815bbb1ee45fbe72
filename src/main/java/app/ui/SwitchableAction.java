/*
 * Compose restart lambda that redraws CallStateKt.ActionButton with the stored callback when kind
 * is 0, and AboutScreenKt.TermsScreen for any other kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableAction implements Function2 {
    public final Function0 content;
    public final int kind;

    /**
     * Only kind and content are kept; the first int argument is not stored.
     */
    public SwitchableAction(int i, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                // Both branches ignore changed and always pass flags from updateChangedFlags(1).
                int key = RecomposeScopeImplKt.updateChangedFlags(1);
                CallStateKt.ActionButton(content, c, key);
                break;
            default:
                int key2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AboutScreenKt.TermsScreen(content, c, key2);
                break;
        }
        return Unit.INSTANCE;
    }
}
