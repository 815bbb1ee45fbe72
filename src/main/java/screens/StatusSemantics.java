package screens;

import android.content.res.Resources;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.call.CallUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Semantics of the call screen's status line (CallScreenContent): it is read out as the status
 * text. Changes of the call's state are announced (a polite live region), except while the line is
 * the running call clock (controls shown, no caller header, no status text of the caller, the call
 * connected), which would otherwise be read out every second.
 */
public final class StatusSemantics implements Function1 {
    public final boolean showCaller;
    public final String statusText;
    public final boolean controlsVisible;
    public final CallUiState call;
    public final Resources resources;
    public final String status;

    public StatusSemantics(boolean showCaller, String statusText, boolean controlsVisible, CallUiState call, Resources resources, String status) {
        this.showCaller = showCaller;
        this.statusText = statusText;
        this.controlsVisible = controlsVisible;
        this.call = call;
        this.resources = resources;
        this.status = status;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription(receiver, this.status);
        boolean runningClock = this.controlsVisible && !this.showCaller && this.statusText == null && this.call.activeSinceElapsedMillis != null;
        if (!runningClock) {
            V0.y_2.j(receiver, 0);
        }
        return Unit.INSTANCE;
    }
}
