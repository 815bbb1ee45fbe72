/*
 * One-argument Boolean callback that forwards a toggle to a CallManager and records the outcome in
 * a shared state. Kind 0 and the default branch both call setDoNotDisturb, while kind 1 applies a
 * settings update.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.call.CallManager;
import app.call.SettingsUpdate;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleHandler implements Function1 {

    public final int kind;

    public final SipEvent actions;

    public final MutableState state;

    public ToggleHandler(SipEvent actions, MutableState state, int i) {
        this.kind = i;
        this.actions = actions;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
        int index = this.kind;
        boolean applied = ((Boolean) object).booleanValue();
        switch (index) {
            case 0:
                // Stores the inverse of the result, so a refused change (false) leaves TRUE in the
                // state.
                Boolean denied = !((CallManager) actions).setDoNotDisturb(applied);
                state.setValue(denied);
                break;
            case 1:
                if (!((CallManager) actions).applyUpdate(new SettingsUpdate(1, applied))) {
                    state.setValue(2131362065);
                }
                break;
            // Unlike the other kinds, this branch returns the Boolean result, and the state
            // changes only when the call succeeds.
            default:
                applied = ((CallManager) actions).setDoNotDisturb(applied);
                if (applied) {
                    state.setValue(Boolean.valueOf((boolean) object));
                }
                return applied;
        }
        return Unit.INSTANCE;
    }
}
