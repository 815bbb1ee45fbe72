package app.ui;

import app.call.CallStateKt;

/**
 * Small state updates chosen by variant; what primary and secondary must hold depends on the
 * variant.
 */
public final class ToggleStateAction implements m2.a_2 {
    public final int variant;
    public final X.Y_2 primary;
    public final X.Y_2 secondary;

    public ToggleStateAction(X.Y_2 primary, X.Y_2 secondary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            // primary must hold a non-null Boolean here and in variant 7, or unboxing throws
            // NullPointerException.
            case 0:
                X.Y_2 state = this.primary;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                this.secondary.setValue("");
                return Z1.n_2.a;
            case 1:
                // primary is set before the action stored in secondary runs, so that action
                // already sees the new value; secondary must hold an m2.a_2.
                this.primary.setValue(a2.v_2.d);
                ((m2.a_2) this.secondary.getValue()).b();
                return Z1.n_2.a;
            case 2:
                // Same as variant 1.
                this.primary.setValue(a2.v_2.d);
                ((m2.a_2) this.secondary.getValue()).b();
                return Z1.n_2.a;
            case 3:
                this.primary.setValue(null);
                this.secondary.setValue(Boolean.FALSE);
                return Z1.n_2.a;
            case 4:
                this.primary.setValue(null);
                this.secondary.setValue(null);
                return Z1.n_2.a;
            case 5:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(null);
                return Z1.n_2.a;
            case 6:
                this.primary.setValue(Boolean.FALSE);
                this.secondary.setValue(null);
                return Z1.n_2.a;
            case 7:
                if (!((Boolean) this.primary.getValue()).booleanValue()) {
                    this.secondary.setValue(null);
                }
                return Z1.n_2.a;
            case 8:
                // Page names are written here as plain strings that match SettingsPage constant
                // names.
                this.primary.setValue("ABOUT");
                this.secondary.setValue("PRIVACY");
                return Z1.n_2.a;
            case 9:
                this.primary.setValue("ABOUT");
                this.secondary.setValue("PROBLEM");
                return Z1.n_2.a;
            case 10:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.ABOUT);
                return Z1.n_2.a;
            case 11:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.PRIVACY);
                return Z1.n_2.a;
            case 12:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.SKIN);
                return Z1.n_2.a;
            case 13:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.ABOUT);
                return Z1.n_2.a;
            // Variant 14, anything higher, and negatives reach this branch and open PRIVACY;
            // variant 13 repeats 10.
            default:
                CallStateKt.navigateTo(this.primary, this.secondary, SettingsPage.PRIVACY);
                return Z1.n_2.a;
        }
    }
}
