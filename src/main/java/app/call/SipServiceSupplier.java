package app.call;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.product.ProductSipService;

/**
 * Supplier with two behaviours chosen by kind. 0 builds a wake-lock holder. Any other value
 * reports whether a registration recovery attempt is due now.
 */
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
                SipServiceKt sipServiceKt = ProductSipService.eventLog;
                Object systemService = context.getSystemService(PowerManager.class);
                Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
                PowerLock powerLock = new PowerLock((PowerManager) systemService);
                return new WakeLockHolder(powerLock);
            // Reads the current UI state once and derives the four inputs the gate takes. A
            // controller not yet set throws.
            default: {
                ProductSipService productSipService = this.service;
                CallManager callManager = productSipService.controller;
                if (callManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                ProductSipUiState productSipUiState = (ProductSipUiState) callManager.uiState.flow.getValue();
                RegistrationSummary registrationSummary = productSipUiState.getRegistrationSummary();
                RecoveryGate recoveryGate = productSipService.recoveryGate;
                boolean due = false;
                boolean wantsRegistration = productSipService.serviceRunning && productSipUiState.enabled
                        && !productSipUiState.paused && registrationSummary.enabledAccounts > 0;
                boolean registered = registrationSummary.status == RegistrationStatus.REGISTERED
                        && registrationSummary.registeredAccounts > 0;
                boolean connected = productSipService.isConnected();
                boolean hasCall = productSipUiState.call != null;
                // Checking the delay and stamping lastRecoveryAt under the gate's lock keeps two
                // callers from both claiming the same attempt.
                synchronized (recoveryGate) {
                    // A zero delay means a recovery attempt may start now
                    if (recoveryGate.delayMillis(wantsRegistration, registered, connected, hasCall) == 0L) {
                        recoveryGate.lastRecoveryAt = SystemClock.elapsedRealtime();
                        due = true;
                    }
                }
                // True only for the caller that claimed the attempt.
                return Boolean.valueOf(due);
            }
        }
    }
}
