package app.call;

import app.sip.SipAccountManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Zero-argument function over canApplyPendingCall; each call to invoke() checks again with the captured
 * controller, coordinator, call and owner.
 */
public final class RecoverResumedInputFunction extends FunctionReferenceImpl implements Function0 {

    public final CallUiState call;

    public final CallGuard owner;

    public final CallManager controller;

    public final SipAccountManager coordinator;

    public RecoverResumedInputFunction(CallManager callSession3, SipAccountManager sipAccountManager, CallUiState callUiState, CallGuard callOwner) {
        // Arity 0 matches invoke() taking no arguments; the name and signature strings are only handed
        // to the superclass.
        super(0, Intrinsics.Kotlin.class, "current", "recoverResumedInput$current(Lpl/aldemex/sip/product/ProductSipController;Lpl/aldemex/sip/bridge/SipRuntimeCoordinator;Lpl/aldemex/sip/product/ProductCallUiState;Lpl/aldemex/sip/product/ProductMicrophoneForeground$Lease;)Z", 0);
        this.controller = callSession3;
        this.coordinator = sipAccountManager;
        this.call = callUiState;
        this.owner = callOwner;
    }

    @Override
    public final Object invoke() {
        return CallManager.Companion.canApplyPendingCall(this.controller, this.coordinator, this.call, this.owner);
    }
}
