/*
 * Wraps one call-route action chosen by kind: kind 0 schedules a reroute with reason CONSULTATION
 * and returns Unit, and any other kind returns whether the route is usable.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallConditionSupplier implements Function0 {

    public final CallRoute call;

    public final int kind;

    public CallConditionSupplier(CallRoute call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.call.scheduleReroute("CONSULTATION");
                return Unit.INSTANCE;
            case 1:
                CallRoute manager = this.call;
                // Usable means not released, active, not suspended and enabledFlow yielding true;
                // enabledFlow is invoked only after the first three checks pass.
                return manager.released || !manager.active || manager.suspended ? false : ((Boolean) manager.enabledFlow.invoke()).booleanValue();
            default:
                CallRoute otherManager = this.call;
                return otherManager.released || !otherManager.active || otherManager.suspended ? false : ((Boolean) otherManager.enabledFlow.invoke()).booleanValue();
        }
    }
}
