/*
 * Turns native audio and stream counter arrays into name=value text, compares counter snapshots,
 * shuts down the native trace and stores text in app-private files. The formatters check arrays
 * against the fixed name tables. statAt and statDelta use -1 as the "no value" marker instead of
 * throwing. closeTrace and writePrivateFile report failure as false rather than through
 * exceptions.
 */
package app.call;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.system.Os;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

public final class DiagnosticsRecorder {

    /**
     * TELECOM is the reason TransferCallAction passes to hangUpCall.
     */
    public static final Set TRACKED_REASONS = ArraysKt.toSet(new String[]{"TELECOM", "USER", "CONSULTATION", "HOLD_ROLLBACK"});

    /**
     * Names for the stream counters in index order; formatStreamStats needs exactly these 20
     * entries.
     */
    public static final String[] STREAM_STAT_NAMES = {"valid", "tx_packets", "tx_bytes", "rx_packets", "rx_bytes", "established_ms", "closed_ms", "duration_ms", "stream_tx_packets", "stream_tx_bytes", "stream_rx_packets", "stream_rx_bytes", "stream_tx_errors", "stream_rx_errors", "wire_tx_errors", "tx_destination_scope", "tx_destination_port", "rx_source_scope", "rx_source_port", "cleanup_snapshot"};

    /**
     * Names for the audio counters in index order; formatAudioStats needs exactly 39 values, and
     * indices 34 and 38 here are the ones ReopenCoroutine reads.
     */
    public static final String[] AUDIO_STAT_NAMES = {"version", "source_state", "player_state", "input_callback_frames", "input_baresip_frames", "output_callback_frames", "output_baresip_frames", "input_overruns", "output_underruns", "source_xruns", "player_xruns", "source_rate", "player_rate", "source_channels", "player_channels", "source_format", "player_format", "source_performance", "player_performance", "source_callbacks", "player_callbacks", "callback_errors", "pcm_source_pre_samples", "pcm_source_pre_nonzero", "pcm_source_pre_sum_abs", "pcm_source_post_samples", "pcm_source_post_nonzero", "pcm_source_post_sum_abs", "pcm_playback_samples", "pcm_playback_nonzero", "pcm_playback_sum_abs", "pcm_sink_samples", "pcm_sink_nonzero", "pcm_sink_sum_abs", "source_current_state", "player_current_state", "source_last_error_abs", "player_last_error_abs", "source_open_generation"};

    public final Context appContext;

    public final File filesDir;

    public boolean traceActive;

    public ParcelFileDescriptor traceDescriptor;

    public long[] savedStats;

    public long[] previousStats;

    public long savedAt;

    public DiagnosticsRecorder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps the application context rather than the caller's; getNoBackupFilesDir is a
        // directory Android excludes from automatic backup.
        this.appContext = context.getApplicationContext();
        this.filesDir = this.appContext.getNoBackupFilesDir();
    }

    /**
     * One line per audio counter, then route_applied and route_restored as 1 or 0; for example
     * stats[0]=3 gives the first line "version=3". A wrong length or any negative value throws
     * IllegalStateException, so -1 markers from statAt are rejected.
     */
    public static String formatAudioStats(long[] stats, boolean routeApplied, boolean routeRestored) {
        if (stats.length != AUDIO_STAT_NAMES.length) {
            throw new IllegalStateException("Check failed.");
        }
        for (long value : stats) {
            if (value < 0) {
                throw new IllegalStateException("Check failed.");
            }
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String name : AUDIO_STAT_NAMES) {
            sb.append(name);
            sb.append('=');
            sb.append(stats[i]);
            sb.append('\n');
            i++;
        }
        sb.append("route_applied=");
        sb.append(routeApplied ? 1 : 0);
        sb.append("\nroute_restored=");
        sb.append(routeRestored ? 1 : 0);
        sb.append('\n');
        return sb.toString();
    }

    /**
     * Same line format and checks as formatAudioStats, for the 20 stream counters and without
     * route lines.
     */
    public static String formatStreamStats(long[] stats) {
        if (stats.length != STREAM_STAT_NAMES.length) {
            throw new IllegalStateException("Check failed.");
        }
        for (long value : stats) {
            if (value < 0) {
                throw new IllegalStateException("Check failed.");
            }
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (String name : STREAM_STAT_NAMES) {
            sb.append(name);
            sb.append('=');
            sb.append(stats[i]);
            sb.append('\n');
            i++;
        }
        return sb.toString();
    }

    /**
     * Current 120 and previous 100 give 20. Current 90 and previous 100 give -1. A missing
     * previous value gives -1, and a missing current value (-1) also gives -1 through the "went
     * down" test.
     */
    public static final long statDelta(long[] current, long[] previous, int index) {
        long currentValue = statAt(current, index);
        long previousValue = statAt(previous, index);
        return (currentValue < previousValue || previousValue < 0) ? -1L : currentValue - previousValue;
    }

    /**
     * Maps a tri-state flag to one letter: TRUE gives T, FALSE gives F, null gives U.
     */
    public static final String flagCode(Boolean flag) {
        if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
            return "T";
        }
        if (Intrinsics.areEqual(flag, Boolean.FALSE)) {
            return "F";
        }
        if (flag == null) {
            return "U";
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Gives -1 for a null array or when getOrNull yields no value for the index.
     */
    public static final long statAt(long[] stats, int index) {
        Long value;
        return (stats == null || (value = ArraysKt.getOrNull(stats, index)) == null) ? -1L : value.longValue();
    }

    /**
     * True only when the native trace was detached (or was not active) and the descriptor closed
     * (or was null). Both fields are cleared even on failure, so a later call does not retry
     * either step.
     */
    public final boolean closeTrace() {
        boolean closed = false;
        boolean bridgeClosed = !this.traceActive || NativeSipBridge.traceFd(-1) == 0;
        this.traceActive = false;
        ParcelFileDescriptor parcelFileDescriptor = this.traceDescriptor;
        Boolean descriptorClosed = Boolean.TRUE;
        if (parcelFileDescriptor != null) {
            Object result;
            try {
                parcelFileDescriptor.close();
                result = Boolean.TRUE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (result instanceof Result.Failure) {
                result = Boolean.FALSE;
            }
            descriptorClosed = (Boolean) result;
        }
        this.traceDescriptor = null;
        if (bridgeClosed && descriptorClosed.booleanValue()) {
            closed = true;
        }
        return closed;
    }

    // Writes through a temporary file; both files are restricted to owner read/write (0600).
    public final boolean writePrivateFile(String name, String content) {
        File dir = this.filesDir;
        Object result;
        try {
            File file = new File(dir, name);
            File tmpFile = new File(dir, name.concat(".tmp"));
            // A .tmp file left by an earlier failed call is removed first; if it cannot be
            // deleted, the call returns false.
            if (tmpFile.exists() && !tmpFile.delete()) {
                throw new IllegalStateException("Check failed.");
            }
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(tmpFile), 8192);
            try {
                Charset charset = StandardCharsets.US_ASCII;
                // US_ASCII stores each non-ASCII character as '?'.
                byte[] bytes = content.getBytes(charset);
                stream.write(bytes);
            } catch (Throwable e) {
                // Closes the stream while keeping the write error, then rethrows so the outer
                // catch turns it into false.
                CloseableKt.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            Os.chmod(tmpFile.getAbsolutePath(), 384);
            // The target is replaced only after the temporary file is fully written and
            // restricted, so a failed write leaves the earlier content of name in place.
            if (!tmpFile.renameTo(file)) {
                throw new IllegalStateException("Check failed.");
            }
            Os.chmod(file.getAbsolutePath(), 384);
            result = Boolean.TRUE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }
}
