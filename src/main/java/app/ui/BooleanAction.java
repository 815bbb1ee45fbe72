package app.ui;

public final class BooleanAction implements m2.a_2 {
    public final int mode;
    public final boolean flag;
    public final m2.a_2 action;

    public BooleanAction(boolean flag, m2.a_2 action, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object b() {
        // Modes 0 and 1 behave the same: they run the action only when the flag is set and return
        // whether it ran. Any other mode always returns Z1.n_2.a.
        int mode = this.mode;
        switch (mode) {
            case 0:
                if (this.flag) {
                    this.action.b();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                if (this.flag) {
                    this.action.b();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                if (this.flag) {
                    this.action.b();
                    return Z1.n_2.a;
                }
                return Z1.n_2.a;
        }
    }
}
