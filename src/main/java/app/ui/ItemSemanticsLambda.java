/*
 * Builds accessibility semantics for one indexed item. The content description comes from the
 * item's position plus an optional hint. The state description joins a selection label with a
 * counted phrase. selectedState is read on each invoke, so the state text follows its current
 * value rather than the value at construction.
 */
package app.ui;

import app.call.IntPair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ItemSemanticsLambda implements Function1 {

    public final android.content.res.Resources resources;
    public final int index;
    public final boolean showHint;
    public final IntPair count;
    public final MutableState selectedState;

    public ItemSemanticsLambda(android.content.res.Resources resources, int index,
                               boolean showHint, IntPair count, MutableState selectedState) {
        this.resources = resources;
        this.index = index;
        this.showHint = showHint;
        this.count = count;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver semanticsBuilder = (SemanticsPropertyReceiver) receiver;
        // Throws if the semantics receiver is null, before any resource is read.
        Intrinsics.checkNotNullParameter(semanticsBuilder, "$this$semantics");
        // The position is shown one-based: index 0 formats as 1 and index 4 as 5.
        Object[] args = new Object[]{index + 1};
        android.content.res.Resources resources = this.resources;
        String stateDescription = resources.getString(2131362163, args);
        // With showHint false an empty string is appended, so the description is just the
        // formatted position.
        String description = stateDescription + (showHint ? resources.getString(2131362449) : "");
        SemanticsPropertiesKt.setContentDescription(semanticsBuilder, description);
        // selectedState must hold a non-null Boolean; a null value fails on unboxing.
        String selection = resources.getString(((Boolean) selectedState.getValue()).booleanValue() ? 2131362269 : 2131362209);
        Object[] quantityArgs = new Object[1];
        int second = count.second;
        quantityArgs[0] = Integer.valueOf(second);
        // count.second is both the plural quantity and the format argument. A second of 3 picks
        // the form for 3 and fills it with 3, and a comma and space join it to the selection
        // label.
        String stateText = selection + ", " + resources.getQuantityString(2131296259, second, quantityArgs);
        SemanticsPropertiesKt.setStateDescription(semanticsBuilder, stateText);
        return Unit.INSTANCE;
    }
}
