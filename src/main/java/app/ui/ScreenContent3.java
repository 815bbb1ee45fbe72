package app.ui;

import app.call.CallStateKt;
import app.call.StatusSnapshot;

/**
 * Forwards its stored callbacks and flags to StatusScreen in one call.
 */
public final class ScreenContent3 implements m2.e_2 {
    public final StatusSnapshot formState;
    public final m2.a_2 onBack2;
    public final m2.a_2 onNext2;
    public final m2.a_2 onSkip2;
    public final m2.a_2 onHelp2;
    public final m2.a_2 titleState2;
    public final m2.a_2 subtitleState;
    public final m2.a_2 actionState;
    public final m2.a_2 errorState;
    public final m2.a_2 loadingState;
    public final m2.a_2 onEdit;
    public final m2.a_2 onOpenSettings;
    public final boolean isCompleted;
    public final boolean missingPermissions;
    public final m2.a_2 onRequestPermissions;

    /**
     * The trailing int is accepted but not stored.
     */
    public ScreenContent3(StatusSnapshot formState, m2.a_2 onBack2, m2.a_2 onNext2, m2.a_2 onSkip2, m2.a_2 onHelp2, m2.a_2 titleState2, m2.a_2 subtitleState, m2.a_2 actionState, m2.a_2 errorState, m2.a_2 loadingState, m2.a_2 onEdit, m2.a_2 onOpenSettings, boolean isCompleted, boolean missingPermissions, m2.a_2 onRequestPermissions, int i) {
        this.formState = formState;
        this.onBack2 = onBack2;
        this.onNext2 = onNext2;
        this.onSkip2 = onSkip2;
        this.onHelp2 = onHelp2;
        this.titleState2 = titleState2;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.onEdit = onEdit;
        this.onOpenSettings = onOpenSettings;
        this.isCompleted = isCompleted;
        this.missingPermissions = missingPermissions;
        this.onRequestPermissions = onRequestPermissions;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // Fails with an exception when obj2 is not an Integer, including when it is null. Its bits
        // are not passed on.
        X.F_2 composer = (X.F_2) obj;
        ((Integer) obj2).getClass();
        // A fixed value from F(1) is passed in place of the incoming change bits, so every call is
        // treated the same way.
        int changed = X.p_2.F(1);
        m2.a_2 action = this.titleState2;
        // The arguments follow the constructor's order, with titleState2 in the sixth position.
        // Reordering the fields would silently swap callbacks of the same type.
        CallStateKt.StatusScreen(this.formState, this.onBack2, this.onNext2, this.onSkip2, this.onHelp2, action, this.subtitleState, this.actionState, this.errorState, this.loadingState, this.onEdit, this.onOpenSettings, this.isCompleted, this.missingPermissions, this.onRequestPermissions, composer, changed);
        return Z1.n_2.a;
    }
}
