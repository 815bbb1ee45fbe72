/*
 * Turns one argument into a side effect chosen by kind. A typed transfer destination either starts
 * a blind transfer on the CallManager or posts an invalid-number message. A LazyColumn receiver
 * gets one item interval built from a list, in two flavours. A chosen save-document Uri starts a
 * recording copy. The four captured objects mean something different for each kind and are cast on
 * entry, so a mismatched type throws ClassCastException. Every path returns Unit, and kind 0 and
 * any kind outside 1 to 4 do nothing.
 */
package app.sip.ui;

import android.content.res.Resources;
import android.net.Uri;

import app.call.NotificationCategory;
import app.call.SipEvent;
import app.call.TransferEndPresentation;
import app.call.BlindTransferState;
import app.call.CallTransferContinuationKt;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import app.call.RecordingController;
import app.call.RecordingCopyState;
import app.sip.DispatchTask;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.sip.support.CallHelpers;
import app.ui.ItemKeySelector;
import app.ui.ListItemContent;
import app.ui.ListItemGetter;
import app.ui.semantics.SemanticsLambda;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TextFieldActionHandler implements Function1 {
    public final int kind;
    /**
     * first to fourth hold the captured values for the chosen kind, in the order each case casts
     * them, and are never reassigned.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TextFieldActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1: {
                TransferEndPresentation uiState = (TransferEndPresentation) this.first;
                BlindTransferState callReason = (BlindTransferState) this.second;
                SipEvent callActions = (SipEvent) this.third;
                CallUiState callEntry = (CallUiState) this.fourth;
                String str = (String) obj;
                // A null target fails here with NullPointerException before any transfer state is
                // looked at.
                Intrinsics.checkNotNullParameter(str, "target");
                // The transfer starts only while no transfer end is shown and the blind transfer is
                // neither active nor transferred. Otherwise the input is ignored and Unit is returned.
                if (uiState == null && (callReason == null || !callReason.isActive()) && (callReason == null || !callReason.isTransferred())) {
                    long id = callEntry.callId;
                    // callActions must be the CallManager; any other SipEvent throws
                    // ClassCastException.
                    CallManager viewModel = (CallManager) callActions;
                    // getClass() works as a null check here: a null callActions throws
                    // NullPointerException before the number is sanitized.
                    viewModel.getClass();
                    // When sanitizeDialNumber yields null, no transfer starts; the UI state
                    // instead receives the localized invalid-destination text with the GENERAL
                    // category.
                    String sanitized = CallHelpers.sanitizeDialNumber(str);
                    if (sanitized == null) {
                        MutableStateFlow state = viewModel.uiState;
                        Object expected;
                        ProductSipUiState current;
                        NotificationCategory category;
                        // This is a read, copy and compareAndSet loop. If another writer replaces
                        // uiState between getValue and compareAndSet, the copy is rebuilt from the
                        // newer value, so that writer's change is kept instead of overwritten.
                        do {
                            Object value;
                            expected = value = state.getValue();
                            current = (ProductSipUiState) value;
                            category = NotificationCategory.GENERAL;
                        } while (!state.compareAndSet(expected,
                                ProductSipUiState.copy(current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                                null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                                null, null, false, false, false, false, null, null, false,
                                CallHelpers.getText("pr_enter_a_valid_destination_number"), category, null, null, null, null, null,
                                null, null, -1, 130879)));
                    } else {
                        // The transfer runs on the manager's scope, and this call returns without
                        // waiting for it.
                        CallTransferContinuationKt.startBlindTransfer(viewModel, id, sanitized);
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                List list = (List) this.first;
                Resources resources = (Resources) this.second;
                Function1 transform = (Function1) this.third;
                MutableState mutableValue = (MutableState) this.fourth;
                LazyListIntervalContent lazyColumn = (LazyListIntervalContent) obj;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                SemanticsLambda semanticsLambda = new SemanticsLambda(26);
                // The interval's item count is fixed at the list size read here, and the key,
                // content-type and item lambdas all index into this same list.
                int size = list.size();
                ItemsLambda keys = new ItemsLambda(2, semanticsLambda, list);
                ListItemGetter contentTypes = new ListItemGetter(0, list);
                ListItemContent itemContent = new ListItemContent(list, resources, transform, mutableValue, 0);
                // This is a tracked composable lambda wrapping the per-item content; kind 3 uses
                // the same key.
                ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent);
                lazyColumn.getIntervals().addInterval(size, new LazyListInterval(keys, contentTypes, (Function4) content));
                return Unit.INSTANCE;
            }

            case 3: {
                State items = (MutableState) this.first;
                String firstText = (String) this.second;
                String secondText = (String) this.third;
                TextFieldState nodeFactory = (TextFieldState) this.fourth;
                LazyListIntervalContent lazyColumn2 = (LazyListIntervalContent) obj;
                Intrinsics.checkNotNullParameter(lazyColumn2, "$this$LazyColumn");
                // The state is read once, so the count, the keys and the item content all use one
                // list instance even if the state is replaced later.
                List list2 = (List) items.getValue();
                ItemKeySelector keySelector = new ItemKeySelector(10);
                int size2 = list2.size();
                ItemsLambda keys2 = new ItemsLambda(3, keySelector, list2);
                ListItemGetter contentTypes2 = new ListItemGetter(1, list2);
                ListItemContent itemContent2 = new ListItemContent(list2, firstText, secondText, nodeFactory, 1);
                ComposableLambda content2 = ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent2);
                lazyColumn2.getIntervals().addInterval(size2, new LazyListInterval(keys2, contentTypes2, (Function4) content2));
                return Unit.INSTANCE;
            }

            case 4: {
                // The save-document result of a recording copy: first is the recording
                // controller, launcherUri holds the recording id and uri the chosen document.
                RecordingController recordingController = (RecordingController) this.first;
                MutableState showContact = (MutableState) this.second;
                MutableState launcherUri = (MutableState) this.third;
                State notificationRequest = (MutableState) this.fourth;
                Uri uri = (Uri) obj;
                // The contact flag is cleared first, whether or not a document was chosen.
                CallScreens.setBooleanState(showContact, false);
                String str2 = (String) launcherUri.getValue();
                UUID uuid;
                if (str2 != null) {
                    // Parsing follows the runCatching pattern: a malformed id such as "abc" makes
                    // fromString throw, becomes a Failure and then null, so the copy is skipped
                    // instead of the exception escaping.
                    Object parsed;
                    try {
                        parsed = UUID.fromString(str2);
                    } catch (Throwable th) {
                        parsed = ResultKt.createFailure(th);
                    }
                    uuid = (UUID) (parsed instanceof Result.Failure ? null : parsed);
                } else {
                    uuid = null;
                }
                request: {
                    // A null uri, when no document was picked, or an unusable id skips the
                    // dispatch; launcherUri is still cleared below.
                    if (uri != null && uuid != null) {
                        String uri2 = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                        String str3 = (String) notificationRequest.getValue();
                        // The busy check and the switch to the busy state happen together under
                        // stateLock. If two results arrive at once, only one starts a copy; the
                        // other sees busy and breaks out of the request block without dispatching.
                        synchronized (recordingController.stateLock) {
                            if (((RecordingCopyState) recordingController.automaticState.getValue()).busy) {
                                break request;
                            }
                            MutableStateFlow accountSource = recordingController.automaticState;
                            // Mask 14: busy, with no result, no error and no saved description.
                            RecordingCopyState transferState = new RecordingCopyState(null, null, 14);
                            accountSource.getClass();
                            accountSource.setValue(transferState);
                        }
                        // The task is handed off after the lock is released, with the file name
                        // before the document (copyDocument's order).
                        recordingController.dispatcher.invoke(new DispatchTask(recordingController, uuid, str3, uri2, 3));
                    }
                }
                // This runs on every path, including a skipped or busy request, so a later result
                // never reads this stale id.
                launcherUri.setValue(null);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
