/*
 * Runs one of fourteen actions chosen by kind, using target and up to three arguments captured
 * when the task was built. The actions cover SIP registration, sealing credentials into an
 * encrypted store, and starting a call recording and reconciling its UI state. They also cover
 * saving a recording copy, plus Compose handlers for dialogs, clipboard, contacts and sheets.
 * Every branch returns Unit except kind 0, which returns whatever trySend returns. Any throwable,
 * checked or not, leaves invoke() unchanged through sneakyThrow.
 */
package app.sip;

import app.call.ChangeAudioOutputJob;
import app.call.ActiveCallRecording;
import app.call.AudioEndpoint;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.DirectoryEntry;
import app.call.CallHistoryEntry;
import app.call.InternalNumbers;
import phone.NumberInput;
import kotlin.coroutines.Continuation;
import app.call.ProblemReport;
import app.account.AccountUtils;
import app.call.ReportActions;
import app.call.SettingsTransform;

import app.call.CallUiState;
import app.call.CallUtils;
import app.call.ProductRecordingUiState;
import app.call.ProductSipUiState;
import app.call.RecordingCallKey;
import app.call.RecordingController;
import app.call.RecordingCopyState;
import recording.Failed;
import recording.RecorderState;
import recording.Recording;
import recording.RecordingCopyResult;
import recording.RecordingEngine;
import recording.RecordingFailure;
import recording.RecordingMetadata;
import recording.StopReason;
import recording.Stopping;

import sip.credentials.CredentialError;
import sip.credentials.CredentialException;
import sip.credentials.CredentialStore;
import sip.credentials.LoadedCredentials;
import sip.credentials.EncryptedBlob;

import app.sip.support.CallHelpers;



import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class DispatchTask implements Function0<Object> {
    /**
     * Selects the branch of invoke(); the types expected in target and arg1 to arg3 differ for
     * each kind.
     */
    public final int kind;
    /**
     * Holds the receiver of the action, such as a manager, controller, context or UI state. Its
     * concrete type is fixed by kind.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Always builds a kind 1 task. Unlike the general constructor, the credential store goes into
     * arg3 while login and password go into arg1 and arg2.
     */
    public DispatchTask(Ref.ObjectRef ref, CredentialStore credentialStore, byte[] arg1, byte[] arg2) {
        kind = 1;
        target = ref;
        this.arg3 = credentialStore;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Each branch casts its fields to the types that kind expects, so a mismatch fails with
     * ClassCastException at call time, not at construction.
     */
    @Override
    public final Object invoke() {
        try {
            String message;
            // Any kind not listed here, including values above 13, returns Unit.
            switch (kind) {
                // Submits a native register request with opcode 2, carrying login, password,
                // server, the current runtime generation and the endpoint code.
                case 0: {
                    SipAccountManager manager = (SipAccountManager) target;
                    byte[] login = (byte[]) this.arg1;
                    byte[] password = (byte[]) this.arg2;
                    byte[] server = (byte[]) this.arg3;
                    FrameSession session = manager.transport;
                    // The generation is read when the task runs, not when it was created, so the
                    // request is tagged with the runtime state current at submission.
                    long generation = ((SipRuntimeState) manager.statusFlow.getValue()).generation;
                    int endpointId = manager.endpoint.code;

                    return session.trySend(2, new NativeRegisterCall(session, generation, login, password, server, endpointId));
                }
                // Packs login and password into a versioned plaintext and seals it with an AES key
                // held in the Android keystore. Before writing the new blob, it reads any existing
                // record back and passes that record's nonce to encrypt().
                case 1: {
                    CredentialError unavailable = CredentialError.KEYSTORE_UNAVAILABLE;
                    Ref.ObjectRef ref = (Ref.ObjectRef) target;

                    CredentialStore credentialStore = (CredentialStore) this.arg3;
                    byte[] login = (byte[]) this.arg1;
                    byte[] password = (byte[]) this.arg2;
                    // 16-byte header (magic, version, reserved, both lengths), then login and password
                    byte[] header = ByteBuffer.allocate(login.length + 16 + password.length)
                            .order(ByteOrder.BIG_ENDIAN)
                            .putInt(1413697612)
                            .putShort((short) 1)
                            .putShort((short) 0)
                            .putInt(login.length)
                            .putInt(password.length)
                            .put(login)
                            .put(password)
                            .array();
                    // Publishes the plaintext through the shared Ref; encrypt() later reads it
                    // back from ref.element. For example, a 5-byte login and 8-byte password give
                    // a 29-byte buffer.
                    ref.element = header;
                    SecretKey key;
                    KeyStore keyStore = CredentialStore.openKeyStore();
                    // An existing key is always reused, so records written earlier stay
                    // decryptable.
                    if (CredentialStore.hasKey(keyStore)) {
                        key = CredentialStore.loadKey(keyStore);
                    } else {
                        // With no key but an existing record among the first three candidate
                        // files, saving stops with KEY_MISSING instead of creating a new key that
                        // could not decrypt that record. candidateFiles() must return at least
                        // three entries.
                        File[] conflicts = credentialStore.candidateFiles();
                        for (int i = 0; i < 3; i++) {
                            if (conflicts[i].exists()) {
                                throw new CredentialException(CredentialError.KEY_MISSING);
                            }
                        }
                        try {
                            // Every failure while generating the key, including runtime exceptions
                            // from the keystore provider, is reported as KEYSTORE_UNAVAILABLE.
                            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            // Purpose 3 is the Android keystore's encrypt flag OR decrypt flag.
                            // Randomized encryption is required, and the key is usable without
                            // user authentication.
                            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("pl.aldemex.sip.credentials.aes.v1", 3)
                                .setBlockModes("GCM")
                                .setEncryptionPaddings("NoPadding")
                                .setKeySize(256)
                                .setRandomizedEncryptionRequired(true)
                                .setUserAuthenticationRequired(false)
                                .build();
                            generator.init(spec);
                            generator.generateKey();
                        } catch (GeneralSecurityException unused) {
                            throw new CredentialException(unavailable);
                        } catch (ProviderException unused2) {
                            throw new CredentialException(unavailable);
                        } catch (RuntimeException unused3) {
                            throw new CredentialException(unavailable);
                        }
                        // Reloads from the keystore after generation and treats a still-missing
                        // key as unavailable rather than continuing with no key.
                        if (!CredentialStore.hasKey(keyStore)) throw new CredentialException(unavailable);
                        key = CredentialStore.loadKey(keyStore);
                    }
                    // Stays null when no candidate file exists; encrypt() then receives null for
                    // the previous nonce.
                    byte[] previous = null;
                    File[] conflicts = credentialStore.candidateFiles();
                    // The first existing record is read back and its nonce handed to encrypt()
                    for (int i = 0; i < 3; i++) {
                        if (conflicts[i].exists()) {
                            byte[] blob = credentialStore.readBlob();
                            EncryptedBlob encrypted = null;
                            LoadedCredentials decoded = null;
                            byte[] plainText = null;
                            try {
                                encrypted = CredentialStore.parseBlob(blob);
                                plainText = CredentialStore.decrypt(key, encrypted);
                                decoded = CredentialStore.decodeCredentials(plainText);
                                byte[] nonce = encrypted.iv;
                                previous = Arrays.copyOf(nonce, nonce.length);
                            } catch (Throwable th) {
                                if (decoded != null) {
                                    decoded.wipe();
                                }
                                if (plainText != null) {
                                    ArraysKt.fill(plainText, (byte) 0, 0, plainText.length);
                                }
                                if (encrypted != null) {
                                    encrypted.wipe();
                                }
                                ArraysKt.fill(blob, (byte) 0, 0, blob.length);
                                throw th;
                            }
                            // On success the decoded credentials, plaintext, parsed blob and raw
                            // bytes are all zeroed; only the copied nonce survives past this
                            // point.
                            decoded.wipe();
                            ArraysKt.fill(plainText, (byte) 0, 0, plainText.length);
                            encrypted.wipe();
                            ArraysKt.fill(blob, (byte) 0, 0, blob.length);
                            break;
                        }
                    }
                    byte[] sealed;
                    try {
                        Object obj = ref.element;
                        // ref.element still holds the header buffer built above.
                        sealed = CredentialStore.encrypt(key, (byte[]) obj, previous);
                    } finally {
                        // The copied nonce is zeroed whether or not encryption succeeds.
                        if (previous != null) {
                            ArraysKt.fill(previous, (byte) 0, 0, previous.length);
                        }
                    }
                    try {
                        credentialStore.writeBlob(sealed);
                    } finally {
                        // The sealed bytes are zeroed after the write attempt, even if writeBlob
                        // throws.
                        ArraysKt.fill(sealed, (byte) 0, 0, sealed.length);
                    }
                    return Unit.INSTANCE;
                }
                // Tries to start recording the given call, then updates the recording UI state
                // under stateLock. Afterwards it may forward a stop reason to the worker.
                case 2: {
                    RecordingController sessionManager = (RecordingController) target;
                    CallUiState record = (CallUiState) this.arg1;
                    RecordingCallKey key = (RecordingCallKey) this.arg2;
                    RecordingMetadata metadata = (RecordingMetadata) this.arg3;

                    RecorderState submission;
                    ProductSipUiState uiState = sessionManager.session;
                    // With no session snapshot, or a call that is not ready at the clock's current
                    // time, the worker is never asked and the outcome is NATIVE_ERROR.
                    if (uiState == null || !CallUtils.isActiveCallReady(uiState, record, ((Number) sessionManager.clock.invoke()).longValue())) {
                        submission = new Failed(RecordingFailure.NATIVE_ERROR);
                    } else {
                        Object aVal;
                        try {
                            aVal = sessionManager.worker.startRecording(key.generation, key.callId, metadata);
                        } catch (Throwable aTh) {
                            aVal = ResultKt.createFailure(aTh);
                        }
                        // A throw from startRecording is turned into a Result failure and then
                        // into Failed(NATIVE_ERROR), so submission always ends up holding a
                        // RecorderState.
                        Throwable aTh = aVal instanceof Result.Failure ? ((Result.Failure) aVal).exception : null;
                        if (aTh != null) {
                            aVal = new Failed(RecordingFailure.NATIVE_ERROR);
                        }
                        submission = (RecorderState) aVal;
                    }
                    StopReason reason = null;
                    Object obj = sessionManager.stateLock;
                    // Every state change below happens while holding stateLock, so it cannot
                    // interleave with other holders of that lock. The compare-and-set loops
                    // additionally guard against unlocked writers to the flow.
                    synchronized (obj) {
                        boolean userStopped;
                        MutableStateFlow stateHolder;
                        Object current;
                        sessionManager.pendingSpan = null;
                        // The user-stop flag is read and reset in one locked step, so a stop
                        // request is acted on by exactly one start attempt.
                        userStopped = sessionManager.userStopped;
                        sessionManager.userStopped = false;
                        // Any outcome other than Recording leaves the stop reason null, so no stop
                        // is forwarded to the worker.
                        if (!(submission instanceof Recording)) {
                            String message2 = null;
                            Failed failed = submission instanceof Failed ? (Failed) submission : null;
                            String message3 = message2;
                            if (failed != null) {
                                // Message choice depends on RecordingFailure's declaration order: 0
                                // and 2 map to "already recorded", 1 to storage, 5 to "cannot
                                // record", and anything else to the generic text. Reordering the
                                // enum changes the messages.
                                int ordinal = failed.failure.ordinal();
                                if (ordinal == 0) {
                                    message2 = CallHelpers.localized("pr_this_call_is_already_being_recorded");
                                } else if (ordinal == 1) {
                                    message2 = CallHelpers.localized("pr_not_enough_storage_to_record");
                                } else if (ordinal != 2) {
                                    if (ordinal == 5) {
                                        message2 = CallHelpers.localized("pr_recording_is_unavailable_because_it_cannot");
                                    } else {
                                        message2 = CallHelpers.localized("pr_could_not_start_recording");
                                    }
                                } else {
                                    message2 = CallHelpers.localized("pr_this_call_is_already_being_recorded");
                                }
                                message3 = message2;
                            }
                            ProductRecordingUiState expected;
                            ActiveCallRecording activeRecording;
                            // The loop repeats until stateHolder.compareAndSet returns true, rebuilding from a
                            // fresh getValue() each time. An active recording survives only if it
                            // belongs to a different key. The failing key is stored only when
                            // there is a message.
                            do {
                                stateHolder = sessionManager.state;
                                current = stateHolder.getValue();
                                expected = (ProductRecordingUiState) current;
                                activeRecording = expected.active;
                            } while (!stateHolder.compareAndSet(current, ProductRecordingUiState.copy$default(expected, activeRecording != null && !activeRecording.key.equals(key) ? activeRecording : null, false, false, false, 0, null, 0L, message3, message3 != null ? key : null, 254)));
                        } else {
                            // Remembers this key as the last call that started recording
                            // successfully.
                            sessionManager.lastSpan = key;
                            RecorderState runtime = (RecorderState) ((StateFlow) ((RecordingEngine) sessionManager.worker.getTarget()).state).getValue();
                            // The UI shows an active recording only while the engine itself
                            // reports Recording or Stopping. Otherwise this key's entry is cleared
                            // in the else branch.
                            if ((runtime instanceof Recording) || (runtime instanceof Stopping)) {
                                MutableStateFlow aStateHolder = sessionManager.state;
                                Object aCurrent;
                                ProductRecordingUiState expected;
                                ActiveCallRecording activeRecording;
                                UUID recordingId;
                                long startedAt;
                                boolean confirmed;
                                do {
                                    aCurrent = aStateHolder.getValue();
                                    expected = (ProductRecordingUiState) aCurrent;
                                    Recording active = runtime instanceof Recording ? (Recording) runtime : null;
                                    // Prefers the engine's current recording id; while the engine
                                    // is Stopping, it falls back to the id returned by the start
                                    // call.
                                    recordingId = active != null ? active.recordingId : ((Recording) submission).recordingId;
                                    activeRecording = expected.active;
                                    // Keeps durationMs from whatever recording was active before,
                                    // without checking its key; with no active recording it starts
                                    // at 0.
                                    startedAt = activeRecording != null ? activeRecording.durationMs : 0L;
                                    // continue jumps straight to the compareAndSet test with
                                    // confirmed false. The net effect is that confirmed equals
                                    // userStopped or the engine being in Stopping.
                                    if (!userStopped) {
                                        if (runtime instanceof Stopping) {
                                            confirmed = true;
                                        } else {
                                            confirmed = false;
                                        }
                                        if (!confirmed) continue;
                                    }
                                    confirmed = true;
                                } while (!aStateHolder.compareAndSet(aCurrent, ProductRecordingUiState.copy$default(expected, new ActiveCallRecording(key, recordingId, startedAt, confirmed), false, false, false, 0, null, 0L, null, null, 1022)));
                            } else {
                                // The engine reports neither Recording nor Stopping, so only a
                                // recording for a different key is kept.
                                MutableStateFlow aStateHolder = sessionManager.state;
                                Object aCurrent;
                                ProductRecordingUiState expected;
                                ActiveCallRecording activeRecording;
                                do {
                                    aCurrent = aStateHolder.getValue();
                                    expected = (ProductRecordingUiState) aCurrent;
                                    activeRecording = expected.active;
                                } while (!aStateHolder.compareAndSet(aCurrent, ProductRecordingUiState.copy$default(expected, activeRecording != null && !activeRecording.key.equals(key) ? activeRecording : null, false, false, false, 0, null, 0L, null, null, 1022)));
                            }
                            // A user stop wins. Otherwise the session decides whether the call has
                            // already ended, and a null snapshot gives no reason.
                            if (userStopped) {
                                reason = StopReason.USER_STOP;
                            } else {
                                ProductSipUiState snapshot = sessionManager.session;
                                if (snapshot != null) {
                                    reason = CallUtils.getCallEndReason(snapshot, key, ((Number) sessionManager.clock.invoke()).longValue());
                                } else {
                                    reason = null;
                                }
                            }
                        }
                    }
                    // The worker is called after stateLock is released, and only when there is a
                    // reason.
                    if (reason != null) {
                        sessionManager.worker.setRecordingListener(reason);
                    }
                    return Unit.INSTANCE;
                }

                // Copies a recording document and publishes the outcome to automaticState: the
                // copy result on success, or an error message on failure.
                case 3: {
                    RecordingController sessionManager = (RecordingController) target;
                    UUID requestId = (UUID) this.arg1;
                    String name = (String) this.arg2;
                    String folder = (String) this.arg3;

                    Object state;
                    MutableStateFlow automaticState = sessionManager.automaticState;
                    try {
                        RecordingCopyResult copyResult = sessionManager.mutex.copyDocument(requestId, name, folder);
                        state = new RecordingCopyState(copyResult, null, 13);
                    } catch (Exception ex) {
                        IOException ioError = ex instanceof IOException ? (IOException) ex : null;
                        message = ioError != null ? ioError.getMessage() : null;
                        if (message == null) {
                            message = CallHelpers.localized("pr_could_not_save_the_document");
                        }
                        state = new RecordingCopyState(null, message, 11);
                    }
                    automaticState.setValue(state);
                    return Unit.INSTANCE;
                }

                // Applies the input text as a settings update. Success resets rejectedFlag to
                // false, and failure sets acceptedFlag to true.
                case 4: {
                    ReportActions reportActions = (ReportActions) target;
                    State input = (MutableState) this.arg1;
                    MutableState rejectedFlag = (MutableState) this.arg2;
                    MutableState acceptedFlag = (MutableState) this.arg3;
                    CallManager manager = (CallManager) reportActions;
                    String value = (String) input.getValue();

                    if (manager.applyUpdate(new SettingsTransform(2, value))) {
                        rejectedFlag.setValue(java.lang.Boolean.FALSE);
                    } else {
                        acceptedFlag.setValue(java.lang.Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }

                // Starts an audio output change for the call on the manager's scope. The call id
                // and endpoint id are captured before launching.
                case 5: {
                    ReportActions reportActions = (ReportActions) target;
                    CallUiState state = (CallUiState) this.arg1;
                    AudioEndpoint endpoint = (AudioEndpoint) this.arg2;
                    MutableState busy = (MutableState) this.arg3;
                    CallManager manager = (CallManager) reportActions;
                    String id = endpoint.id;

                    long callId = state.callId;
                    CoroutineScope scope = manager.scope;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new ChangeAudioOutputJob(callId, manager, id).run(c));

                    // busy is cleared as soon as the coroutine is launched, not when it finishes.
                    busy.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                // Pastes clipboard text into the number field.
                case 6: {
                    ClipboardManager clipboard = (ClipboardManager) target;
                    Context context = (Context) this.arg1;
                    MutableState clips = (MutableState) this.arg2;
                    TextFieldState fieldState = (TextFieldState) this.arg3;
                    CharSequence string;
                    // The clips list is cleared even when the clipboard is empty, in which case
                    // the field stays unchanged.
                    clips.setValue(CollectionsKt.emptyList());

                    ClipData primaryClip = clipboard.getPrimaryClip();
                    if (primaryClip != null) {
                        ClipData clipData = primaryClip.getItemCount() > 0 ? primaryClip : null;
                        if (clipData != null) {
                            ClipData.Item item = clipData.getItemAt(0);
                            if (item != null && (string = item.coerceToText(context)) != null) {
                                String text = string.toString();
                                if (text != null) {
                                    // Only the first clip item is used. Its text is merged with
                                    // the field's current content instead of replacing it.
                                    CallScreens.updateTextFieldState(fieldState, NumberInput.merge(CallScreens.toSpanEntry(fieldState), text));
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Opens the system insert-or-edit contact screen prefilled with the entry's
                // number.
                case 7: {
                    Context context = (Context) target;
                    ReportActions reportActions = (ReportActions) this.arg1;
                    Resources resources = (Resources) this.arg2;
                    CallHistoryEntry entry = (CallHistoryEntry) this.arg3;

                    try {
                        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                        intent.setType("vnd.android.cursor.item/contact");
                        intent.putExtra("phone", entry.number);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // A missing contacts app and a denied start each show a different message,
                        // and neither error propagates.
                        CallHelpers.showMessage(reportActions, resources.getString(2131362305));
                    } catch (SecurityException unused2) {
                        CallHelpers.showMessage(reportActions, resources.getString(2131362225));
                    }
                    return Unit.INSTANCE;
                }

                // Replaces the entry in the directory and passes the resulting copy to transform.
                case 8: {
                    InternalNumbers numbers = (InternalNumbers) target;
                    DirectoryEntry entry = (DirectoryEntry) this.arg1;
                    Function1 transform = (Function1) this.arg2;
                    MutableState result = (MutableState) this.arg3;
                    ArrayList updated = AccountUtils.replaceEntryIfValid(numbers.directory, null, entry);
                    // result becomes true when replaceEntryIfValid rejects the entry (returns
                    // null) or transform returns false. It is false only when both succeed.
                    result.setValue(updated == null || !(Boolean) transform.invoke(InternalNumbers.copy(numbers, false, null, null, false, false, updated, false, 95)));

                    return Unit.INSTANCE;
                }

                // Selects the history entry, drops any pending action and hides the view, in that
                // order.
                case 9: {
                    CallHistoryEntry entry = (CallHistoryEntry) target;
                    MutableState selected = (MutableState) this.arg1;
                    MutableState pendingAction = (MutableState) this.arg2;
                    MutableState visible = (MutableState) this.arg3;
                    selected.setValue(entry);
                    pendingAction.setValue(null);
                    visible.setValue(Boolean.FALSE);

                    return Unit.INSTANCE;
                }

                // Acts as a back handler that steps back one level before dismissing.
                case 10: {
                    ProblemReport report = (ProblemReport) target;
                    Function0 onDismiss = (Function0) this.arg1;
                    MutableState confirmed = (MutableState) this.arg2;
                    MutableState reportState = (MutableState) this.arg3;

                    // With a report open or the confirmed flag set, both are reset and the dialog
                    // stays open; only from the base state is onDismiss invoked.
                    if (report != null || ((Boolean) confirmed.getValue()).booleanValue()) {
                        reportState.setValue(null);
                        confirmed.setValue(Boolean.FALSE);
                    } else {
                        onDismiss.invoke();
                    }

                    return Unit.INSTANCE;
                }

                // Starts the save-document launcher with a suggested name derived from the
                // finished copy.
                case 11: {
                    ManagedActivityResultLauncher store = (ManagedActivityResultLauncher) target;
                    MutableState loading = (MutableState) this.arg1;
                    State copyState = (MutableState) this.arg2;
                    MutableState errorRes = (MutableState) this.arg3;
                    try {
                        // loading is set before anything that can fail, so the catch below can
                        // reset it.
                        loading.setValue(Boolean.TRUE);
                        RecordingCopyResult copy = ((RecordingCopyState) copyState.getValue()).result;
                        // For example, "call.m4a" becomes "call" followed by the localized suffix.
                        // A name without that ending is kept whole.
                        String name = StringsKt.removeSuffix(copy.fileName, ".m4a");
                        String suffix = CallHelpers.localized("pr_description_suffix");
                        store.launch(name.concat(suffix));
                    } catch (Exception unused) {
                        // Any failure, such as a missing copy result, clears loading and stores an
                        // error resource id.
                        loading.setValue(Boolean.FALSE);
                        errorRes.setValue(Integer.valueOf(2131361961));
                    }
                    return Unit.INSTANCE;
                }

                // Toggles an expanded panel after dropping focus and hiding the keyboard.
                case 12: {
                    FocusManager navController = (FocusManager) target;
                    SoftwareKeyboardController onClick = (SoftwareKeyboardController) this.arg1;
                    MutableState expanded = (MutableState) this.arg2;
                    MutableState query = (MutableState) this.arg3;
                    navController.clearFocus(false);
                    // A non-null controller must be a DelegatingSoftwareKeyboardController for
                    // this cast to succeed.
                    if (onClick != null) {
                        ((DelegatingSoftwareKeyboardController) onClick).hide();
                    }
                    // The query is rewritten through filterForEntry only when the panel has just
                    // been expanded, not when it collapses.
                    expanded.setValue(!((Boolean) expanded.getValue()).booleanValue());
                    if (((Boolean) expanded.getValue()).booleanValue()) {
                        String filterForEntry = CallHelpers.filterForEntry((String) query.getValue());
                        query.setValue(filterForEntry);
                    }
                    return Unit.INSTANCE;
                }

                // Installs three motion specs on the sheet, in the order show, hide, then anchored
                // drag.
                case 13: {
                    SheetState node = (SheetState) target;
                    FiniteAnimationSpec current = (FiniteAnimationSpec) this.arg1;
                    FiniteAnimationSpec available = (FiniteAnimationSpec) this.arg2;
                    FiniteAnimationSpec previousAvailable = (FiniteAnimationSpec) this.arg3;
                    node.setShowMotionSpec$material3(current);
                    node.setHideMotionSpec$material3(available);
                    node.setAnchoredDraggableMotionSpec$material3(previousAvailable);

                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    // Lets checked exceptions pass through invoke(), which declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
