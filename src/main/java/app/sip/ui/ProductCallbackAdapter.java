/*
 * Adapts one Function1 call into one of several actions picked by an integer selector, acting on
 * the receiver held by the Kotlin function-reference base class. Some branches just forward the
 * argument: log text, audio frames, caller ids, a reminder flag or a cancellation cause. The
 * settings branches first commit a value to SharedPreferences and read a fresh settings snapshot
 * only if the commit succeeded. They then publish either that snapshot or an error text into the
 * CallManager's MutableStateFlow through compare-and-set retry loops. The receiver's type depends
 * on the branch, so the selector and receiver must be chosen together.
 */
package app.sip.ui;

import kotlinx.coroutines.CancellableContinuation;

import android.content.SharedPreferences;

import app.call.CallUiState;
import app.call.CallManager;
import app.call.NotificationCategory;
import app.call.IncomingCallNotifier;
import app.call.InternalNumbers;
import app.call.CallAccountChoice;
import app.call.ProductSettings;
import app.call.ProductSipUiState;
import app.call.ServiceDiscovery;
import app.call.ShowColleaguesTask;
import app.call.Skin;
import app.call.SipEvent;
import app.call.RecordingController;
import recording.RecordingStore;
import recording.RecordingWriter;
import settings.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.sip.support.CallHelpers;

/**
 * Each instance routes invoke to one target method chosen by selector, and this.receiver holds the
 * receiver for that branch. The field types differ per branch, so a selector paired with the wrong
 * receiver fails with a ClassCastException.
 */
public final class ProductCallbackAdapter extends FunctionReferenceImpl implements Function1 {
    /**
     * Branch key that invoke reads on every call; it is set once in the constructor and is
     * separate from the arity passed to the superclass.
     */
    public final int selector;

    /**
     * The first int goes to the superclass as the arity and the last one becomes the selector. For
     * example, new ProductCallbackAdapter(1, manager, owner, name, desc, 0, 0, 5) builds a
     * one-argument reference whose invoke calls logMessage on manager. The owner, name and
     * descriptor are taken as given here rather than derived from the selector.
     */
    public ProductCallbackAdapter(int selector, Object receiver, Class owner, String name, String descriptor, int a, int b, int selector2) {
        super(selector, receiver, owner, name, descriptor, a);
        this.selector = selector2;
    }

    /**
     * Fixes the arity at 1 and the owner at SipEvent, and derives the name and descriptor from the
     * selector. Selector 14 gets setSkin with its descriptor, while selector 5 or 10 falls to the
     * setMyNumbers default. These strings only describe the reference; which branch runs is
     * decided by this.selector alone.
     */
    public ProductCallbackAdapter(int selector, Object receiver) {
        super(1, receiver, SipEvent.class, nameFor(selector), descriptorFor(selector), 0);
        this.selector = selector;
    }

    /**
     * Selectors 11 to 18 each map to their own name; every other value, including ones invoke
     * handles or ignores, maps to setMyNumbers.
     */
    private static String nameFor(int selector) {
        switch (selector) {
            case 11:
                return "setInternalNumbers";
            case 12:
                return "showColleagues";
            case 13:
                return "setPresentedName";
            case 14:
                return "setSkin";
            case 15:
                return "setDefaultSpeaker";
            case 16:
                return "setHighAvailability";
            case 17:
                return "setContactNames";
            case 18:
                return "setCallAccountChoice";
            default:
                return "setMyNumbers";
        }
    }

    /**
     * Mirrors nameFor case for case, so a selector added to one switch needs the matching entry in
     * the other or the name and descriptor will disagree.
     */
    private static String descriptorFor(int selector) {
        switch (selector) {
            case 11:
                return "setInternalNumbers(Lpl/aldemex/sip/product/InternalNumbers;)Z";
            case 12:
                return "showColleagues(Z)V";
            case 13:
                return "setPresentedName(Ljava/lang/String;)Z";
            case 14:
                return "setSkin(Lpl/aldemex/sip/product/ProductSkin;)V";
            case 15:
                return "setDefaultSpeaker(Z)V";
            case 16:
                return "setHighAvailability(Z)V";
            case 17:
                return "setContactNames(Z)V";
            case 18:
                return "setCallAccountChoice(Lpl/aldemex/sip/product/ProductCallAccountChoice;)V";
            default:
                return "setMyNumbers(Ljava/util/List;)Z";
        }
    }

    @Override
    public final Object invoke(Object p0) {
        // Selectors 3 to 18 and 20 have branches; any other value, such as 19, skips the switch
        // and returns Unit without touching the receiver. Branches 10, 11 and 13 return the
        // receiver's boolean result boxed, and all others return Unit.
        switch (this.selector) {
            // Cases 3 and 4 do the same thing: the string goes to the notifier's logNetwork.
            case 3: {
                String message = (String) p0;
                // Throws NullPointerException naming p0 before the receiver is called, so a null
                // message never reaches logNetwork; the other branches with this check follow the
                // same rule.
                Intrinsics.checkNotNullParameter(message, "p0");
                ((IncomingCallNotifier) this.receiver).logNetwork(message);
                return Unit.INSTANCE;
            }
            case 4: {
                String message = (String) p0;
                Intrinsics.checkNotNullParameter(message, "p0");
                ((IncomingCallNotifier) this.receiver).logNetwork(message);
                return Unit.INSTANCE;
            }
            // Forwards the text to the CallManager's logMessage.
            case 5: {
                String message = (String) p0;
                Intrinsics.checkNotNullParameter(message, "p0");
                ((CallManager) this.receiver).logMessage(message);
                return Unit.INSTANCE;
            }
            // Cases 6 and 7 both pass the byte array as one frame to writeFrame on the
            // RecordingWriter.
            case 6: {
                byte[] frame = (byte[]) p0;
                Intrinsics.checkNotNullParameter(frame, "p0");
                ((RecordingWriter) this.receiver).writeFrame(frame);
                return Unit.INSTANCE;
            }
            case 7: {
                byte[] frame = (byte[]) p0;
                Intrinsics.checkNotNullParameter(frame, "p0");
                ((RecordingWriter) this.receiver).writeFrame(frame);
                return Unit.INSTANCE;
            }
            // Forgets a recording id by removing it from both activeIds and summaryCache of the
            // RecordingStore.
            case 8: {
                UUID id = (UUID) p0;
                Intrinsics.checkNotNullParameter(id, "p0");
                RecordingStore store = (RecordingStore) this.receiver;
                // Both removals run while holding the store's monitor, so code that also
                // synchronizes on the store never sees the id in one collection but not the other.
                synchronized (store) {
                    store.activeIds.remove(id);
                    store.summaryCache.remove(id);
                }
                return Unit.INSTANCE;
            }
            // Unboxes the Boolean directly with no named-parameter check, so a null argument fails
            // here with a NullPointerException from the unboxing.
            case 9: {
                boolean reminder = (Boolean) p0;
                ((RecordingController) this.receiver).setReminder(reminder);
                return Unit.INSTANCE;
            }
            // Applies the list as caller ids and returns whether the manager reported success.
            case 10: {
                List numbers = (List) p0;
                Intrinsics.checkNotNullParameter(numbers, "p0");
                return Boolean.valueOf(((CallManager) this.receiver).applyCallerIds(numbers));
            }
            // Returns the manager's boolean result for applying the internal-numbers line setting.
            case 11: {
                InternalNumbers internalNumbers = (InternalNumbers) p0;
                Intrinsics.checkNotNullParameter(internalNumbers, "p0");
                return Boolean.valueOf(((CallManager) this.receiver).applyLineSetting(internalNumbers));
            }
            // Visibility is not changed here. A ShowColleaguesTask built from the discovery object
            // and the flag is posted onto that object's handler, so the work happens later and
            // invoke returns first.
            case 12: {
                boolean show = (Boolean) p0;
                ServiceDiscovery colleagues = ((CallManager) this.receiver).nsdHost;
                colleagues.handler.post(new ShowColleaguesTask(colleagues, show, null));
                return Unit.INSTANCE;
            }
            // Passes the presented name to setNativeOption and returns its boolean result.
            case 13: {
                String presentedName = (String) p0;
                Intrinsics.checkNotNullParameter(presentedName, "p0");
                return Boolean.valueOf(((CallManager) this.receiver).setNativeOption(presentedName));
            }
            // Cases 14 to 16 share one shape: write one preference, then publish the outcome into
            // uiState.
            case 14: {
                Skin skin = (Skin) p0;
                Intrinsics.checkNotNullParameter(skin, "p0");
                CallManager session = (CallManager) this.receiver;
                MutableStateFlow uiState = session.uiState;
                SettingsStore preferences = session.settingsStore;
                // commit writes synchronously and returns false on failure. The snapshot is
                // therefore taken only after the skin, stored by its enum name, has been
                // persisted; a failed write leaves settings null and selects the error path.
                ProductSettings settings = ((SharedPreferences) preferences.preferences).edit().putString("skin", skin.name()).commit()
                        ? preferences.snapshot() : null;
                // retry until the state update is not overtaken by a concurrent one
                if (settings == null) {
                    // On failure, the copy carries the translated could-not-save-the-theme text
                    // with NotificationCategory.GENERAL instead of a new settings object.
                    Object current;
                    do {
                        // Each retry rereads the current value, so a copy is always built from the
                        // state it will replace. If another writer changed uiState between the
                        // read and compareAndSet, the loop runs again rather than overwriting that
                        // change.
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false, null, null, false,
                            CallHelpers.getText("pr_could_not_save_the_theme"), NotificationCategory.GENERAL, null, null, null, null, null, null, null,
                            -1, 130879)));
                } else {
                    // On success, the copy passes the fresh settings snapshot, so observers of
                    // uiState see the saved skin.
                    Object current;
                    do {
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null,
                            false, null, null, null, null, null, null, null, null, null, null, false, null, null,
                            null, null, null, false, false, false, false, null, null, false, null, null, null, null,
                            null, null, settings, null, null, -1, 114687)));
                }
                // Returns Unit whichever path ran; the outcome reaches callers only through
                // uiState.
                return Unit.INSTANCE;
            }
            // Same as case 14, but stores a boolean under default-speaker and uses the
            // speaker-setting error text on failure.
            case 15: {
                boolean defaultSpeaker = (Boolean) p0;
                CallManager session = (CallManager) this.receiver;
                MutableStateFlow uiState = session.uiState;
                SettingsStore preferences = session.settingsStore;
                ProductSettings settings = ((SharedPreferences) preferences.preferences).edit().putBoolean("default-speaker", defaultSpeaker).commit()
                        ? preferences.snapshot() : null;
                if (settings == null) {
                    Object current;
                    do {
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false, null, null, false,
                            CallHelpers.getText("pr_could_not_save_the_speaker_setting"), NotificationCategory.GENERAL, null, null, null, null, null,
                            null, null, -1, 130879)));
                } else {
                    Object current;
                    do {
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null,
                            false, null, null, null, null, null, null, null, null, null, null, false, null, null,
                            null, null, null, false, false, false, false, null, null, false, null, null, null, null,
                            null, null, settings, null, null, -1, 114687)));
                }
                return Unit.INSTANCE;
            }
            // Same pattern for the high-availability boolean, with its own error text on failure.
            case 16: {
                boolean highAvailability = (Boolean) p0;
                CallManager session = (CallManager) this.receiver;
                MutableStateFlow uiState = session.uiState;
                SettingsStore preferences = session.settingsStore;
                ProductSettings settings = ((SharedPreferences) preferences.preferences).edit().putBoolean("high-availability", highAvailability).commit()
                        ? preferences.snapshot() : null;
                if (settings == null) {
                    Object current;
                    do {
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false, null, null, false,
                            CallHelpers.getText("pr_could_not_save_the_availability_setting"), NotificationCategory.GENERAL, null, null, null, null,
                            null, null, null, -1, 130879)));
                } else {
                    Object current;
                    do {
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null,
                            false, null, null, null, null, null, null, null, null, null, null, false, null, null,
                            null, null, null, false, false, false, false, null, null, false, null, null, null, null,
                            null, null, settings, null, null, -1, 114687)));
                }
                return Unit.INSTANCE;
            }
            // Unlike cases 14 to 16, a failed write here is reported through
            // CallHelpers.showMessage instead of being written into uiState, and success also
            // touches the current call.
            case 17: {
                boolean contactNames = (Boolean) p0;
                CallManager session = (CallManager) this.receiver;
                SettingsStore preferences = session.settingsStore;
                ProductSettings settings;
                // The snapshot is read only when commit returns true; otherwise settings stays
                // null and only the message is shown.
                if (((SharedPreferences) preferences.preferences).edit().putBoolean("contact-names", contactNames).commit()) {
                    settings = preferences.snapshot();
                } else {
                    settings = null;
                }
                if (settings == null) {
                    CallHelpers.showMessage(session, CallHelpers.getText("pr_could_not_save_the_contact_names"));
                } else {
                    // On success, the state copy also replaces call with a copy of the current
                    // call record, or keeps null when no call is present.
                    MutableStateFlow uiState = session.uiState;
                    Object current;
                    ProductSipUiState state;
                    CallUiState record;
                    do {
                        current = uiState.getValue();
                        state = (ProductSipUiState) current;
                        // record is read inside the loop from the same value that compareAndSet
                        // compares against, so a retry never pairs a new state with a stale call
                        // record.
                        record = state.call;
                    } while (!uiState.compareAndSet(current,
                            ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false,
                            record != null
                            ? CallUiState.copy$default(record, 0L, null, null, null, null, null, 0L, 0L, null, false, false, false, null,
                            null, null, 0L, null, false, false, null, -33) : null, null, false, null, null, null,
                            null, null, null, settings, null, null, -1, 114679)));
                    // The contacts observer learns the new flag only after uiState already holds
                    // the new settings.
                    session.contactsObserver.update(contactNames);
                    // Turning names on needs nothing more; turning them off also refreshes the
                    // current call's caller name.
                    if (!contactNames) {
                        // Reads the call from session.state after the update above, and does
                        // nothing when no call is present.
                        CallUiState currentRecord = ((ProductSipUiState) session.state.getValue()).call;
                        if (currentRecord != null) {
                            // The state's copy above already dropped the contact name; what still
                            // shows the old name is a ringing call's notification, so it gets the
                            // name without the contact: the call's number, else its address.
                            session.updateCallerName(currentRecord, currentRecord.number != null ? currentRecord.number : currentRecord.address);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Stores the choice under call-account-choice by its enum name, then publishes either
            // the snapshot or an error text.
            case 18: {
                CallAccountChoice choice = (CallAccountChoice) p0;
                Intrinsics.checkNotNullParameter(choice, "p0");
                CallManager session = (CallManager) this.receiver;
                SettingsStore preferences = session.settingsStore;
                // The commit runs once, before the loop. Only building the new state is repeated
                // when compareAndSet loses a race, so a retry never writes the preference again.
                ProductSettings settings = ((SharedPreferences) preferences.preferences).edit().putString("call-account-choice", choice.name()).commit()
                        ? preferences.snapshot() : null;
                MutableStateFlow uiState = session.uiState;
                Object current;
                ProductSipUiState updated;
                do {
                    current = uiState.getValue();
                    ProductSipUiState state = (ProductSipUiState) current;
                    // The choice between success and error copy is made inside the loop but
                    // depends only on settings, which stays the same across retries.
                    if (settings != null) {
                        updated = ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                                null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                                null, null, false, false, false, false, null, null, false, null, null, null, null,
                                null, null, settings, null, null, -1, 114687);
                    } else {
                        updated = ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                                null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                                null, null, false, false, false, false, null, null, false,
                                CallHelpers.getText("pr_could_not_save_the_call_using"), NotificationCategory.GENERAL, null, null, null, null, null,
                                null, null, -1, 130879);
                    }
                } while (!uiState.compareAndSet(current, updated));
                return Unit.INSTANCE;
            }
            // Cancels the continuation with the given throwable; there is no null check, so a null
            // argument goes straight to cancel.
            case 20: {
                Throwable cause = (Throwable) p0;
                ((CancellableContinuation) this.receiver).cancel(cause);
                return Unit.INSTANCE;
            }
        }
        // Reached only for selectors that have no case above.
        return Unit.INSTANCE;
    }
}
