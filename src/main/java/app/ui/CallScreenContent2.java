/*
 * Lays out a call screen as a full-size column each time it is invoked with a Composer and change
 * flags. From top to bottom, the column holds waiting-call actions when viewState has a waiting
 * call, then a weighted area whose content is a CallScreenContent built from the captured fields,
 * then a bottom box. An inner box in the bottom box reports its position to a remembered
 * KeepClearRectsEffect for rootView. That inner box holds no controls, an accept and hangup pair,
 * or a lone hangup banner, chosen from pendingError, canCall and callInfo.phase.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AttendedTransferState;
import app.call.BlindTransferState;
import app.call.CallScreens;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import app.call.StateListener;
import app.call.TransferEndPresentation;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * rootView and isOutgoing are the only fields not forwarded to CallScreenContent. rootView keys
 * the position callback, and isOutgoing goes to the accept banner.
 */
public final class CallScreenContent2 implements Function2 {
    /**
     * Besides the reads in invoke, it is forwarded to CallScreenContent together with the other
     * states.
     */
    public final MutableState viewState;
    public final SipEvent navigator;
    public final boolean isLandscape;
    /**
     * When canCall is false, phase decides the bottom controls. callInfo also keys every
     * remembered banner handler together with navigator.
     */
    public final CallUiState callInfo;
    public final MutableState speakerState;
    public final boolean isVideo;
    public final Resources resources;
    /**
     * Any non-null value leaves the inner bottom box empty, whatever canCall or the call phase
     * are.
     */
    public final TransferEndPresentation pendingError;
    public final boolean isRinging;
    public final AttendedTransferState callActions;
    public final Function2 content;
    public final boolean isHidden;
    public final MutableState scope;
    public final Context context;
    public final ManagedActivityResultLauncher dispatcher;
    public final MutableState timer;
    public final BlindTransferState callRoute;
    public final MutableState mode;
    public final StateListener theme;
    /**
     * True shows the accept and hangup pair. False shows the lone hangup banner unless the phase
     * is ENDING.
     */
    public final boolean canCall;
    public final String contactName;
    public final String contactPhone;
    public final String avatarUrl;
    public final MutableState micState;
    public final MutableState cameraState;
    public final State routeState;
    public final MutableLongState callTime;
    public final State progress;
    public final boolean isConnected;
    public final MutableState statusText;
    /**
     * Only identity matters: a different View instance, tested with changedInstance, recreates the
     * position callback.
     */
    public final View rootView;
    public final boolean isOutgoing;

    /**
     * Only stores references; no state is read until invoke runs, so each pass sees the values
     * current at that time.
     */
    public CallScreenContent2(MutableState viewState, SipEvent navigator, boolean isLandscape, CallUiState callInfo, MutableState speakerState, boolean isVideo, Resources resources, TransferEndPresentation pendingError, boolean isRinging, AttendedTransferState callActions, Function2 content, boolean isHidden, MutableState scope, Context context, ManagedActivityResultLauncher dispatcher, MutableState timer, BlindTransferState callRoute, MutableState mode, StateListener theme, boolean canCall, String contactName, String contactPhone, String avatarUrl, MutableState micState, MutableState cameraState, MutableState routeState, MutableLongState callTime, MutableState progress, boolean isConnected, MutableState statusText, View rootView, boolean isOutgoing) {
        this.viewState = viewState;
        this.navigator = navigator;
        this.isLandscape = isLandscape;
        this.callInfo = callInfo;
        this.speakerState = speakerState;
        this.isVideo = isVideo;
        this.resources = resources;
        this.pendingError = pendingError;
        this.isRinging = isRinging;
        this.callActions = callActions;
        this.content = content;
        this.isHidden = isHidden;
        this.scope = scope;
        this.context = context;
        this.dispatcher = dispatcher;
        this.timer = timer;
        this.callRoute = callRoute;
        this.mode = mode;
        this.theme = theme;
        this.canCall = canCall;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.avatarUrl = avatarUrl;
        this.micState = micState;
        this.cameraState = cameraState;
        this.routeState = routeState;
        this.callTime = callTime;
        this.progress = progress;
        this.isConnected = isConnected;
        this.statusText = statusText;
        this.rootView = rootView;
        this.isOutgoing = isOutgoing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and getSkipping() is true, only skipToGroupEnd() runs and nothing is
        // emitted. Any other flags value lays out the whole screen again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier columnScopeInstance = x.b_2.w(x.b_2.z(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), 16, 0.0f, 2);
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            // Children stack from the top and are centered horizontally, so the waiting-call
            // actions, the weighted area and the bottom box appear in that order.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 48);
            Applier applier = composer.getApplier();
            // The composer's 64-bit composite key hash is folded to an int with Long.hashCode
            // before it is set on the node.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, columnScopeInstance);
            ComposeUiNode.Companion.getClass();
            // This single ComposeUiNode constructor creates every layout node opened below: the
            // column, both boxes and the row.
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Each node below follows the same steps: startReusableNode(), then createNode(factory)
            // when getInserting() is true or useNode() otherwise, then policy, locals, key hash and
            // modifier through X.p_2. Every such opening is matched by an endNode() further down.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            // Reading viewState during composition subscribes this pass to it, so a waiting call
            // that appears or clears recomposes the column.
            CallUiState waitingCallInfo = ((ProductSipUiState) this.viewState.getValue()).waitingCall;
            // This keyed group is opened whether or not there is a waiting call and is closed at
            // endReplaceGroup(), so both paths leave the nesting balanced.
            composer.startReplaceGroup(-1987164653);
            if (waitingCallInfo != null) {
                SipEvent navigator = this.navigator;
                CallScreens.showCallActions(waitingCallInfo, navigator, ((ProductSipUiState) this.viewState.getValue()).waitingAnswerInProgress, composer, 0);
            }
            composer.endReplaceGroup();
            // The weight is the constant 1.0, so the check cannot fire. With fill set to true, the
            // area takes all height left once the waiting-call actions and the bottom box are
            // measured.
            if (!(1.0f > 0.0f)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            Modifier weight = new LayoutWeightElement(1.0f, true);
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // rememberComposableLambda keeps one lambda object under key -1821679009 and takes in
            // the newly built CallScreenContent on each pass, so the area's content sees current
            // inputs. Weight and full width combine as the area's modifier.
            x.b_2.a(weight.then(fillModifier), null, ComposableLambdaKt.rememberComposableLambda(-1821679009, true, new CallScreenContent(this.isLandscape, this.callInfo, this.speakerState, this.isVideo, this.viewState, this.resources, this.pendingError, this.isRinging, this.callActions, this.content, this.navigator, this.isHidden, this.scope, this.context, this.dispatcher, this.timer, this.callRoute, this.mode, this.theme, this.canCall, this.contactName, this.contactPhone, this.avatarUrl, this.micState, this.cameraState, this.routeState, this.callTime, this.progress, this.isConnected, this.statusText), composer, 54), composer, 3072, 6);
            Modifier modifier2 = x.p0_2.e(fillModifier, 96);
            // The bottom box centers its only child, the inner box, and with
            // propagateMinConstraints false it does not force its minimum size onto that child.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, keyHash2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier3, ComposeUiNode.Companion.getSetModifier());
            composer.startReplaceGroup(5004770);
            // changedInstance compares by identity, so a distinct View rebuilds the callback and
            // the same View keeps the remembered one. Composer.Companion.getEmpty() marks a pass
            // with no stored value yet.
            boolean changed = composer.changedInstance(this.rootView);
            Object cached = composer.rememberedValue();
            if (changed || cached == Composer.Companion.getEmpty()) {
                cached = new KeepClearRectsEffect(this.rootView, 1);
                composer.updateRememberedValue(cached);
            }
            Function1 instance = (Function1) cached;
            composer.endReplaceGroup();
            // onGloballyPositioned calls the remembered function with the inner box's layout
            // coordinates after layout whenever its position or size may have changed, so the
            // callback follows the controls as they move.
            Modifier modifier4 = OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion, instance);
            // The inner box aligns children to the top start and wraps them, so the reported
            // bounds cover just the banners shown.
            MeasurePolicy boxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, boxMeasurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, currentCompositionLocalMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, keyHash3, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier5, ComposeUiNode.Companion.getSetModifier());
            // Each branch opens its own keyed replace group, even when it emits nothing, so a
            // switch between branches drops the old branch's slots instead of reusing them. For
            // example, pendingError null, canCall false and phase ENDING reach the last branch and
            // leave the box empty.
            if (this.pendingError != null) {
                composer.startReplaceGroup(29645689);
                composer.endReplaceGroup();
            } else {
                CallSymbol callSymbol = CallSymbol.HANGUP;
                if (this.canCall) {
                    composer.startReplaceGroup(29647656);
                    // The accept and hangup banners sit side by side in a top-aligned row, with
                    // x.g_2.h(48) as the horizontal arrangement.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(x.g_2.h(48), Alignment.Companion.getTop(), composer, 6);
                    int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
                    Modifier modifier6 = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    X.p_2.D(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    X.p_2.D(composer, currentCompositionLocalMap4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    X.p_2.D(composer, keyHash4, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier6, ComposeUiNode.Companion.getSetModifier());
                    // The text is fetched from resources on every pass. getString returns a
                    // non-null String, and checkNotNullExpressionValue throws if it ever did not.
                    String txt = this.resources.getString(2131362135);
                    Intrinsics.checkNotNullExpressionValue(txt, "getString(...)");
                    // darker surfaces get the lighter of the two accept colors
                    long bannerColor = ColorKt.Color(u0.y_2.v(U.O_2.n((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()))) < 0.3f ? 4281244752L : 4279858235L);
                    composer.startReplaceGroup(-1633490746);
                    SipEvent navigator2 = this.navigator;
                    CallUiState callInfo = this.callInfo;
                    // The two changedInstance calls are joined with | rather than ||, so both
                    // always run and each records its value in its own slot. Short-circuiting
                    // would skip the second record and shift every later slot.
                    boolean changed2 = composer.changedInstance(navigator2) | composer.changedInstance(callInfo);
                    Object cached2 = composer.rememberedValue();
                    if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                        // Each banner keeps its own remembered CallActionHandler, built from
                        // navigator, callInfo and a distinct tag: 0 here, 1 for the hangup beside
                        // it and 2 for the lone hangup. A handler is rebuilt only when navigator
                        // or callInfo is a different instance.
                        cached2 = new CallActionHandler(navigator2, callInfo, 0);
                        composer.updateRememberedValue(cached2);
                    }
                    Function0 instance2 = (Function0) cached2;
                    composer.endReplaceGroup();
                    // The accept banner uses the PHONE symbol and isOutgoing. The hangup banner
                    // after it uses HANGUP, contrastColor and false in that slot.
                    CallScreens.ShowStatusBanner(txt, CallSymbol.PHONE, bannerColor, this.isOutgoing, instance2, composer, 48, 0);
                    String txt2 = this.resources.getString(2131362235);
                    Intrinsics.checkNotNullExpressionValue(txt2, "getString(...)");
                    long bannerColor2 = SkinStyles.contrastColor(composer);
                    composer.startReplaceGroup(-1633490746);
                    SipEvent navigator3 = this.navigator;
                    CallUiState callInfo2 = this.callInfo;
                    boolean changed3 = composer.changedInstance(navigator3) | composer.changedInstance(callInfo2);
                    Object cached3 = composer.rememberedValue();
                    if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                        cached3 = new CallActionHandler(navigator3, callInfo2, 1);
                        composer.updateRememberedValue(cached3);
                    }
                    Function0 instance3 = (Function0) cached3;
                    composer.endReplaceGroup();
                    CallScreens.ShowStatusBanner(txt2, callSymbol, bannerColor2, false, instance3, composer, 48, 8);
                    // endNode() closes the row and endReplaceGroup() closes the canCall group; swapping them
                    // breaks the nesting.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else if (this.callInfo.phase != CallState.ENDING) {
                    composer.startReplaceGroup(919641600);
                    String txt3 = this.resources.getString(2131362258);
                    Intrinsics.checkNotNullExpressionValue(txt3, "getString(...)");
                    long bannerColor3 = SkinStyles.contrastColor(composer);
                    composer.startReplaceGroup(-1633490746);
                    SipEvent navigator4 = this.navigator;
                    CallUiState callInfo3 = this.callInfo;
                    boolean changed4 = composer.changedInstance(navigator4) | composer.changedInstance(callInfo3);
                    Object cached4 = composer.rememberedValue();
                    if (changed4 || cached4 == Composer.Companion.getEmpty()) {
                        cached4 = new CallActionHandler(navigator4, callInfo3, 2);
                        composer.updateRememberedValue(cached4);
                    }
                    Function0 instance4 = (Function0) cached4;
                    composer.endReplaceGroup();
                    CallScreens.ShowStatusBanner(txt3, callSymbol, bannerColor3, false, instance4, composer, 48, 8);
                    // Closes the lone-hangup group; this branch opens no row node, so it has no
                    // endNode().
                    composer.endReplaceGroup();
                } else {
                    // ENDING with no pending error and canCall false shows no controls, which
                    // leaves the inner box empty but still positioned.
                    composer.startReplaceGroup(919807853);
                    composer.endReplaceGroup();
                }
            }
            // These close, innermost first, the inner box, the 96-high box and the column, each
            // paired with a startReusableNode() opening above.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
