package app.ui;

import app.call.CallDirection;
import app.call.CallManager;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ContactLookupStatus;
import app.call.ProductAccountSettings;
import app.call.ProductSipUiState;
import app.call.Protocol;
import app.call.RestoreCallHoldAction;
import app.call.SipEvent;
import app.call.StatusWatcher;
import app.sip.support.CallHelpers;
import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * actionId picks one CallManager operation on the captured call's id. The controller must be a
 * CallManager, or the cast fails.
 */
public final class CallActionHandler implements Function0 {
    public final int actionId;
    public final SipEvent controller;
    public final CallUiState call;

    public CallActionHandler(SipEvent controller, CallUiState call, int id) {
        this.actionId = id;
        this.controller = controller;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        Unit unit = Unit.INSTANCE;
        CallUiState call = this.call;
        SipEvent controller = this.controller;
        // Each id selects one call action performed on the controller
        switch (actionId) {
            case 0:
                long callId = call.callId;
                ((CallManager) controller).answerCall(callId, null, null);
                return unit;
            case 1:
                long callId2 = call.callId;
                ((CallManager) controller).declineCall(callId2);
                return unit;
            case 2:
                CallManager callManager = (CallManager) controller;
                long callId3 = call.callId;
                // Hangs up with reason "UI" and passes the call currently held in state,
                // which may differ from the captured call.
                callManager.hangUpCall(callId3, "UI", ((ProductSipUiState) callManager.state.getValue()).call);
                return unit;
            case 3:
                CallManager callManager2 = (CallManager) controller;
                long callId4 = call.callId;
                // This reads the captured snapshot: the action gets the opposite of systemHeld as
                // it was when this handler was built.
                boolean systemHeld = !call.systemHeld;
                RestoreCallHoldAction holdAction = new RestoreCallHoldAction(callId4, (CallManager) controller, systemHeld);
                BuildersKt.launch(callManager2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> holdAction.invoke(continuation));
                return unit;
            case 4:
                CallManager callManager3 = (CallManager) controller;
                long callId5 = call.callId;
                CallUiState callUiState = ((ProductSipUiState) callManager3.state.getValue()).call;
                if (callUiState != null) {
                    CallUiState matchingCall = null;
                    // Mute acts only when the live state's call has this id, and inverts that
                    // call's muted flag, not the snapshot's. Otherwise nothing happens.
                    if (callUiState.callId == callId5) {
                        matchingCall = callUiState;
                    }
                    if (matchingCall != null) {
                        // Toggles the mute state of the currently shown call
                        boolean muted = !matchingCall.muted;
                        StatusWatcher next = new StatusWatcher(callId5, callManager3, muted);
                        CallManager.stopWithReason(callManager3, callId5, "MUTE", next, true);
                    }
                }
                return unit;
            case 5:
                CallManager callManager4 = (CallManager) controller;
                long callId6 = call.callId;
                CallUiState callUiState3 = ((ProductSipUiState) callManager4.state.getValue()).call;
                if (callUiState3 != null) {
                    String contactCityNumber = callUiState3.contactCityNumber;
                    // The audio change needs a city number, a matching id, and an active outgoing
                    // call with no incoming audio that is not already on the city route.
                    if (contactCityNumber != null && callUiState3.callId == callId6 && callUiState3.phase == CallState.ACTIVE && callUiState3.noIncomingAudio && callUiState3.direction == CallDirection.OUTGOING && !callUiState3.cityRoute) {
                        ProductAccountSettings accountSettings = callManager4.accountSettingsFor(callUiState3.accountId);
                        // A null accountSettings fails the first comparison, so && never reads
                        // internalNumbers from null.
                        if ((accountSettings != null ? accountSettings.serviceProfile : null) == Protocol.OTOTELEFON && accountSettings.internalNumbers.enabled
                                && ((ContactLookupStatus) callManager4.getContactsState().getValue()).isLookupReady()) {
                            NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
                            // A false result from the bridge goes to reportGeneralError and
                            // nothing else follows.
                            if (!NativeSipBridge.internalManual(callUiState3.generation, callId6, contactCityNumber)) {
                                CallHelpers.reportGeneralError(callManager4, CallHelpers.getText("pr_could_not_change_the_call_audio"));
                            }
                        }
                    }
                }
                return unit;
            case 6:
                CallManager callManager5 = (CallManager) controller;
                long callId7 = call.callId;
                callManager5.setPendingCode(1, callId7);
                return unit;
            // Every id outside 0 to 6, negatives included, starts the pending call.
            default:
                CallManager callManager6 = (CallManager) controller;
                long callId8 = call.callId;
                callManager6.startPendingCall(callId8);
                return unit;
        }
    }
}
