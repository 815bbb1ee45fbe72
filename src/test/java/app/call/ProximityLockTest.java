/*
 * Drives ProximityLockController with successive call states and checks the wake lock it stores
 * after each update. The controller is reused across updates within a case, so each assertion also
 * covers releasing a lock taken for the previous state. Every call is built with one audio
 * endpoint, and that endpoint's output decides between the earpiece and other routes.
 */
package app.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PowerManager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The proximity screen-off lock follows the call state: on the phone earpiece an outgoing call
 * holds it from dialling on, an incoming call only once answered; an ending call, another output
 * or no call releases it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityLockTest {
    private PowerManager power;
    private ProximityLockController controller;

    @Before
    public void setUp() {
        power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // The shadow power manager must report the proximity screen-off level as supported before
        // the controller is built on it.
        shadowOf(power).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
        controller = new ProximityLockController(new SelectionHandleListener(power));
    }

    @Test
    public void outgoingCallsHoldTheLockFromDiallingIncomingOnlyOnceAnswered() {
        controller.updateForCall(call(CallDirection.OUTGOING, CallState.CONNECTING, AudioOutput2.PHONE));
        assertTrue(held());
        // A ringing incoming call follows the outgoing one on the same controller, so the lock
        // taken while dialling must be let go.
        controller.updateForCall(call(CallDirection.INCOMING, CallState.RINGING, AudioOutput2.PHONE));
        assertFalse(held());
        controller.updateForCall(call(CallDirection.INCOMING, CallState.ANSWERING, AudioOutput2.PHONE));
        assertTrue(held());
        controller.updateForCall(call(CallDirection.INCOMING, CallState.ENDING, AudioOutput2.PHONE));
        assertFalse(held());
    }

    @Test
    public void otherOutputsAndNoCallReleaseIt() {
        controller.updateForCall(call(CallDirection.INCOMING, CallState.ACTIVE, AudioOutput2.PHONE));
        assertTrue(held());
        controller.updateForCall(call(CallDirection.INCOMING, CallState.ACTIVE, AudioOutput2.SPEAKER));
        assertFalse(held());
        controller.updateForCall(call(CallDirection.INCOMING, CallState.ACTIVE, AudioOutput2.PHONE));
        // Taking the lock again on the earpiece first makes the null update show a release rather
        // than an unchanged state.
        controller.updateForCall(null);
        assertFalse(held());
    }

    private boolean held() {
        // The lock lives in proximityLock.target; a null target counts as not held.
        PowerManager.WakeLock lock = (PowerManager.WakeLock) controller.proximityLock.target;
        return lock != null && lock.isHeld();
    }

    private static CallUiState call(CallDirection direction, CallState phase, AudioOutput2 output) {
        // The one endpoint has id "route" and is also the selected id, so the given output is the
        // route in use.
        ProductCallAudioState audio = new ProductCallAudioState(
            Collections.singletonList(new AudioEndpoint("route", output, "route")), "route");
        return new CallUiState(1L, 10L, 1L, "sip:100@example", "100", null, null, direction, phase, 0L, 0L, null,
            false, false, 0L, false, false, false, false, false, null, false, null, null, 0L, null, false, false,
            audio, null, false, false, "acc", 536870912);
    }
}
