/*
 * Restart lambda that re-invokes one of two composables with arguments captured at construction.
 * Kind 0 calls CallStateKt.contactLookupPanel, and kind 1 calls U.l_2.b. The Object fields are
 * shared slots whose types depend on kind. invoke casts them back according to the kind set by
 * whichever constructor was used.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class DeferredContent
implements Function2 {
    public final int kind;
    /**
     * Holds a SipEvent for kind 0 or a ComposableLambda for kind 1. detail, handler and extra
     * likewise hold the status, onChange and secondAction for kind 0, or the modifier,
     * MenuItemColors and PaddingValues for kind 1.
     */
    public final Object target;
    public final Object detail;
    public final Object handler;
    public final Function0 action;
    public final Object extra;
    public final boolean enabled;

    public DeferredContent(SipEvent event, ContactLookupStatus status, Function1 onChange, Function0 action, Function0 secondAction, boolean enabled, int changed) {
        this.kind = 0;
        this.target = event;
        this.detail = status;
        this.handler = onChange;
        this.action = action;
        this.extra = secondAction;
        this.enabled = enabled;
    }

    public DeferredContent(ComposableLambda content, Function0 action, Modifier modifier, boolean enabled, MenuItemColors options, PaddingValues layout, int changed) {
        this.kind = 1;
        this.target = content;
        this.action = action;
        this.detail = modifier;
        this.enabled = enabled;
        this.handler = options;
        this.extra = layout;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Any kind other than 0 reaches the default branch, which expects the slot types set by
        // the kind 1 constructor.
        switch (this.kind) {
            case 0: {
                SipEvent event = (SipEvent) this.target;
                ContactLookupStatus status = (ContactLookupStatus) this.detail;
                Function1 onChange = (Function1) this.handler;
                Function0 secondAction = (Function0) this.extra;
                Composer composer = (Composer) object;
                // updateChangedFlags is given the fixed value 1 rather than a captured flag word,
                // so every restart of kind 0 passes the same flags. Kind 1 uses 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CallStateKt.contactLookupPanel(event, status, onChange, this.action, secondAction, this.enabled, composer, changed);
                break;
            }
            default: {
                ComposableLambda content = (ComposableLambda) this.target;
                Modifier modifier = (Modifier) this.detail;
                MenuItemColors options = (MenuItemColors) this.handler;
                PaddingValues layout = (PaddingValues) this.extra;
                Composer composer = (Composer) object;
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                U.l_2.b(content, this.action, modifier, this.enabled, options, layout, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
