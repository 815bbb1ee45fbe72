package app.call;

public final class CallConditionSupplier implements m2.a_2 {

    public final AudioRouteManager call;

    /**
     * Kind 0 schedules a CONSULTATION reroute. Any other kind reports whether the manager is
     * ready.
     */
    public final int kind;

    public CallConditionSupplier(AudioRouteManager call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                this.call.scheduleReroute("CONSULTATION");
                return Z1.n_2.a;
            case 1:
                AudioRouteManager manager = this.call;
                // False when released, inactive or suspended, otherwise the current enabledFlow
                // value. Kind 1 and the default branch behave the same.
                return manager.released || !manager.active || manager.suspended ? false : ((Boolean) manager.enabledFlow.b()).booleanValue();
            default:
                AudioRouteManager otherManager = this.call;
                return otherManager.released || !otherManager.active || otherManager.suspended ? false : ((Boolean) otherManager.enabledFlow.b()).booleanValue();
        }
    }
}
