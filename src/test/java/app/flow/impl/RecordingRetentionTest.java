/*
 * Runs retention on a RecordingStore through ObjectHolder. record writes real recording files
 * holding one AAC frame, either closed with a trailer or left open; pruneOldEntries deletes
 * recordings by age, and deleteStaleFiles closes recordings left open. A shadow AAC encoder and
 * the test key store are set up before each store is built, and the encoder registration is
 * cleared afterwards.
 */
package app.flow.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import pl.aldemex.sip.TestKeyStore;
import recording.AacEncoder;
import recording.RecordingDirection;
import recording.RecordingInfo;
import recording.RecordingMetadata;
import recording.RecordingStore;
import recording.RecordingTrailer;
import recording.RecordingWriter;
import recording.StopReason;

/**
 * Retention of the recordings library, as the recording controller runs it on its storage
 * (ObjectHolder over the RecordingStore): recordings older than the chosen number of days go,
 * newer ones stay, and at start the recordings a crash left open are closed while one still being
 * written is left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingRetentionTest {
    private static final long DAY = 86400000L;

    private RecordingStore store;
    private ObjectHolder storage;

    @Before
    public void setUp() {
        TestKeyStore.install();
        TestKeyStore.reset();
        // Registers a codec for the AAC type whose work copies input straight to output, so
        // AacEncoder can run under Robolectric.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(20480, 20480, (in, out) -> out.put(in)));
        // Recordings live in a recordings folder under the app's no-backup files directory.
        store = new RecordingStore(new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "recordings"));
        storage = new ObjectHolder(13, store);
    }

    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
    }

    private static byte[] frame() {
        // A fixed 207-byte frame passed to writeFrame; bytes 7 onward stay zero.
        byte[] frame = new byte[207];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) ((8 << 2) | 64);
        frame[3] = (byte) 128;
        frame[4] = (byte) (207 >> 3);
        frame[5] = (byte) (((207 & 7) << 5) | 31);
        frame[6] = (byte) 0xFC;
        return frame;
    }

    /** A recording started at startedAtMs; closed with its trailer, or left open as a crash leaves it. */
    private UUID record(long startedAtMs, boolean closed) throws Exception {
        AacEncoder encoder = new AacEncoder();
        RecordingWriter writer = store.create(new RecordingMetadata(startedAtMs, "600100200", null, 0, RecordingDirection.OUTGOING,
                "account-1", startedAtMs), encoder);
        writer.writeFrame(frame());
        // The frame is flushed to the file before any trailer, so even an open recording already
        // holds audio.
        writer.flushBuffer();
        if (closed) {
            byte[] trailer = new RecordingTrailer(64L, StopReason.CALL_ENDED, 3L, 0, 0L, 0L, 0L, 0L, 0L).toBytes();
            // The trailer, carrying CALL_ENDED, is written as its own block; without it the file
            // is what a crash leaves behind.
            writer.writeBlock(3, trailer.length, trailer);
        }
        writer.close();
        encoder.close();
        return writer.recordingId;
    }

    private List<UUID> listed() {
        List<UUID> ids = new ArrayList<>();
        for (Object info : store.list()) {
            ids.add(((RecordingInfo) info).id);
        }
        return ids;
    }

    @Test
    public void recordingsOlderThanTheRetentionGoAndNewerOnesStay() throws Exception {
        long now = System.currentTimeMillis();
        // Ages of 31 and 29 days sit on either side of the 30-day retention used below.
        UUID old = record(now - 31 * DAY, true);
        UUID recent = record(now - 29 * DAY, true);
        // A file that cannot be read is judged by when it was last written.
        UUID unreadable = UUID.randomUUID();
        File junk = store.fileFor(unreadable);
        java.nio.file.Files.write(junk.toPath(), new byte[100]);
        // A file of 100 zero bytes dated 40 days back; its age comes from the modification time
        // set here.
        assertTrue(junk.setLastModified(now - 40 * DAY));

        storage.pruneOldEntries(30);

        List<UUID> left = listed();
        assertEquals(1, left.size());
        assertEquals(recent, left.get(0));
        assertFalse(store.fileFor(old).exists());
        assertFalse(junk.exists());

        storage.pruneOldEntries(7);
        // With 7 days, even the 29-day recording goes.
        assertTrue(listed().isEmpty());
    }

    @Test
    public void aRetentionOfLessThanADayIsRefused() throws Exception {
        record(System.currentTimeMillis() - 2 * DAY, true);
        try {
            // A retention of 0 days throws IllegalArgumentException and deletes nothing, as the
            // one recording still listed shows.
            storage.pruneOldEntries(0);
            fail("retention of 0 days pruned");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(1, listed().size());
    }

    @Test
    public void atStartRecordingsLeftOpenAreClosedButOneBeingWrittenIsNot() throws Exception {
        // No trailer and a day old: the state a crash leaves.
        UUID interrupted = record(System.currentTimeMillis() - DAY, false);
        AacEncoder encoder = new AacEncoder();
        // Kept open with one flushed frame while deleteStaleFiles runs; its length is taken first
        // to show the file is not touched.
        RecordingWriter running = store.create(new RecordingMetadata(System.currentTimeMillis(), "600100200", null, 0,
                RecordingDirection.OUTGOING, "account-1", 0L), encoder);
        running.writeFrame(frame());
        running.flushBuffer();
        long runningLength = store.fileFor(running.recordingId).length();

        storage.deleteStaleFiles();

        RecordingInfo closed = (RecordingInfo) store.list().get(0);
        assertEquals(interrupted, closed.id);
        assertTrue(closed.complete);
        // The interrupted recording now counts as complete, with INTERRUPTED as its end reason.
        assertEquals(StopReason.INTERRUPTED, closed.trailer.endReason);
        assertEquals(runningLength, store.fileFor(running.recordingId).length());
        // Closing the running writer only after the checks keeps it open for the whole cleanup.
        running.close();
        encoder.close();
    }
}
