package app.actionmode;

/**
 * kind 1 wraps the given x2.q_2 and completes it through d0. The no-argument form creates its own
 * target with k2.b_2.a and closes it through B.
 */
public final class CloseableAction implements H.g_2 {
    public final int kind;
    public final Object target;

    public CloseableAction(x2.q_2 target) {
        this.kind = 1;
        this.target = target;
    }

    public CloseableAction() {
        this.kind = 0;
        this.target = k2.b_2.a(0, 7, null);
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                ((z2.e_2) this.target).B(Z1.n_2.a);
                break;
            default:
                ((x2.q_2) this.target).d0(Z1.n_2.a);
                break;
        }
    }
}
