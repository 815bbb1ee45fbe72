package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import call.transfer.TransferPhase;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.TestKeyStore;
import pl.aldemex.sip.bridge.NativeSipBridge;
import pl.aldemex.sip.product.ProductSipService;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/**
 * Registration, calls and transfers through CallManager, with the native stand-in
 * (ShadowNativeSipBridge) playing the SIP server and the other phones.
 */
@RunWith(RobolectricTestRunner.class)
public class CallManagerStandInTest {
    private CallManager manager;

    @Before
    public void setUp() {
        TestKeyStore.install();
        TestKeyStore.reset();
        manager = new CallManager(RuntimeEnvironment.getApplication());
        CallManager.instance = manager;
        // The user allowed the microphone, which MainActivity hands on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // And the phone state MainActivity asks for: answering first checks for a mobile call
        // (CallEndHelper), and an unreadable phone state refuses the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        manager.setRecordAudioGranted(true);
    }

    @After
    public void tearDown() {
        ShadowNativeSipBridge.reset();
        Launcher.stopServices();
        // The foreground platform lives in ProductSipService's companion, which outlives a test
        // (a new process would start without it): a call lease a failed test left is dropped.
        synchronized (ProductSipService.foregroundPlatform) {
            ProductSipService.foregroundPlatform.owner = null;
            ProductSipService.foregroundPlatform.platform = null;
        }
        CallManager.instance = null;
    }

    private ProductSipUiState await(Predicate<ProductSipUiState> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            Launcher.startRequestedServices();
            ShadowLooper.idleMainLooper();
            ProductSipUiState state = manager.state.getValue();
            if (condition.test(state)) {
                return state;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("not reached, state: " + state);
            }
            Thread.sleep(10);
        }
    }

    private void register() throws InterruptedException {
        manager.startAccount(new AccountInput("600100100", "secret", "192.0.2.10", "5060", Protocol.CUSTOM, "Office",
                Boolean.FALSE, null));
        await(s -> s.registrationStatus == RegistrationStatus.REGISTERED && s.accountSaved);
    }

    private CallUiState activeCall(String number) throws InterruptedException {
        manager.dial(null, number, null);
        return await(s -> s.call != null && s.call.phase == CallState.ACTIVE).call;
    }

    private CallUiState ringingFrom(String number) throws InterruptedException {
        assertTrue(ShadowNativeSipBridge.incomingCall(number, "Alice") > 0);
        CallUiState ringing = await(s -> s.call != null && s.call.phase == CallState.RINGING).call;
        assertEquals(CallDirection.INCOMING, ringing.direction);
        return ringing;
    }

    @Test
    public void registrationReachesRegistered() throws InterruptedException {
        register();
        // The account is stored, and no error code is left from the login.
        assertTrue(manager.state.getValue().accountSaved);
        assertEquals(null, manager.state.getValue().registrationCode);
    }

    @Test
    public void outgoingCallConnectsAndEnds() throws InterruptedException {
        register();
        CallUiState call = activeCall("600200300");
        assertEquals(CallDirection.OUTGOING, call.direction);
        manager.hangupCall(call.callId);
        await(s -> s.call == null);
    }

    @Test
    public void incomingCallIsAnsweredAndEndsWhenTheCallerHangsUp() throws InterruptedException {
        register();
        CallUiState ringing = ringingFrom("600300400");
        manager.answerCall(ringing.callId, null, null);
        await(s -> s.call != null && s.call.phase == CallState.ACTIVE);
        ShadowNativeSipBridge.hangUpFarEnd("600300400");
        await(s -> s.call == null);
    }

    @Test
    public void incomingCallIsDeclined() throws InterruptedException {
        register();
        CallUiState ringing = ringingFrom("600300400");
        manager.declineCall(ringing.callId);
        await(s -> s.call == null);
    }

    @Test
    public void blindTransferCompletes() throws InterruptedException {
        register();
        CallUiState call = activeCall("600200300");
        // What the app's transferCall hands the bridge for the call on screen.
        assertEquals(0, NativeSipBridge.startBlindTransfer(call.generation, call.callId, "600700800"));
        await(s -> s.blindTransfer != null && s.blindTransfer.isTransferred() && s.call == null);
    }

    @Test
    public void attendedTransferCompletes() throws InterruptedException {
        register();
        CallUiState call = activeCall("600200300");
        assertEquals(0, NativeSipBridge.consultStart(call.generation, call.callId));
        // The app dials the consulted phone once the transfer admits it (AdmittingTransferGate).
        await(s -> s.attendedTransfer != null && s.attendedTransfer.phase == TransferPhase.ADMITTING_B);
        assertEquals(0, NativeSipBridge.consultDial(call.generation, call.callId, 0L, "600900100"));
        AttendedTransferState ready = await(s -> s.attendedTransfer != null && s.attendedTransfer.isReady())
                .attendedTransfer;
        // The app's commit step: consult action 3 once the transfer reports ready.
        assertEquals(0, new BlindTransferGate(manager, call.callId, ready.callId).invoke(call, ready));
        await(s -> s.attendedTransfer != null && s.attendedTransfer.isCompleted() && s.call == null);
    }
}
