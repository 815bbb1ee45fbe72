package x;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/** Stand-in for R8's RowScope (foundation-layout): weight with the scope first; R8 dropped the weight 1f. */
public final class m0_2 {
    private m0_2() {
    }

    /** with(scope) { modifier.weight(1f, fill) }. */
    public static Modifier a(RowScope scope, Modifier modifier, boolean fill) {
        return scope.weight(modifier, 1.0f, fill);
    }
}
