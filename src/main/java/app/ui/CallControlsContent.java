package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallControlsContent implements Function2 {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final int changedFlags;

    public CallControlsContent(boolean visible, boolean enabled, Function0 onClick, int seen) {
        this.isVisible = visible;
        this.isEnabled = enabled;
        this.onClick = onClick;
        this.changedFlags = seen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        // Bit 0 is set on the stored flags before X.p_2.F. The field never changes, so every call
        // forwards the same value.
        int updatedFlags = X.p_2.F(changedFlags | 1);
        CallScreens.ControlButton(isVisible, isEnabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
