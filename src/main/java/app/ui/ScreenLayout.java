/*
 * Captures the full argument set of CallStateKt.ProductSettingsScreen and serves as the (Composer,
 * Int) function that calls it. invoke() ignores the incoming mask value and computes its own mask
 * from a fixed 1. It then passes the 29 stored fields in callee order, adds two nulls and the
 * Composer, and finishes with four further int masks. The constructor fills every field once and
 * nothing writes them afterwards, so each invoke() renders from identical values.
 */
package app.ui;

import app.call.CallStateKt;
import app.call.ContactLookupStatus;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import app.call.StateListener;
import app.call.StatusSnapshot;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds every argument for CallStateKt.ProductSettingsScreen and replays them unchanged on each
 * invoke() call. The argument list at 367 must stay in the callee's parameter order.
 */
public final class ScreenLayout implements Function2 {
    /**
     * Declared first but passed third: both the constructor and the call use the order owner,
     * onClick, state.
     */
    public final ProductSettings state;
    public final SettingsCategory owner;
    public final Function1 onClick;

    public final List entries;
    /**
     * Not a change mask. It is forwarded as the fifth argument of ProductSettingsScreen, directly
     * after entries.
     */
    public final int flags;
    public final Function0 onSelect;
    public final StatusSnapshot config;
    public final boolean enabled;
    public final Function1 onDismiss;
    public final Function0 onConfirm;
    public final boolean expanded;
    public final Function1 onExpand;
    public final Function0 onCollapse;
    public final Function1 titleContent;
    public final Function1 bodyContent;
    public final ContactLookupStatus actions;
    public final Function0 onAdd;
    public final Function0 onRemove;
    public final Function0 onEdit;
    public final Function0 onRefresh;
    public final boolean visible;
    public final ProductSipUiState theme;
    public final Function1 footerContent;
    public final Function0 onFooter;
    public final Function0 onHeader;
    public final boolean checked;

    public final Function1 iconContent;
    public final StateListener colors;
    public final SipEvent shapes;

    /**
     * Parameters arrive in callee order rather than in field-declaration order, and each is stored
     * into the field of the same name.
     */
    public ScreenLayout(SettingsCategory owner, Function1 onClick, ProductSettings state, List entries,
             int flags, Function0 onSelect, StatusSnapshot config, boolean enabled, Function1 onDismiss, Function0 onConfirm,
             boolean expanded, Function1 onExpand, Function0 onCollapse, Function1 titleContent, Function1 bodyContent, ContactLookupStatus actions,
             Function0 onAdd, Function0 onRemove, Function0 onEdit, Function0 onRefresh, boolean visible, ProductSipUiState theme,
             Function1 footerContent, Function0 onFooter, Function0 onHeader, boolean checked, Function1 iconContent, StateListener colors,
             SipEvent shapes, int flags2) {
        this.owner = owner;
        this.onClick = onClick;
        this.state = state;
        this.entries = entries;
        this.flags = flags;
        this.onSelect = onSelect;
        this.config = config;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.expanded = expanded;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.titleContent = titleContent;
        this.bodyContent = bodyContent;
        this.actions = actions;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onEdit = onEdit;
        this.onRefresh = onRefresh;
        this.visible = visible;
        this.theme = theme;
        this.footerContent = footerContent;
        this.onFooter = onFooter;
        this.onHeader = onHeader;
        this.checked = checked;
        this.iconContent = iconContent;
        this.colors = colors;
        this.shapes = shapes;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        // The cast requires a Number. The unboxed value is written to the local and not read
        // afterwards.
        p2 = ((Number)p2).intValue();
        // The mask passed on is always RecomposeScopeImplKt.updateChangedFlags(1). Neither the incoming p2 nor the stored flags
        // field affects it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Counting positions from zero, owner is 0 and shapes is 28, so the two nulls sit at 29
        // and 30. The last mask, (1 << 29) | (1 << 30) = 1610612736, sets exactly those two bits,
        // and the three zeros before it set none.
        CallStateKt.ProductSettingsScreen(this.owner, this.onClick, this.state, this.entries, this.flags,
                this.onSelect, this.config, this.enabled, this.onDismiss, this.onConfirm,
                this.expanded, this.onExpand, this.onCollapse, this.titleContent, this.bodyContent, this.actions,
                this.onAdd, this.onRemove, this.onEdit, this.onRefresh, this.visible, this.theme,
                this.footerContent, this.onFooter, this.onHeader, this.checked, this.iconContent, this.colors, this.shapes,
                // The project's settings screen added a 30th and 31st parameter (the theme page's opener, the
                // journal switch), left at their defaults.
                null, null, (Composer)p, changed, 0, 0, 0, (1 << 29) | (1 << 30));
        return Unit.INSTANCE;
    }
}
