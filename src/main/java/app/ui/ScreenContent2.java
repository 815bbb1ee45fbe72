/*
 * Compose restart lambda that redraws CallScreens.showCallActions with the captured call state,
 * event and visibility.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallUiState;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds state, callback and visible, and passes them unchanged to CallScreens.showCallActions
 * every time invoke runs.
 */
public final class ScreenContent2 implements Function2 {
    public final CallUiState state;
    public final SipEvent callback;
    public final boolean visible;

    public ScreenContent2(
        CallUiState state,
        SipEvent callback,
        boolean visible,
        int i) {
        this.state = state;
        this.callback = callback;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags are always updateChangedFlags(1), whatever changed holds. changed is only
        // unboxed, so a non-Integer throws ClassCastException.
        CallScreens.showCallActions(this.state, this.callback, this.visible, c, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
