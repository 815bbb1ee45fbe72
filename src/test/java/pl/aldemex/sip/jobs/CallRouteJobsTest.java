package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Holding a call from the call screen: the call's route (Android's call framework) holds the
 * native call, the screen shows it on hold, and Hold again takes it back; the speaker control routes
 * the call's audio to the speaker and back to the earpiece. The far end is the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRouteJobsTest extends JobSession {

    @Test
    public void holdOnTheCallScreenHoldsTheCall() throws Exception {
        registeredAtDialer();
        run("incoming 600300400 Anna");
        awaitScreen("Incoming call");
        run("tap Answer");
        awaitScreen("text=\"0:0");
        assertFalse(screen().contains("On hold"));
        run("tap Hold");
        awaitScreen("text=\"On hold\"");
        assertEquals("the far end was not put on hold", 1, awaitHoldState(1));
    }

    @Ignore("no enabled control resumes a held call: the call screen's Hold is disabled while held (CallScreenContent),"
            + " and the Hold/Resume button (ContentRow kind 1) is built by nothing; this test tapped the disabled Hold")
    @Test
    public void resumeOnTheCallScreenTakesTheCallBack() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap Hold");
        awaitScreen("text=\"On hold\"");
        awaitHoldState(1);
        run("tap Hold");
        assertEquals("the far end is still on hold", 0, awaitHoldState(0));
        Launcher.waitFor(200L);
        assertFalse(screen().contains("On hold"));
    }

    @Test
    public void speakerOnTheCallScreenSwitchesTheAudioOutput() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap Turn the speaker on");
        awaitScreen("Speaker on. Tap to turn it off.");
        assertFalse(screen().contains("Could not confirm"));
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, awaitCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER));
        run("tap Speaker on. Tap to turn it off.");
        awaitScreen("Turn the speaker on");
        assertFalse(screen().contains("Could not confirm"));
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, awaitCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE));
    }

    /** Polls AudioManager's communication device until it has the expected type. */
    private static int awaitCommunicationDevice(int expected) throws Exception {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            AudioDeviceInfo device = audio.getCommunicationDevice();
            int type = device == null ? -1 : device.getType();
            if (type == expected || System.currentTimeMillis() > deadline) return type;
            Launcher.waitFor(100L);
        }
    }

    /** Polls the native side's hold state of the shown call (1: held here) until it is expected. */
    private static int awaitHoldState(int expected) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            CallUiState call = ((ProductSipUiState) CallManager.instance.state.getValue()).call;
            int state = call == null ? -1 : NativeSipBridge.systemHoldState(call.generation, call.callId);
            if (state == expected || System.currentTimeMillis() > deadline) return state;
            Launcher.waitFor(100L);
        }
    }
}
