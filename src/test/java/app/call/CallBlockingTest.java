package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/**
 * Which incoming calls the blocking settings refuse: listed numbers however they are written, and
 * hidden or unreadable numbers only when unknown callers are blocked; the list takes at most 1000
 * numbers.
 */
public class CallBlockingTest {

    @Test
    public void blocksListedNumbersHoweverTheyAreWritten() {
        CallBlocking blocking = new CallBlocking(Collections.emptySet(), false).withNumber(" +48 600-700-800 ");
        assertNotNull(blocking);
        assertTrue(blocking.isBlocked("+48600700800", false));
        assertTrue(blocking.isBlocked("+48 (600) 700 800", false));
        assertFalse(blocking.isBlocked("+48600700801", false));
    }

    @Test
    public void hiddenAndUnreadableCallersFollowTheUnknownSwitch() {
        CallBlocking open = new CallBlocking(Collections.emptySet(), false);
        CallBlocking closed = new CallBlocking(Collections.emptySet(), true);
        // A hidden caller (the flag) and a number that can't be read are both "unknown".
        assertFalse(open.isBlocked(null, true));
        assertTrue(closed.isBlocked(null, true));
        assertTrue(closed.isBlocked("anonymous", false));
        assertFalse(open.isBlocked("anonymous", false));
        // Known numbers are not blocked by the unknown switch alone.
        assertFalse(closed.isBlocked("600700800", false));
    }

    @Test
    public void keepsAtMostAThousandNumbers() {
        CallBlocking blocking = new CallBlocking(Collections.emptySet(), true);
        assertNull(blocking.withNumber("12a3"));
        for (int i = 0; i < 1000; i++) {
            blocking = blocking.withNumber("600" + String.format("%06d", i));
        }
        assertEquals(1000, blocking.numbers.size());
        assertNull(blocking.withNumber("700000000"));
        // A number already listed is still accepted, and the unknown switch is kept.
        CallBlocking again = blocking.withNumber("600000007");
        assertNotNull(again);
        assertEquals(1000, again.numbers.size());
        assertTrue(again.blockUnknown);
        assertTrue(again.isBlocked("600 000 007", false));
    }
}
