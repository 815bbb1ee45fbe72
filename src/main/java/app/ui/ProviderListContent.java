package app.ui;

import java.util.List;

import app.call.CallScreens;
import app.call.InternalNumbers;
import app.call.NumberCheckState;

public final class ProviderListContent implements m2.e_2 {
    public final List items;
    public final m2.c_2 onSelect;
    public final m2.a_2 onBack;
    public final InternalNumbers selectedState;
    public final boolean enabled;
    public final NumberCheckState dialogState;
    public final m2.a_2 onDismiss;
    public final String title;
    public final m2.c_2 onConfirm;

    /**
     * The changed argument is accepted but not kept. Composition always passes X.p_2.F(1).
     */
    public ProviderListContent(List list, m2.c_2 transform, m2.a_2 action, InternalNumbers internalNumbers, boolean z, NumberCheckState numberCheckState, m2.a_2 action2, String str, m2.c_2 transform2, int changed) {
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
    public final Object e(Object composerArg, Object changedArg) {
        X.F_2 composer = (X.F_2) composerArg;
        ((Number) changedArg).intValue();
        CallScreens.showNumberScreen(this.items, this.onSelect, this.onBack, this.selectedState, this.enabled, this.dialogState, this.onDismiss, this.title, this.onConfirm, composer, X.p_2.F(1));
        return Z1.n_2.a;
    }
}
