package app.sip.ui;

import android.content.res.Resources;
import android.net.Uri;

import app.call.NotificationCategory;
import app.call.SipEvent;
import app.call.TransferEndPresentation;
import app.call.BlindTransferState;
import app.call.CallTransferContinuationKt;
import app.call.CallManager;
import app.call.CallReason;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.CallViewModel;
import app.call.ProductSipUiState;
import app.call.TransferState;
import app.call.jobs.UriTask;
import app.callback.ActionCallback;
import app.callback.SubscriptionHandle;
import app.compose.DisposableScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.compose.SpecialState;
import app.compose.StateValue;
import app.compose.lambda.ContentLambda;
import app.sip.support.CallHelpers;
import app.ui.drag.DragEvent;
import app.ui.foundation.LazyItemInterval;
import app.ui.gesture.Decay;
import app.ui.gesture.DragStateHolder;
import app.ui.gesture.GestureMath;
import app.ui.gesture.ScrollHandler;
import app.ui.gesture.Scroller;
import app.ui.lazy.LazyListBuilder;
import app.ui.list.ItemKeySelector;
import app.ui.ListItemContent;
import app.ui.ListItemGetter;
import app.ui.measure.MeasureHolder;
import app.ui.measure.MeasureInput;
import app.ui.measure.MeasureProvider;
import app.ui.measure.MeasureSession;
import app.ui.measure.MeasureState;
import app.ui.menu.MenuSession;
import app.ui.node.NodeFactory;
import app.ui.semantics.SemanticsLambda;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.FloatRef;

import java.util.List;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind selects the behaviour, and first through fourth carry that branch's captured values. Each
 * case casts them to its own types, so a handler built for one kind must never be invoked under
 * another.
 */
public final class TextFieldActionHandler implements Function1 {
    public final int kind;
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
            case 0: {
                AccountInfo accountInfo = (AccountInfo) this.first;
                MeasureHolder measureHolder = (MeasureHolder) this.second;
                MeasureState measureState = (MeasureState) this.third;
                MeasureInput measureInput = (MeasureInput) this.fourth;
                DisposableScope disposableScope = (DisposableScope) obj;
                // Measuring happens only when needed, but both paths return a new EmptyDisposable.
                if (accountInfo.needsMeasure()) {
                    SpecialState measurer = accountInfo.measurer;
                    CallAccount lower = accountInfo.lower;
                    CallAccount upper = accountInfo.upper;
                    // The handler receives sessionRef before the session exists, and its element field
                    // is filled in only after provide returns. So during provide, the handler
                    // still sees the initial value.
                    ObjectRef sessionRef = new ObjectRef();
                    EditCommandHandler handler = new EditCommandHandler(measurer, lower, sessionRef, 3);
                    MeasureProvider measureProvider = measureHolder.provider;
                    measureProvider.provide(measureState, measureInput, handler, upper);
                    MeasureSession session = new MeasureSession(measureHolder, measureProvider);
                    // The same session is stored in three places: measureHolder.current,
                    // sessionRef and accountInfo.cachedMeasure.
                    measureHolder.current.set(session);
                    sessionRef.element = session;
                    accountInfo.cachedMeasure = session;
                }
                return new EmptyDisposable();
            }

            case 1: {
                TransferEndPresentation uiState = (TransferEndPresentation) this.first;
                BlindTransferState callReason = (BlindTransferState) this.second;
                SipEvent callActions = (SipEvent) this.third;
                CallUiState callEntry = (CallUiState) this.fourth;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "target");
                // The transfer starts only while no transfer end is shown and the blind transfer is
                // neither active nor transferred. Otherwise the input is ignored and Unit is returned.
                if (uiState == null && (callReason == null || !callReason.isActive()) && (callReason == null || !callReason.isTransferred())) {
                    long id = callEntry.callId;
                    // callActions must be the CallManager; any other SipEvent throws
                    // ClassCastException.
                    CallManager viewModel = (CallManager) callActions;
                    viewModel.getClass();
                    String sanitized = CallHelpers.sanitizeDialNumber(str);
                    // A number that fails sanitizing puts a GENERAL error message into the state
                    // instead of dialing.
                    if (sanitized == null) {
                        MutableStateFlow state = viewModel.uiState;
                        Object expected;
                        ProductSipUiState current;
                        NotificationCategory category;
                        // This is a compare-and-set loop. If another writer replaced the state
                        // between the read and the write, it rereads and retries, so that
                        // concurrent update is not overwritten.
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
                LazyListBuilder lazyColumn = (LazyListBuilder) obj;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                SemanticsLambda semanticsLambda = new SemanticsLambda(26);
                // size is read once, so the interval covers the list as it is at build time.
                int size = list.size();
                LazyItemsBlock keys = new LazyItemsBlock(2, semanticsLambda, list);
                ListItemGetter contentTypes = new ListItemGetter(0, list);
                ListItemContent itemContent = new ListItemContent(list, resources, transform, mutableValue, 0);
                ContentLambda content = new ContentLambda(itemContent, true, 802480018);
                lazyColumn.intervals.add(size, new LazyItemInterval(keys, contentTypes, content));
                return Unit.INSTANCE;
            }

            case 3: {
                State items = (MutableState) this.first;
                String firstText = (String) this.second;
                String secondText = (String) this.third;
                NodeFactory nodeFactory = (NodeFactory) this.fourth;
                LazyListBuilder lazyColumn2 = (LazyListBuilder) obj;
                Intrinsics.checkNotNullParameter(lazyColumn2, "$this$LazyColumn");
                // The list is read from the value once, so later changes need another LazyColumn
                // build to appear.
                List list2 = (List) items.getValue();
                ItemKeySelector keySelector = new ItemKeySelector(10);
                int size2 = list2.size();
                LazyItemsBlock keys2 = new LazyItemsBlock(3, keySelector, list2);
                ListItemGetter contentTypes2 = new ListItemGetter(1, list2);
                ListItemContent itemContent2 = new ListItemContent(list2, firstText, secondText, nodeFactory, 1);
                ContentLambda content2 = new ContentLambda(itemContent2, true, 802480018);
                lazyColumn2.intervals.add(size2, new LazyItemInterval(keys2, contentTypes2, content2));
                return Unit.INSTANCE;
            }

            case 4: {
                CallManager callManager = (CallManager) this.first;
                MutableState showContact = (MutableState) this.second;
                MutableState launcherUri = (MutableState) this.third;
                State notificationRequest = (MutableState) this.fourth;
                Uri uri = (Uri) obj;
                // The contact flag is cleared on every call, even when uri is null.
                CallScreens.setBooleanState(showContact, false);
                String str2 = (String) launcherUri.getValue();
                UUID uuid;
                if (str2 != null) {
                    Object parsed;
                    try {
                        // A stored string that is not a valid UUID becomes null instead of
                        // propagating the exception.
                        parsed = UUID.fromString(str2);
                    } catch (Throwable th) {
                        parsed = ResultKt.createFailure(th);
                    }
                    uuid = (UUID) (parsed instanceof Result.Failure ? null : parsed);
                } else {
                    uuid = null;
                }
                request: {
                    // A transfer starts only when both the uri and a parsable UUID are present.
                    if (uri != null && uuid != null) {
                        String uri2 = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
                        String str3 = (String) notificationRequest.getValue();
                        // Check and set happen under one lock, so only one transfer can start. If
                        // one is already in progress, break leaves the block and no task is sent.
                        synchronized (callManager.lock) {
                            if (((TransferState) callManager.accountSource.getValue()).inProgress) {
                                break request;
                            }
                            MutableStateFlow accountSource = callManager.accountSource;
                            TransferState transferState = new TransferState(null, null, 14);
                            accountSource.getClass();
                            accountSource.setValue(transferState);
                        }
                        // The task is handed off after the lock is released.
                        callManager.callbacks.transform(new UriTask(callManager, uuid, uri2, str3, 3));
                    }
                }
                // launcherUri is cleared on every path, including when the transfer was skipped or
                // already in progress.
                launcherUri.setValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 action = (Function0) this.first;
                Function0 action2 = (Function0) this.second;
                ActionCallback actionCallback = (ActionCallback) this.third;
                SubscriptionHandle subscriptionHandle = (SubscriptionHandle) this.fourth;
                MenuSession menuSession = (MenuSession) obj;
                action.invoke();
                // With no predicate the menu always closes. Otherwise it closes only when the
                // predicate returns true. dismiss runs in both cases.
                if (action2 == null || ((Boolean) action2.invoke()).booleanValue()) {
                    menuSession.close();
                }
                actionCallback.dismiss(subscriptionHandle);
                return Unit.INSTANCE;
            }

            case 6: {
                FloatRef startPos = (FloatRef) this.first;
                ScrollHandler scrollHandler = (ScrollHandler) this.second;
                FloatRef prevPos = (FloatRef) this.third;
                DragStateHolder dragStateHolder = (DragStateHolder) this.fourth;
                DragEvent dragEvent = (DragEvent) obj;
                // The delta is measured against the last recorded position, and scrollBy returns
                // how much of it was consumed.
                float f = ((Number) dragEvent.current.getValue()).floatValue() - startPos.element;
                float consumed = scrollHandler.scrollBy(f);
                // The reference position moves to the current value whether or not the delta was
                // consumed.
                startPos.element = ((Number) dragEvent.current.getValue()).floatValue();
                prevPos.element = ((Number) dragEvent.animation.converter.transform(dragEvent.velocityVector)).floatValue();
                // Leaving more than 0.5 of the delta unconsumed ends the drag: flag becomes false
                // and cancel runs.
                if (Math.abs(f - consumed) > 0.5f) {
                    dragEvent.flag.setValue(Boolean.FALSE);
                    dragEvent.cancel.invoke();
                }
                dragStateHolder.getClass();
                return Unit.INSTANCE;
            }

            default: {
                FloatRef startPos2 = (FloatRef) this.first;
                Scroller scroller = (Scroller) this.second;
                Decay decay = (Decay) this.third;
                OffsetPredicate offsetPredicate = (OffsetPredicate) this.fourth;
                DragEvent dragEvent2 = (DragEvent) obj;
                StateValue current = dragEvent2.current;
                Function0 cancel = dragEvent2.cancel;
                StateValue phase = dragEvent2.flag;
                float f2 = ((Number) current.getValue()).floatValue() - startPos2.element;
                // If the scroller leaves a remainder that is not negligible, the animation is
                // stopped and the method returns before the predicate check.
                if (!GestureMath.isNegligible(f2)) {
                    if (!GestureMath.isNegligible(f2 - scroller.performScroll(decay, f2))) {
                        phase.setValue(Boolean.FALSE);
                        cancel.invoke();
                        return Unit.INSTANCE;
                    }
                    // The position advances by the full delta only when the scroll consumed it.
                    startPos2.element += f2;
                }
                // The accumulated position can also end the animation when the predicate returns
                // true.
                if ((Boolean) offsetPredicate.transform(startPos2.element)) {
                    phase.setValue(Boolean.FALSE);
                    cancel.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
