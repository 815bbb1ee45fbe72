/*
 * Stores every argument of one CallScreens.CallSummaryRow call and replays that call when invoked
 * with a Composer. This lets the row be drawn again later with the same title, DdiDestination,
 * three booleans, click callback and two int masks. The constructor takes kind last but stores it
 * first, and invoke always returns Unit.
 */
package app.ui;

import app.call.CallScreens;
import app.call.DdiDestination;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionButton implements Function2 {
    public final int kind;
    public final String title;
    public final DdiDestination textStyle;
    public final boolean isVisible;
    public final boolean isActive;
    public final boolean isLoading;
    public final Function1 onClick;
    public final int modifier;
    public final int flags;

    public ActionButton(String str, DdiDestination ddiDestination, boolean z, boolean z2, boolean z3, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.textStyle = ddiDestination;
        this.isVisible = z;
        this.isActive = z2;
        this.isLoading = z3;
        this.onClick = function1;
        this.modifier = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind only picks a branch, and both branches pass identical arguments, so every kind
        // produces the same row.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The stored mask gets its lowest bit set before Compose's updateChangedFlags
                // adjusts it. Flags is passed through unchanged as the last argument.
                CallScreens.CallSummaryRow(this.title, this.textStyle, this.isVisible, this.isActive, this.isLoading, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1), this.flags);
                break;
            default:
                ((Integer) obj2).intValue();
                CallScreens.CallSummaryRow(this.title, this.textStyle, this.isVisible, this.isActive, this.isLoading, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1), this.flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
