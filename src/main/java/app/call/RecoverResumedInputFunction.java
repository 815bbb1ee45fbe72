package app.call;

import app.sip.SipAccountManager;

/**
 * Zero-argument function over canApplyPendingCall; each call to b() checks again with the captured
 * controller, coordinator, call and owner.
 */
public final class RecoverResumedInputFunction extends n2.h_2 implements m2.a_2 {

    public final CallUiState call;

    public final CallOwner owner;

    public final CallSession3 controller;

    public final SipAccountManager coordinator;

    public RecoverResumedInputFunction(CallSession3 callSession3, SipAccountManager sipAccountManager, CallUiState callUiState, CallOwner callOwner) {
        // Arity 0 matches b() taking no arguments; the name and signature strings are only handed
        // to the superclass.
        super(0, n2.i_2.class, "current", "recoverResumedInput$current(Lpl/aldemex/sip/product/ProductSipController;Lpl/aldemex/sip/bridge/SipRuntimeCoordinator;Lpl/aldemex/sip/product/ProductCallUiState;Lpl/aldemex/sip/product/ProductMicrophoneForeground$Lease;)Z", 0);
        this.controller = callSession3;
        this.coordinator = sipAccountManager;
        this.call = callUiState;
        this.owner = callOwner;
    }

    @Override
    public final Object b() {
        return CallSession3.canApplyPendingCall(this.controller, this.coordinator, this.call, this.owner);
    }
}
