/*
 * Function0 for the SIP service whose behavior depends on kind. Kind 0 builds a
 * ProximityLockController around the PowerManager. Any other kind reports whether a registration
 * recovery attempt is due, based on the current UI state, the network and the service's recovery
 * gate.
 */
package app.call;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.product.ProductSipService;

public final class SipServiceSupplier implements Function0 {

    public final int kind;

    public final ProductSipService service;

    public SipServiceSupplier(ProductSipService productSipService, int i3) {
        this.kind = i3;
        this.service = productSipService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.service;
                // Throws if the service returns no PowerManager, because the null check runs
                // before the cast.
                Object systemService = context.getSystemService(PowerManager.class);
                Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
                SelectionHandleListener powerLock = new SelectionHandleListener((PowerManager) systemService);
                return new ProximityLockController(powerLock);
            default: {
                ProductSipService productSipService = this.service;
                // An unset controller throws UninitializedPropertyAccessException instead of
                // returning a result.
                CallManager callManager = productSipService.controller;
                if (callManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                ProductSipUiState productSipUiState = (ProductSipUiState) callManager.uiState.getValue();
                RegistrationSummary registrationSummary = productSipUiState.getRegistrationSummary();
                core.CallWakeScheduler recoveryGate = productSipService.recoveryTimes;
                boolean due = false;
                // Registration is wanted only while the service runs, an account is saved and not
                // pending deletion, and at least one account receives calls.
                boolean wantsRegistration = ProductSipService.Companion.getRunning() && productSipUiState.accountSaved
                        && !productSipUiState.accountDeletionPending && registrationSummary.receivingAccounts > 0;
                // Counts as registered only when the runtime status is REGISTERED and at least one
                // receiving account is registered.
                boolean registered = registrationSummary.runtimeStatus == RegistrationStatus.REGISTERED
                        && registrationSummary.receivingRegistered > 0;
                boolean connected = productSipService.hasUsableNetwork();
                boolean hasCall = productSipUiState.call != null;
                // Checking the delay and stamping the attempt under the gate's lock keeps two
                // callers from both claiming the same attempt.
                synchronized (recoveryGate) {
                    // A zero delay means a recovery attempt may start now. retryDelayMillis stamps
                    // it itself: the next window opens at SystemClock.elapsedRealtime().
                    if (recoveryGate.retryDelayMillis(wantsRegistration, registered, connected, hasCall) == 0L) {
                        due = true;
                    }
                }
                // False whenever the gate returns a nonzero delay.
                return Boolean.valueOf(due);
            }
        }
    }
}
