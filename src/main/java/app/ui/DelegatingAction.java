package app.ui;

/**
 * Kind 3 allows a null action and returns Z1.n_2.a; every other kind calls the action without a
 * null check and returns Boolean.TRUE.
 */
public final class DelegatingAction implements m2.a_2 {
    public final int kind;
    public final m2.a_2 action;

    public DelegatingAction(m2.a_2 action, int type) {
        this.kind = type;
        this.action = action;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 3:
                m2.a_2 action = this.action;
                if (action != null) {
                    action.b();
                }
                return Z1.n_2.a;
            default:
                this.action.b();
                break;
        }
        return Boolean.TRUE;
    }
}
