package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.call.CallManager;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Holding a call from the call screen: the call's route (Android's call framework) holds the
 * native call, the screen shows it on hold, and Resume takes it back. The far end is the native
 * stand-in. (The call screen a user sees has no speaker or audio-route control.)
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
        run("tap Hold");
        String held = awaitScreen("Call on hold");
        assertTrue(held.contains("desc=\"Resume\""));
        assertEquals("the far end was not put on hold", 1, awaitHoldState(1));
    }

    @Test
    public void resumeOnTheCallScreenTakesTheCallBack() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap Hold");
        awaitScreen("desc=\"Resume\"");
        awaitHoldState(1);
        run("tap Resume");
        String resumed = awaitScreen("desc=\"Hold\"");
        assertFalse(resumed.contains("Call on hold"));
        assertEquals("the far end is still on hold", 0, awaitHoldState(0));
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
