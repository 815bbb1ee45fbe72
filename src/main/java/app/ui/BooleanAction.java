package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanAction implements Function0 {
    public final int mode;
    public final boolean flag;
    public final Function0 action;

    public BooleanAction(boolean flag, Function0 action, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 behave the same: they run the action only when the flag is set and return
        // whether it ran. Any other mode always returns Unit.INSTANCE.
        int mode = this.mode;
        switch (mode) {
            case 0:
                if (this.flag) {
                    this.action.invoke();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                if (this.flag) {
                    this.action.invoke();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                if (this.flag) {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
