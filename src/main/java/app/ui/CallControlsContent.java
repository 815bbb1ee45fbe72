package app.ui;

import app.call.CallScreens;

public final class CallControlsContent implements m2.e_2 {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final m2.a_2 onClick;
    public final int changedFlags;

    public CallControlsContent(boolean visible, boolean enabled, m2.a_2 onClick, int seen) {
        this.isVisible = visible;
        this.isEnabled = enabled;
        this.onClick = onClick;
        this.changedFlags = seen;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        // Bit 0 is set on the stored flags before X.p_2.F. The field never changes, so every call
        // forwards the same value.
        int updatedFlags = X.p_2.F(changedFlags | 1);
        CallScreens.ControlButton(isVisible, isEnabled, onClick, composer, updatedFlags);
        return Z1.n_2.a;
    }
}
