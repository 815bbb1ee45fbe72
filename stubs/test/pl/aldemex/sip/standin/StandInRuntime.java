package pl.aldemex.sip.standin;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): one native
 * runtime, made by nativeRuntimeCreate. It holds the accounts (1 primary, 2..10 slots) and their
 * registrations, the calls, and the three queues the Java side reads (call frames, caller-id
 * frames, v2 frames). Runtime frames go to the receiver given at creation, from the runtime's own
 * thread, one at a time. The far end (SIP server, other phones) answers on that thread after the
 * delays in StandIn.
 *
 * <p>Every method runs under StandIn.LOCK; frames are delivered outside it.
 */
final class StandInRuntime {
    static final int STOPPED = 0;
    static final int STARTING = 1;
    static final int RUNNING = 2;
    static final int STOPPING = 3;

    /** Handle and generation: one id. */
    final long id;
    final int capacity;
    private final Object receiver;
    private final Method onFrame;
    private final ScheduledExecutorService worker;

    int state = STOPPED;
    boolean destroyed;
    long accountRevision;
    final Account[] accounts = new Account[11];
    boolean primaryRegistrationOff;
    long network;
    long keepalives;

    private long sequence;
    private long dropped;
    private boolean resyncNeeded;
    private final ArrayDeque<Spec> outbox = new ArrayDeque<>();

    final ArrayDeque<byte[]> callFrames = new ArrayDeque<>();
    final ArrayDeque<byte[]> callerIdFrames = new ArrayDeque<>();
    final ArrayDeque<byte[]> v2Frames = new ArrayDeque<>();
    private long callSequence;
    private long callDropped;
    private boolean framesAnnounced;

    final LinkedHashMap<Long, StandInCall> calls = new LinkedHashMap<>();

    /** An account: slot 1 is the primary account (accountSet), 2..10 the slots (accountSlotSet). */
    static final class Account {
        final int slot;
        String login;
        byte[] password;
        String server;
        int flags;
        int scope;
        boolean enabled;
        /** 0 off, 1 registering, 2 registered, 3 failed. */
        int state;
        int lastStatus;

        Account(int slot) {
            this.slot = slot;
        }

        boolean registered() {
            return state == 2;
        }

        String ownNumber() {
            return StandIn.dialable(login);
        }
    }

    /** A runtime frame waiting for delivery: what it says, fixed when the event happened. */
    private static final class Spec {
        int kind;
        long requestId;
        int operation;
        int result;
        long accountRevision;
        int state;
        int flags;
        int detail;
        boolean clearsResync;
    }

    StandInRuntime(long id, Object receiver, Method onFrame, int capacity) {
        this.id = id;
        this.receiver = receiver;
        this.onFrame = onFrame;
        this.capacity = capacity;
        this.worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "telefon_jni-runtime-" + id);
            thread.setDaemon(true);
            return thread;
        });
    }

    // ------------------------------------------------------------------ frames

    /** Runs body on the runtime thread after delayMs, under the lock, then delivers frames. */
    void post(long delayMs, Runnable body) {
        if (destroyed) {
            return;
        }
        worker.schedule(() -> {
            try {
                synchronized (StandIn.LOCK) {
                    if (destroyed) {
                        return;
                    }
                    body.run();
                }
                drain();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void drain() {
        while (true) {
            byte[] frame;
            synchronized (StandIn.LOCK) {
                Spec spec = outbox.poll();
                if (spec == null || destroyed) {
                    return;
                }
                sequence++;
                int flags = spec.flags | (resyncNeeded ? 4 : 0);
                frame = StandInFrames.runtimeFrame(spec.kind, spec.requestId, spec.operation, spec.result, id, sequence,
                        spec.accountRevision, dropped, spec.state, flags, callFrames.size() + callerIdFrames.size(),
                        spec.detail);
                if (spec.clearsResync) {
                    resyncNeeded = false;
                }
            }
            boolean taken;
            try {
                taken = Boolean.TRUE.equals(onFrame.invoke(receiver, (Object) frame));
            } catch (Throwable th) {
                taken = false;
            }
            if (!taken) {
                synchronized (StandIn.LOCK) {
                    dropped++;
                    resyncNeeded = true;
                }
            }
        }
    }

    private Spec spec(int kind, long requestId, int operation, int result) {
        Spec spec = new Spec();
        spec.kind = kind;
        spec.requestId = requestId;
        spec.operation = operation;
        spec.result = result;
        spec.accountRevision = accountRevision;
        spec.state = state;
        spec.flags = runtimeFlags();
        outbox.add(spec);
        return spec;
    }

    /** A reply or event about the runtime as it is now. */
    void emit(int kind, long requestId, int operation, int result) {
        spec(kind, requestId, operation, result);
    }

    /** A registration event of the primary account: category 1, the stage in the high bits. */
    private void emitRegistration(int operation, int stage, int result) {
        spec(2, 0L, operation, result).detail = 1 | stage << 16;
    }

    private void emitSlot(int kind, long requestId, int operation, int result, Account account) {
        Spec spec = spec(kind, requestId, operation, result);
        spec.accountRevision = account.slot;
        spec.state = account.state;
        spec.flags = (account.login != null ? 1 : 0) | (account.registered() ? 2 : 0) | (account.enabled ? 4 : 0);
        spec.detail = account.lastStatus;
    }

    private int runtimeFlags() {
        Account primary = accounts[1];
        int flags = 0;
        if (primary != null) {
            flags |= 1;
            if (primary.registered()) {
                flags |= 2;
            }
        }
        if (primaryRegistrationOff) {
            flags |= 8;
        }
        return flags;
    }

    /** Queues a call frame for callNextFrame and tells the receiver frames are waiting. */
    void queueCall(int kind, long requestId, int operation, int result, StandInCall call, int eventType) {
        if (destroyed) {
            return;
        }
        callSequence++;
        if (callFrames.size() >= capacity) {
            callFrames.poll();
            callDropped++;
        }
        callFrames.add(StandInFrames.callFrame(kind, requestId, operation, result, id, callSequence, callDropped, call,
                eventType));
        announce();
    }

    void queueCallerId(StandInCall call, int failedStatus, int failedReason) {
        if (destroyed) {
            return;
        }
        if (callerIdFrames.size() >= capacity) {
            callerIdFrames.poll();
        }
        Account account = accounts[call.account];
        callerIdFrames.add(StandInFrames.callerIdFrame(id, call, failedStatus, failedReason,
                account != null ? account.ownNumber() : null));
        announce();
    }

    private void announce() {
        if (!framesAnnounced) {
            framesAnnounced = true;
            emit(2, 0L, 7, 0);
            worker.execute(this::drain);
        }
    }

    byte[] nextCallFrame() {
        byte[] frame = callFrames.poll();
        if (frame != null) {
            java.nio.ByteBuffer.wrap(frame).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                    .putInt(StandInFrames.CALL_PENDING_OFFSET, callFrames.size());
        }
        quiet();
        return frame;
    }

    byte[] nextCallerIdFrame() {
        byte[] frame = callerIdFrames.poll();
        quiet();
        return frame;
    }

    private void quiet() {
        if (callFrames.isEmpty() && callerIdFrames.isEmpty()) {
            framesAnnounced = false;
        }
    }

    // ------------------------------------------------------------------ runtime

    /** The runtime's first frame: the reply to createRuntime. */
    void created() {
        post(0L, () -> emit(1, 0L, 1, 0));
    }

    int accountSet(long requestId, long generation, byte[] login, byte[] password, byte[] server, int flags) {
        String user = StandIn.text(login).trim();
        String host = StandIn.text(server).trim();
        if (user.isEmpty() || host.isEmpty()) {
            return -1;
        }
        Account account = accounts[1] != null ? accounts[1] : new Account(1);
        account.login = user;
        account.password = password.clone();
        account.server = host;
        account.flags = flags;
        account.enabled = true;
        account.state = 0;
        accounts[1] = account;
        accountRevision++;
        post(0L, () -> {
            emit(1, requestId, 2, 0);
            if (state == RUNNING && !primaryRegistrationOff) {
                registerPrimary(4);
            }
        });
        return 0;
    }

    int accountClear(long requestId, long generation) {
        Account primary = accounts[1];
        if (primary != null) {
            StandIn.trace("gen=" + id + " --> REGISTER expires=0 " + primary.login);
            java.util.Arrays.fill(primary.password, (byte) 0);
        }
        accounts[1] = null;
        accountRevision++;
        post(0L, () -> emit(1, requestId, 3, 0));
        return 0;
    }

    int start(long requestId, long generation) {
        if (accounts[1] == null) {
            return -3;
        }
        if (state == STARTING || state == RUNNING) {
            post(0L, () -> emit(1, requestId, 4, 0));
            return 0;
        }
        if (state == STOPPING) {
            return -3;
        }
        state = STARTING;
        post(0L, () -> {
            emit(2, 0L, 4, 0);
            emit(1, requestId, 4, 0);
            if (primaryRegistrationOff) {
                // Outgoing only: no REGISTER is sent, the runtime is up at once.
                state = RUNNING;
                emitRegistration(4, 2, 0);
            } else {
                registerPrimary(4);
            }
            for (int slot = 2; slot <= 10; slot++) {
                Account account = accounts[slot];
                if (account != null && account.enabled) {
                    registerSlot(account);
                }
            }
        });
        return 0;
    }

    /** Sends REGISTER for the primary account; the server answers after a short delay. */
    private void registerPrimary(int operation) {
        Account account = accounts[1];
        if (account == null) {
            return;
        }
        account.state = 1;
        StandIn.trace("gen=" + id + " --> REGISTER sip:" + account.login + "@" + StandIn.host(account.server));
        emitRegistration(operation, 1, 0);
        post(10L, () -> {
            if (accounts[1] != account || state == STOPPING || state == STOPPED) {
                return;
            }
            int status = serverAnswer(account);
            account.lastStatus = status;
            StandIn.trace("gen=" + id + " <-- " + status + " REGISTER");
            state = RUNNING;
            if (status >= 200 && status < 300) {
                account.state = 2;
                emitRegistration(operation, 2, status);
                emitRegistration(operation, 3, status);
            } else {
                account.state = 3;
                emitRegistration(operation, 4, status);
            }
        });
    }

    /** What the SIP server answers a REGISTER of this account with. */
    private static int serverAnswer(Account account) {
        String host = StandIn.host(account.server);
        if (StandIn.unreachableHosts.contains(host)) {
            return -15;
        }
        Integer refused = StandIn.refusedLogins.get(account.login);
        if (refused != null) {
            return refused;
        }
        if (account.password == null || account.password.length == 0) {
            // The server's digest challenge can't be answered without a password.
            return 401;
        }
        return 200;
    }

    private void registerSlot(Account account) {
        account.state = 1;
        emitSlot(2, 0L, 19, 0, account);
        StandIn.trace("gen=" + id + " --> REGISTER sip:" + account.login + "@" + StandIn.host(account.server)
                + " slot=" + account.slot);
        post(10L, () -> {
            if (accounts[account.slot] != account || !account.enabled || state != RUNNING) {
                return;
            }
            int status = serverAnswer(account);
            account.lastStatus = status;
            account.state = status >= 200 && status < 300 ? 2 : 3;
            emitSlot(2, 0L, 19, status, account);
        });
    }

    int stop(long requestId, long generation) {
        if (state == STOPPED) {
            post(0L, () -> emit(1, requestId, 5, 0));
            return 0;
        }
        post(0L, () -> {
            state = STOPPING;
            emit(2, 0L, 5, 0);
            for (StandInCall call : new ArrayList<>(calls.values())) {
                if (!call.ended()) {
                    end(call, StandInCall.DISCONNECTED, 0, 14, 11, true);
                }
            }
            Account primary = accounts[1];
            if (primary != null && primary.state != 0) {
                StandIn.trace("gen=" + id + " --> REGISTER expires=0 " + primary.login);
                primary.state = 0;
            }
            for (int slot = 2; slot <= 10; slot++) {
                Account account = accounts[slot];
                if (account != null && account.state != 0) {
                    account.state = 0;
                    emitSlot(2, 0L, 19, 0, account);
                }
            }
            state = STOPPED;
            emit(1, requestId, 5, 0);
        });
        return 0;
    }

    int status(long requestId) {
        post(0L, () -> spec(1, requestId, 6, 0).clearsResync = true);
        return 0;
    }

    int primaryRegister(long requestId, boolean register) {
        boolean off = !register;
        post(0L, () -> {
            boolean changed = primaryRegistrationOff != off;
            primaryRegistrationOff = off;
            Account primary = accounts[1];
            if (changed && state == RUNNING && primary != null) {
                if (off && primary.state != 0) {
                    StandIn.trace("gen=" + id + " --> REGISTER expires=0 " + primary.login);
                    primary.state = 0;
                    emitRegistration(4, 3, 0);
                } else if (!off) {
                    registerPrimary(4);
                }
            }
            emit(1, requestId, 21, 0);
        });
        return 0;
    }

    int keepalive() {
        if (state != RUNNING) {
            return -3;
        }
        keepalives++;
        StandIn.trace("gen=" + id + " --> keepalive");
        return 0;
    }

    int rebind(long network) {
        this.network = network;
        if (state != RUNNING) {
            return 0;
        }
        StandIn.trace("gen=" + id + " rebind network=" + network);
        post(0L, () -> {
            Account primary = accounts[1];
            if (primary != null && !primaryRegistrationOff) {
                registerPrimary(16);
            }
            for (int slot = 2; slot <= 10; slot++) {
                Account account = accounts[slot];
                if (account != null && account.enabled) {
                    registerSlot(account);
                }
            }
            // Calls move their media to the new network with a re-INVITE.
            for (StandInCall call : calls.values()) {
                if (call.talking()) {
                    call.revision++;
                    queueCall(2, 0L, 7, 200, call, 1);
                }
            }
        });
        return 0;
    }

    void destroy() {
        if (destroyed) {
            return;
        }
        for (StandInCall call : calls.values()) {
            if (!call.ended()) {
                call.oldState = call.state;
                call.state = StandInCall.DISCONNECTED;
                call.endReason = 14;
                call.cause = 11;
                call.endedAtMs = StandIn.nowMs();
                StandInRecorder.callEnded(call, 5);
            }
        }
        for (Account account : accounts) {
            if (account != null && account.password != null) {
                java.util.Arrays.fill(account.password, (byte) 0);
            }
        }
        destroyed = true;
        state = STOPPED;
        outbox.clear();
        callFrames.clear();
        callerIdFrames.clear();
        v2Frames.clear();
        if (StandIn.waitingCall != null && StandIn.waitingCall.runtime == this) {
            StandIn.waitingCall = null;
            StandIn.waitingState = 0;
        }
        if (StandIn.blind != null && StandIn.blind.call.runtime == this) {
            StandIn.blind = null;
        }
        if (StandIn.consult != null && StandIn.consult.callA.runtime == this) {
            StandIn.consult = null;
        }
        worker.shutdownNow();
    }

    // ------------------------------------------------------------------ account slots

    int slotSet(long requestId, long generation, int slot, int enabled, byte[] login, byte[] password, byte[] server,
            int scope) {
        if (slot < 2 || slot > 10) {
            return -1;
        }
        String user = StandIn.text(login).trim();
        String host = StandIn.text(server).trim();
        if (enabled != 0 && (user.isEmpty() || host.isEmpty())) {
            return -1;
        }
        Account account = accounts[slot] != null ? accounts[slot] : new Account(slot);
        boolean wasRegistered = account.registered();
        account.login = user;
        account.password = password != null ? password.clone() : new byte[0];
        account.server = host;
        account.scope = scope;
        account.enabled = enabled != 0;
        if (!account.enabled) {
            account.state = 0;
        }
        accounts[slot] = account;
        post(0L, () -> {
            if (!account.enabled && wasRegistered) {
                StandIn.trace("gen=" + id + " --> REGISTER expires=0 " + account.login + " slot=" + slot);
            }
            emitSlot(1, requestId, 17, 0, account);
            if (account.enabled && state == RUNNING) {
                registerSlot(account);
            }
        });
        return 0;
    }

    int slotRemove(long requestId, long generation, int slot) {
        if (slot < 2 || slot > 10) {
            return -1;
        }
        Account removed = accounts[slot];
        accounts[slot] = null;
        Account empty = new Account(slot);
        if (removed != null && removed.password != null) {
            java.util.Arrays.fill(removed.password, (byte) 0);
        }
        post(0L, () -> {
            if (removed != null && removed.state != 0) {
                StandIn.trace("gen=" + id + " --> REGISTER expires=0 " + removed.login + " slot=" + slot);
            }
            emitSlot(1, requestId, 18, 0, empty);
        });
        return 0;
    }

    int slotStatus(int slot) {
        if (slot == 1) {
            return accounts[1] != null ? accounts[1].state : 0;
        }
        if (slot < 2 || slot > 10) {
            return -1;
        }
        return accounts[slot] != null ? accounts[slot].state : 0;
    }

    /** An account calls may go out on: configured, and registered unless it is the primary with registration off. */
    boolean canCallFrom(int slot) {
        if (state != RUNNING || slot < 1 || slot > 10) {
            return false;
        }
        Account account = accounts[slot];
        if (account == null) {
            return false;
        }
        return account.registered() || slot == 1 && primaryRegistrationOff;
    }

    /** An account calls may come in on: registered. */
    boolean reachable(int slot) {
        return state == RUNNING && slot >= 1 && slot <= 10 && accounts[slot] != null && accounts[slot].registered();
    }

    // ------------------------------------------------------------------ calls

    List<StandInCall> liveCalls() {
        List<StandInCall> result = new ArrayList<>();
        for (StandInCall call : calls.values()) {
            if (!call.ended()) {
                result.add(call);
            }
        }
        return result;
    }

    StandInCall newCall(long reservedId, int account, int direction, String number, String name, boolean withheld) {
        long callId = reservedId > 0L ? reservedId : StandIn.nextCallId++;
        StandInCall call = new StandInCall(callId, this, account, direction, number, name, withheld);
        calls.put(call.id, call);
        // Ended calls are kept for a while, for late requests about them; the oldest go first.
        if (calls.size() > 64) {
            Iterator<StandInCall> it = calls.values().iterator();
            while (calls.size() > 64 && it.hasNext()) {
                if (it.next().ended()) {
                    it.remove();
                }
            }
        }
        return call;
    }

    /** Dials target; op is 8 (callDial), 20 (callDialAccount) or 16 (callDialZ016). */
    int dial(long requestId, long generation, int accountSlot, byte[] target, int codecMode, int op,
            StandInTransfer.Consult consultation) {
        String number = StandIn.targetNumber(target);
        if (number == null || codecMode < 0) {
            return -1;
        }
        if (!canCallFrom(accountSlot)) {
            return -3;
        }
        if (liveCalls().size() >= 3) {
            return -3;
        }
        StandInCall call = newCall(consultation != null ? consultation.legB : 0L, accountSlot, 2, number,
                StandIn.names.get(number), false);
        call.codecMode = codecMode;
        Account account = accounts[accountSlot];
        StandIn.trace("gen=" + id + " call=" + call.id + " --> INVITE sip:" + number + "@"
                + StandIn.host(account.server));
        if (consultation != null) {
            // The consultation leg is dialled by consultDial, which has no request to answer.
            call.consultation = consultation;
            consultation.callB = call;
            queueCall(2, 0L, 7, 0, call, 0);
        } else {
            queueCall(1, requestId, op == 16 ? 8 : op, 0, call, 0);
        }
        farEndAnswersOutgoing(call);
        return 0;
    }

    /** The far end of an outgoing call: 100 Trying, then busy, unreachable, or 180 and 200. */
    private void farEndAnswersOutgoing(StandInCall call) {
        post(5L, () -> {
            if (call.state != StandInCall.CALLING) {
                return;
            }
            call.revision++;
            StandIn.trace("gen=" + id + " call=" + call.id + " <-- 100 Trying");
            queueCall(2, 0L, 7, 100, call, 0);
            post(StandIn.ringDelayMs, () -> {
                if (call.state != StandInCall.CALLING) {
                    return;
                }
                if (StandIn.busyNumbers.contains(call.remoteNumber)) {
                    StandIn.trace("gen=" + id + " call=" + call.id + " <-- 486 Busy Here");
                    end(call, StandInCall.FAILED, 486, 5, 2, false);
                    queueCallerId(call, 486, 5);
                    return;
                }
                if (StandIn.unreachableNumbers.contains(call.remoteNumber)) {
                    StandIn.trace("gen=" + id + " call=" + call.id + " <-- 480 Temporarily Unavailable");
                    end(call, StandInCall.FAILED, 480, 8, 6, false);
                    return;
                }
                call.moveTo(StandInCall.RINGING);
                StandIn.trace("gen=" + id + " call=" + call.id + " <-- 180 Ringing");
                queueCall(2, 0L, 7, 180, call, 0);
                // A number the provider gave an account registered here (a DDI, or an internal
                // extension) rings that account, from the caller's presented number: a number of its
                // own of the same kind (its extension on a call to an extension), else its login.
                int callee = ownerOf(call.remoteNumber);
                if (callee > 0) {
                    String login = accounts[call.account].login;
                    String presented = login;
                    for (Map.Entry<String, String> owned : StandIn.numberOwners.entrySet()) {
                        if (owned.getValue().equals(login) && extension(owned.getKey()) == extension(call.remoteNumber)) {
                            presented = owned.getKey();
                        }
                    }
                    incoming(presented, null, callee);
                    return;
                }
                post(StandIn.answerDelayMs, () -> {
                    if (call.state != StandInCall.RINGING) {
                        return;
                    }
                    call.moveTo(StandInCall.CONNECTING);
                    call.finalStatus = 200;
                    StandIn.trace("gen=" + id + " call=" + call.id + " <-- 200 OK");
                    queueCall(2, 0L, 7, 200, call, 0);
                    post(5L, () -> confirm(call));
                });
            });
        });
    }

    /** An internal extension: 1 to 6 digits (as the app's number check takes one). */
    private static boolean extension(String number) {
        return number.matches("[0-9]{1,6}");
    }

    /** The registered account the provider gave number to, or 0. */
    private int ownerOf(String number) {
        String login = StandIn.numberOwners.get(StandIn.dialable(number));
        for (int slot = 1; slot <= 10; slot++) {
            if (login != null && reachable(slot) && login.equals(accounts[slot].login)) {
                return slot;
            }
        }
        return 0;
    }

    /** ACK: the call is up. */
    private void confirm(StandInCall call) {
        if (call.state != StandInCall.CONNECTING) {
            return;
        }
        call.moveTo(StandInCall.CONFIRMED);
        StandIn.trace("gen=" + id + " call=" + call.id + " ACK");
        queueCall(2, 0L, 7, 200, call, 0);
        if (call.consultation != null) {
            StandInTransfer.consultLegAnswered(call.consultation);
        }
        StandIn.audioUp();
    }

    /**
     * Ends a call: the frame carries the status that ended it, and the call's transfers, waiting
     * snapshot and recorder follow.
     */
    void end(StandInCall call, int finalState, int status, int endReason, int cause, boolean local) {
        if (call.ended()) {
            return;
        }
        call.moveTo(finalState);
        call.endReason = endReason;
        call.cause = cause;
        call.endedLocally = local;
        if (call.finalStatus == 0) {
            call.finalStatus = status;
        }
        call.endedAtMs = StandIn.nowMs();
        queueCall(2, 0L, 7, status, call, 0);
        if (StandIn.waitingCall == call) {
            StandIn.waitingState = 2;
        }
        StandInTransfer.callEnded(call);
        StandInRecorder.callEnded(call, endReason == 14 ? 5 : 2);
        StandIn.audioMaybeDown();
    }

    int accept(long requestId, long generation, long callId) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        if (call.direction != 1 || call.state != StandInCall.INCOMING) {
            return -3;
        }
        queueCall(1, requestId, 9, 0, call, 0);
        answer(call);
        return 0;
    }

    /** Answers an incoming call: other calls that are up go on hold first. */
    void answer(StandInCall call) {
        for (StandInCall other : liveCalls()) {
            if (other != call && other.talking() && !other.localHold) {
                hold(other, true);
            }
        }
        call.moveTo(StandInCall.CONNECTING);
        call.finalStatus = 200;
        StandIn.trace("gen=" + id + " call=" + call.id + " --> 200 OK");
        queueCall(2, 0L, 7, 200, call, 0);
        if (StandIn.waitingCall == call) {
            StandIn.waitingState = 3;
        }
        post(5L, () -> confirm(call));
    }

    int reject(long requestId, long generation, long callId) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        if (call.state != StandInCall.INCOMING) {
            return -3;
        }
        queueCall(1, requestId, 10, 0, call, 0);
        StandIn.trace("gen=" + id + " call=" + call.id + " --> 603 Decline");
        end(call, StandInCall.DISCONNECTED, 603, 3, 4, true);
        return 0;
    }

    int hangup(long requestId, long generation, long callId) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        if (call.ended() || call.state == StandInCall.DISCONNECTING) {
            return -3;
        }
        queueCall(1, requestId, 11, 0, call, 0);
        hangup(call);
        return 0;
    }

    /** Ends the call from this side: BYE, CANCEL or a decline, by its state. */
    void hangup(StandInCall call) {
        if (call.state == StandInCall.INCOMING) {
            StandIn.trace("gen=" + id + " call=" + call.id + " --> 603 Decline");
            end(call, StandInCall.DISCONNECTED, 603, 3, 4, true);
            return;
        }
        boolean up = call.state == StandInCall.CONNECTING || call.state == StandInCall.CONFIRMED;
        call.moveTo(StandInCall.DISCONNECTING);
        StandIn.trace("gen=" + id + " call=" + call.id + (up ? " --> BYE" : " --> CANCEL"));
        queueCall(2, 0L, 7, 0, call, 0);
        post(5L, () -> {
            if (up) {
                end(call, StandInCall.DISCONNECTED, 200, 1, 1, true);
            } else {
                StandIn.trace("gen=" + id + " call=" + call.id + " <-- 487 Request Terminated");
                end(call, StandInCall.DISCONNECTED, 487, 9, 7, true);
            }
        });
    }

    int mute(long requestId, long generation, long callId, boolean muted) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        if (call.ended()) {
            return -3;
        }
        queueCall(1, requestId, 12, 0, call, 0);
        if (call.muted != muted) {
            call.muted = muted;
            call.revision++;
            queueCall(2, 0L, 7, 0, call, 1);
        }
        return 0;
    }

    int dtmf(long requestId, long generation, long callId, int digit) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        boolean valid = digit >= '0' && digit <= '9' || digit == '*' || digit == '#';
        if (!valid) {
            return -1;
        }
        if (!call.talking()) {
            return -3;
        }
        call.dtmf.append((char) digit);
        StandInRecorder.tone(call, (char) digit);
        StandIn.trace("gen=" + id + " call=" + call.id + " --> DTMF " + (char) digit);
        queueCall(1, requestId, 13, 0, call, 0);
        return 0;
    }

    int callerId(long requestId, long generation, long callId) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        if (call.direction != 1) {
            return -3;
        }
        queueCall(1, requestId, 14, 0, call, 0);
        queueCallerId(call, 0, 0);
        return 0;
    }

    int forgetCallerId(long requestId, long generation, long callId) {
        StandInCall call = callFor(generation, callId);
        if (call == null) {
            return -1;
        }
        Iterator<byte[]> it = callerIdFrames.iterator();
        while (it.hasNext()) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(it.next()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            if (b.getLong(32) == callId) {
                it.remove();
            }
        }
        queueCall(1, requestId, 15, 0, call, 0);
        quiet();
        return 0;
    }

    /** Hold or resume (re-INVITE sendonly / sendrecv); the far end answers 200. */
    void hold(StandInCall call, boolean hold) {
        if (call.localHold == hold) {
            return;
        }
        call.touchMedia();
        call.localHold = hold;
        call.revision++;
        StandIn.trace("gen=" + id + " call=" + call.id + " --> INVITE " + (hold ? "sendonly" : "sendrecv"));
        queueCall(2, 0L, 7, 200, call, 1);
    }

    /** Calls are found by their id, unique in the library; generation names this runtime. */
    StandInCall callFor(long generation, long callId) {
        return calls.get(callId);
    }

    // ------------------------------------------------------------------ the far end calls us

    /**
     * An INVITE from the far end for account: offered as a new call, as a waiting call when
     * another call is up and the account takes waiting calls, or refused busy; a first call from
     * a caller the app's block list names is turned away.
     */
    StandInCall incoming(String number, String name, int account) {
        boolean withheld = number == null || number.equalsIgnoreCase("anonymous");
        StandInCall call = newCall(0L, account, 1, withheld ? null : number, withheld ? null : name, withheld);
        if (name != null && !withheld) {
            StandIn.names.put(number, name);
        }
        List<StandInCall> others = liveCalls();
        others.remove(call);
        StandIn.trace("gen=" + id + " call=" + call.id + " <-- INVITE from " + (withheld ? "anonymous" : number));
        if (others.isEmpty() && StandIn.blockedByApp(call.remoteNumber)) {
            // Turned away before it rings: no call frame, only the caller-ID frame of the refused
            // attempt (302), which the app lists.
            StandIn.trace("gen=" + id + " call=" + call.id + " --> 302 (blocked caller)");
            call.finalStatus = 302;
            call.moveTo(StandInCall.DISCONNECTED);
            queueCallerId(call, 302, 0);
            return call;
        }
        if (others.isEmpty()) {
            queueCall(2, 0L, 7, 0, call, 0);
            queueCallerId(call, 0, 0);
            return call;
        }
        if (others.size() >= 2 || !StandIn.waitingNotify[account]) {
            // Refused busy before it rings, as a blocked caller is turned away: no call frame,
            // only the caller-ID frame of the refused attempt (486, with the caller's identity
            // and the account), which the app lists and a number check confirms by.
            StandIn.trace("gen=" + id + " call=" + call.id + " --> 486 Busy Here");
            call.finalStatus = 486;
            call.moveTo(StandInCall.DISCONNECTED);
            queueCallerId(call, 486, account);
            return call;
        }
        call.waiting = true;
        queueCall(2, 0L, 7, 0, call, 0);
        queueCallerId(call, 0, 0);
        StandIn.waitingCall = call;
        StandIn.waitingState = 1;
        return call;
    }

    /** The far end ends the call: the caller cancels, the callee declines, or a BYE. */
    void farEndHangsUp(StandInCall call) {
        switch (call.state) {
            case StandInCall.INCOMING:
                StandIn.trace("gen=" + id + " call=" + call.id + " <-- CANCEL");
                end(call, StandInCall.DISCONNECTED, 487, 10, 7, false);
                break;
            case StandInCall.CALLING:
            case StandInCall.RINGING:
            case StandInCall.EARLY:
                StandIn.trace("gen=" + id + " call=" + call.id + " <-- 603 Decline");
                end(call, StandInCall.FAILED, 603, 4, 4, false);
                break;
            default:
                StandIn.trace("gen=" + id + " call=" + call.id + " <-- BYE");
                end(call, StandInCall.DISCONNECTED, 200, 2, 1, false);
                break;
        }
    }
}
