package pl.aldemex.sip.product;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import app.call.CallAccounts;
import app.call.CallBlocking;
import app.call.CallDirection;
import app.call.CallManager;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ProductCallAudioState;
import app.call.ProductSipUiState;
import app.call.ResultKind;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The notification actions, sent as the notifiers build them and delivered by Android to the
 * manifest receiver, reach CallManager for the call they were posted for, and only for it.
 * CallManager is shadowed: the test sees which of its members the receiver calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProductCallActionReceiverTest.ShadowCallManager.class, instrumentedPackages = "app.call")
public class ProductCallActionReceiverTest {

    @Implements(CallManager.class)
    public static class ShadowCallManager {
        static final MutableStateFlow<ProductSipUiState> state = StateFlowKt.MutableStateFlow(null);
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected StateFlow<ProductSipUiState> getState() {
            return state;
        }

        @Implementation
        protected void declineCall(long callId) {
            calls.add("decline " + callId);
        }

        @Implementation
        protected void hangUpCall(long id, String message, CallUiState details) {
            calls.add("hangup " + id + " " + message);
        }

        @Implementation
        protected void setPendingCode(int code, long callId) {
            calls.add("waiting-reject " + code + " " + callId);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        ShadowCallManager.calls.clear();
    }

    @Test
    public void declineFromTheIncomingCallNotification() {
        ShadowCallManager.state.setValue(state(call(42L, 3L, "t1", CallDirection.INCOMING, CallState.RINGING), null));
        send(new Intent(context, ProductCallActionReceiver.class).setAction("pl.aldemex.sip.action.REJECT").putExtra("pl.aldemex.sip.extra.CALL_ID", 41L));
        send(new Intent(context, ProductCallActionReceiver.class).setAction("pl.aldemex.sip.action.REJECT").putExtra("pl.aldemex.sip.extra.CALL_ID", 42L));
        assertEquals(Arrays.asList("decline 42"), ShadowCallManager.calls);
    }

    @Test
    public void hangUpFromTheOngoingCallNotification() {
        ShadowCallManager.state.setValue(state(call(42L, 3L, "t1", CallDirection.OUTGOING, CallState.ACTIVE), null));
        send(hangUp(42L, 3L, "t0"));
        send(hangUp(42L, 2L, "t1"));
        send(hangUp(42L, 3L, "t1"));
        assertEquals(Arrays.asList("hangup 42 NOTIFICATION"), ShadowCallManager.calls);
    }

    @Test
    public void rejectFromTheWaitingCallNotification() {
        CallUiState current = call(42L, 3L, "t1", CallDirection.OUTGOING, CallState.ACTIVE);
        ShadowCallManager.state.setValue(state(current, call(43L, 3L, "w1", CallDirection.INCOMING, CallState.RINGING)));
        send(waitingReject(43L, 3L, "w0"));
        send(waitingReject(43L, 3L, "w1"));
        assertEquals(Arrays.asList("waiting-reject 1 43"), ShadowCallManager.calls);
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    // As SipNotifier builds it.
    private Intent hangUp(long callId, long generation, String token) {
        return new Intent(context, ProductCallActionReceiver.class).setAction("pl.aldemex.sip.action.HANGUP").setData(Uri.fromParts("bitcaller-end", token, null))
                .putExtra("pl.aldemex.sip.extra.CALL_ID", callId).putExtra("pl.aldemex.sip.extra.END_GENERATION", generation).putExtra("pl.aldemex.sip.extra.END_TOKEN", token);
    }

    // As WaitingCallNotifier builds it.
    private Intent waitingReject(long callId, long generation, String token) {
        return new Intent(context, ProductCallActionReceiver.class).setAction("pl.aldemex.sip.WAITING_REJECT").setData(Uri.parse("bitcaller-wait-reject:" + token))
                .putExtra("pl.aldemex.sip.extra.CALL_ID", callId).putExtra("pl.aldemex.sip.extra.END_GENERATION", generation).putExtra("pl.aldemex.sip.extra.END_TOKEN", token);
    }

    private static CallUiState call(long callId, long generation, String token, CallDirection direction, CallState phase) {
        return new CallUiState(generation, callId, 0L, "sip:100@sip.example", "100", null, null, direction, phase, 0L, 0L, null, false, false, 0L, false,
                false, false, false, false, null, false, null, null, 0L, null, false, false, new ProductCallAudioState(), token, false, false, "primary");
    }

    private static ProductSipUiState state(CallUiState call, CallUiState waitingCall) {
        return new ProductSipUiState(Collections.emptySet(), Collections.emptyMap(), false, 0L, true, "100", "sip.example", "5060", 0L, 0L, 0L, false, false,
                null, false, null, null, null, null, null, ResultKind.GENERAL, null, null, null, "primary", true, Collections.emptyList(), new CallAccounts(),
                Collections.emptyList(), "primary", Collections.emptyList(), true, true, true, false, call, waitingCall, false, null, null, null, null, true, true,
                Collections.emptyList(), new CallBlocking(Collections.emptySet(), false), null, null, null);
    }
}
