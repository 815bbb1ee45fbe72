/*
 * Zero-argument callback over CallManager whose kind selects the action. Kind 0 ends the call when
 * canSwitchRoute allows it. Any other kind only returns that same check as a Boolean.
 */
package app.call;

import app.sip.SipAccountManager;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class TransferCallAction implements Function0 {

    public final int kind;
    public final CallUiState callUiState;
    public final CallManager callManager;
    public final SipAccountManager accountManager;

    public TransferCallAction(CallManager callManager, SipAccountManager accountManager, CallUiState callUiState, int kind) {
        this.kind = kind;
        this.callManager = callManager;
        this.accountManager = accountManager;
        this.callUiState = callUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.callManager.canSwitchRoute(this.accountManager, this.callUiState, false)) {
                    CallUiState call = ((ProductSipUiState) this.callManager.state.getValue()).call;
                    // Decides from the manager's current call, not the captured callUiState: an
                    // incoming call still ringing or connecting is declined, and any other call is
                    // hung up with reason TELECOM. Both use the captured callId.
                    if (call != null && call.direction == CallDirection.INCOMING && ArraysKt.asList(new CallState[]{CallState.RINGING, CallState.CONNECTING}).contains(call.phase)) {
                        this.callManager.declineCall(this.callUiState.callId);
                    } else {
                        this.callManager.hangUpCall(this.callUiState.callId, "TELECOM", ((ProductSipUiState) this.callManager.state.getValue()).call);
                    }
                }
                return Unit.INSTANCE;
            default:
                return Boolean.valueOf(this.callManager.canSwitchRoute(this.accountManager, this.callUiState, false));
        }
    }
}
