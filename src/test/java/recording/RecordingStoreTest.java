/*
 * Tests RecordingStore's encrypted recording files end to end. Each test records ADTS frames
 * through create, writeFrame, flushBuffer, an optional trailer block and close, and then reads
 * them back with list and openForReading. Some tests first alter the file on disk: flipping a bit,
 * swapping segments, renaming it or dropping the keystore keys. They expect RecordingAuthException
 * or readable=false instead of decoded data. TestKeyStore is installed and reset before each test,
 * so every recording is sealed under fresh keys.
 */
package recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

/**
 * The encrypted recording format, through RecordingStore as the recorder uses it: what is written
 * reads back, nothing readable is on disk, and any change to a file, a move to another id or a
 * lost keystore key is refused rather than decoded. Also recover, which closes a recording cut
 * off by a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingStoreTest {
    /**
     * The reading test compares this to the listed metadata, and the same test checks that its
     * name and number never appear in plain bytes on disk.
     */
    private static final RecordingMetadata METADATA = new RecordingMetadata(1700000000000L, "+48123456789", "Anna Nowak", 0,
            RecordingDirection.INCOMING, "account-1", 1699999990000L);

    private File dir;
    private RecordingStore store;

    /**
     * Resetting the test keystore is what separates the tests;
     * withoutTheKeystoreKeyNothingIsReadable calls it again in the middle of a test to lose the
     * keys.
     */
    @Before
    public void setUp() {
        TestKeyStore.install();
        TestKeyStore.reset();
        // A pass-through codec stands in for the platform's AAC encoder; the store only needs one
        // to exist.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(20480, 20480, (in, out) -> out.put(in)));
        // Each test gets a new RecordingStore over the same directory in the app's no-backup files
        // area.
        dir = new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "recordings");
        store = new RecordingStore(dir);
    }

    @After
    public void tearDown() {
        // Removes the encoder registered in setUp so that it does not pile up across tests.
        ShadowMediaCodec.clearCodecs();
    }

    /** An ADTS frame of the given payload size (the form AacEncoder emits), payload bytes = fill. */
    public static byte[] frame(int payload, int fill) {
        // The length counts the 7 header bytes, so a payload of 4089 gives a 4096-byte frame.
        int length = payload + 7;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) ((8 << 2) | 64);
        // The frame length is spread over bytes 3 to 5. For 4096: 4096>>11 = 2 goes into byte 3,
        // (4096>>3)&255 = 0 is byte 4, and (4096&7)<<5 = 0 is the top of byte 5.
        frame[3] = (byte) ((length >> 11) | 128);
        frame[4] = (byte) ((length >> 3) & 255);
        frame[5] = (byte) (((length & 7) << 5) | 31);
        frame[6] = (byte) 0xFC;
        for (int i = 7; i < length; i++) {
            frame[i] = (byte) fill;
        }
        return frame;
    }

    /**
     * Written as the trailer block by record and expected back unchanged from list.
     */
    private static final RecordingTrailer TRAILER = new RecordingTrailer(4000L, StopReason.USER_STOP, 200L, 1, 0L, 0L, 0L, 0L, 0L);

    /** Records the frames; with a trailer the recording is closed as the session closes it. */
    private UUID record(byte[][] frames, boolean withTrailer) throws Exception {
        AacEncoder encoder = new AacEncoder();
        RecordingWriter writer = store.create(METADATA, encoder);
        for (byte[] f : frames) {
            writer.writeFrame(f);
        }
        // Writes out the frames still buffered, so they come before the trailer block on disk.
        writer.flushBuffer();
        if (withTrailer) {
            byte[] trailer = TRAILER.toBytes();
            // Block type 3 carries the serialized trailer; without it the recording lists as not
            // complete.
            writer.writeBlock(3, trailer.length, trailer);
        }
        // Closing the writer is what makes the recording visible to list, as
        // aRecordingBeingWrittenIsNeitherListedNorDeleted shows.
        writer.close();
        encoder.close();
        return writer.recordingId;
    }

    private static byte[] concat(byte[][] frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] f : frames) {
            out.write(f, 0, f.length);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(EncryptedSegmentReader reader) throws Exception {
        // Asks for the full plaintext size given by the reader; the assertion stops an endless
        // loop if a read returns 0 or less.
        byte[] all = new byte[(int) reader.size];
        int position = 0;
        while (position < all.length) {
            int read = reader.read(position, all, position, all.length - position);
            assertTrue(read > 0);
            position += read;
        }
        return all;
    }

    /**
     * Fails unless the store lists exactly one recording.
     */
    private RecordingInfo only() {
        List list = store.list();
        assertEquals(1, list.size());
        return (RecordingInfo) list.get(0);
    }

    /** 8 frames of 4096 bytes: two audio segments of 16 KiB each (blocks close at 16 KiB). */
    private static byte[][] frames() {
        byte[][] frames = new byte[8][];
        for (int i = 0; i < frames.length; i++) {
            // Each frame is 4096 bytes and filled with a different value (1 to 8), so reordered or
            // mixed-up audio cannot read back as equal.
            frames[i] = frame(4089, i + 1);
        }
        return frames;
    }

    @Test
    public void aRecordingReadsBackAsWrittenAndIsNotReadableOnDisk() throws Exception {
        byte[][] frames = frames();
        UUID id = record(frames, true);

        RecordingInfo info = only();
        assertEquals(id, info.id);
        assertTrue(info.readable);
        assertTrue(info.complete);
        assertEquals(METADATA, info.metadata);
        assertEquals(TRAILER, info.trailer);
        EncryptedSegmentReader reader = store.openForReading(id);
        try {
            assertArrayEquals(concat(frames), readAll(reader));
        } finally {
            reader.close();
        }
        // ISO-8859-1 maps each byte to one character, so a substring search works as a raw byte
        // search.
        String onDisk = new String(Files.readAllBytes(store.fileFor(id).toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(onDisk.contains("Anna Nowak"));
        assertFalse(onDisk.contains("48123456789"));
        // A plaintext run of frame 3's payload must not appear, which shows the audio is
        // encrypted.
        assertFalse(onDisk.contains(new String(frames[3], 7, 100, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void aChangedAudioByteIsRefusedWhenRead() throws Exception {
        UUID id = record(frames(), true);
        File file = store.fileFor(id);
        RecordingManifest manifest;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            manifest = RecordingFile.scanSegments(raf, id);
        }
        // Index 1 is the first audio segment, type 2.
        SegmentRef audio = manifest.segments.get(1);
        assertEquals(2, audio.type);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Picks a byte 15 bytes into the first audio segment; flipping its lowest bit must
            // fail authentication.
            long at = audio.fileOffset + 5 + 10;
            raf.seek(at);
            int b = raf.read();
            raf.seek(at);
            raf.write(b ^ 1);
        }
        EncryptedSegmentReader reader = store.openForReading(id);
        try {
            // Offset 0 lies in the changed segment, so even the first read is refused.
            reader.read(0L, new byte[100], 0, 100);
            fail("a changed segment was decoded");
        } catch (RecordingAuthException expected) {
        } finally {
            reader.close();
        }
    }

    @Test
    public void aChangedHeaderMakesTheRecordingUnreadable() throws Exception {
        UUID id = record(frames(), true);
        try (RandomAccessFile raf = new RandomAccessFile(store.fileFor(id), "rw")) {
            // Inside the wrapped recording key, after the 24 fixed bytes.
            raf.seek(30);
            int b = raf.read();
            raf.seek(30);
            // Flipping one bit there is enough for list to report the recording as unreadable,
            // with no metadata.
            raf.write(b ^ 0x40);
        }
        RecordingInfo info = only();
        assertFalse(info.readable);
        assertEquals(null, info.metadata);
        try {
            store.openForReading(id).close();
            fail("a recording with a changed header was opened");
        } catch (RecordingAuthException expected) {
        }
    }

    @Test
    public void swappedSegmentsAreRefused() throws Exception {
        UUID id = record(frames(), true);
        File file = store.fileFor(id);
        RecordingManifest manifest;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            manifest = RecordingFile.scanSegments(raf, id);
        }
        // Four segments; the two at indices 1 and 2 have equal lengths, so swapping them keeps
        // every offset valid.
        assertEquals(4, manifest.segments.size());
        SegmentRef first = manifest.segments.get(1);
        SegmentRef second = manifest.segments.get(2);
        assertEquals(first.length, second.length);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            byte[] a = new byte[(int) first.length];
            byte[] b = new byte[(int) second.length];
            raf.seek(first.fileOffset);
            raf.readFully(a);
            raf.seek(second.fileOffset);
            raf.readFully(b);
            raf.seek(first.fileOffset);
            raf.write(b);
            raf.seek(second.fileOffset);
            raf.write(a);
        }
        EncryptedSegmentReader reader = store.openForReading(id);
        try {
            // Each segment is intact on its own, so only a check of the segments' order can catch
            // the swap.
            readAll(reader);
            fail("segments in the wrong order were decoded");
        } catch (RecordingAuthException expected) {
        } finally {
            reader.close();
        }
    }

    @Test
    public void aRecordingMovedToAnotherIdIsRefused() throws Exception {
        UUID id = record(frames(), true);
        UUID other = UUID.randomUUID();
        // The file now sits at the other id's path; list reports it under that id but cannot open
        // it, because the file is bound to its original id.
        assertTrue(store.fileFor(id).renameTo(store.fileFor(other)));
        RecordingInfo info = only();
        assertEquals(other, info.id);
        assertFalse(info.readable);
    }

    @Test
    public void withoutTheKeystoreKeyNothingIsReadable() throws Exception {
        record(frames(), true);
        // Drops the keys that sealed the recording, so it lists but reads as unreadable.
        TestKeyStore.reset();
        assertFalse(only().readable);
    }

    @Test
    public void recoverClosesAnInterruptedRecordingWithTheFramesThatSurvived() throws Exception {
        byte[][] frames = frames();
        // Without a trailer the recording lists as readable but not complete, like one cut off by
        // a crash.
        UUID id = record(frames, false);
        RecordingInfo before = only();
        assertTrue(before.readable);
        assertFalse(before.complete);

        // recover returns true when it closes the file.
        assertTrue(store.recover(id, store.fileFor(id)));

        RecordingInfo after = only();
        assertTrue(after.complete);
        assertEquals(StopReason.INTERRUPTED, after.trailer.endReason);
        // 1024 samples per frame at 16 kHz.
        assertEquals(8L * 1024 * 1000 / 16000, after.trailer.durationMs);
        EncryptedSegmentReader reader = store.openForReading(id);
        try {
            assertArrayEquals(concat(frames), readAll(reader));
        } finally {
            reader.close();
        }
        // A second recover finds the recording complete and returns false.
        assertFalse(store.recover(id, store.fileFor(id)));
    }

    @Test
    public void aRecordingBeingWrittenIsNeitherListedNorDeleted() throws Exception {
        AacEncoder encoder = new AacEncoder();
        RecordingWriter writer = store.create(METADATA, encoder);
        writer.writeFrame(frame(100, 1));
        writer.flushBuffer();
        // While the writer is open the recording is hidden from list, and delete returns false.
        assertTrue(store.list().isEmpty());
        assertFalse(store.delete(writer.recordingId));
        writer.close();
        encoder.close();
        assertNotNull(only());
        // Once closed it is listed and can be deleted.
        assertTrue(store.delete(writer.recordingId));
        assertTrue(store.list().isEmpty());
    }
}
