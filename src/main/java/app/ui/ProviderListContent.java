/*
 * Composable body that replays CallScreens.showNumberScreen with the nine values captured at
 * construction. invoke takes a Composer and a changed-flags number. The number is unboxed and
 * dropped, and updateChangedFlags(1) is passed in its place, so every replay sends the same flag
 * value whatever the caller supplies.
 */
package app.ui;

import java.util.List;

import app.call.CallScreens;
import app.call.InternalNumbers;
import app.call.NumberCheckState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProviderListContent implements Function2 {
    public final List items;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final InternalNumbers selectedState;
    public final boolean enabled;
    public final NumberCheckState dialogState;
    public final Function0 onDismiss;
    public final String title;
    public final Function1 onConfirm;

    /**
     * The changed argument is accepted but not kept. Composition always passes RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public ProviderListContent(List list, Function1 transform, Function0 action, InternalNumbers internalNumbers, boolean z, NumberCheckState numberCheckState, Function0 action2, String str, Function1 transform2, int changed) {
        this.items = list;
        this.onSelect = transform;
        this.onBack = action;
        this.selectedState = internalNumbers;
        this.enabled = z;
        this.dialogState = numberCheckState;
        this.onDismiss = action2;
        this.title = str;
        this.onConfirm = transform2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Values are passed in field order. Many neighbours share types, such as the three
        // Function1/Function0 pairs, so a reordering would still compile but would route the wrong
        // callback.
        CallScreens.showNumberScreen(this.items, this.onSelect, this.onBack, this.selectedState, this.enabled, this.dialogState, this.onDismiss, this.title, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
