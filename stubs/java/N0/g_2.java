package N0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for R8's merged class of ui's ComposeUiNode.Companion, for the one member Java can't take
 * from the real Companion: {@code ApplyOnDeactivatedNodeAssertion}, the block the inlined Layout
 * hands to {@code Updater.reconcile}. ui 1.9.4 has no such block and its Layout does not call
 * reconcile at all, so the closest 1.9.4 behaviour is a block that does nothing.
 */
public final class g_2 {
    /** ApplyOnDeactivatedNodeAssertion (ui 1.10); here a block that does nothing. */
    public static final Function1<ComposeUiNode, Unit> h = node -> Unit.INSTANCE;

    private g_2() {
    }

    /** The getter of {@link #h}. */
    public static Function1<ComposeUiNode, Unit> a() {
        return h;
    }
}
