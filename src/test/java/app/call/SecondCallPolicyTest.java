package app.call;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The second-call (waiting call) policy as stored per account ("account-second-call-policy" holds
 * its name): NOTIFY shows a waiting call, anything else lets the native side answer busy.
 */
public class SecondCallPolicyTest {

    @Test
    public void storedNamesComeBackAsTheirPolicy() {
        for (SecondCallPolicy policy : SecondCallPolicy.values()) {
            assertEquals(policy, CallUtils.findBusyStateByName(policy.name()));
        }
    }

    @Test
    public void missingOrUnknownNamesFallBackToBusy() {
        assertEquals(SecondCallPolicy.BUSY, CallUtils.findBusyStateByName(null));
        assertEquals(SecondCallPolicy.BUSY, CallUtils.findBusyStateByName(""));
        assertEquals(SecondCallPolicy.BUSY, CallUtils.findBusyStateByName("notify"));
        assertEquals(SecondCallPolicy.BUSY, CallUtils.findBusyStateByName("WAIT"));
    }
}
