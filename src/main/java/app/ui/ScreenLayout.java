package app.ui;

import app.call.CallStateKt;
import app.call.ContactLookupStatus;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import app.call.StateListener;
import app.call.StatusSnapshot;

import java.util.List;

/**
 * Holds every argument for CallStateKt.ProductSettingsScreen and replays them unchanged on each
 * e() call. The argument list at 367 must stay in the callee's parameter order.
 */
public final class ScreenLayout implements m2.e_2 {
    public final ProductSettings state;
    public final SettingsCategory owner;
    public final m2.c_2 onClick;

    public final List entries;
    public final int flags;
    public final m2.a_2 onSelect;
    public final StatusSnapshot config;
    public final boolean enabled;
    public final m2.c_2 onDismiss;
    public final m2.a_2 onConfirm;
    public final boolean expanded;
    public final m2.c_2 onExpand;
    public final m2.a_2 onCollapse;
    public final m2.c_2 titleContent;
    public final m2.c_2 bodyContent;
    public final ContactLookupStatus actions;
    public final m2.a_2 onAdd;
    public final m2.a_2 onRemove;
    public final m2.a_2 onEdit;
    public final m2.a_2 onRefresh;
    public final boolean visible;
    public final ProductSipUiState theme;
    public final m2.c_2 footerContent;
    public final m2.a_2 onFooter;
    public final m2.a_2 onHeader;
    public final boolean checked;

    public final m2.c_2 iconContent;
    public final StateListener colors;
    public final SipEvent shapes;

    /**
     * Parameter order differs from field order: owner and onClick come before state.
     */
    public ScreenLayout(SettingsCategory owner, m2.c_2 onClick, ProductSettings state, List entries,
             int flags, m2.a_2 onSelect, StatusSnapshot config, boolean enabled, m2.c_2 onDismiss, m2.a_2 onConfirm,
             boolean expanded, m2.c_2 onExpand, m2.a_2 onCollapse, m2.c_2 titleContent, m2.c_2 bodyContent, ContactLookupStatus actions,
             m2.a_2 onAdd, m2.a_2 onRemove, m2.a_2 onEdit, m2.a_2 onRefresh, boolean visible, ProductSipUiState theme,
             m2.c_2 footerContent, m2.a_2 onFooter, m2.a_2 onHeader, boolean checked, m2.c_2 iconContent, StateListener colors,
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
    public final Object e(Object p, Object p2) {
        p2 = ((Number)p2).intValue();
        // The mask passed on is always X.p_2.F(1). Neither the incoming p2 nor the stored flags
        // field affects it.
        int changed = X.p_2.F(1);
        CallStateKt.ProductSettingsScreen(this.owner, this.onClick, this.state, this.entries, this.flags,
                this.onSelect, this.config, this.enabled, this.onDismiss, this.onConfirm,
                this.expanded, this.onExpand, this.onCollapse, this.titleContent, this.bodyContent, this.actions,
                this.onAdd, this.onRemove, this.onEdit, this.onRefresh, this.visible, this.theme,
                this.footerContent, this.onFooter, this.onHeader, this.checked, this.iconContent, this.colors, this.shapes,
                (X.F_2)p, changed);
        return Z1.n_2.a;
    }
}
