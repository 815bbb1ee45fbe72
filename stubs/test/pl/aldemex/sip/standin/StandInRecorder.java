package pl.aldemex.sip.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): the call
 * recorder read by recording.RecordingSession. From recordingStart it captures the call in real
 * time: one packet per 20 ms, 640 shorts, 16 kHz, two channels interleaved (left this phone,
 * right the far end). The far end's channel carries a tone of its own pitch while media flows
 * (silence while either side holds), this phone's channel the DTMF tones it sent (silence when
 * muted; the host has no microphone). Packets wait for recordingPull; more than 5 s of them and
 * the oldest are dropped, which the next pull marks as a gap.
 *
 * <p>recordingPull fills whole packets (at most samples.length / 640) and returns their count,
 * 0 when none is ready, -5 once the recorder stopped and everything was read, -1 for an unknown
 * handle. meta: [0] sequence of the first packet, [1] its time in ms from the start, [2] flag 8
 * when packets were dropped before it, [3] state in the low byte (1 waiting for media,
 * 2 capturing, 3 stopped) and, when stopped, the reason in bits 8..15 (1 stopped by the app,
 * 2 call ended, 3 call replaced, 4 call not active, 5 runtime stopped).
 *
 * <p>recordingStats: [0] state, [1] packets captured, [2] packets read, [3] packets waiting,
 * [4] packets dropped, [5] packets with audio from this phone, [6] packets with audio from the far
 * end, [7] gaps, [8] RTP packets lost, [9] call time in ms when recording started, [10] captured
 * duration in ms, [11] stop reason, [12] sample rate, [13] channels, [14] DTMF tones.
 */
final class StandInRecorder {
    static final int SAMPLES_PER_PACKET = 640;
    private static final int FRAMES_PER_PACKET = 320;
    private static final long MAX_WAITING = 250;

    final long handle;
    final StandInCall call;
    final long startedAtMs;
    final long callTimeAtStartMs;
    long produced;
    long delivered;
    long dropped;
    long gaps;
    boolean gapPending;
    long localAudio;
    long remoteAudio;
    long tones;
    int state = 2;
    int stopReason;
    final List<long[]> dtmf = new ArrayList<>();

    private StandInRecorder(long handle, StandInCall call) {
        this.handle = handle;
        this.call = call;
        this.startedAtMs = StandIn.nowMs();
        this.callTimeAtStartMs = call.connectedAtMs != 0L ? startedAtMs - call.connectedAtMs : 0L;
    }

    static long start(long generation, long callId) {
        StandInCall call = StandIn.call(generation, callId);
        if (call == null) {
            return -1L;
        }
        if (!call.talking()) {
            return -2L;
        }
        for (StandInRecorder r : StandIn.recorders.values()) {
            if (r.call == call && r.state != 3) {
                return -3L;
            }
        }
        StandInRecorder recorder = new StandInRecorder(StandIn.nextRecordingId++, call);
        StandIn.recorders.put(recorder.handle, recorder);
        StandIn.trace("gen=" + call.runtime.id + " call=" + call.id + " recording " + recorder.handle + " start");
        return recorder.handle;
    }

    /** Captures the packets due up to now. */
    private void capture() {
        if (state == 3) {
            return;
        }
        long due = (StandIn.nowMs() - startedAtMs) / 20L;
        long n = due - produced;
        if (n <= 0) {
            return;
        }
        if (call.mediaFlowing()) {
            remoteAudio += n;
        }
        produced = due;
        long waiting = produced - delivered;
        if (waiting > MAX_WAITING) {
            long drop = waiting - MAX_WAITING;
            delivered += drop;
            dropped += drop;
            gaps++;
            gapPending = true;
        }
    }

    static int pull(long handle, short[] samples, long[] meta) {
        StandInRecorder r = StandIn.recorders.get(handle);
        if (r == null || samples == null || meta == null || meta.length < 4) {
            return -1;
        }
        r.capture();
        long waiting = r.produced - r.delivered;
        int room = samples.length / SAMPLES_PER_PACKET;
        int count = (int) Math.min(waiting, room);
        meta[0] = r.delivered;
        meta[1] = r.delivered * 20L;
        meta[2] = r.gapPending && count > 0 ? 8L : 0L;
        meta[3] = r.state | (long) r.stopReason << 8;
        if (count <= 0) {
            return r.state == 3 ? -5 : 0;
        }
        for (int p = 0; p < count; p++) {
            r.fill(r.delivered + p, samples, p * SAMPLES_PER_PACKET);
        }
        r.delivered += count;
        r.gapPending = false;
        return count;
    }

    /** One packet: left this phone, right the far end. */
    private void fill(long sequence, short[] samples, int offset) {
        boolean remote = call.mediaFlowing();
        double pitch = remotePitch();
        char digit = toneAt(sequence);
        boolean local = digit != 0 && !call.muted;
        if (local) {
            localAudio++;
        }
        for (int i = 0; i < FRAMES_PER_PACKET; i++) {
            double t = (sequence * FRAMES_PER_PACKET + i) / 16000.0;
            short left = 0;
            if (local) {
                double[] f = dtmfFrequencies(digit);
                left = (short) (3000 * (Math.sin(2 * Math.PI * f[0] * t) + Math.sin(2 * Math.PI * f[1] * t)));
            }
            short right = remote ? (short) (4000 * Math.sin(2 * Math.PI * pitch * t)) : 0;
            samples[offset + 2 * i] = left;
            samples[offset + 2 * i + 1] = right;
        }
    }

    /** The far end's own pitch, from its number: 300..700 Hz. */
    private double remotePitch() {
        String number = call.remoteNumber != null ? call.remoteNumber : "";
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            sum += number.charAt(i);
        }
        return 300 + sum * 37 % 400;
    }

    private char toneAt(long sequence) {
        for (long[] tone : dtmf) {
            if (sequence >= tone[0] && sequence < tone[0] + 5) {
                return (char) tone[1];
            }
        }
        return 0;
    }

    private static double[] dtmfFrequencies(char digit) {
        String keys = "123A456B789C*0#D";
        int index = Math.max(0, keys.indexOf(digit));
        double[] rows = {697, 770, 852, 941};
        double[] cols = {1209, 1336, 1477, 1633};
        return new double[]{rows[index / 4], cols[index % 4]};
    }

    static int stats(long handle, long[] stats) {
        StandInRecorder r = StandIn.recorders.get(handle);
        if (r == null || stats == null || stats.length < 15) {
            return -1;
        }
        r.capture();
        stats[0] = r.state;
        stats[1] = r.produced;
        stats[2] = r.delivered;
        stats[3] = r.produced - r.delivered;
        stats[4] = r.dropped;
        stats[5] = r.localAudio;
        stats[6] = r.remoteAudio;
        stats[7] = r.gaps;
        stats[8] = 0L;
        stats[9] = r.callTimeAtStartMs;
        stats[10] = r.produced * 20L;
        stats[11] = r.stopReason;
        stats[12] = 16000L;
        stats[13] = 2L;
        stats[14] = r.tones;
        return 0;
    }

    /** Stops and releases the recorder. */
    static int stop(long handle) {
        StandInRecorder r = StandIn.recorders.remove(handle);
        if (r == null) {
            return -1;
        }
        r.finish(1);
        StandIn.trace("gen=" + r.call.runtime.id + " call=" + r.call.id + " recording " + handle + " stop");
        return 0;
    }

    private void finish(int reason) {
        if (state == 3) {
            return;
        }
        capture();
        state = 3;
        stopReason = reason;
    }

    static void callEnded(StandInCall call, int reason) {
        for (StandInRecorder r : StandIn.recorders.values()) {
            if (r.call == call) {
                r.finish(reason);
            }
        }
    }

    static void tone(StandInCall call, char digit) {
        for (StandInRecorder r : StandIn.recorders.values()) {
            if (r.call == call && r.state != 3) {
                r.capture();
                r.dtmf.add(new long[]{r.produced, digit});
                r.tones++;
            }
        }
    }
}
