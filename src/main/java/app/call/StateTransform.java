/*
 * Function object that stores a kind, two objects and a reconnecting flag. Its invoke reads none
 * of them and ignores its argument, returning Unit on every call.
 */
package app.call;

import java.util.List;

import androidx.compose.material3.SnackbarData;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.sip.support.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** One-argument functions in one class; {@code kind} selects the arm. */
public final class StateTransform implements Function1 {

    public final int kind;

    public final boolean reconnecting;

    public final Object first;

    public final Object second;

    /**
     * Values are stored as given; kind is not range-checked and the objects may be null.
     */
    public StateTransform(int kind, Object first, Object second, boolean reconnecting) {
        this.kind = kind;
        this.reconnecting = reconnecting;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
