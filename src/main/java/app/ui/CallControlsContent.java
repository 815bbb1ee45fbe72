package app.ui;

import app.call.CallScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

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
        Composer composer = (Composer) obj;
        // Bit 0 is set on the stored flags before updateChangedFlags. The field never changes, so every call
        // forwards the same value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CallScreens.ControlButton(isVisible, isEnabled, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
