/*
 * Replays a stored composable call as a (Composer, Int) function. invoke() casts its first
 * argument to the Composer, recomputes the change mask from the stored flags, and calls either
 * CallScreens.CallContent or CallStateKt.ToggleRow with the arguments captured at construction.
 * The first constructor keeps a caller-chosen kind and CallContent-typed values. The second fixes
 * kind at 4 and keeps ToggleRow values, including two Dp sizes. All eight fields are final, so
 * each invoke() repeats the same call and returns Unit.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.CallUiState;
import app.call.SipEvent;
import app.call.TransferEndPresentation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function2 {

    /**
     * Chooses the callee. The values 0, 1, 2 and 3 all make the same CallContent call, and any
     * other value takes the ToggleRow branch, whose casts expect the values stored by the second
     * constructor.
     */
    public final int kind;
    /**
     * Declared as Object so both constructors can share the slots. invoke() casts each field back
     * according to kind, so kind must match the constructor that filled the fields, or the casts
     * throw ClassCastException.
     */
    public final Object content;
    public final Object handler;
    public final boolean enabled;
    public final Object leading;
    public final Object trailing;
    public final int flags;
    /**
     * Forwarded unchanged as the last argument of either callee. Unlike flags, it does not pass
     * through updateChangedFlags().
     */
    public final int modifierFlags;

    public ActionWrapper(CallUiState content, SipEvent handler, boolean enabled, TransferEndPresentation leading,
                         Function2 trailing, int flags, int modifierFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.handler = handler;
        this.enabled = enabled;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    /**
     * Kind 4 lies outside 0–3, so instances built here always take the default (ToggleRow) branch.
     */
    public ActionWrapper(Function1 content, boolean enabled, Function0 handler, Dp leading,
                         Dp trailing, int flags, int modifierFlags) {
        this.kind = 4;
        this.content = content;
        this.enabled = enabled;
        this.handler = handler;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        switch (kind) {
            case 0:
                // The cast requires the second argument to be a Number. Its int value is written
                // back into the local and never read, so the incoming mask has no effect on the
                // call.
                p2 = ((Number)p2).intValue();
                // flags | 1 forces the lowest bit before updateChangedFlags(). For example, flags 6 becomes 7, and
                // flags 7 stays 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallScreens.CallContent((CallUiState)content, (SipEvent)handler, enabled, (TransferEndPresentation)leading,
                        (Function2)trailing, (Composer)p, changed, modifierFlags);
                break;
            case 1:
                p2 = ((Number)p2).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallScreens.CallContent((CallUiState)content, (SipEvent)handler, enabled, (TransferEndPresentation)leading,
                        (Function2)trailing, (Composer)p, changed, modifierFlags);
                break;
            case 2:
                p2 = ((Number)p2).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallScreens.CallContent((CallUiState) content, (SipEvent) handler, enabled, (TransferEndPresentation)leading,
                        (Function2) trailing, (Composer)p, changed, modifierFlags);
                break;
            case 3:
                p2 = ((Number)p2).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallScreens.CallContent((CallUiState)content, (SipEvent)handler, enabled, (TransferEndPresentation)leading,
                        (Function2)trailing, (Composer)p, changed, modifierFlags);
                break;
            // Dp.getValue() unwraps each stored Dp into the float that ToggleRow receives.
            default:
                p2 = ((Number) p2).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallStateKt.ToggleRow((Function1)content, enabled, (Function0)handler, ((Dp) leading).getValue(), ((Dp) trailing).getValue(),
                        (Composer)p, changed, modifierFlags);
        }

        return Unit.INSTANCE;
    }

}
