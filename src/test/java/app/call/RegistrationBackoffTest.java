/*
 * Checks how RegistrationBackoff picks the next retry delay from the failure code, with each class
 * of code stepping through its own table and then staying on the last entry, and when a credential
 * failure counts as rejected.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The retry delays that keep an account registered after a failed REGISTER. */
public class RegistrationBackoffTest {
    @Test
    public void timeoutsWalkTheTableThenRepeatTheLastDelay() {
        RegistrationBackoff backoff = new RegistrationBackoff();
        long[] seen = new long[8];
        // Code -7 repeated gives 1000 ms first, 30000 on the fifth try, then 60000 from the sixth
        // on.
        for (int i = 0; i < seen.length; i++) seen[i] = backoff.nextRetryDelay(-7, true);
        assertEquals(1000, seen[0]);
        assertEquals(30000, seen[4]);
        assertEquals(60000, seen[5]);
        assertEquals(60000, seen[7]);
    }

    @Test
    public void firstUnauthorizedIsRetriedOnceThenCountsAsRejected() {
        RegistrationBackoff backoff = new RegistrationBackoff();
        assertEquals(3000, backoff.nextRetryDelay(401, true));
        assertFalse(backoff.isCredentialRejected(401));
        // The first 401 is retried after 3000 ms without rejection; the second waits 60000 ms and
        // marks the credentials rejected.
        assertEquals(60000, backoff.nextRetryDelay(401, true));
        assertTrue(backoff.isCredentialRejected(401));
        assertTrue(backoff.isCredentialRejected(403));
    }

    @Test
    public void serverErrorsAndDnsFailuresUseTheirOwnTables() {
        RegistrationBackoff backoff = new RegistrationBackoff();
        assertEquals(15000, backoff.nextRetryDelay(503, true));
        assertEquals(60000, backoff.nextRetryDelay(404, true));
        assertEquals(120000, backoff.nextRetryDelay(404, true));
        assertEquals(120000, backoff.nextRetryDelay(404, true));
        // Code -17 retries at once the first time, then after 30000 ms.
        assertEquals(0, backoff.nextRetryDelay(-17, true));
        assertEquals(30000, backoff.nextRetryDelay(-17, true));
    }

    @Test(expected = IllegalArgumentException.class)
    public void successIsNotARegistrationFailure() {
        assertFalse(RegistrationBackoff.isRegistrationFailure(200));
        // 200 is not a failure, and asking for its delay throws the IllegalArgumentException this
        // case expects.
        new RegistrationBackoff().nextRetryDelay(200, true);
    }
}
