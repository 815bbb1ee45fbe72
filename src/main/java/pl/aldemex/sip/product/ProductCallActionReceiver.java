package pl.aldemex.sip.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.call.CallDirection;
import app.call.CallManager;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the notification actions: ANSWER and REJECT from the incoming-call notification
 * (IncomingCallNotifier), HANGUP from the ongoing-call notification (SipNotifier) and WAITING_REJECT
 * from the waiting-call notification (WaitingCallNotifier). Each action reaches CallManager only for
 * the call it was posted for; a stale action (the call ended or was replaced) does nothing.
 */
public final class ProductCallActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        long callId = intent.getLongExtra("pl.aldemex.sip.extra.CALL_ID", 0L);
        // Every poster puts the call id in; an intent without one names no call.
        if (action == null || callId == 0L) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        CallManager callManager = CallManager.Companion.getCallManager(applicationContext);
        ProductSipUiState state = (ProductSipUiState) callManager.state.getValue();
        if (Intrinsics.areEqual(action, "pl.aldemex.sip.action.ANSWER") || Intrinsics.areEqual(action, "pl.aldemex.sip.action.REJECT")) {
            CallUiState call = state.call;
            // As for the service's call actions: only the current incoming call with the same id,
            // while it is still connecting or ringing.
            if (call == null || call.callId != callId || call.direction != CallDirection.INCOMING) {
                return;
            }
            if (call.phase != CallState.CONNECTING && call.phase != CallState.RINGING) {
                return;
            }
            if (Intrinsics.areEqual(action, "pl.aldemex.sip.action.ANSWER")) {
                callManager.answerCall(callId, null, null);
            } else {
                callManager.declineCall(callId);
            }
        } else if (Intrinsics.areEqual(action, "pl.aldemex.sip.action.HANGUP")) {
            long generation = intent.getLongExtra("pl.aldemex.sip.extra.END_GENERATION", 0L);
            String token = intent.getStringExtra("pl.aldemex.sip.extra.END_TOKEN");
            CallUiState call = state.call;
            // The action ends only the call it was posted for: same id, generation and token.
            if (call == null || call.callId != callId || call.generation != generation || !Intrinsics.areEqual(call.notificationToken, token)) {
                return;
            }
            callManager.hangUpCall(callId, "NOTIFICATION", call);
        } else if (Intrinsics.areEqual(action, "pl.aldemex.sip.WAITING_REJECT")) {
            long generation = intent.getLongExtra("pl.aldemex.sip.extra.END_GENERATION", 0L);
            String token = intent.getStringExtra("pl.aldemex.sip.extra.END_TOKEN");
            CallUiState waitingCall = state.waitingCall;
            // Only the waiting call the notification shows: same id, generation and token.
            if (waitingCall == null || waitingCall.callId != callId || waitingCall.generation != generation || !Intrinsics.areEqual(waitingCall.notificationToken, token)) {
                return;
            }
            // Code 1 is the decline the call screen's reject control sends for a waiting call.
            callManager.setPendingCode(1, callId);
        }
    }
}
