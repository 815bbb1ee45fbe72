/*
 * Coordinates call recording for the UI. Settings, the recording list, storage usage and the
 * active recording live in one MutableStateFlow, and copy progress lives in a second one. Settings
 * are read from SharedPreferences at construction and written back when changed. They are then
 * copied into the state through compare-and-set retry loops, so concurrent updates are not lost.
 * Starting or stopping goes through onRecordingAction under stateLock. The start work and list
 * refreshes run as tasks on the dispatcher. While session is null, no recording can start and
 * automatic mode cannot be enabled.
 */
package app.call;

import android.content.SharedPreferences;

import app.coroutine.SwitchLambda;
import app.flow.impl.ObjectHolder;
import app.sip.DispatchTask;
import app.sip.support.CallHelpers;
import kotlin.Result.Failure;
import kotlin.Pair;
import recording.KeystoreAesCipher;
import recording.RecordingDirection;
import recording.RecordingMetadata;
import recording.RecordingStore;
import recording.RecordingCopier;
import recording.RecordingEngine;
import recording.StopReason;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RecordingController implements StateListener {
    public final RecordingCopier mutex;
    public final ObjectHolder worker;
    public final ObjectHolder storage;
    public final ObjectHolder settings;
    public final RecordingPlayer recorder;
    public final SwitchLambda dispatcher;
    public final DataSupplier clock;
    public final MutableStateFlow state;
    public final StateFlow observableState;
    public final MutableStateFlow automaticState;
    public final StateFlow automaticStateFlow;
    /**
     * Guards the start/stop decision in onRecordingAction together with pendingSpan and
     * userStopped.
     */
    public final Object stateLock;
    /**
     * Volatile because it is read without the lock by onRecordingAction and setAutomatic.
     */
    public volatile ProductSipUiState session;
    /**
     * Set when the user stops an active recording that has no recordingId yet, instead of telling
     * the worker; cleared at each new start.
     */
    public boolean userStopped;
    /**
     * Key of the start requested by onRecordingAction; while it is set, further start requests are
     * refused.
     */
    public RecordingCallKey pendingSpan;
    public RecordingCallKey previousSpan;
    public RecordingCallKey lastSpan;

    public RecordingController(ObjectHolder worker, ObjectHolder storage, ObjectHolder settings,
            RecordingPlayer recorder, SwitchLambda dispatcher, DataSupplier clock, RecordingCopier mutex) {
        SharedPreferences prefs = (SharedPreferences) settings.getTarget();
        boolean reminder = prefs.getBoolean("reminder", true);
        // Automatic mode only starts as on when it was also confirmed; a stored true without
        // confirmation starts as off.
        boolean automatic = prefs.getBoolean("automatic", false)
                && prefs.getBoolean("automatic_confirmed", false);
        boolean automaticConfirmed = prefs.getBoolean("automatic_confirmed", false);
        int storedDays = prefs.getInt("retention_days", 30);
        // Retention values outside the offered options fall back to 30 days
        List options = RetentionOptions.RETENTION_OPTIONS_DAYS;
        Integer candidate = storedDays;
        if (!options.contains(storedDays)) {
            candidate = null;
        }
        int days = candidate != null ? candidate : 30;
        Integer checked = days;
        if (!options.contains(days)) {
            checked = null;
        }
        int retentionDays = checked != null ? checked : 30;
        this.worker = worker;
        this.storage = storage;
        this.settings = settings;
        this.recorder = recorder;
        this.dispatcher = dispatcher;
        this.clock = clock;
        this.mutex = mutex;
        // The last constructor argument is the Kotlin default-argument mask, selecting which
        // remaining fields take their defaults.
        MutableStateFlow initialState = StateFlowKt.MutableStateFlow(
                new ProductRecordingUiState(
                        reminder,
                        automatic,
                        automaticConfirmed,
                        retentionDays,
                        993));
        this.state = initialState;
        this.observableState = FlowKt.asStateFlow(initialState);
        MutableStateFlow initialAutomaticState =
                StateFlowKt.MutableStateFlow(new RecordingCopyState(null, null, 15));
        this.automaticState = initialAutomaticState;
        this.automaticStateFlow = FlowKt.asStateFlow(initialAutomaticState);
        this.stateLock = new Object();
    }

    /**
     * Leaves the state untouched while busy, so an in-progress copy is not wiped. Takes the same
     * lock as onRecordingAction.
     */
    public final void resetAutomatic() {
        Object lock = this.stateLock;
        synchronized (lock) {
            if (((RecordingCopyState) automaticState.getValue()).busy) {
                return;
            }
            MutableStateFlow automatic = automaticState;
            RecordingCopyState reset = new RecordingCopyState(null, null, 15);
            automatic.setValue(reset);
        }
    }

    /**
     * Called once a recording has finished: the library and its storage use are read again, off
     * the calling thread.
     */
    public final void onRecordingFinished() {
        this.dispatcher.invoke(new SipCleanupTask(this, 1));
    }

    public final StateFlow observeRecorderState() {
        return recorder.stateView;
    }

    /**
     * Reloads the recording list and the total size of the recording files into the state. Each
     * half fails independently: a failing list becomes an empty list, and a failing size scan
     * becomes 0, so the state is still updated.
     */
    public final void refreshStorageUsage() {
        RecordingStore store = (RecordingStore) storage.getTarget();
        Object listResult;
        try {
            listResult = store.list();
        } catch (Throwable e) {
            listResult = ResultKt.createFailure(e);
        }
        List recordings = (List) (listResult instanceof Failure ? CollectionsKt.emptyList() : listResult);
        Object usageResult;
        try {
            ArrayList files = store.listRecordingFiles();
            int size = files.size();
            long total = 0L;
            for (int i = 0; i < size; i++) {
                // Sums the byte length of the File in each pair's second slot; File.length reports
                // 0 for a file that no longer exists.
                total += ((File) ((Pair) files.get(i)).getSecond()).length();
            }
            usageResult = total;
        } catch (Throwable e) {
            usageResult = ResultKt.createFailure(e);
        }
        long usage = ((Number) (usageResult instanceof Failure ? 0L : usageResult)).longValue();

        MutableStateFlow flow;
        Object value;
        // If another thread changed the state between the read and the write, compareAndSet fails
        // and the copy is reapplied to the newer value, so that change is kept.
        do {
            flow = state;
            value = flow.getValue();
        } while (!flow.compareAndSet(value, ProductRecordingUiState.copy$default((ProductRecordingUiState) value, null,
            false, false, false, 0, recordings, usage, null, null, 799)));
    }

    /**
     * Enabling needs a session, at least one unlocked account whose recording is valid now, a
     * policy that allows it, and either an earlier confirmation or fromPrompt. Otherwise it
     * returns without saving anything. Disabling skips all of these checks.
     */
    public final void setAutomatic(boolean enabled, boolean fromPrompt) {
        if (enabled) {
            ProductSipUiState current = session;
            if (current == null) {
                return;
            }
            long now = ((Number) clock.invoke()).longValue();
            Iterable accounts = (Iterable) current.recordingUnlockedAccounts;
            boolean anyValid;
            // An empty collection skips iteration; otherwise the loop stops at the first account
            // valid at the current time.
            if (accounts instanceof Collection && ((Collection) accounts).isEmpty()) {
                anyValid = false;
            } else {
                Iterator iterator = accounts.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        anyValid = false;
                        break;
                    }

                    if (current.isRecordingValidFor(now, (String) iterator.next())) {
                        anyValid = true;
                        break;
                    }
                }
            }

            // A request that does not come from the prompt is accepted only once automatic mode is
            // confirmed, so the first enable must come through the prompt.
            if (!KeystoreAesCipher.resolvePolicy(anyValid)
                    || !((ProductRecordingUiState) state.getValue()).automaticConfirmed && !fromPrompt) {
                return;
            }
        }

        // Enabling counts as confirmation and turns the reminder off.
        if (enabled) {
            ((SharedPreferences) settings.getTarget()).edit().putBoolean("automatic_confirmed", true).apply();
            ((SharedPreferences) settings.getTarget()).edit().putBoolean("reminder", false).apply();
        }

        ((SharedPreferences) settings.getTarget()).edit().putBoolean("automatic", enabled).apply();

        MutableStateFlow flow = state;
        Object value;
        ProductRecordingUiState update;
        do {
            value = flow.getValue();
            // Confirmation and reminder are read back from the preferences inside the loop, so the
            // state matches what apply just stored in memory.
            boolean automaticConfirmed = ((SharedPreferences) settings.getTarget()).getBoolean("automatic_confirmed", false);
            boolean reminder = ((SharedPreferences) settings.getTarget()).getBoolean("reminder", true);
            update = ProductRecordingUiState.copy$default(
                (ProductRecordingUiState) value,
                null,
                reminder,
                enabled,
                automaticConfirmed,
                0,
                null,
                0L,
                null,
                null,
                1009);
        } while (!flow.compareAndSet(value, update));
    }

    /**
     * Stores the reminder flag, then mirrors it into the state with the same compare-and-set
     * retry.
     */
    public final void setReminder(boolean enabled) {
        ((SharedPreferences) settings.getTarget()).edit().putBoolean("reminder", enabled).apply();

        MutableStateFlow flow;
        Object value;
        do {
            flow = state;
            value = flow.getValue();
        } while (!flow.compareAndSet(value, ProductRecordingUiState.copy$default((ProductRecordingUiState) value, null,
            enabled, false, false, 0, null, 0L, null, null, 1021)));
    }

    /**
     * Requests a runtime stop and, when timeoutMillis is positive, waits up to that long for the
     * worker thread to end; with 0 or less it returns without waiting. Exceptions, including
     * InterruptedException from join, propagate unwrapped.
     */
    public final void stopAndWait(long timeoutMillis) {
        try {
            this.recorder.postPendingAction();
            this.worker.setRecordingListener(StopReason.RUNTIME_STOPPED);
            if (timeoutMillis > 0L) {
                RecordingEngine recordingWorker = (RecordingEngine) worker.getTarget();
                Thread workerThread;
                // The thread is read under the worker's lock and joined outside it, so the wait
                // does not hold that lock.
                synchronized (recordingWorker) {
                    workerThread = recordingWorker.thread;
                }
                if (workerThread != null) {
                    workerThread.join(timeoutMillis);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Toggles recording for a call. If this call already has an active recording, that recording
     * is marked stopping. Otherwise, when allowed, a new recording is marked in the state and its
     * metadata is handed to the dispatcher.
     */
    public final void onRecordingAction(CallUiState callState) {
        ProductSipUiState current = session;
        if (current == null) {
            return;
        }

        RecordingCallKey key = new RecordingCallKey(callState.generation, callState.callId);
        Object lock = stateLock;
        synchronized (lock) {
            ProductRecordingUiState snapshot = (ProductRecordingUiState) state.getValue();
            ActiveCallRecording active = snapshot.activeFor(callState);
            if (active != null) {
                // With no recordingId the worker is not asked to stop; userStopped records the
                // request instead.
                if (active.recordingId == null) {
                    userStopped = true;
                } else {
                    worker.setRecordingListener(StopReason.USER_STOP);
                }

                // Only the active recording is replaced, by its stopping form; the other fields
                // keep their current values through copy$default.
                MutableStateFlow flow = state;
                Object value;
                ProductRecordingUiState update;
                do {
                    value = flow.getValue();
                    ActiveCallRecording previous = ((ProductRecordingUiState) value).active;
                    update = ProductRecordingUiState.copy$default(
                        (ProductRecordingUiState) value,
                        previous != null ? ActiveCallRecording.withStopping(previous) : null,
                        false,
                        false,
                        false,
                        0,
                        null,
                        0L,
                        null,
                        null,
                        1022);
                } while (!flow.compareAndSet(value, update));

                // Returns without dispatching, so a stop request never also starts a recording.
                return;
            }

            // A start is refused while any recording is active or pending, or when the call is not
            // ready at the current clock time.
            if (snapshot.active != null || pendingSpan != null
                    || !CallUtils.isActiveCallReady(current, callState, ((Number) clock.invoke()).longValue())) {
                return;
            }

            // Set inside the lock, so a second request racing this one sees it and returns.
            pendingSpan = key;
            userStopped = false;

            // The new active entry has no recordingId yet; until one is set, a stop only sets
            // userStopped.
            MutableStateFlow flow = state;
            Object value;
            do {
                value = flow.getValue();
            } while (!flow.compareAndSet(value, ProductRecordingUiState.copy$default(
                (ProductRecordingUiState) value,
                new ActiveCallRecording(key, null, 0L, false),
                false,
                false,
                false,
                0,
                null,
                0L,
                null,
                null,
                254)));
        }

        // Metadata is built outside the lock; the state already records the start, so later
        // requests are refused in the meantime.
        long nowEpochSeconds = ((Number) clock.invoke()).longValue();
        // Details come from the call this one refers back to in history, if any, else from this
        // call itself.
        CallUiState origin = callState.historyOrigin;
        if (origin == null) {
            origin = callState;
        }

        String number = origin.number;
        // If sanitizing succeeds, the cleaned number is used. If it fails, the raw number stays.
        // Only a null number falls back to the address.
        String sanitized = CallHelpers.sanitizeDialNumber(number);
        if (sanitized == null) {
            if (number == null) {
                number = origin.address;
            }
        } else {
            number = sanitized;
        }

        String directoryName = origin.directoryName;
        // A directory name takes precedence over the contact name.
        String displayName = directoryName == null ? origin.contactName : directoryName;
        // Any direction other than INCOMING is recorded as OUTGOING.
        RecordingDirection direction =
                origin.direction == CallDirection.INCOMING ? RecordingDirection.INCOMING : RecordingDirection.OUTGOING;
        String accountId = origin.accountId;
        long startedAtEpochMillis = origin.startedAtEpochMillis;
        RecordingMetadata metadata = new RecordingMetadata(
            nowEpochSeconds,
            number,
            displayName,
            0,
            direction,
            accountId,
            startedAtEpochMillis);
        // The start itself runs as a task on the dispatcher, with the call, key and metadata.
        this.dispatcher.invoke(new DispatchTask(this, callState, key, metadata, 2));
    }

    // Rethrows checked exceptions such as InterruptedException without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
