package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two buttons of DialogContent's dialog, which is open while stateHolder holds a value: kind 2
 * ("OK") closes it and runs onConfirm, kind 3 ("Cancel") only closes it.
 */
public final class ActionHandler implements Function0 {
    public final Function0 onConfirm;
    public final MutableState stateHolder;
    public final int kind;

    public ActionHandler(Function0 onConfirm, MutableState stateHolder, int kind) {
        this.onConfirm = onConfirm;
        this.stateHolder = stateHolder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The dialog closes first, so the action sees it closed.
        this.stateHolder.setValue(null);
        if (this.kind == 2) {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
