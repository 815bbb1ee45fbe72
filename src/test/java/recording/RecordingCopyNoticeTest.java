/*
 * Tests the text that RecordingFile.buildCopyNotice writes beside an exported recording copy. Each
 * test builds a RecordingInfo from fixed metadata and a trailer, then checks the notice line by
 * line or expects an IllegalArgumentException. The Robolectric application is set as
 * CallHelpers.context before each test, so the notice's labels resolve from resources, and it is
 * cleared again afterwards.
 */
package recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import app.sip.support.CallHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.CallManager;

/**
 * The notice saved beside an exported copy: one field a line, free text unable to break out of
 * its line, the checksum of the copy, and only for a recording it can vouch for. Texts come from
 * the app's resources (CallHelpers.context).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingCopyNoticeTest {
    /**
     * A well-formed checksum, 64 lowercase hex characters; it is the base for the malformed
     * variants below.
     */
    private static final String SHA256 = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";
    private static final long STARTED = 1700000000000L;


    /**
     * Runs before every test so that buildCopyNotice finds resources for its labels.
     */
    @Before
    public void createManager() {
        CallHelpers.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void dropManager() {
        // Reset to null so the static context does not carry over into other test classes.
        CallHelpers.context = null;
    }

    private static RecordingInfo recording(StopReason reason, boolean readable, boolean complete) {
        // The number holds a newline and the caller name holds U+202E, a right-to-left override;
        // both must come out as spaces in the notice.
        RecordingMetadata metadata = new RecordingMetadata(STARTED, "+48 600\n100", "Anna\u202eNowak", 0,
                RecordingDirection.INCOMING, "account-1", STARTED - 5000L);
        // The trailer's 4000 ms becomes the "Duration" line, and the stop reason decides the
        // "Recovered" line.
        RecordingTrailer trailer = new RecordingTrailer(4000L, reason, 200L, 0, 0L, 0L, 0L, 0L, 0L);
        return new RecordingInfo(UUID.randomUUID(), 20000L, readable, complete, metadata, trailer, STARTED + 4000L);
    }

    @Test
    public void theNoticeNamesTheCopyTheCallAndItsChecksumOneFieldALine() {
        String notice = RecordingFile.buildCopyNotice(recording(StopReason.USER_STOP, true, true), "Office", "copy\n.m4a", SHA256);
        // The -1 limit keeps the trailing empty string, so 13 elements mean 12 lines each ending
        // in a newline.
        String[] lines = notice.split("\n", -1);

        assertEquals(13, lines.length);
        assertEquals("", lines[12]);
        assertEquals("Recording copy", lines[0]);
        // The newline inside the file name "copy\n.m4a" is replaced by a space.
        assertEquals("File: copy .m4a", lines[1]);
        // Only a prefix is compared, because the rest of the formatted start time varies with the
        // time zone.
        assertTrue(lines[2].startsWith("Recording started: 2023-11-1"));
        assertEquals("Duration: 4000 ms", lines[3]);
        assertEquals("Direction: Incoming", lines[4]);
        // Control and format characters become spaces, so no value can start a line of its own
        // or reverse the text around it.
        assertEquals("Caller: Anna Nowak", lines[5]);
        assertEquals("Number: +48 600 100", lines[6]);
        assertEquals("Account: Office", lines[7]);
        assertEquals("App version: 0.1.78a (177)", lines[8]);
        assertEquals("Recovered after an interruption: No", lines[9]);
        assertEquals("SHA-256 checksum: " + SHA256, lines[10]);
    }

    @Test
    public void aRecoveredRecordingAndAnAccountNoLongerKnownAreSaidSo() {
        // A null account name and an INTERRUPTED stop reason give the fallback account text and a
        // "Yes".
        String notice = RecordingFile.buildCopyNotice(recording(StopReason.INTERRUPTED, true, true), null, "copy.m4a", SHA256);
        String[] lines = notice.split("\n");

        assertEquals("Account: Unknown or removed", lines[7]);
        assertEquals("Recovered after an interruption: Yes", lines[9]);
    }

    @Test
    public void noNoticeForAnUnverifiedRecordingOrAMalformedChecksum() {
        // Uppercase hex, one character short, one character long and empty: each one must be
        // rejected.
        String[][] checksums = {{SHA256.toUpperCase()}, {SHA256.substring(1)}, {SHA256 + "0"}, {""}};
        for (String[] checksum : checksums) {
            try {
                RecordingFile.buildCopyNotice(recording(StopReason.USER_STOP, true, true), "Office", "copy.m4a", checksum[0]);
                fail("a notice with checksum '" + checksum[0] + "'");
            } catch (IllegalArgumentException expected) {
            }
        }
        // The first is not readable and the second is not complete, so neither can be vouched for.
        RecordingInfo[] unverified = {recording(StopReason.USER_STOP, false, true), recording(StopReason.USER_STOP, true, false)};
        for (RecordingInfo info : unverified) {
            try {
                RecordingFile.buildCopyNotice(info, "Office", "copy.m4a", SHA256);
                fail("a notice for " + info);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
