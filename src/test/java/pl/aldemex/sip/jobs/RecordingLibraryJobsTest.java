/*
 * Exercises the recordings page under Settings by writing finished recordings straight into the
 * app's RecordingStore and then driving the page with JobSession's commands. The Before hook
 * registers Robolectric shadows for an AAC encoder and an extractor track, so RecordingWriter and
 * playback have codecs, and the After hook clears them again. Results are checked on the screen,
 * in the files RecordingStore.fileFor resolves, in recording-settings-v1, in documents handed back
 * through a simulated CREATE_DOCUMENT picker, and in the recorder's MediaPlayer.
 */
package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaDataSource;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import app.call.CallManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import pl.aldemex.sip.Launcher;
import recording.AacEncoder;
import recording.RecordingDirection;
import recording.RecordingMetadata;
import recording.RecordingStore;
import recording.RecordingStoreTest;
import recording.RecordingTrailer;
import recording.RecordingWriter;
import recording.StopReason;

/**
 * The recordings library on Settings > Recordings, as a user meets it from MainActivity. The
 * recording entitlement stays closed (the page keeps saying recording is unavailable): the
 * recordings here are written by the app's own RecordingStore as its recorder writes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingLibraryJobsTest extends JobSession {
    private static final String UNAVAILABLE = "Your provider has disabled recording on this account.";
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86 400 000, used to backdate recordings.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void platformCodecs() {
        // Robolectric's stand-ins for the platform's AAC encoder (the recorder needs one to exist)
        // and for the extractor reading a recording's audio back (one AAC track).
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(20480, 20480, (in, out) -> out.put(in)));
        // The track is registered for a null MediaDataSource, in audio/mp4a-latm format at 16000
        // Hz and one channel.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource((MediaDataSource) null),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, 1), RecordingStoreTest.frame(200, 7));
    }

    @After
    public void clearCodecs() {
        // Runs before JobSession's @After, so the codecs are cleared while the app is still up and
        // do not carry over to the next test.
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void aRecordingTheAppWroteIsListedAndDeleteRemovesIt() throws Exception {
        registeredAtDialer();
        UUID id = recorded("Anna Nowak", System.currentTimeMillis());
        String page = openRecordings("Anna Nowak");
        assertTrue(page, page.contains(UNAVAILABLE));
        run("tap Delete");
        // The first Delete opens a confirmation; lastIdOf picks the last node labelled Delete,
        // which is the dialog's button.
        run("tap " + lastIdOf("Delete"));
        awaitGone("Anna Nowak");
        // The entry must be gone from the page and its file gone from the store.
        assertFalse(RecordingStore.instance.fileFor(id).exists());
    }

    @Test
    public void retentionChosenOnThePageIsStoredAndOlderRecordingsGo() throws Exception {
        registeredAtDialer();
        // Backdated 10 days against 1 day, so with a 7-day limit only the older recording is past
        // it (10 > 7, 1 < 7).
        UUID old = recorded("Old Caller", System.currentTimeMillis() - 10 * DAY);
        UUID recent = recorded("New Caller", System.currentTimeMillis() - DAY);
        String page = openRecordings("Old Caller");
        // 30 days is the retention the page shows before any choice is made.
        assertTrue(page, page.contains("New Caller") && page.contains("Delete recordings: 30"));
        run("tap After 7 days");
        awaitScreen("Delete recordings: 7");
        awaitGone("Old Caller");
        assertTrue(screen().contains("New Caller"));
        // The default passed is 0, so reading 7 proves the choice was written under
        // retention_days.
        assertEquals(7, app.get().getSharedPreferences("recording-settings-v1", Context.MODE_PRIVATE).getInt("retention_days", 0));
        assertFalse(RecordingStore.instance.fileFor(old).exists());
        assertTrue(RecordingStore.instance.fileFor(recent).exists());
    }

    @Test
    public void exportWritesACopyAndItsNoticeWithTheSha256ToTheChosenDocuments() throws Exception {
        registeredAtDialer();
        recorded("Anna Nowak", System.currentTimeMillis());
        openRecordings("Anna Nowak");
        // Export asks for an acknowledgement before it requests a document.
        run("tap Export a copy", "tap I understand");
        File copy = new File(app.get().getCacheDir(), "copy.m4a");
        String title = pickDocument(copy);
        // The suggested title comes from the CREATE_DOCUMENT intent's EXTRA_TITLE and must name an
        // .m4a file.
        assertTrue(title, title.startsWith("bitCaller_") && title.endsWith(".m4a"));
        awaitScreen("The copy was saved. Save its description as well.");
        run("tap Save the description");
        File notice = new File(app.get().getCacheDir(), "notice.txt");
        assertTrue(pickDocument(notice).endsWith("-description.txt"));
        awaitScreen("The copy and its description were saved.");
        String text = new String(Files.readAllBytes(notice.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("File: " + title));
        // The notice's checksum must equal the SHA-256 of the bytes actually written to the copy
        // document.
        assertTrue(text, text.contains("SHA-256 checksum: " + sha256(Files.readAllBytes(copy.toPath()))));
        run("tap Close");
        awaitGone("The copy and its description were saved.");
    }

    @Test
    public void playStartsPlaybackAndTappingAgainStopsIt() throws Exception {
        // Robolectric's MediaPlayer prepares any source it is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The media info provider is set before the app runs, so each source the player opens
        // reports a 60-second length and no preparation delay.
        registeredAtDialer();
        recorded("Anna Nowak", System.currentTimeMillis());
        openRecordings("Anna Nowak");
        run("tap Play");
        MediaPlayer player = awaitPlayer(true);
        // Starting playback must have requested audio focus from the AudioManager.
        assertNotNull(shadowOf((AudioManager) app.get().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
        run("tap Play");
        // Stopped: the same player, paused (a second start would have released it for a new one).
        assertSame(player, awaitPlayer(false));
    }

    /** Writes a finished recording with the app's RecordingStore as its recorder does. */
    private UUID recorded(String name, long startedAt) throws Exception {
        AacEncoder encoder = new AacEncoder();
        // Metadata carries the given name and start time, which the page lists and retention
        // judges by.
        RecordingWriter writer = RecordingStore.instance.create(new RecordingMetadata(startedAt, "600200300", name, 0,
                RecordingDirection.OUTGOING, "600100100", startedAt), encoder);
        // Fifty frames are written, then flushBuffer pushes out any buffered audio before the
        // trailer block is added.
        for (int i = 0; i < 50; i++) {
            writer.writeFrame(RecordingStoreTest.frame(200, i));
        }
        writer.flushBuffer();
        byte[] trailer = new RecordingTrailer(1000L, StopReason.USER_STOP, 50L, 0, 0L, 0L, 0L, 0L, 0L).toBytes();
        writer.writeBlock(3, trailer.length, trailer);
        // The writer is closed before its encoder.
        writer.close();
        encoder.close();
        // This id is what RecordingStore.fileFor later resolves to the recording's file.
        return writer.recordingId;
    }

    private String openRecordings(String shown) throws Exception {
        // Settings tab at index 0, then Open Recordings; waiting for the given text makes sure the
        // recording rows have loaded.
        run("tap " + tab("Settings"), "tap Open Recordings");
        return awaitScreen(shown);
    }

    /** The system's document picker: answers the app's CREATE_DOCUMENT with file; returns the suggested title. */
    private String pickDocument(File file) throws Exception {
        ShadowActivity activity = shadowOf(app.get());
        Intent request = null;
        // Takes started-for-result intents in turn for up to 10 s; any that are not
        // CREATE_DOCUMENT are dropped without waiting.
        for (long end = System.currentTimeMillis() + 10_000L; request == null && System.currentTimeMillis() < end; ) {
            ShadowActivity.IntentForResult next = activity.getNextStartedActivityForResult();
            if (next != null && Intent.ACTION_CREATE_DOCUMENT.equals(next.intent.getAction())) request = next.intent;
            else Launcher.waitFor(100L);
        }
        assertNotNull("no document was asked for\n" + screen(), request);
        // createNewFile must return true, so each file can be picked only once per test.
        assertTrue(file.createNewFile());
        // Hands the file's URI back as the picker's RESULT_OK, and the app then writes into that
        // file.
        activity.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Launcher.waitFor(100L);
        return request.getStringExtra(Intent.EXTRA_TITLE);
    }

    private MediaPlayer awaitPlayer(boolean playing) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000L; System.currentTimeMillis() < end; Launcher.waitFor(100L)) {
            // Reads the recorder's current player field on each pass, and it may be null before
            // playback starts.
            MediaPlayer player = CallManager.instance.recordingController.recorder.player;
            if (player != null && player.isPlaying() == playing) return player;
        }
        throw new AssertionError("playback never " + (playing ? "started" : "stopped") + "\n" + screen());
    }

    private void awaitGone(String text) throws Exception {
        // The loop's update step waits 100 ms, and it fails once the text is still on screen after
        // 10 s.
        for (long end = System.currentTimeMillis() + 10_000L; screen().contains(text); Launcher.waitFor(100L)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(text + " stayed on the screen\n" + screen());
        }
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Two lowercase hex digits per byte, so the 32-byte digest becomes a 64-character string.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The "#id" of the last node showing text (a dialog's button comes after the page under it). */
    private String lastIdOf(String text) {
        String id = null;
        for (String line : screen().split("\n")) {
            // Matches the text in quotes on every line, and each later match replaces the earlier
            // one.
            if (line.contains("\"" + text + "\"")) id = line.trim().split(" ")[0];
        }
        if (id == null) throw new AssertionError("no " + text + "\n" + screen());
        return id;
    }

}
