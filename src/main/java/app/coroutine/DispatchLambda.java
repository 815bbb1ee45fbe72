package app.coroutine;

import E.A0_2;
import E.B0_2;
import E.I0_2;
import E.l1_2;
import E.v0_2;

import U.U2;
import U.n3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.TransformOriginKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextLinkStyles;

import app.call.AccountEntry;
import app.call.AttendedTransferState;
import app.call.CallAccountChoice;
import app.call.CallAccountSummary;
import app.call.CallAccounts;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallStateCheckTask;
import app.call.CallUiState;
import app.call.DdiEntry;
import app.call.ProductAccountProbeResult;
import app.call.ProductSipUiState;
import app.call.SipEvent;

import app.sip.FrameSession;

import app.sip.support.CallHelpers;

import app.ui.CallControl;
import app.ui.DelegatingAction;

import call.transfer.TransferPhase;

import recording.RecordingInfo;
import recording.RecordingMetadata;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import pl.aldemex.sip.bridge.NativeSipBridge;

// Several lambda bodies in one class; kind selects which one runs.
public final class DispatchLambda implements Function1 {
    /**
     * Values 0 to 28 select their own bodies, and any other value falls to the last one. The
     * captures must match the casts of the chosen body, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object capture1;
    public final Object capture2;

    public DispatchLambda(final int kind, final Object capture1, final Object capture2) {
        this.kind = kind;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    /**
     * This constructor always selects kind 7. Only the range and the options are captured.
     */
    public DispatchLambda(final TextLinkScope sessionResult, final AnnotatedString.Range annotatedRange, final A0_2 accountOptions) {
        this.kind = 7;
        this.capture1 = annotatedRange;
        this.capture2 = accountOptions;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // This is a teardown body. It releases the handle, then completes the job with
                // Unit. Both fields are nulled afterwards, so running it a second time does
                // nothing.
                final ScopeHolder scopeHolder = (ScopeHolder)this.capture1;
                final CallRecord2 callRecord2 = (CallRecord2)this.capture2;
                final W0.c_2 scopeContext = (W0.c_2)o;
                final W0.d_2 handle = scopeHolder.handle;
                if (handle != null) {
                    handle.b();
                }
                scopeHolder.handle = null;
                final CompletableJob job = callRecord2.job;
                if (job != null) {
                    job.complete();
                }
                callRecord2.job = null;
                return Unit.INSTANCE;
            }
            case 1: {
                final ContactEntry contactEntry = (ContactEntry)this.capture1;
                final DisposableEffectScope effectScope = (DisposableEffectScope)o;
                // onAttach runs every time the effect starts, and it runs before the CallAccount
                // result is built.
                contactEntry.onAttach.invoke(this.capture2);
                return new CallAccount(0, contactEntry, this.capture2);
            }
            case 2: {
                final SaveableStateRegistry contactSource = (SaveableStateRegistry)this.capture1;
                final SaveableStateHolder contactCache = (SaveableStateHolder)this.capture2;
                final Map map = (Map)o;
                return new ContactEntry(contactSource, map, contactCache);
            }
            case 3: {
                final LegacyTextFieldState accountInfo = (LegacyTextFieldState)this.capture1;
                final Brush painter = (Brush)this.capture2;
                final ContentDrawScope contentScope = (ContentDrawScope)o;
                contentScope.drawContent();
                // The painter is drawn only while either of the two flags is true. Content is
                // drawn first, so the painter lands on top.
                if (accountInfo.getAutofillHighlightOn() || accountInfo.getJustAutofilled()) {
                    w0.d_2.v(contentScope, painter, 0L, 0L, 0.0f, null, 126);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final List list = (List)this.capture1;
                final B0_2 semanticsConfiguration = (B0_2)this.capture2;
                final Placeable.PlacementScope spanCollector = (Placeable.PlacementScope)o;
                final ArrayList filterEntries = v0_2.n(list, (Function0)semanticsConfiguration.b);
                if (filterEntries != null) {
                    for (final Object entry : filterEntries) {
                        final Pair contact = (Pair)entry;
                        final Placeable spanTarget = (Placeable)contact.getFirst();
                        final Function0 action = (Function0)contact.getSecond();
                        // An entry without a size action contributes 0L.
                        L0.h0_2.h(spanCollector, spanTarget, action != null ? ((k1.j_2)action.invoke()).a : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final MutableState mutableState = (MutableState)this.capture1;
                final MutableInteractionSource observer = (MutableInteractionSource)this.capture2;
                final DisposableEffectScope effectScope = (DisposableEffectScope)o;
                return new CallAccount(1, mutableState, observer);
            }
            case 6: {
                final TextLinkScope sessionResult = (TextLinkScope)this.capture1;
                final AnnotatedString.Range annotatedRange = (AnnotatedString.Range)this.capture2;
                final GraphicsLayerScope layoutPlacer = (GraphicsLayerScope)o;
                final AnnotatedString key = sessionResult.getText$foundation_release();
                final TextLayoutResult paragraphStyle = (TextLayoutResult)sessionResult.getTextLayoutResult();
                Path setter = null;
                // A path is built only when the stored layout result still belongs to this
                // session's key. A stale or missing layout leaves setter null, and the placer is
                // then left untouched.
                if (Intrinsics.areEqual(key, (paragraphStyle != null) ? paragraphStyle.getLayoutInput().getText() : null)) {
                    final TextLayoutResult paragraphStyle2 = (TextLayoutResult)sessionResult.getTextLayoutResult();
                    if (paragraphStyle2 != null) {
                        final MultiParagraph metrics = paragraphStyle2.getMultiParagraph();
                        final AnnotatedString.Range range = E.m1_2.c(annotatedRange, paragraphStyle2);
                        if (range != null) {
                            final int end = range.getEnd();
                            final int start = range.getStart();
                            final Path pathForRange = paragraphStyle2.getPathForRange(start, end);
                            final Rect boxAt = paragraphStyle2.getBoundingBox(start);
                            final Rect boxAt2 = paragraphStyle2.getBoundingBox(end - 1);
                            float min = 0.0f;
                            // The end index is exclusive, so end - 1 is the last character of the
                            // range. The x offset is the smaller left edge of the two boxes only
                            // when both characters sit on the same line. A range that spans lines
                            // keeps x at 0.
                            if (metrics.getLineForOffset(start) == metrics.getLineForOffset(end - 1)) {
                                min = Math.min(boxAt2.getLeft(), boxAt.getLeft());
                            }
                            // The y offset is the top of the first character's box. Together with
                            // min it is the point the path is moved back by, so the path starts
                            // near the origin.
                            final float y = boxAt.getTop();
                            // Packs the negated (x, y) offset into one long.
                            u0.i_2.g(pathForRange, ((long)Float.floatToRawIntBits(min) << 32 | ((long)Float.floatToRawIntBits(y) & 0xFFFFFFFFL)) ^ 0x8000000080000000L);
                            setter = pathForRange;
                        }
                    }
                }
                l1_2 objectHolder = null;
                if (setter != null) {
                    objectHolder = new l1_2(setter);
                }
                // The path and the clip flag are always set together. When no path was built,
                // neither is changed.
                if (objectHolder != null) {
                    layoutPlacer.setShape(objectHolder);
                    layoutPlacer.setClip(true);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final AnnotatedString.Range annotatedRange2 = (AnnotatedString.Range)this.capture1;
                final MutableIntState interactionState = ((A0_2)this.capture2).b;
                final I0_2 nodeCoordinator = (I0_2)o;
                final LinkAnnotation linkAnnotationHolder = (LinkAnnotation)annotatedRange2.getItem();
                final TextLinkStyles links = linkAnnotationHolder.getStyles();
                final SpanStyle normal = (links != null) ? links.getStyle() : null;
                SpanStyle spanStyle2 = null;
                // The interaction bits are read one at a time: 0x1 picks style b, 0x2 picks style
                // c and 0x4 picks style d. The styles are layered in that order on top of the
                // normal style. For example, g() == 0x3 gives normal, then b, then c, with d left
                // out.
                if ((interactionState.getIntValue() & 0x1) != 0x0) {
                    final TextLinkStyles links2 = linkAnnotationHolder.getStyles();
                    if (links2 != null) {
                        spanStyle2 = links2.getFocusedStyle();
                    }
                }
                // When an earlier layer is null, the later layer stands on its own. A clear bit
                // passes null into the next merge.
                SpanStyle merge = spanStyle2;
                if (normal != null) {
                    merge = normal.merge(spanStyle2);
                }
                SpanStyle pressed = null;
                if ((interactionState.getIntValue() & 0x2) != 0x0) {
                    final TextLinkStyles links3 = linkAnnotationHolder.getStyles();
                    if (links3 != null) {
                        pressed = links3.getHoveredStyle();
                    }
                }
                SpanStyle merge2 = pressed;
                if (merge != null) {
                    merge2 = merge.merge(pressed);
                }
                SpanStyle disabled = null;
                if ((interactionState.getIntValue() & 0x4) != 0x0) {
                    final TextLinkStyles links4 = linkAnnotationHolder.getStyles();
                    if (links4 != null) {
                        disabled = links4.getPressedStyle();
                    }
                }
                SpanStyle merge3;
                if (merge2 != null) {
                    merge3 = merge2.merge(disabled);
                }
                else {
                    merge3 = disabled;
                }
                // The combined style merge3 goes into the new coordinator node together with the
                // range. It may be null when no style applies.
                final Ref.BooleanRef ref = new Ref.BooleanRef();
                nodeCoordinator.b = nodeCoordinator.a.b(new E.p_2(ref, annotatedRange2, merge3, 2));
                return Unit.INSTANCE;
            }
            case 8: {
                final List list2 = (List)this.capture1;
                final List list3 = (List)this.capture2;
                final Placeable.PlacementScope spanCollector2 = (Placeable.PlacementScope)o;
                // Either list may be null, and a null list is skipped.
                if (list2 != null) {
                    final Iterator iterator2 = list2.iterator();
                    while (iterator2.hasNext()) {
                        final Pair contact2 = (Pair)iterator2.next();
                        final Placeable spanTarget2 = (Placeable)contact2.getFirst();
                        final k1.j_2 sizeValue = (k1.j_2)contact2.getSecond();
                        // Entries in the first list must carry a non-null size value. Entries in
                        // the second list may omit their action, which gives 0L.
                        L0.h0_2.h(spanCollector2, spanTarget2, sizeValue.a);
                    }
                }
                if (list3 != null) {
                    for (final Object entry : list3) {
                        final Pair contact3 = (Pair)entry;
                        final Placeable spanTarget3 = (Placeable)contact3.getFirst();
                        final Function0 action2 = (Function0)contact3.getSecond();
                        L0.h0_2.h(spanCollector2, spanTarget3, (action2 != null) ? ((k1.j_2)action2.invoke()).a : 0L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final FrameSession frameSession = (FrameSession)this.capture1;
                final byte[] value = (byte[])this.capture2;
                final long longValue = (long)o;
                final NativeSipBridge instance = NativeSipBridge.INSTANCE;
                // The long argument is passed through as given, next to the session's native
                // handle and the captured bytes.
                return NativeSipBridge.setV2(frameSession.nativeHandle, longValue, value);
            }
            case 10: {
                final Ref.ObjectRef objectRef = (Ref.ObjectRef)this.capture1;
                final ResultReceiver resultReceiver = (ResultReceiver)this.capture2;
                final ProductAccountProbeResult productAccountProbeResult = (ProductAccountProbeResult)o;
                // The probe result is stored in the captured ref before sending, so the caller can
                // read it after the callback.
                objectRef.element = productAccountProbeResult;
                final int registrationResult = productAccountProbeResult.registrationResult;
                final boolean candidateReachedTwoHundred = productAccountProbeResult.candidateReachedTwoHundred;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("reached_two_hundred", candidateReachedTwoHundred);
                // This is an interim report. unregister_confirmed and complete are always false
                // here, and the result code is the registration result.
                bundle.putBoolean("unregister_confirmed", false);
                bundle.putBoolean("complete", false);
                resultReceiver.send(registrationResult, bundle);
                return Unit.INSTANCE;
            }
            case 11: {
                final Resources resources = (Resources)this.capture1;
                final Object[] array = new Object[1];
                final CallAccountChoice callAccountChoice = (CallAccountChoice)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder, "$this$semantics");
                array[0] = CallHelpers.getText(callAccountChoice.account);
                // The account text fills the single format argument.
                final String text2 = resources.getString(2131362179, array);
                Intrinsics.checkNotNullExpressionValue(text2, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder, text2);
                return Unit.INSTANCE;
            }
            case 12: {
                final CallControl callControl = (CallControl)this.capture1;
                final Resources resources2 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder2 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder2, "$this$semantics");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder2, callControl.description);
                final Boolean selected = callControl.selected;
                // A null selected value means the control is not toggleable, so no state
                // description is added.
                if (selected != null) {
                    final String text3 = resources2.getString(selected ? 2131362323 : 2131362321);
                    Intrinsics.checkNotNullExpressionValue(text3, "getString(...)");
                    SemanticsPropertiesKt.setStateDescription(semanticsBuilder2, text3);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final Function2 suspendFunction2 = (Function2)this.capture1;
                final CallControl callControl2 = (CallControl)this.capture2;
                final TextLayoutResult paragraphStyle3 = (TextLayoutResult)o;
                Intrinsics.checkNotNullParameter(paragraphStyle3, "it");
                if (suspendFunction2 != null) {
                    suspendFunction2.invoke(callControl2.label, paragraphStyle3);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final SipEvent sipEvent = (SipEvent)this.capture1;
                final CallUiState callUiState = (CallUiState)this.capture2;
                final long longValue2 = (long)o;
                final long callId = callUiState.callId;
                final CallManager callManager = (CallManager)sipEvent;
                // Each invocation launches a new state check in the manager's scope for the
                // current call id and the given long value.
                BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallStateCheckTask(callManager, callId, longValue2, null));
                return Unit.INSTANCE;
            }
            case 15: {
                final Boolean checked = (Boolean)this.capture1;
                final Resources resources3 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder3 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder3, "$this$semantics");
                // A null checked value adds no state description.
                if (checked != null) {
                    final String text4 = resources3.getString((boolean)checked ? 2131362320 : 2131362317);
                    Intrinsics.checkNotNullExpressionValue(text4, "getString(...)");
                    SemanticsPropertiesKt.setStateDescription(semanticsBuilder3, text4);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                final Resources resources4 = (Resources)this.capture1;
                final DdiEntry ddiEntry = (DdiEntry)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder4 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder4, "$this$semantics");
                final Object[] array2 = { ddiEntry.label };
                // The DDI label fills the single format argument.
                final String text5 = resources4.getString(2131361925, array2);
                Intrinsics.checkNotNullExpressionValue(text5, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder4, text5);
                return Unit.INSTANCE;
            }
            case 17: {
                final Resources resources5 = (Resources)this.capture1;
                final Function0 action3 = (Function0)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder5 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder5, "$this$clearAndSetSemantics");
                // clearAndSetSemantics drops any child semantics, so this content description and
                // click action are all that remain.
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder5, CallHelpers.getText("ca_some_permissions_need_reviewing_to_receive_calls_in_the_backgrou"));
                V0.y_2.l(semanticsBuilder5, 0);
                // The click action wraps action3 under a label taken from resources.
                SemanticsPropertiesKt.onClick(semanticsBuilder5, resources5.getString(2131362369), new DelegatingAction(action3, 2));
                return Unit.INSTANCE;
            }
            case 18: {
                final Function1 transform = (Function1)this.capture1;
                ((MutableState)this.capture2).setValue(!(boolean)transform.invoke((Boolean)o));
                return Unit.INSTANCE;
            }
            case 19: {
                final Resources resources6 = (Resources)this.capture1;
                final State mutableState = (MutableState)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder6 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder6, "$this$semantics");
                final boolean enabled = (boolean)mutableState.getValue();
                // The label follows the current value of the state at the time the semantics are
                // built.
                final String text6 = resources6.getString(enabled ? 2131362278 : 2131362391);
                Intrinsics.checkNotNullExpressionValue(text6, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder6, text6);
                return Unit.INSTANCE;
            }
            case 20: {
                final SipEvent sipEvent2 = (SipEvent)this.capture1;
                final AccountEntry accountEntry = (AccountEntry)this.capture2;
                final String s = (String)o;
                Intrinsics.checkNotNullParameter(s, "it");
                String s2;
                if (accountEntry != null) {
                    // With no account entry, the forward goes out with a null number.
                    s2 = accountEntry.settings.number;
                }
                else {
                    s2 = null;
                }
                return ((CallManager)sipEvent2).forwardCall(s2, s);
            }
            case 21: {
                final Function2 suspendFunction3 = (Function2)this.capture1;
                final State mutableState2 = (MutableState)this.capture2;
                final RecordingInfo recordingInfo = (RecordingInfo)o;
                Intrinsics.checkNotNullParameter(recordingInfo, "info");
                final CallAccounts callAccounts = ((ProductSipUiState)mutableState2.getValue()).callAccounts;
                final RecordingMetadata metadata = recordingInfo.metadata;
                // The lookup goes by recording label first. If that fails, it falls back to the
                // first account entry whose number equals the label. When metadata is null, the
                // label compared is null.
                final CallAccountSummary findAccount = callAccounts.findAccount((metadata != null) ? metadata.label : null);
                Object name = null;
                if (findAccount == null) {
                    final Iterator iterator4 = CallScreens.accountEntries((ProductSipUiState)mutableState2.getValue()).iterator();
                    AccountEntry accountEntry2 = null;
                    while (iterator4.hasNext()) {
                        final AccountEntry next = (AccountEntry)iterator4.next();
                        if (Intrinsics.areEqual(next.settings.number, (metadata != null) ? metadata.label : null)) {
                            accountEntry2 = next;
                            break;
                        }
                    }
                    if (accountEntry2 != null) {
                        name = accountEntry2.name;
                    }
                }
                else {
                    name = findAccount.name;
                }
                // The callback always runs, even when no name was found and name is null.
                suspendFunction3.invoke(recordingInfo, name);
                return Unit.INSTANCE;
            }
            case 22: {
                final AttendedTransferState attendedTransferState = (AttendedTransferState)this.capture1;
                final Function1 transform2 = (Function1)this.capture2;
                final LayoutCoordinates focusEventData = (LayoutCoordinates)o;
                Intrinsics.checkNotNullParameter(focusEventData, "it");
                // Focus events are passed on only while the transfer is ready and a callback is
                // present.
                if (attendedTransferState.isReady() && transform2 != null) {
                    transform2.invoke(LayoutCoordinatesKt.findRootCoordinates(focusEventData).localBoundingBoxOf(focusEventData, true));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                final AttendedTransferState attendedTransferState2 = (AttendedTransferState)this.capture1;
                final Resources resources7 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder7 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder7, "$this$semantics");
                int n = 2131362146;
                // The default label is used for every phase except RESUME_FAILED.
                if (attendedTransferState2.phase == TransferPhase.RESUME_FAILED) {
                    n = 2131362366;
                }
                final String text7 = resources7.getString(n);
                Intrinsics.checkNotNullExpressionValue(text7, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder7, text7);
                return Unit.INSTANCE;
            }
            case 24: {
                final Function0 action4 = (Function0)this.capture1;
                final Function0 action5 = (Function0)this.capture2;
                final TextContextMenuSession handle2 = (TextContextMenuSession)o;
                // action4 always runs first. The handle closes unless action5 returns false, and a
                // missing action5 counts as true.
                action4.invoke();
                boolean booleanValue;
                if (action5 != null) {
                    booleanValue = (boolean)action5.invoke();
                }
                else {
                    booleanValue = true;
                }
                if (booleanValue) {
                    handle2.close();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                final SheetState semanticsNode = (SheetState)this.capture1;
                final Animatable floatProvider = (Animatable)this.capture2;
                final GraphicsLayerScope layoutPlacer2 = (GraphicsLayerScope)o;
                final float width = semanticsNode.getAnchoredDraggableState$material3().getOffset();
                // The low 32 bits of o hold the second float of the packed size. A NaN or zero
                // value skips the update, because it is the divisor below.
                final float height = Float.intBitsToFloat((int)(u0.H_2.o(layoutPlacer2) & 0xFFFFFFFFL));
                if (!Float.isNaN(width) && !Float.isNaN(height) && height != 0.0f) {
                    final float floatValue = ((Number)floatProvider.getValue()).floatValue();
                    layoutPlacer2.setScaleX(U.m1_2.d(layoutPlacer2, floatValue));
                    layoutPlacer2.setScaleY(U.m1_2.e(layoutPlacer2, floatValue));
                    // The second pivot component is (width + height) / height. For example, width
                    // 40 and height 20 give 0.5 and 3.0.
                    u0.H_2.l(layoutPlacer2, TransformOriginKt.TransformOrigin(0.5f, (width + height) / height));
                }
                return Unit.INSTANCE;
            }
            case 26: {
                final State readState = (State)this.capture1;
                final State readState2 = (State)this.capture2;
                final DrawScope drawScope = (DrawScope)o;
                final float px = w0.d_2.C(drawScope, U.M1_2.c);
                final long value2 = ((u0.s_2)readState.getValue()).a;
                final float arrowWidth = W.u_2.c;
                final int divisor = 2;
                // Half of the stroke width is taken away so the line is centred on half the arrow
                // width rather than starting there.
                w0.d_2.F0(drawScope, value2, w0.d_2.C(drawScope, arrowWidth / divisor) - px / divisor, 0L, new w0.h_2(px, 0.0f, 0, 0, 30), 108);
                // The second stroke is drawn only when the stored dimension compares greater than
                // 0.
                if (k1.f_2.a(((k1.f_2)readState2.getValue()).d, 0) > 0) {
                    w0.d_2.F0(drawScope, ((u0.s_2)readState.getValue()).a, w0.d_2.C(drawScope, ((k1.f_2)readState2.getValue()).d) - px / divisor, 0L, Fill.INSTANCE, 108);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                final CoroutineScope coroutineScope = (CoroutineScope)this.capture1;
                final n3 sheetState = (n3)this.capture2;
                final FocusStateImpl drawCanvas = (FocusStateImpl)o;
                // The canvas and sheet state are handed to a new coroutine. The body returns
                // without waiting for it.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new V.G_2(drawCanvas, sheetState, null));
                return Unit.INSTANCE;
            }
            case 28: {
                final Outline outline = (Outline)this.capture1;
                final U2 sizeProvider = (U2)this.capture2;
                // The size is read from the provider at draw time, not captured.
                u0.y_2.l((DrawScope)o, outline, sizeProvider.a());
                return Unit.INSTANCE;
            }
            default: {
                final Shape measurer = (Shape)this.capture1;
                final U2 sizeProvider2 = (U2)this.capture2;
                final CacheDrawScope measureScope = (CacheDrawScope)o;
                // The outline is rebuilt from the current size and layout direction on every
                // measure. The draw body is kind 28 with that outline captured.
                final Outline outline = u0.J_2.a(measurer, r0.c_2.e(measureScope), measureScope.getLayoutDirection(), measureScope);
                final DispatchLambda drawLambda = new DispatchLambda(28, outline, sizeProvider2);
                return measureScope.onDrawBehind(new A0.c_2(19, drawLambda));
            }
        }
    }
}
