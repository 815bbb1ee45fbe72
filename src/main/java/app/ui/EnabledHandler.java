package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The on/off buttons that act on a Boolean state: kind 0 is "Turn on" (the state becomes true),
 * kind 1 "Turn off" (false), both in SettingsContentLambda; kind 5 is the "123 / ABC" switch of a
 * search field (DropdownMenuContent), which flips the state.
 */
public final class EnabledHandler implements Function0 {
    public final MutableState state;
    public final int kind;

    public EnabledHandler(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            // Kind 5 and any other
            default:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                break;
        }
        return Unit.INSTANCE;
    }
}
