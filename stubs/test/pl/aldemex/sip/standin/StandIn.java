package pl.aldemex.sip.standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): the
 * library's process-wide state (runtimes, product settings, transfers, recorders, the trace) and
 * the far end it plays (which numbers are busy or unreachable, how long the far end rings).
 * Every field is guarded by LOCK.
 */
final class StandIn {
    static final Object LOCK = new Object();

    static final Map<Long, StandInRuntime> runtimes = new LinkedHashMap<>();
    static long nextRuntimeId = 1;
    static long nextCallId = 1;
    static long nextRecordingId = 1;

    // The far end.
    static final Set<String> busyNumbers = new HashSet<>();
    static final Set<String> unreachableNumbers = new HashSet<>();
    static final Set<String> unreachableHosts = new HashSet<>();
    static final Map<String, Integer> refusedLogins = new HashMap<>();
    static final Map<String, String> names = new HashMap<>();
    /** The provider's numbers (DDI) and the login of the account each belongs to. */
    static final Map<String, String> numberOwners = new HashMap<>();
    static long ringDelayMs = 20L;
    static long answerDelayMs = 150L;

    // Product settings.
    static String displayName = "";
    static final String[] accountDisplayNames = new String[11];
    /** Per account 1..10: a second call is offered as a waiting call (true) or refused busy. */
    static final boolean[] waitingNotify = new boolean[11];
    static final InternalSettings[] internal = new InternalSettings[11];

    // Call waiting and transfers: the library keeps the latest of each.
    static StandInCall waitingCall;
    /** The waiting call's state as the snapshot gives it: 1 ringing, 2 ended, 3 answered. */
    static int waitingState;
    static StandInTransfer.Blind blind;
    static StandInTransfer.Consult consult;
    static long consultSequence;

    static final Map<Long, StandInRecorder> recorders = new HashMap<>();

    // Audio device: opened when a call comes up, closed when the last one ends.
    static boolean audioIsOpen;
    static long audioOpenGeneration;
    static long audioOpenedAtMs;
    static long audioReopenedAtMs;
    static long audioReopens;
    static long audioRecovers;
    static int audioLastError;

    static FileOutputStream trace;
    static int traceFd = -1;

    static {
        Arrays.fill(waitingNotify, true);
    }

    private StandIn() {
    }

    /** Internal-number settings of one account (scope 0 or 1 of nativeInternalSettings). */
    static final class InternalSettings {
        boolean scope;
        /** Internal numbers on for the account (InternalNumbers.active as the app passes it). */
        boolean active;
        boolean appell;
        String extension = "";
        String city = "";
        String blind = "";
        int mode;
        long reserved;
        int flags;
    }

    static long nowMs() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * The number reduced the way CallHelpers.sanitizeDialNumber does: digits, '*', '#', a leading
     * '+', separators dropped; null for anything else or when empty or longer than 64.
     */
    static String dialable(String number) {
        if (number == null) {
            return null;
        }
        String trimmed = number.trim();
        StringBuilder builder = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9' || c == '*' || c == '#') {
                builder.append(c);
            } else if (c == '+') {
                if (builder.length() != 0) {
                    return null;
                }
                builder.append(c);
            } else if (" -./()\u00a0\t".indexOf(c) < 0) {
                return null;
            }
        }
        String result = builder.toString();
        if (result.isEmpty() || result.equals("+") || result.length() > 64) {
            return null;
        }
        return result;
    }

    /**
     * Whether the app's block list turns a caller away. The library reads the list where the app
     * keeps it, blocked-numbers-v1.bin in the app's no-backup storage (version 1, the block-unknown
     * flag, the count, the numbers as CallHelpers.sanitizeDialNumber leaves them); a withheld or
     * unreadable number is decided by the flag. No list, or one it can't read, blocks nobody.
     */
    static boolean blockedByApp(String number) {
        File list = new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "blocked-numbers-v1.bin");
        try (DataInputStream in = new DataInputStream(new FileInputStream(list))) {
            if (in.readInt() != 1) {
                return false;
            }
            boolean blockUnknown = in.readBoolean();
            String key = dialable(number);
            if (key == null) {
                return blockUnknown;
            }
            for (int count = in.readInt(); count > 0; count--) {
                if (key.equals(in.readUTF())) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /** The user part of a dial target: "sip:123@host" and "tel:123" give "123". */
    static String targetNumber(byte[] target) {
        if (target == null || target.length == 0) {
            return null;
        }
        String text = new String(target, StandardCharsets.UTF_8).trim();
        if (text.startsWith("sip:") || text.startsWith("tel:")) {
            text = text.substring(4);
        } else if (text.startsWith("sips:")) {
            text = text.substring(5);
        }
        int at = text.indexOf('@');
        if (at >= 0) {
            text = text.substring(0, at);
        }
        return dialable(text);
    }

    static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The host of a server given as "sip:host:port;params" (or just "host"). */
    static String host(String server) {
        String s = server.trim();
        if (s.startsWith("sip:")) {
            s = s.substring(4);
        }
        int at = s.indexOf('@');
        if (at >= 0) {
            s = s.substring(at + 1);
        }
        int end = s.length();
        for (char c : new char[]{':', ';', '/', ' '}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return s.substring(0, end).toLowerCase();
    }

    static StandInRuntime runtime(long id) {
        StandInRuntime runtime = runtimes.get(id);
        return runtime != null && !runtime.destroyed ? runtime : null;
    }

    /**
     * A call by the ids the product API passes: the runtime generation and the call id. Call ids
     * are unique in the library, so a call is found by its id alone when the generation names no
     * runtime.
     */
    static StandInCall call(long generation, long callId) {
        StandInRuntime runtime = runtime(generation);
        if (runtime != null) {
            return runtime.calls.get(callId);
        }
        for (StandInRuntime other : runtimes.values()) {
            StandInCall call = other.destroyed ? null : other.calls.get(callId);
            if (call != null) {
                return call;
            }
        }
        return null;
    }

    static List<StandInCall> allCalls() {
        List<StandInCall> result = new ArrayList<>();
        for (StandInRuntime runtime : runtimes.values()) {
            result.addAll(runtime.calls.values());
        }
        return result;
    }

    static List<StandInCall> liveCalls() {
        List<StandInCall> result = new ArrayList<>();
        for (StandInRuntime runtime : runtimes.values()) {
            for (StandInCall call : runtime.calls.values()) {
                if (!call.ended()) {
                    result.add(call);
                }
            }
        }
        return result;
    }

    static boolean audioOpen() {
        for (StandInCall call : liveCalls()) {
            if (call.talking()) {
                return true;
            }
        }
        return false;
    }

    static void audioUp() {
        if (!audioIsOpen) {
            audioIsOpen = true;
            audioOpenGeneration++;
            audioOpenedAtMs = nowMs();
            audioReopenedAtMs = audioOpenedAtMs;
        }
    }

    static void audioMaybeDown() {
        if (audioIsOpen && !audioOpen()) {
            audioIsOpen = false;
        }
    }

    /** One line of the SIP trace, written to the descriptor given to traceFd. */
    static void trace(String line) {
        FileOutputStream out = trace;
        if (out == null) {
            return;
        }
        try {
            out.write((nowMs() + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            closeTrace();
        }
    }

    static void closeTrace() {
        if (trace != null) {
            try {
                trace.close();
            } catch (IOException ignored) {
            }
        }
        trace = null;
        traceFd = -1;
    }

    static void reset() {
        List<StandInRuntime> all = new ArrayList<>(runtimes.values());
        for (StandInRuntime runtime : all) {
            runtime.destroy();
        }
        runtimes.clear();
        busyNumbers.clear();
        unreachableNumbers.clear();
        unreachableHosts.clear();
        refusedLogins.clear();
        names.clear();
        numberOwners.clear();
        ringDelayMs = 20L;
        answerDelayMs = 150L;
        displayName = "";
        Arrays.fill(accountDisplayNames, null);
        Arrays.fill(waitingNotify, true);
        Arrays.fill(internal, null);
        waitingCall = null;
        waitingState = 0;
        blind = null;
        consult = null;
        recorders.clear();
        audioIsOpen = false;
        audioLastError = 0;
        closeTrace();
    }
}
