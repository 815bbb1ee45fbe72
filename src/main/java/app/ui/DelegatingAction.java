package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 3 allows a null action and returns Unit.INSTANCE; every other kind calls the action without a
 * null check and returns Boolean.TRUE.
 */
public final class DelegatingAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public DelegatingAction(Function0 action, int type) {
        this.kind = type;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                break;
        }
        return Boolean.TRUE;
    }
}
