/*
 * Reacts to each new ProductSipUiState by bringing the service's side effects in line with it. It
 * first decides whether transfer ringback should play and starts or stops it through the service's
 * RingbackState. It then refreshes the notification, proximity lock, call wake lock and Wi-Fi
 * lock, and settles any pending network grace when no call exists. Last, it sets the runtime wake
 * lock, keepalive alarm and registration watchdog from the registration summary.
 */
package app.call;

import app.coroutine.RingbackState;
import app.coroutine.SwitchLambda;
import app.sip.ui.BufferPool;
import call.transfer.TransferPhase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import pl.aldemex.sip.product.ProductSipService;

// Applies each new call UI state to the service: transfer ringback, locks, alarms and notification.
public final class CallStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ProductSipUiState this copy handles, set by create.
     */
    public Object state;
    public final ProductSipService service;

    public CallStateUpdater(ProductSipService productSipService, Continuation continuation) {
        super(2, continuation);
        this.service = productSipService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each state gets its own copy from create and is run straight through; the result of
        // invokeSuspend is dropped and Unit returned.
        ProductSipUiState callUiState = (ProductSipUiState) obj;
        CallStateUpdater callStateUpdater = (CallStateUpdater) create(callUiState, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        callStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CallStateUpdater callStateUpdater = new CallStateUpdater(this.service, continuation);
        callStateUpdater.state = obj;
        return callStateUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProductSipUiState callUiState = (ProductSipUiState) this.state;
        ProductSipService service = this.service;
        RingbackState ringbackState = service.ringbackTransfer;
        CallUiState call = callUiState.call;
        BlindTransferState blindTransferState = callUiState.blindTransfer;
        AttendedTransferState attendedTransferState = callUiState.attendedTransfer;
        SwitchLambda value = (SwitchLambda) ringbackState.logger;
        // Ringback plays only on an ACTIVE call whose far end reports 180. An attended transfer
        // that matches the call and is recoverable decides it (phase DIALING_B, status 180);
        // otherwise a blind transfer matching the call must have direction 2, phase 2 and code
        // 180. Example: a matching, recoverable attended transfer in DIALING_B with status 180 on
        // an ACTIVE call gives true.
        boolean active = (attendedTransferState == null || !attendedTransferState.matches(call) || !attendedTransferState.isRecoverable())
                ? blindTransferState != null && blindTransferState.matches(call)
                && (call == null ? null : call.phase) == CallState.ACTIVE
                && blindTransferState.direction == 2
                && blindTransferState.phase == 2
                && blindTransferState.code == 180
                : attendedTransferState.matches(call)
                && (call == null ? null : call.phase) == CallState.ACTIVE
                && attendedTransferState.phase == TransferPhase.DIALING_B
                && attendedTransferState.status == 180;
        // Only a change of the wanted state touches the ringback; an equal value leaves a running
        // or stopped ringback as it is.
        if (active != ringbackState.active) {
            ringbackState.active = false;
            // Any held stop action is run and cleared before a new start, so the single action
            // field never loses a running ringback.
            Function0 action = (Function0) ringbackState.action;
            if (action != null) {
                action.invoke();
                ringbackState.action = null;
                value.invoke("TRANSFER_RINGBACK operation=STOP");
            }
            ringbackState.active = active;
            if (active) {
                BufferPool bufferPool = (BufferPool) ringbackState.pool;
                Object acquired;
                try {
                    acquired = bufferPool.acquire();
                } catch (Throwable th) {
                    acquired = ResultKt.createFailure(th);
                }
                // acquire returns the stop action; a thrown error becomes a failure result, so
                // action stays null and FAILED is logged while active is still true.
                ringbackState.action = (Function0) (acquired instanceof Result.Failure ? null : acquired);
                value.invoke("TRANSFER_RINGBACK operation=" + (ringbackState.action == null ? "FAILED" : "START"));
            }
        }
        // These steps run on every update, after the ringback decision.
        service.refreshForegroundNotification();
        ((ProximityLockController) service.proximityLock.getValue()).updateForCall(call);
        // The call wake lock and the Wi-Fi lock are wanted exactly while a call exists.
        service.updateCallWakeLock(call != null);
        service.updateWifiLock(call != null);
        if (call == null) {
            NetworkGraceState networkGraceState = service.callNetworkGrace;
            if (networkGraceState == null) {
                // callNetworkGrace must be set before any update without a call; otherwise this
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("callNetworkGrace");
                throw null;
            }
            // Recovery state 1 applies when no grace wait is pending (pendingSinceMs below zero);
            // a pending wait is resolved as a non-outage, giving 4 or 5.
            int i = 1;
            if (networkGraceState.pendingSinceMs >= 0) {
                i = networkGraceState.resolveOutcome(false);
            }
            service.applyRecoveryState(i);
        }
        RegistrationSummary registrationSummary = callUiState.getRegistrationSummary();
        // The runtime wake lock needs at least one registered receiving account and do-not-disturb
        // off.
        service.updateRuntimeWakeLock(registrationSummary.receivingRegistered > 0 && !callUiState.settings.doNotDisturb);
        // The keepalive alarm runs only while idle: a receiving account exists, runtime status is
        // REGISTERED, REGISTERING or RECONNECTING, the account is saved, no deletion is pending,
        // the network is up and there is no call.
        service.setKeepaliveAlarm(registrationSummary.receivingAccounts > 0 && ((registrationSummary.runtimeStatus == RegistrationStatus.REGISTERED || registrationSummary.runtimeStatus == RegistrationStatus.REGISTERING || registrationSummary.runtimeStatus == RegistrationStatus.RECONNECTING) && callUiState.accountSaved) && !callUiState.accountDeletionPending && callUiState.networkAvailable && call == null);
        // The watchdog is scheduled on every update, whatever the state.
        service.scheduleRegistrationWatchdog();
        return Unit.INSTANCE;
    }
}
