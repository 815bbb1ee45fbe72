package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buttons of the settings dialogs (SettingsContentLambda) that act on the dialog's state:
 * kinds 2 and 3 confirm (the state becomes true), kind 13 shows or hides the details, kinds 4 and
 * 28 acknowledge and close the dialog, which is open while its state holds a value (as
 * app.coroutine.StateLambda's closing buttons do; the kinds of the two never overlap).
 */
public final class StateActionLambda implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateActionLambda(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 13:
                // The label and description read the same state (Show details / Hide details).
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                break;
            // Kinds 4, 28 and any other
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
