package app.call;

/**
 * Kind 0 forwards (String, Boolean) to launchAction. Any other kind reads second as a date and
 * launches a LeaseRunner on the manager's scope.
 */
public final class CallEventHandler implements m2.e_2 {

    public final int kind;

    public final CallManager callManager;

    public CallEventHandler(CallManager callManager, int kind) {
        this.kind = kind;
        this.callManager = callManager;
    }

    @Override
    public final Object e(Object first, Object second) {
        switch (this.kind) {
            case 0:
                this.callManager.launchAction((String) first, (Boolean) second);
                return Z1.n_2.a;
            default:
                String date = (String) second;
                n2.j_2.f(date, "date");
                C2.c_2 scope = this.callManager.scope;
                x2.A_2.u(scope, E2.d_2.f, null, new LeaseRunner(this.callManager, null, date), 2);
                return Z1.n_2.a;
        }
    }
}
