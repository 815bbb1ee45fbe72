package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * The call screen's controls during a call placed from the dialer: the in-call keypad (DTMF), the
 * blind and the attended transfer. The native stand-in plays the far end and the
 * transfer target.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenJobsTest extends JobSession {

    @Test
    public void keypadSendsTonesDuringACall() throws Exception {
        inACallWith("600200300");
        run("tap Show the keypad", "tap Key 1", "tap Key 2", "tap Key #");
        awaitScreen("text=\"12#\"");
        // The far end's count of DTMF events.
        long deadline = System.currentTimeMillis() + 10_000L;
        while (NativeSipBridge.rtpStats()[11] != 3L) {
            assertTrue("the tones never reached the call: " + NativeSipBridge.rtpStats()[11], System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
    }

    @Test
    public void blindTransferFromTheTransferControl() throws Exception {
        inACallWith("600200300");
        run("tap Transfer the call", "type Phone number = 600700800", "tap Continue");
        // The far end took the REFER, the target answered (NOTIFY 200) and the call ended.
        String ended = awaitScreen("Transferred to 600700800.");
        assertTrue(ended.contains("Call ended"));
        assertFalse(ended.contains("End call"));
    }

    @Test
    public void afterATransferTheDialerPlacesAndTransfersTheNextCall() throws Exception {
        inACallWith("600200300");
        run("tap Transfer the call", "type Phone number = 600700800", "tap Continue");
        awaitScreen("Transferred to 600700800.");
        awaitScreen("Dialled number");
        dial("600400500");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap Transfer the call", "type Phone number = 600700900", "tap Continue");
        awaitScreen("Transferred to 600700900.");
    }

    @Test
    public void attendedTransferConsultsThenTransfers() throws Exception {
        inACallWith("600200300");
        run("tap Call someone else while this call is on hold");
        awaitScreen("Choose a number to consult.");
        run("type Phone number = 600900100", "tap Continue");
        awaitScreen("Calling 600900100");
        // The consulted phone answered: the consultation is ready to hand the call over.
        awaitScreen("text=\"Transfer the call\" role=Button");
        run("tap Transfer the call");
        String ended = awaitScreen("Transferred to 600900100.");
        assertTrue(ended.contains("Call ended"));
        assertFalse(ended.contains("End call"));
    }

    @Test
    public void theNumberIsCalledAgainAfterTheFirstCall() throws Exception {
        inACallWith("600200300");
        run("tap End call");
        awaitScreen("Dialled number");
        // The placed call cleared the field; the number typed again is called a second time.
        dial("600200300");
        run("tap Call");
        assertTrue(awaitScreen("text=\"0:0").contains("600200300"));
    }

    @Test
    public void cancellingTheConsultationReturnsToTheOriginalCall() throws Exception {
        inACallWith("600200300");
        run("tap Call someone else while this call is on hold");
        awaitScreen("Choose a number to consult.");
        run("type Phone number = 600900100", "tap Continue");
        awaitScreen("text=\"Transfer the call\" role=Button");
        run("tap Cancel the transfer");
        String original = awaitScreen("Returning to the original call.");
        assertFalse(original.contains("Cancel the transfer"));
        assertTrue(original.contains("text=\"600200300\""));
        // The call taken back can then be transferred to another number.
        run("tap Transfer the call", "type Phone number = 600700800", "tap Continue");
        awaitScreen("Transferred to 600700800.");
    }

    /** From the dialer, a call to number, answered. */
    private void inACallWith(String number) throws Exception {
        registeredAtDialer();
        dial(number);
        run("tap Call");
        awaitScreen("text=\"0:0");
    }
}
