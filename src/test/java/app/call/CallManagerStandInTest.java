package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
        manager.setRecordAudioGranted(true);
    }

    @After
    public void tearDown() {
        ShadowNativeSipBridge.reset();
        Launcher.stopServices();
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
}
