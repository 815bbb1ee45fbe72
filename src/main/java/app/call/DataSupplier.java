/*
 * Zero-argument supplier tied to one CallManager; each invoke reads the owner's current values
 * afresh, so results reflect the state at the time of the call.
 */
package app.call;

import kotlin.jvm.functions.Function0;

public final class DataSupplier implements Function0 {

    public final int kind;

    public final CallManager owner;

    public DataSupplier(CallManager callManager, int kind) {
        this.kind = kind;
        this.owner = callManager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the account snapshot. Every other kind returns trustedTimeMs for
        // recordingEntitlements.
        switch (kind) {
            case 0:
                return this.owner.loadAccountOverview();
            default:
                return this.owner.recordingEntitlements.trustedTimeMs();
        }
    }
}
