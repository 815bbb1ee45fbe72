package pl.aldemex.sip.standin;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native library telefon_jni, which can't be had: a Robolectric shadow of the
 * native methods of pl.aldemex.sip.bridge.NativeSipBridge (bound in robolectric.properties, with
 * pl.aldemex.sip.bridge instrumented, so the bridge's System.loadLibrary passes and LOAD_ERROR
 * stays null). It does what the library does for the Java side, from the calls it gets and its own
 * state: runtimes (StandInRuntime) with their accounts, registrations and calls, call waiting,
 * blind and attended transfer (StandInTransfer), recording (StandInRecorder), audio and RTP
 * statistics, the SIP trace, and Ed25519 verification with the JDK. It opens no socket: the far
 * end (SIP server, the other phones) is played here. An outgoing call is answered unless its number
 * was named busy or unreachable; an incoming or waiting call comes when incomingCall asks for one.
 *
 * <p>Requests that go to a runtime (account, start, stop, status, slots, calls) return 0 when taken
 * and a reply frame follows: runtime ops through the receiver given to createRuntime, call ops in
 * the queue callNextFrame reads. A negative return means nothing follows: -1 bad argument or
 * unknown runtime or call, -3 not in a state that allows it. The product calls without a handle
 * name the runtime by its generation, which is the same number as its handle.
 */
@Implements(className = "pl.aldemex.sip.bridge.NativeSipBridge", isInAndroidSdk = false)
public class ShadowNativeSipBridge {
    private static final byte[] ED25519_SPKI_PREFIX = hex("302a300506032b6570032100");

    // ------------------------------------------------------------------ API for tests and the launcher

    /**
     * A call from number (null: a withheld number) with the display name name to account 1. It
     * rings as a new call, or as a waiting call when a call is up (refused busy when the account
     * takes no waiting calls; turned away when the app's block list names the caller and no call
     * is up). Returns its call id, or 0 when no running runtime has the account registered.
     */
    public static long incomingCall(String number, String name) {
        return incomingCall(number, name, 1);
    }

    public static long incomingCall(String number, String name, int account) {
        synchronized (StandIn.LOCK) {
            if (account < 1 || account > 10) {
                return 0L;
            }
            List<StandInRuntime> all = new ArrayList<>(StandIn.runtimes.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                StandInRuntime runtime = all.get(i);
                if (!runtime.destroyed && runtime.reachable(account)) {
                    return runtime.incoming(number, name, account).id;
                }
            }
            return 0L;
        }
    }

    /** The far end with this number ends its latest call: cancels, declines or hangs up. */
    public static boolean hangUpFarEnd(String number) {
        synchronized (StandIn.LOCK) {
            String key = StandIn.dialable(number);
            StandInCall latest = null;
            for (StandInCall call : StandIn.liveCalls()) {
                String remote = StandIn.dialable(call.remoteNumber);
                if (remote != null && remote.equals(key) && (latest == null || call.id > latest.id)) {
                    latest = call;
                }
            }
            if (latest == null) {
                return false;
            }
            StandInCall call = latest;
            call.runtime.post(0L, () -> call.runtime.farEndHangsUp(call));
            return true;
        }
    }

    /** The login of the account that placed the latest live call to number (the caller the far end sees), or null. */
    public static String callerOf(String number) {
        synchronized (StandIn.LOCK) {
            String key = StandIn.dialable(number);
            StandInCall latest = null;
            for (StandInCall call : StandIn.liveCalls()) {
                if (call.direction == 2 && key != null && key.equals(StandIn.dialable(call.remoteNumber))
                        && (latest == null || call.id > latest.id)) {
                    latest = call;
                }
            }
            StandInRuntime.Account account = latest == null ? null : latest.runtime.accounts[latest.account];
            return account == null ? null : account.login;
        }
    }

    /** The provider gives number (a DDI or an extension) to the account with login: calls to it ring that account, its calls present it. */
    public static void assignNumber(String number, String login) {
        synchronized (StandIn.LOCK) {
            StandIn.numberOwners.put(StandIn.dialable(number), login);
        }
    }

    /** Calls to this number get 486 Busy Here. */
    public static void setBusy(String number) {
        synchronized (StandIn.LOCK) {
            StandIn.busyNumbers.add(StandIn.dialable(number));
        }
    }

    /** Calls to this number get 480 Temporarily Unavailable. */
    public static void setUnreachable(String number) {
        synchronized (StandIn.LOCK) {
            StandIn.unreachableNumbers.add(StandIn.dialable(number));
        }
    }

    /** REGISTER to this host times out (-15). */
    public static void setServerUnreachable(String host) {
        synchronized (StandIn.LOCK) {
            StandIn.unreachableHosts.add(host.toLowerCase());
        }
    }

    /** REGISTER to this host is answered again (undoes setServerUnreachable). */
    public static void setServerReachable(String host) {
        synchronized (StandIn.LOCK) {
            StandIn.unreachableHosts.remove(host.toLowerCase());
        }
    }

    /** The server answers REGISTER of this login with sipStatus (401, 403 ...). */
    public static void refuseLogin(String login, int sipStatus) {
        synchronized (StandIn.LOCK) {
            StandIn.refusedLogins.put(login, sipStatus);
        }
    }

    /** How long the far end takes to ring (after 100 Trying) and to answer (after 180 Ringing). */
    public static void setFarEndDelays(long ringMs, long answerMs) {
        synchronized (StandIn.LOCK) {
            StandIn.ringDelayMs = Math.max(0L, ringMs);
            StandIn.answerDelayMs = Math.max(0L, answerMs);
        }
    }

    /**
     * Ends every runtime and forgets the far end's settings. Robolectric resets only its own
     * shadows, so each test that uses the stand-in calls this after it runs.
     */
    public static void reset() {
        synchronized (StandIn.LOCK) {
            StandIn.reset();
        }
    }

    // ------------------------------------------------------------------ runtime

    @Implementation
    protected long nativeRuntimeCreate(
            @ClassName("pl.aldemex.sip.bridge.NativeRuntimeFrameCallback") Object callback, int reserved) {
        if (callback == null || reserved < 0) {
            return 0L;
        }
        Method onFrame;
        try {
            Class<?> type = Class.forName("pl.aldemex.sip.bridge.NativeRuntimeFrameCallback", false,
                    callback.getClass().getClassLoader());
            onFrame = type.getMethod("onRuntimeFrame", byte[].class);
        } catch (ReflectiveOperationException e) {
            return 0L;
        }
        synchronized (StandIn.LOCK) {
            long id = StandIn.nextRuntimeId++;
            // reserved (the receiver's capacity) can only make the frame queues longer than 256.
            StandInRuntime runtime = new StandInRuntime(id, callback, onFrame, Math.min(Math.max(reserved, 256), 4096));
            StandIn.runtimes.put(id, runtime);
            runtime.created();
            return id;
        }
    }

    @Implementation
    protected int nativeRuntimeDestroy(long runtime) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            if (r == null) {
                return -1;
            }
            r.destroy();
            StandIn.audioMaybeDown();
            return 0;
        }
    }

    @Implementation
    protected int nativeRuntimeStart(long runtime, long call, long callback) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.start(call, callback);
        }
    }

    @Implementation
    protected int nativeRuntimeStop(long runtime, long call, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.stop(call, reason);
        }
    }

    @Implementation
    protected int nativeRuntimeStatus(long runtime, long call) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.status(call);
        }
    }

    @Implementation
    protected int nativeRuntimePrimaryRegister(long runtime, long call, boolean force) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.primaryRegister(call, force);
        }
    }

    @Implementation
    protected int nativeRuntimeProductKeepalive(long runtime) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.keepalive();
        }
    }

    @Implementation
    protected int nativeRuntimeRebindNetwork(long runtime, long network) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.rebind(network);
        }
    }

    // ------------------------------------------------------------------ accounts

    @Implementation
    protected int nativeRuntimeAccountSet(long runtime, long call, long account, byte[] login, byte[] password,
            byte[] server, int flags, int version) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            if (r == null || login == null || password == null || server == null || version != 1) {
                return -1;
            }
            return r.accountSet(call, account, login, password, server, flags);
        }
    }

    @Implementation
    protected int nativeRuntimeAccountClear(long runtime, long call, long account) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.accountClear(call, account);
        }
    }

    @Implementation
    protected int nativeRuntimeAccountSlotSet(long runtime, long call, long account, int slot, int flags,
            byte[] login, byte[] password, byte[] server, int scope, int version) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            if (r == null || server == null || version != 1) {
                return -1;
            }
            return r.slotSet(call, account, slot, flags, login, password, server, scope);
        }
    }

    @Implementation
    protected int nativeRuntimeAccountSlotRemove(long runtime, long call, long account, int slot) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.slotRemove(call, account, slot);
        }
    }

    @Implementation
    protected int nativeRuntimeAccountSlotStatus(long runtime, long call, int slot) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.slotStatus(slot);
        }
    }

    @Implementation
    protected int nativeProductSetDisplayName(byte[] value) {
        String name = strictUtf8(value);
        if (name == null || value.length > 64 || hasControl(name)) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandIn.displayName = name;
            return 0;
        }
    }

    @Implementation
    protected int nativeProductSetDisplayNameAccount(int account, byte[] value) {
        String name = strictUtf8(value);
        if (account < 1 || account > 10 || name == null || value.length > 64 || hasControl(name)) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandIn.accountDisplayNames[account] = name;
            if (account == 1) {
                StandIn.displayName = name;
            }
            return 0;
        }
    }

    @Implementation
    protected int nativeInternalSettings(int scope, boolean active, boolean appell, byte[] extension, byte[] city,
            byte[] blind, int mode, long reserved, int flags) {
        if (scope < 0 || scope > 1 || !numberOrEmpty(extension) || !numberOrEmpty(city) || !numberOrEmpty(blind)
                || mode < 0) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandIn.InternalSettings settings = new StandIn.InternalSettings();
            settings.scope = scope == 1;
            settings.active = active;
            settings.appell = appell;
            settings.extension = ascii(extension);
            settings.city = ascii(city);
            settings.blind = ascii(blind);
            settings.mode = mode;
            settings.reserved = reserved;
            settings.flags = flags;
            StandIn.internal[1] = settings;
            return 0;
        }
    }

    @Implementation
    protected int nativeInternalSettingsAccount(int account, int scope, boolean active, boolean appell,
            byte[] extension, byte[] city) {
        if (account < 1 || account > 10 || scope < 0 || scope > 1 || !numberOrEmpty(extension)
                || !numberOrEmpty(city)) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandIn.InternalSettings settings = StandIn.internal[account] != null ? StandIn.internal[account]
                    : new StandIn.InternalSettings();
            settings.scope = scope == 1;
            settings.active = active;
            settings.appell = appell;
            settings.extension = ascii(extension);
            settings.city = ascii(city);
            StandIn.internal[account] = settings;
            return 0;
        }
    }

    /** Routes the call through the city number given (the internal-number "city" route). */
    @Implementation
    protected int nativeInternalManual(long runtime, long call, byte[] city) {
        String number = StandIn.dialable(ascii(city));
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.call(runtime, call);
            if (c == null || number == null) {
                return -1;
            }
            if (c.ended()) {
                return -3;
            }
            c.cityRoute = number;
            StandIn.trace("gen=" + c.runtime.id + " call=" + c.id + " route city=" + number);
            return 0;
        }
    }

    // ------------------------------------------------------------------ calls

    @Implementation
    protected int nativeRuntimeCallDial(long runtime, long call, long account, byte[] target, int codecMode) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.dial(call, account, 1, target, codecMode, 8, null);
        }
    }

    @Implementation
    protected int nativeRuntimeCallDialAccount(long runtime, long call, long account, int accountIndex,
            byte[] target, int codecMode) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.dial(call, account, accountIndex, target, codecMode, 20, null);
        }
    }

    @Implementation
    protected int nativeRuntimeCallDialZ016(long runtime, long call, long account, byte[] target, byte[] callerId,
            byte[] displayName, byte[] context, int codecMode) {
        if (callerId != null && callerId.length > 0 && StandIn.dialable(ascii(callerId)) == null) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.dial(call, account, 1, target, codecMode, 16, null);
        }
    }

    @Implementation
    protected int nativeRuntimeCallAccept(long runtime, long call, long account, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.accept(call, account, reason);
        }
    }

    @Implementation
    protected int nativeRuntimeCallReject(long runtime, long call, long account, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.reject(call, account, reason);
        }
    }

    @Implementation
    protected int nativeRuntimeCallHangup(long runtime, long call, long account, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.hangup(call, account, reason);
        }
    }

    @Implementation
    protected int nativeRuntimeCallSetMuted(long runtime, long call, long account, long reason, int muted) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            if (r == null || muted < 0 || muted > 1) {
                return -1;
            }
            return r.mute(call, account, reason, muted == 1);
        }
    }

    @Implementation
    protected int nativeRuntimeCallSendDtmf(long runtime, long call, long account, long reason, int digit) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.dtmf(call, account, reason, digit);
        }
    }

    /** Sends the digit its name gives, '1'. */
    @Implementation
    protected int nativeRuntimeCallSendDtmfOne(long runtime, long call, long account, long reason) {
        return nativeRuntimeCallSendDtmf(runtime, call, account, reason, '1');
    }

    @Implementation
    protected int nativeRuntimeCallCallerId(long runtime, long call, long account, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.callerId(call, account, reason);
        }
    }

    @Implementation
    protected int nativeRuntimeCallForgetCallerId(long runtime, long call, long account, long reason) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? -1 : r.forgetCallerId(call, account, reason);
        }
    }

    /** The account slot (1..10) of a call; 0 when unknown. */
    @Implementation
    protected int nativeRuntimeCallAccount(long runtime, long call) {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.call(runtime, call);
            return c == null ? 0 : c.account;
        }
    }

    /** The state of a call (StandInCall); -1 when unknown. */
    @Implementation
    protected int nativeRuntimeCallStatus(long runtime, long call) {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.call(runtime, call);
            return c == null ? -1 : c.state;
        }
    }

    @Implementation
    protected byte[] nativeRuntimeCallNextFrame(long runtime) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? null : r.nextCallFrame();
        }
    }

    @Implementation
    protected byte[] nativeRuntimeCallerIdNextFrame(long runtime) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? null : r.nextCallerIdFrame();
        }
    }

    /**
     * A v2 call-control frame as TransferCodec.encodeControlFrame writes it ("TFC2", 4096 bytes):
     * checked, then acknowledged by a frame of the same layout (code 0) for callSetNextFrame.
     */
    @Implementation
    protected int nativeRuntimeCallSetV2(long runtime, long call, byte[] payload) {
        if (payload == null || payload.length < 100) {
            return -1;
        }
        ByteBuffer b = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        int kind = b.getInt(12);
        long id = b.getLong(52);
        String label = new String(payload, 60, 36, StandardCharsets.US_ASCII);
        if (b.getInt(0) != 843269716 || b.getInt(4) != 4096 || b.getInt(8) != 2 || b.getInt(16) != 0
                || b.getInt(24) != 0 || b.getLong(28) != 0L || b.getLong(36) != 0L || b.getInt(44) != 56
                || b.getInt(48) != 2 || id <= 0L || b.getInt(96) != 0
                || !label.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            if (r == null) {
                return -1;
            }
            ByteBuffer reply = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
            reply.putInt(843269716).putInt(4096).putInt(2).putInt(kind).putInt(0).putInt(0).putInt(0)
                    .putLong(0L).putLong(0L);
            reply.putInt(56).putInt(2).putLong(id).put(label.getBytes(StandardCharsets.US_ASCII)).putInt(0);
            r.v2Frames.add(reply.array());
            return 0;
        }
    }

    @Implementation
    protected byte[] nativeRuntimeCallSetNextFrameV2(long runtime) {
        synchronized (StandIn.LOCK) {
            StandInRuntime r = StandIn.runtime(runtime);
            return r == null ? null : r.v2Frames.poll();
        }
    }

    /** Hold (re-INVITE sendonly) or resume; runtime is the call's generation. */
    @Implementation
    protected int nativeSystemHold(long runtime, long call, boolean hold) {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.call(runtime, call);
            if (c == null) {
                return -1;
            }
            if (!c.talking()) {
                return -3;
            }
            c.runtime.hold(c, hold);
            return 0;
        }
    }

    /** 1 held here, 2 held by the far end (both: 3), 0 neither; -1 unknown call. */
    @Implementation
    protected int nativeSystemHoldState(long runtime, long call) {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.call(runtime, call);
            if (c == null) {
                return -1;
            }
            return (c.localHold ? 1 : 0) | (c.remoteHold ? 2 : 0);
        }
    }

    // ------------------------------------------------------------------ call waiting

    @Implementation
    protected int nativeWaitingPolicy(int appell, boolean waiting) {
        if (appell < 1 || appell > 10) {
            return -1;
        }
        synchronized (StandIn.LOCK) {
            StandIn.waitingNotify[appell] = waiting;
            return 0;
        }
    }

    /** Answers the waiting call (the call that is up goes on hold) or refuses it busy. */
    @Implementation
    protected int nativeWaitingAction(long runtime, long call, boolean accept) {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.waitingCall;
            if (c == null || c.id != call || StandIn.call(runtime, call) != c) {
                return -1;
            }
            if (StandIn.waitingState != 1 || c.state != StandInCall.INCOMING) {
                return -3;
            }
            if (accept) {
                c.runtime.answer(c);
            } else {
                StandIn.trace("gen=" + c.runtime.id + " call=" + c.id + " --> 486 Busy Here");
                c.runtime.end(c, StandInCall.DISCONNECTED, 486, 3, 2, true);
            }
            return 0;
        }
    }

    @Implementation
    protected byte[] nativeWaitingSnapshot() {
        synchronized (StandIn.LOCK) {
            StandInCall c = StandIn.waitingCall;
            if (c == null) {
                return null;
            }
            StandInRuntime.Account account = c.runtime.accounts[c.account];
            return StandInFrames.waitingSnapshot(c.runtime.id, c, StandIn.waitingState,
                    account != null ? account.ownNumber() : null, StandIn.nowMs());
        }
    }

    // ------------------------------------------------------------------ transfer

    @Implementation
    protected int nativeBlindTransferStart(long runtime, long call, byte[] target) {
        synchronized (StandIn.LOCK) {
            return StandInTransfer.blindStart(runtime, call, target);
        }
    }

    @Implementation
    protected int nativeBlindTransferCancel(long runtime, long call, long account) {
        synchronized (StandIn.LOCK) {
            return StandInTransfer.blindCancel(runtime, call);
        }
    }

    @Implementation
    protected byte[] nativeBlindTransferSnapshot() {
        synchronized (StandIn.LOCK) {
            return StandIn.blind == null ? null : StandInFrames.blindSnapshot(StandIn.blind);
        }
    }

    @Implementation
    protected int nativeConsultStart(long runtime, long call, byte[] target) {
        synchronized (StandIn.LOCK) {
            return StandInTransfer.consultBegin(runtime, call, target);
        }
    }

    @Implementation
    protected int nativeConsultDial(long runtime, long call, long account, byte[] target) {
        synchronized (StandIn.LOCK) {
            return StandInTransfer.consultDial(runtime, call, account, target);
        }
    }

    @Implementation
    protected int nativeConsultAction(long runtime, long call, long account, int action) {
        synchronized (StandIn.LOCK) {
            return StandInTransfer.consultAction(runtime, call, account, action);
        }
    }

    @Implementation
    protected byte[] nativeConsultSnapshot() {
        synchronized (StandIn.LOCK) {
            return StandIn.consult == null ? null : StandInFrames.consultSnapshot(StandIn.consult);
        }
    }

    // ------------------------------------------------------------------ recording

    @Implementation
    protected long nativeRecordingStart(long runtime, long call) {
        synchronized (StandIn.LOCK) {
            return StandInRecorder.start(runtime, call);
        }
    }

    @Implementation
    protected int nativeRecordingPull(long recording, short[] samples, long[] meta) {
        synchronized (StandIn.LOCK) {
            return StandInRecorder.pull(recording, samples, meta);
        }
    }

    @Implementation
    protected int nativeRecordingStats(long recording, long[] stats) {
        synchronized (StandIn.LOCK) {
            return StandInRecorder.stats(recording, stats);
        }
    }

    @Implementation
    protected int nativeRecordingStop(long recording) {
        synchronized (StandIn.LOCK) {
            return StandInRecorder.stop(recording);
        }
    }

    // ------------------------------------------------------------------ audio and diagnostics

    /** Restarts the audio device: 0, or 19 when no call has audio open. */
    @Implementation
    protected int nativeProductAudioRecover() {
        synchronized (StandIn.LOCK) {
            if (!StandIn.audioIsOpen) {
                return 19;
            }
            StandIn.audioRecovers++;
            StandIn.audioOpenGeneration++;
            StandIn.audioReopenedAtMs = StandIn.nowMs();
            return 0;
        }
    }

    /**
     * Reopens the input stream opened as openGeneration (audio stats [38]): 0, 19 when no audio is
     * open, 116 when that stream was already replaced.
     */
    @Implementation
    protected int nativeProductAudioReopenInput(long openGeneration) {
        synchronized (StandIn.LOCK) {
            if (!StandIn.audioIsOpen) {
                return 19;
            }
            if (openGeneration != StandIn.audioOpenGeneration) {
                return 116;
            }
            StandIn.audioReopens++;
            StandIn.audioOpenGeneration++;
            StandIn.audioReopenedAtMs = StandIn.nowMs();
            return 0;
        }
    }

    /**
     * 39 counters of the audio device: [0] open, [1] sample rate, [2] channels, [3] frames per
     * burst, [4] opens, [5] input opens, [6] frames played, [7] frames captured, [8] underruns,
     * [9] overruns, [19] input callbacks, [20] output callbacks, [22] input frames, [23] of them not
     * silent, [24] their level sum, [25] output frames, [26] of them not silent, [27] their level
     * sum, [34] input stream state and [35] output stream state (AAudio: 4 started, 12 closed, 0
     * never opened), [36] last error, [37] reopens, [38] open generation.
     */
    @Implementation
    protected long[] nativeProductDiagnosticsAudioStats() {
        synchronized (StandIn.LOCK) {
            long[] s = new long[39];
            long now = StandIn.nowMs();
            long openMs = StandIn.audioIsOpen ? now - StandIn.audioOpenedAtMs : 0L;
            long mediaPackets = 0L;
            for (StandInCall call : StandIn.allCalls()) {
                mediaPackets += call.mediaMsNow() / 20L;
            }
            s[0] = StandIn.audioIsOpen ? 1L : 0L;
            s[1] = 16000L;
            s[2] = 1L;
            s[3] = 320L;
            s[4] = StandIn.audioOpenGeneration - StandIn.audioReopens - StandIn.audioRecovers;
            s[5] = StandIn.audioOpenGeneration;
            s[6] = openMs * 16L;
            s[7] = openMs * 16L;
            s[19] = openMs / 20L;
            s[20] = openMs / 20L;
            s[22] = openMs / 20L;
            s[25] = openMs / 20L;
            s[26] = mediaPackets;
            // A 4000-amplitude tone has a mean level of about 2546.
            s[27] = mediaPackets * 2546L;
            int state = StandIn.audioIsOpen ? 4 : StandIn.audioOpenGeneration > 0 ? 12 : 0;
            s[34] = state;
            s[35] = state;
            s[36] = StandIn.audioLastError;
            s[37] = StandIn.audioReopens;
            s[38] = StandIn.audioOpenGeneration;
            return s;
        }
    }

    /**
     * 20 RTP counters over all calls: [0] packets sent with sound, [1] packets sent, [2] bytes
     * sent, [3] packets received, [4] bytes received, [5] lost, [6] duplicates, [7] reordered,
     * [8] jitter in us, [9] round trip in us, [10] streams up, [11] DTMF events, [19] packets
     * received with sound.
     */
    @Implementation
    protected long[] nativeProductDiagnosticsRtpStats() {
        synchronized (StandIn.LOCK) {
            long[] s = new long[20];
            for (StandInCall call : StandIn.allCalls()) {
                long packets = call.mediaMsNow() / 20L;
                s[0] += call.muted ? 0L : Math.min(packets, call.dtmf.length() * 5L);
                s[1] += packets;
                s[3] += packets;
                s[11] += call.dtmf.length();
                s[19] += packets;
                if (call.mediaFlowing()) {
                    s[10]++;
                }
            }
            s[2] = s[1] * 172L;
            s[4] = s[3] * 172L;
            return s;
        }
    }

    /** True unless the latest call's INVITE transaction still waits for its final response or ACK. */
    @Implementation
    protected boolean nativeProductDiagnosticsInviteComplete() {
        synchronized (StandIn.LOCK) {
            StandInCall latest = null;
            for (StandInCall call : StandIn.allCalls()) {
                if (latest == null || call.id > latest.id) {
                    latest = call;
                }
            }
            if (latest == null) {
                return true;
            }
            int s = latest.state;
            return s != StandInCall.INCOMING && s != StandInCall.CALLING && s != StandInCall.RINGING
                    && s != StandInCall.EARLY && s != StandInCall.CONNECTING;
        }
    }

    /** Writes the SIP trace to the descriptor fd; -1 stops it. -9 when fd can't be written. */
    @Implementation
    protected int nativeProductDiagnosticsTraceFd(int fd) {
        synchronized (StandIn.LOCK) {
            if (fd == -1) {
                StandIn.closeTrace();
                return 0;
            }
            if (fd < 0) {
                return -1;
            }
            StandIn.closeTrace();
            try {
                StandIn.trace = new java.io.FileOutputStream("/proc/self/fd/" + fd, true);
                StandIn.traceFd = fd;
            } catch (java.io.IOException | SecurityException e) {
                return -9;
            }
            StandIn.trace("trace on");
            return 0;
        }
    }

    // ------------------------------------------------------------------ Ed25519

    /**
     * Verifies signature over manifest with the Ed25519 public key (32 raw bytes, or its X.509
     * encoding) using the JDK. Anything it can't check is refused.
     */
    @Implementation
    protected boolean nativeVerifyEd25519(byte[] manifest, byte[] signature, byte[] key) {
        return verifyEd25519(manifest, signature, key);
    }

    /**
     * Known-answer test of the verifier: RFC 8032 section 7.1 test 1 must verify and the same
     * signature with one bit flipped must not. 0 when both hold, -1 otherwise.
     */
    @Implementation
    protected int nativeRunKat() {
        byte[] key = hex("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a");
        byte[] signature = hex("e5564300c360ac729086e2cc806e828a84877f1eb8e5d974d873e065224901555fb8821590a33bacc61e39701cf9b46bd25bf5f0595bbe24655141438e7a100b");
        byte[] message = new byte[0];
        byte[] tampered = signature.clone();
        tampered[0] ^= 1;
        return verifyEd25519(message, signature, key) && !verifyEd25519(message, tampered, key) ? 0 : -1;
    }

    static boolean verifyEd25519(byte[] message, byte[] signature, byte[] key) {
        if (message == null || signature == null || key == null || signature.length != 64) {
            return false;
        }
        byte[] encoded;
        if (key.length == 32) {
            encoded = new byte[ED25519_SPKI_PREFIX.length + 32];
            System.arraycopy(ED25519_SPKI_PREFIX, 0, encoded, 0, ED25519_SPKI_PREFIX.length);
            System.arraycopy(key, 0, encoded, ED25519_SPKI_PREFIX.length, 32);
        } else if (key.length == 44 && startsWith(key, ED25519_SPKI_PREFIX)) {
            encoded = key.clone();
        } else {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(encoded));
            Signature verifier = Signature.getInstance("Ed25519");
            verifier.initVerify(publicKey);
            verifier.update(message);
            return verifier.verify(signature);
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static boolean startsWith(byte[] bytes, byte[] prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String strictUtf8(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    private static boolean hasControl(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isISOControl(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static String ascii(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.US_ASCII);
    }

    private static boolean numberOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0 || StandIn.dialable(ascii(bytes)) != null;
    }
}
