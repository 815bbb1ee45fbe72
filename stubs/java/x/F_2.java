package x;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.ui.Modifier;

/** Stand-in for R8's FlowRowScope (foundation-layout): weight with the scope first; R8 dropped the weight 1f. */
public final class F_2 {
    private F_2() {
    }

    /** with(scope) { modifier.weight(1f, fill) }. */
    public static Modifier a(FlowRowScope scope, Modifier modifier, boolean fill) {
        return scope.weight(modifier, 1.0f, fill);
    }
}
