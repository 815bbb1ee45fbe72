package pl.aldemex.sip.product;

import android.content.Intent;
import android.os.Bundle;

import app.call.CallDirection;
import app.call.CallManager;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.MainActivity;

/**
 * The target of the notification's answer action (CallHelpers.buildAnswerIntent). It is the call
 * screen of MainActivity, and it answers the call the intent names on the way in: the ringing
 * incoming call, or with extra.WAITING_ANSWER the waiting call (which ends the current call first).
 * MainActivity finishes this variant instead of returning to the main screen.
 */
public final class NotificationAnswerActivity extends MainActivity {
    /**
     * Read where the answer PendingIntent is built; that intent's own request code comes from the
     * call id.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A recreated activity answered when it was first created.
        if (bundle == null) {
            answerFromIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        answerFromIntent(intent);
    }

    /**
     * The call must match the intent the way showCallScreen matches it: the same id, and the same
     * generation and token when the intent carries them. A stale answer does nothing.
     */
    public final void answerFromIntent(Intent intent) {
        CallManager callManager = this.sipActions;
        if (callManager == null || intent == null) {
            return;
        }
        long callId = intent.getLongExtra("pl.aldemex.sip.extra.CALL_ID", 0L);
        long generation = intent.getLongExtra("pl.aldemex.sip.extra.SCREEN_GENERATION", 0L);
        String token = intent.getStringExtra("pl.aldemex.sip.extra.SCREEN_TOKEN");
        if (callId == 0L) {
            return;
        }
        ProductSipUiState state = (ProductSipUiState) callManager.state.getValue();
        if (intent.getBooleanExtra("pl.aldemex.sip.extra.WAITING_ANSWER", false)) {
            CallUiState waitingCall = state.waitingCall;
            if (matches(waitingCall, callId, generation, token)) {
                // Ends the current call and answers the waiting one, once however often it is asked.
                callManager.startPendingCall(callId);
            }
            return;
        }
        CallUiState call = state.call;
        // As for the service's answer action: only an incoming call still connecting or ringing.
        if (matches(call, callId, generation, token) && call.direction == CallDirection.INCOMING
                && (call.phase == CallState.CONNECTING || call.phase == CallState.RINGING)) {
            callManager.answerCall(callId, null, null);
        }
    }

    private static boolean matches(CallUiState call, long callId, long generation, String token) {
        return call != null && call.callId == callId && (generation == 0L || call.generation == generation)
                && (token == null || Intrinsics.areEqual(call.notificationToken, token));
    }
}
