/*
 * Renders the call screen for one call inside a BoxWithConstraints scope, using values captured
 * once at construction and mutable Compose state read during composition. invoke casts its
 * arguments and hands them to renderCallScreen. That method derives layout flags from the expanded
 * state, the scope measure and the font scale. It then emits an outer column holding a weighted
 * header column (caller or title, contact row, notices), a status row, recording displays, the
 * hold button, the control grid and the keypad. Click and semantics handlers are cached in
 * composer slots and rebuilt only when their inputs change, so they keep their identity across
 * passes.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import calls.CallControls;
import app.call.ActiveCallRecording;
import app.call.AttendedTransferState;
import app.call.AudioEndpoint;
import app.call.AudioOutput2;
import app.call.BlindTransferState;
import app.call.CallDirection;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.ContactLookupStatus;
import app.call.DdiDestination;
import app.call.ProductAccountSettings;
import app.call.ProductCallAudioState;
import app.call.ProductRecordingUiState;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import app.call.StateListener;
import app.call.TransferEndPresentation;
import app.sip.support.CallHelpers;
import app.sip.ui.StateSetter;
import app.sip.ui.SwitchLambda;
import app.ui.semantics.SemanticsLambda;
import base.StateReset;
import calls.CallViews;
import screens.StatusSemantics;

import android.content.Context;
import android.content.res.Resources;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

/**
 * Holds every value the call screen body reads, fixed at construction, and renders it when invoke
 * is called. The outer column opened in renderCallScreen is closed by the last composer.endNode().
 * Each composer.startReplaceGroup is matched by a composer.endReplaceGroup on every path, including
 * branches that draw nothing.
 */
public final class CallScreenContent implements Function3 {

    /**
     * Gates most of the interactive parts through keypadOpen, showAvatar, largeFont and the local
     * controlsVisible: the no-audio notice, the duration text, the recording timer and label, the
     * hold button and the control grid.
     */
    public final boolean $showControls;
    public final CallUiState $call;
    /**
     * Holds a Boolean; together with $showControls it decides keypadOpen. The keypad toggle, reset
     * and dial handlers also read and write it.
     */
    public final MutableState $expandedState;
    /**
     * When false, the matched contact is dropped and the fallback button becomes possible. It also
     * selects the incoming connecting or ringing status string and is passed to the contact
     * summary row.
     */
    public final boolean $isActive;
    /**
     * Holds a ProductSipUiState. It is read for the contact match, the display name, the last call
     * message of the matching call and the two transfer flags.
     */
    public final MutableState $screenState;
    public final Resources $resources;
    /**
     * When non-null, this suppresses the plain caller label, forces the first status string and
     * hides the recording displays, the hold button, the main control grid and the keypad. A
     * ControlGrid carrying notice.message is drawn instead, unless $showCaller is set.
     */
    public final TransferEndPresentation $notice;
    /**
     * Chooses between the CallerHeader path (when $caller is also non-null) and the avatar, title
     * and number path. It also suppresses the no-audio notice and the transfer and add controls.
     */
    public final boolean $showCaller;
    public final AttendedTransferState $caller;
    public final Function2 $onEventClick;
    public final SipEvent $callActions;
    /**
     * When true, only the main control grid is hidden; the hold button still follows
     * controlsVisible and the notice.
     */
    public final boolean $collapsed;
    /**
     * Holds the dialled digit string shown by DigitsText. It is passed with $expandedState to the
     * keypad toggle, reset and dial handlers.
     */
    public final MutableState $digitsState;
    public final Context $context;
    public final ManagedActivityResultLauncher $storeOwner;
    public final MutableState $selectedState;
    public final BlindTransferState $transferHandler;
    public final MutableState $addCallState;
    public final StateListener $recordListener;
    public final boolean $focused;
    /**
     * When non-null, this text is used as the caller label as is, taking priority over any message
     * built from $caller.
     */
    public final String $statusText;
    public final String $name;
    public final String $numberLabel;
    public final MutableState $detailsState;
    /**
     * Read only when $notice is set. If it holds a value, that AttendedTransferState replaces
     * $caller in the CallerHeader.
     */
    public final MutableState $noticeCallerState;
    /**
     * Holds a ContactLookupStatus; its isLookupReady result is one of the conditions for the
     * fallback button.
     */
    public final State $audioState;
    /**
     * Elapsed-time reading in milliseconds; the call duration is this value minus the call's
     * activeSinceElapsedMillis.
     */
    public final MutableLongState $clockState;
    /**
     * Holds a ProductRecordingUiState queried with activeFor(call) and messageFor(call) for the
     * timer, the recording label and the record control.
     */
    public final State $callRecordingState;
    /**
     * The record control appears only when this is true and $recordListener is non-null.
     */
    public final boolean $showRecording;
    public final MutableState $recordingSubject;

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Callers must pass a BoxWithConstraintsScope scope, a Composer and a Number; any other type fails
        // the cast here. The int value carries the changed bits tested at the top of
        // renderCallScreen.
        renderCallScreen((BoxWithConstraintsScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Stores each argument in its field unchanged. No argument is checked, so nullable references
     * such as notice, caller or statusText stay null and pick their branches at render time.
     */
    public CallScreenContent(
            boolean showControls,
            CallUiState call,
            MutableState expandedState,
            boolean isActive,
            MutableState screenState,
            Resources resources,
            TransferEndPresentation notice,
            boolean showCaller,
            AttendedTransferState caller,
            Function2 onEventClick,
            SipEvent callActions,
            boolean collapsed,
            MutableState digitsState,
            Context context,
            ManagedActivityResultLauncher storeOwner,
            MutableState selectedState,
            BlindTransferState transferHandler,
            MutableState addCallState,
            StateListener recordListener,
            boolean focused,
            String statusText,
            String name,
            String numberLabel,
            MutableState detailsState,
            MutableState noticeCallerState,
            State audioState,
            MutableLongState clockState,
            State callRecordingState,
            boolean showRecording,
            MutableState recordingSubject
    ) {
        this.$showControls = showControls;
        this.$call = call;
        this.$expandedState = expandedState;
        this.$isActive = isActive;
        this.$screenState = screenState;
        this.$resources = resources;
        this.$notice = notice;
        this.$showCaller = showCaller;
        this.$caller = caller;
        this.$onEventClick = onEventClick;
        this.$callActions = callActions;
        this.$collapsed = collapsed;
        this.$digitsState = digitsState;
        this.$context = context;
        this.$storeOwner = storeOwner;
        this.$selectedState = selectedState;
        this.$transferHandler = transferHandler;
        this.$addCallState = addCallState;
        this.$recordListener = recordListener;
        this.$focused = focused;
        this.$statusText = statusText;
        this.$name = name;
        this.$numberLabel = numberLabel;
        this.$detailsState = detailsState;
        this.$noticeCallerState = noticeCallerState;
        this.$audioState = audioState;
        this.$clockState = clockState;
        this.$callRecordingState = callRecordingState;
        this.$showRecording = showRecording;
        this.$recordingSubject = recordingSubject;
    }

    /**
     * Must run inside composition with the given composer. It computes the flags first, then emits
     * three nodes in sequence (outer column, header column inside it, status row) and closes each
     * with endNode. Group and node calls must stay paired on every branch or the slot table breaks
     * on the next recomposition.
     */
    public final void renderCallScreen(BoxWithConstraintsScope scope, Composer composer, int changed) {
        // Throws before any group is opened if the scope is null.
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // If bit 2 or 4 is not already set, one is added: 4 when composer.changed(scope) reports a
        // change, else 2. The body is skipped only when the masked result is exactly 18 (bits 0x10
        // and 0x2 set, 0x1 clear) and composer.getSkipping() is true. With changed = 16 and no scope change
        // this gives 18, a skip candidate. If the scope changed it gives 20, and 20 & 0x13 = 16,
        // so the body runs.
        if ((((changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            // Skips all reads below and keeps the previous output for this group.
            composer.skipToGroupEnd();
            return;
        }
        MutableState expandedState = this.$expandedState;
        // The unboxing throws if the state holds null, so $expandedState must always carry a
        // Boolean.
        boolean expanded = (Boolean) expandedState.getValue();
        boolean showControls = $showControls;
        boolean keypadOpen;
        // An expanded flag alone does not open the keypad: with controls hidden, keypadOpen stays
        // false and the keypad, narrow row layout and 56 avatar size are not used.
        if (expanded && showControls) {
            keypadOpen = true;
        } else {
            keypadOpen = false;
        }
        boolean compact;
        // Compact when x.o_2.a(scope) compares below 600. The 500 comparisons below use the same scope
        // value.
        if (k1.f_2.a(x.o_2.a(scope), 600) < 0) {
            compact = true;
        } else {
            compact = false;
        }
        // Only these fields of the call are copied into locals; later code still reads call
        // directly for hold pending, phase, audio flags and ids.
        CallUiState call = $call;
        DdiDestination contactInfo = call.ddiDestination;
        boolean muted = call.muted;
        boolean onHold = call.systemHeld;
        boolean outgoing = call.direction == CallDirection.OUTGOING;
        String number = call.number;
        boolean speaker = call.speaker;
        ProductCallAudioState audioRouting = call.audio;
        MutableState screenState = $screenState;
        // The call's destination survives only if it is non-null, the screen state matches this
        // call's number and the screen is active. For example, an inactive screen always clears
        // it, even when the number matches.
        if (contactInfo == null || !util.CallText.matchesNumber((ProductSipUiState) screenState.getValue(), number) || !$isActive) {
            contactInfo = null;
        }
        // Computed independently of contactInfo, so a name can exist even when the destination was
        // cleared.
        String displayName = util.CallText.displayNameFor((ProductSipUiState) screenState.getValue(), number);
        int hasContact;
        // hasContact is 1 if either a destination or a display name remains; with both null, the
        // contact row and the avatar condition below treat the call as unknown.
        if (contactInfo == null && displayName == null) {
            hasContact = 0;
        } else {
            hasContact = 1;
        }
        // The density read sits in its own replace group, closed right after, so the next group
        // key starts from the same position on every pass.
        composer.startReplaceGroup(1713145104);
        // normalFont is 0 only when compact and the LocalDensity font scale is at least 1.5;
        // otherwise 1.
        int normalFont = compact && !(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() < 1.5F) ? 0 : 1;
        composer.endReplaceGroup();
        // The avatar needs normalFont, plus at least one of: controls hidden, no contact, or
        // x.o_2.a(scope) not below 500.
        int showAvatar = normalFont != 0 && (!showControls || hasContact == 0 || k1.f_2.a(x.o_2.a(scope), 500) >= 0) ? 1 : 0;
        composer.startReplaceGroup(1713150330);
        // largeFont is 1 only with controls shown, compact, and font scale at least 1.5. With controls
        // shown it is the inverse of normalFont.
        int largeFont = showControls && compact && ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() >= 1.5F ? 1 : 0;
        composer.endReplaceGroup();
        boolean condensed;
        // Example: controls shown, compact, font scale 1.5 and a display name give condensed true.
        // That removes the header button and the header's vertical value 4, limits the title to
        // one line and uses bodySmall for the number.
        if (largeFont != 0 && hasContact != 0) {
            condensed = true;
        } else {
            condensed = false;
        }
        boolean narrowKeypad;
        // narrowKeypad needs the keypad open and the scope measure below 500. It moves the
        // recording timer and the digits into the status row and gives the status text a weight.
        if (keypadOpen && k1.f_2.a(x.o_2.a(scope), 500) < 0) {
            narrowKeypad = true;
        } else {
            narrowKeypad = false;
        }
        int avatarDp;
        float avatarTarget;
        // avatarTarget is 56 with the keypad open, 64 when compact and 96 otherwise; the keypad
        // test comes first, so an open keypad on a compact screen still gets 56.
        if (keypadOpen) {
            avatarDp = 56;
            avatarTarget = avatarDp;
        } else if (compact) {
            avatarTarget = 64;
        } else {
            avatarDp = 96;
            avatarTarget = avatarDp;
        }
        // The State returned for avatarTarget is handed to AvatarContent below instead of the raw
        // number.
        State avatarSize = o.g_2.a(avatarTarget, null, composer, 384, 10);
        Modifier fillModifier = x.p0_2.c();
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        // The outer column stacks its children from the top and centres them horizontally; it
        // encloses every node emitted by this method.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
        // The key hash is taken before the node is created so it can be written into the node with
        // the other setters.
        int columnKey = Long.hashCode(X.p_2.t(composer));
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
        ComposeUiNode.Companion.getClass();
        Function0 columnFactory = ComposeUiNode.Companion.getConstructor();
        // One branch creates the node through columnFactory, the other goes through composer.useNode();
        // the D calls that follow then set policy, locals, key and modifier. The same sequence
        // repeats for the header column and the status row.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(columnFactory);
        } else {
            composer.useNode();
        }
        // These setter calls must follow createNode or useNode so they write into the current
        // node; the order is repeated unchanged for the other two nodes.
        X.p_2.D(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, columnKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.a());
        X.p_2.D(composer, columnModifier, ComposeUiNode.Companion.getSetModifier());
        if (!(1.0F > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
        }
        // LayoutWeightElement(1f, fill true) makes the header column take the height the outer
        // column has left after its unweighted children are measured, so the status row, grid and
        // keypad keep their natural sizes.
        Modifier scrollModifier = q.y_2.s(x.p0_2.d(new LayoutWeightElement(1.0F, true)), q.y_2.o(composer));
        composer.startReplaceGroup(5004770);
        Resources resources = $resources;
        boolean resourcesChanged = composer.changedInstance(resources);
        Object cached = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The pattern used throughout: the cached object is rebuilt only when a compared input
        // changed or the slot holds the empty marker Composer.Companion.getEmpty(). Otherwise the stored instance is
        // reused, so handlers keep their identity across passes.
        if (resourcesChanged || cached == empty) {
            cached = new ResourceSemantics(resources, 10);
            composer.updateRememberedValue(cached);
        }
        Function1 headerSemantics = (Function1) cached;
        composer.endReplaceGroup();
        // The value 4 is passed only when neither narrowKeypad nor condensed holds; otherwise 0 is
        // passed, giving a tighter header.
        Modifier headerModifier = x.b_2.w(SemanticsModifierKt.semantics(scrollModifier, false, headerSemantics), 0.0F, !narrowKeypad && !condensed ? (float) 4 : 0, 1);
        float spacing = 4;
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        // Header children are spaced by 4 and centred vertically via x.e_2.create, and centred
        // horizontally like the outer column.
        MeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(x.e_2.create(spacing, centerVertically), centerHorizontally, composer, 54);
        int headerKey = Long.hashCode(X.p_2.t(composer));
        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
        Modifier headerContent = ComposedModifierKt.materializeModifier(composer, headerModifier);
        Function0 headerFactory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(headerFactory);
        } else {
            composer.useNode();
        }
        X.p_2.D(composer, headerPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, headerLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, headerKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.a());
        X.p_2.D(composer, headerContent, ComposeUiNode.Companion.getSetModifier());
        // This group is opened and closed even when condensed skips the button, so the group
        // structure is the same on both paths.
        composer.startReplaceGroup(1589897529);
        Function2 onEventClick = this.$onEventClick;
        if (!condensed) {
            composer.startReplaceGroup(5004770);
            boolean clickChanged = composer.changed(onEventClick);
            Object click = composer.rememberedValue();
            if (clickChanged || click == empty) {
                // EventClick wraps the single onEventClick with a tag: 0 here for the header
                // button, and 1 to 5 below for the title, number, contact row, status text and
                // recording timer.
                click = new EventClick(0, onEventClick);
                composer.updateRememberedValue(click);
            }
            Function1 onHeaderClick = (Function1) click;
            composer.endReplaceGroup();
            CallViews.HeaderButton($focused, onHeaderClick, composer, 0);
        }
        composer.endReplaceGroup();
        AttendedTransferState caller = this.$caller;
        String statusText = this.$statusText;
        String name = this.$name;
        String numberLabel = this.$numberLabel;
        String callerLabel;
        // Label choice: statusText if present; otherwise, if $caller is in its final phase, its
        // message built from name or, without a name, numberLabel; otherwise null. Example:
        // statusText null, final-phase caller, name null gives buildMessage(numberLabel).
        if (statusText == null) {
            if (caller != null) {
                AttendedTransferState namedCaller;
                if (caller.isFinalPhase()) {
                    namedCaller = caller;
                } else {
                    namedCaller = null;
                }
                if (namedCaller != null) {
                    callerLabel = namedCaller.buildMessage(name == null ? numberLabel : name);
                } else {
                    callerLabel = null;
                }
            } else {
                callerLabel = null;
            }
        } else {
            callerLabel = statusText;
        }
        composer.startReplaceGroup(1589905873);
        Modifier.Companion companion = Modifier.Companion;
        TransferEndPresentation notice = this.$notice;
        boolean showCaller = this.$showCaller;
        Pair recordEntry;
        // The plain caller label is drawn only outside the CallerHeader path and without a notice,
        // because both of those show their own text.
        if (callerLabel != null && !showCaller && notice == null) {
            TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
            Modifier labelModifier = x.p0_2.d(companion);
            composer.startReplaceGroup(-1633490746);
            // The label semantics are rebuilt when either the Resources instance or the label text
            // changes, since both are captured in TextSemantics.
            boolean labelChanged = composer.changedInstance(resources) | composer.changed(callerLabel);
            Object labelCached = composer.rememberedValue();
            if (labelChanged || labelCached == empty) {
                labelCached = new TextSemantics(resources, callerLabel, 3);
                composer.updateRememberedValue(labelCached);
            }
            Function1 labelSemantics = (Function1) labelCached;
            composer.endReplaceGroup();
            Modifier labelWithSemantics = SemanticsModifierKt.semantics(labelModifier, false, labelSemantics);
            TextAlign textAlign = j1.k_2.a();
            // recordEntry is null on both paths here; it gets a value only when the record control
            // is built near the end.
            recordEntry = null;
            U.Z2.b(callerLabel, labelWithSemantics, 0L, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 130044);
        } else {
            recordEntry = null;
        }
        composer.endReplaceGroup();
        SipEvent callActions = $callActions;
        // The CallerHeader path needs both showCaller and a caller; showCaller with a null caller
        // falls through to the avatar and title path.
        if (showCaller && caller != null) {
            composer.startReplaceGroup(2042959943);
            AttendedTransferState headerCaller;
            // With a notice, the caller held in $noticeCallerState is preferred; without a notice,
            // or when that state is null, $caller is shown.
            if (notice == null || (headerCaller = (AttendedTransferState) $noticeCallerState.getValue()) == null) {
                headerCaller = caller;
            }
            // This overwrite affects only the CallerHeader path; the title path in the else branch
            // tests the original name.
            if (name == null) {
                name = numberLabel;
            }
            String noticeText = notice != null ? notice.message : null;
            composer.startReplaceGroup(-1746271574);
            boolean primaryChanged = composer.changedInstance(callActions) | composer.changedInstance(call) | composer.changed(caller);
            Object primaryCached = composer.rememberedValue();
            if (primaryChanged || primaryCached == empty) {
                // The two header actions are the same CallerAction type with tags 2 and 3; both
                // are keyed on the same three inputs so they are rebuilt together.
                primaryCached = new CallerAction(callActions, call, caller, 2);
                composer.updateRememberedValue(primaryCached);
            }
            Function0 primaryAction = (Function0) primaryCached;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1746271574);
            boolean secondaryChanged = composer.changedInstance(callActions) | composer.changedInstance(call) | composer.changed(caller);
            Object secondaryCached = composer.rememberedValue();
            if (secondaryChanged || secondaryCached == empty) {
                secondaryCached = new CallerAction(callActions, call, caller, 3);
                composer.updateRememberedValue(secondaryCached);
            }
            Function0 secondaryAction = (Function0) secondaryCached;
            MutableState detailsState = $detailsState;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean detailsChanged = composer.changed(detailsState);
            Object detailsCached = composer.rememberedValue();
            if (detailsChanged || detailsCached == empty) {
                // StateSetter with tag 7 wraps $detailsState and is passed to CallerHeader as its
                // single-argument callback.
                detailsCached = new StateSetter(detailsState, 7);
                composer.updateRememberedValue(detailsCached);
            }
            Function1 onDetails = (Function1) detailsCached;
            composer.endReplaceGroup();
            // The fifth argument is null and the notice text is null when there is no notice.
            CallViews.CallerHeader(headerCaller, name, primaryAction, secondaryAction, null, noticeText, onDetails, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(2043564753);
            composer.startReplaceGroup(1589944709);
            // The avatar group is always opened and closed, even when showAvatar is 0, to keep the
            // group layout fixed.
            if (showAvatar != 0) {
                CornerBasedShape avatarShape = RoundedCornerShapeKt.getCircleShape();
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                long avatarColor = U.O_2.c((ColorScheme) composer.consume(colorScheme));
                long avatarContentColor = U.O_2.a((ColorScheme) composer.consume(colorScheme));
                composer.startReplaceGroup(5004770);
                boolean avatarChanged = composer.changedInstance(resources);
                Object avatarCached = composer.rememberedValue();
                if (avatarChanged || avatarCached == empty) {
                    avatarCached = new ResourceSemantics(resources, 11);
                    composer.updateRememberedValue(avatarCached);
                }
                Function1 avatarSemantics = (Function1) avatarCached;
                composer.endReplaceGroup();
                // The avatar content gets the animated size state and name;
                // rememberComposableLambda with key -1796598499 keeps the same lambda instance
                // across passes.
                U.P2.a(SemanticsModifierKt.semantics(companion, false, avatarSemantics), avatarShape, avatarColor, avatarContentColor, 0.0F, 0.0F, null,
                        ComposableLambdaKt.rememberComposableLambda(-1796598499, true, new AvatarContent(2, avatarSize, name, false), composer, 54), composer, 12582912, 112);
            }
            composer.endReplaceGroup();
            // The title shows the name, or the number when there is no name.
            String title = name == null ? numberLabel : name;
            TextStyle titleStyle;
            // Title style: titleMedium for keypad open and compact, titleLarge for compact alone, headlineSmall otherwise.
            if (keypadOpen && compact) {
                composer.startReplaceGroup(1589969750);
                titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                composer.endReplaceGroup();
            } else {
                if (compact) {
                    composer.startReplaceGroup(1589972405);
                    titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
                } else {
                    composer.startReplaceGroup(1589973721);
                    titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall();
                }
                composer.endReplaceGroup();
            }
            // Integer.MAX_VALUE lifts the line limit; only condensed layouts cut the title to one
            // line.
            int maxLines = condensed ? 1 : Integer.MAX_VALUE;
            Modifier titleModifier = x.p0_2.d(companion);
            composer.startReplaceGroup(5004770);
            boolean titleChanged = composer.changedInstance(resources);
            Object titleCached = composer.rememberedValue();
            if (titleChanged || titleCached == empty) {
                titleCached = new ResourceSemantics(resources, 12);
                composer.updateRememberedValue(titleCached);
            }
            Function1 titleSemantics = (Function1) titleCached;
            composer.endReplaceGroup();
            Modifier titleWithSemantics = SemanticsModifierKt.semantics(titleModifier, false, titleSemantics);
            TextAlign titleAlign = j1.k_2.a();
            composer.startReplaceGroup(5004770);
            boolean titleClickChanged = composer.changed(onEventClick);
            Object titleClickCached = composer.rememberedValue();
            if (titleClickChanged || titleClickCached == empty) {
                titleClickCached = new EventClick(1, onEventClick);
                composer.updateRememberedValue(titleClickCached);
            }
            Function1 onTitleClick = (Function1) titleClickCached;
            composer.endReplaceGroup();
            U.Z2.b(title, titleWithSemantics, 0L, 0L, null, 0L, titleAlign, 0L, 2, false, maxLines, 0, onTitleClick, titleStyle, composer, 0, 384, 44028);
            // The number line is drawn only under a name. Without a name, the title already shows
            // numberLabel, so it is not repeated.
            if (name != null) {
                TextStyle numberStyle;
                if (condensed) {
                    composer.startReplaceGroup(1589992116);
                    numberStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                } else {
                    composer.startReplaceGroup(1589993396);
                    numberStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(5004770);
                boolean numberChanged = composer.changedInstance(resources);
                Object numberCached = composer.rememberedValue();
                if (numberChanged || numberCached == empty) {
                    numberCached = new ResourceSemantics(resources, 13);
                    composer.updateRememberedValue(numberCached);
                }
                Function1 numberSemantics = (Function1) numberCached;
                composer.endReplaceGroup();
                Modifier numberModifier = SemanticsModifierKt.semantics(companion, false, numberSemantics);
                TextAlign numberAlign = j1.k_2.a();
                composer.startReplaceGroup(5004770);
                boolean numberClickChanged = composer.changed(onEventClick);
                Object numberClickCached = composer.rememberedValue();
                if (numberClickChanged || numberClickCached == empty) {
                    numberClickCached = new EventClick(2, onEventClick);
                    composer.updateRememberedValue(numberClickCached);
                }
                Function1 onNumberClick = (Function1) numberClickCached;
                composer.endReplaceGroup();
                U.Z2.b(numberLabel, numberModifier, 0L, 0L, null, 0L, numberAlign, 0L, 0, false, 0, 0, onNumberClick, numberStyle, composer, 0, 0, 64508);
            }
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(1590003860);
        boolean isActive = $isActive;
        // The contact row group always opens, but its contents need hasContact, and the inner row
        // also needs a destination.
        if (hasContact != 0) {
            composer.startReplaceGroup(5004770);
            boolean contactClickChanged = composer.changed(onEventClick);
            Object contactClickCached = composer.rememberedValue();
            if (contactClickChanged || contactClickCached == empty) {
                contactClickCached = new EventClick(3, onEventClick);
                composer.updateRememberedValue(contactClickCached);
            }
            Function1 onContactClick = (Function1) contactClickCached;
            composer.endReplaceGroup();
            // Contact details run whenever hasContact is set, even if contactInfo was cleared
            // above; displayName alone is enough.
            // The row needs a destination: a cleared contactInfo falls back to the call's own.
            DdiDestination shownDestination = contactInfo != null ? contactInfo : call.ddiDestination;
            composer.startReplaceGroup(1590008172);
            if (shownDestination != null) {
                // The row label is the display name when there is one, else the destination's own
                // displayName().
                CallScreens.CallSummaryRow(displayName != null ? displayName : shownDestination.displayName(), shownDestination, isActive, true, condensed, onContactClick, composer, 3072, 0);
            }
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(1590013683);
        boolean noAudio = call.noIncomingAudio;
        boolean controlsVisible = $showControls;
        // The no-audio notice needs the call flag, visible controls and the non-CallerHeader path.
        if (noAudio && controlsVisible && !showCaller) {
            String noAudioText = CallHelpers.localized("pr_no_audio_the_other_person_may");
            TextStyle noAudioStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
            composer.startReplaceGroup(1849434622);
            Object noAudioCached = composer.rememberedValue();
            // Remembered with no keys, so this SemanticsLambda(23) is built once and then kept for
            // the life of the slot.
            if (noAudioCached == empty) {
                noAudioCached = new SemanticsLambda(23);
                composer.updateRememberedValue(noAudioCached);
            }
            Function1 noAudioSemantics = (Function1) noAudioCached;
            composer.endReplaceGroup();
            U.Z2.b(noAudioText, SemanticsModifierKt.semantics(companion, false, noAudioSemantics), 0L, 0L, null, 0L, j1.k_2.a(), 0L, 0, false, 0, 0, null, noAudioStyle, composer, 0, 0, 130044);
            // The cast runs whenever the no-audio notice is shown and throws ClassCastException if
            // $callActions is any SipEvent other than a CallManager.
            ProductAccountSettings fallbackAccount = ((CallManager) callActions).accountSettingsFor(call.accountId);
            // The fallback button requires all of these: screen not active, an incoming call, a
            // contact city number, lookup ready, an account found for the call, that account's
            // OTOTELEFON service profile and its internal numbers enabled.
            if (!isActive && !outgoing && call.contactCityNumber != null
                    && (((ContactLookupStatus) $audioState.getValue()).isLookupReady()
                    && fallbackAccount != null && fallbackAccount.serviceProfile == app.call.Protocol.OTOTELEFON
                    && fallbackAccount.internalNumbers.enabled)) {
                composer.startReplaceGroup(-1633490746);
                boolean fallbackChanged = composer.changedInstance(callActions) | composer.changedInstance(call);
                Object fallbackCached = composer.rememberedValue();
                if (fallbackChanged || fallbackCached == empty) {
                    // CallActionHandler with tag 5 is the fallback action; tags 3 and 4 are used
                    // below for hold and mute, all keyed on callActions and call.
                    fallbackCached = new CallActionHandler(callActions, call, 5);
                    composer.updateRememberedValue(fallbackCached);
                }
                Function0 onFallback = (Function0) fallbackCached;
                composer.endReplaceGroup();
                U.n_2.k(onFallback, null, false, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-429044051, true, new ResourceLabel(resources, 9), composer, 54),
                        composer, 805306368, 510);
            }
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(1590039761);
        // The screen's last call message is shown only if the screen state's call shares this
        // call's account id and call id, so a message for another call is never drawn here.
        CallUiState activeCall = ((ProductSipUiState) screenState.getValue()).call;
        if (activeCall != null && Intrinsics.areEqual(activeCall.accountId, call.accountId)) {
            CallUiState currentCall = ((ProductSipUiState) screenState.getValue()).call;
            if (currentCall != null && currentCall.callId == call.callId) {
                String screenNotice = ((ProductSipUiState) screenState.getValue()).lastCallMessage;
                if (screenNotice != null) {
                    U.Z2.b(screenNotice, null, 0L, 0L, null, 0L, j1.k_2.a(), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 261118);
                }
            }
        }
        composer.endReplaceGroup();
        // Closes the header column; everything after this is a direct child of the outer column.
        composer.endNode();
        String status;
        // Status priority: notice, system hold, hold pending, CallerHeader path (attended-transfer
        // description or an empty text), outgoing connecting or ringing, running duration when
        // controls are visible, inactive connecting or ringing, then the phase text.
        if (notice != null) {
            status = resources.getString(2131362165);
        } else if (onHold) {
            status = resources.getString(2131362195);
        } else if (call.systemHoldPending) {
            status = resources.getString(2131362171);
        } else if (showCaller) {
            if (caller != null) {
                status = AttendedTransferState.describeAttended(caller);
            } else {
                status = null;
            }
            if (status == null) {
                status = "";
            }
        } else {
            app.call.CallState ringing = app.call.CallState.RINGING;
            app.call.CallState connecting = app.call.CallState.CONNECTING;
            // connecting and ringing are both checked, so an outgoing call in either phase shows
            // the same string.
            if (outgoing && CollectionsKt.listOf(new app.call.CallState[]{connecting, ringing}).contains(call.phase)) {
                status = resources.getString(2131362186);
            } else if (controlsVisible) {
                Number connectedAt = call.activeSinceElapsedMillis;
                if (connectedAt != null) {
                    long since = connectedAt.longValue();
                    // Example: clock 125000 and activeSinceElapsedMillis 5000 pass 120000 ms to
                    // formatDuration. Until the call has a start time, a fixed string is shown
                    // instead.
                    status = CallControls.formatDuration($clockState.getLongValue() - since);
                } else {
                    status = resources.getString(2131362157);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                }
            } else if (!isActive && CollectionsKt.listOf(new app.call.CallState[]{connecting, ringing}).contains(call.phase)) {
                status = resources.getString(2131362185);
            } else {
                status = CallControls.stateText(call.phase);
            }
        }
        // Throws if getString or stateText produced null, so the status text below is non-null.
        Intrinsics.checkNotNull(status);
        State recordingState = $callRecordingState;
        // The active recording is kept only with visible controls and no notice; otherwise the
        // timer is not drawn in either position.
        ActiveCallRecording recording = ((ProductRecordingUiState) recordingState.getValue()).activeFor(call);
        if (recording == null || !controlsVisible || notice != null) {
            recording = null;
        }
        Modifier rowModifier = x.p0_2.d(companion);
        // The row centres its children vertically, with the horizontal arrangement taken from
        // x.g_2.a().
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(x.g_2.a(), centerVertically, composer, 54);
        int rowKey = Long.hashCode(X.p_2.t(composer));
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        Modifier rowContent = ComposedModifierKt.materializeModifier(composer, rowModifier);
        Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowFactory);
        } else {
            composer.useNode();
        }
        X.p_2.D(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        X.p_2.D(composer, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        X.p_2.D(composer, rowKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
        X.p_2.z(composer, N0.g_2.a());
        X.p_2.D(composer, rowContent, ComposeUiNode.Companion.getSetModifier());
        composer.startReplaceGroup(-1863706980);
        // In the narrow layout, the timer sits in the row before the status, without a modifier or
        // click handler and with the third argument true.
        if (recording != null && narrowKeypad) {
            CallControls.RecordingTimer(recording.durationMs, null, true, null, composer, 0);
        }
        composer.endReplaceGroup();
        TextStyle statusStyle;
        if (narrowKeypad) {
            composer.startReplaceGroup(-1863700926);
            statusStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1863698749);
            statusStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
            composer.endReplaceGroup();
        }
        Modifier statusModifier;
        // Under narrowKeypad, both the status text and the digits text get weight 1, so they split
        // the row width left after the unweighted timer.
        if (narrowKeypad) {
            if (!(1.0F > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            statusModifier = new LayoutWeightElement(1.0F, true);
        } else {
            statusModifier = companion;
        }
        composer.startReplaceGroup(-1224400529);
        // StatusSemantics captures six inputs and is rebuilt when any of them changes.
        boolean statusChanged = composer.changed(showCaller) | composer.changed(statusText) | composer.changed(controlsVisible) | composer.changedInstance(call) | composer.changedInstance(resources) | composer.changed(status);
        Object statusCached = composer.rememberedValue();
        Object statusBlock;
        if (!statusChanged && statusCached != empty) {
            statusBlock = statusCached;
        } else {
            statusBlock = new StatusSemantics(showCaller, statusText, controlsVisible, call, resources, status);
            composer.updateRememberedValue(statusBlock);
        }
        Function1 statusSemantics = (Function1) statusBlock;
        composer.endReplaceGroup();
        Modifier statusWithSemantics = SemanticsModifierKt.semantics(statusModifier, false, statusSemantics);
        TextAlign statusAlign = j1.k_2.a();
        composer.startReplaceGroup(5004770);
        boolean statusClickChanged = composer.changed(onEventClick);
        Object statusClickCached = composer.rememberedValue();
        if (statusClickChanged || statusClickCached == empty) {
            statusClickCached = new EventClick(4, onEventClick);
            composer.updateRememberedValue(statusClickCached);
        }
        Function1 onStatusClick = (Function1) statusClickCached;
        composer.endReplaceGroup();
        U.Z2.b(status, statusWithSemantics, 0L, 0L, null, 0L, statusAlign, 0L, 0, false, 0, 0, onStatusClick, statusStyle, composer, 0, 0, 64508);
        composer.startReplaceGroup(-1863678898);
        MutableState digitsState = this.$digitsState;
        // In the narrow layout, the digits share the status row; otherwise they appear above the
        // keypad further down.
        if (narrowKeypad) {
            String digits = (String) digitsState.getValue();
            if (!(1.0F > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            CallViews.DigitsText(digits, new LayoutWeightElement(1.0F, true), true, composer, 0);
        }
        composer.endReplaceGroup();
        // Closes the status row; the remaining items are children of the outer column again.
        composer.endNode();
        composer.startReplaceGroup(-1372848602);
        // Outside the narrow layout, the timer gets its own line below the row, with a click
        // handler tagged 5 and the third argument false.
        if (recording != null && !narrowKeypad) {
            long startedAt = recording.durationMs;
            Modifier timerModifier = x.p0_2.d(companion);
            composer.startReplaceGroup(5004770);
            boolean timerClickChanged = composer.changed(onEventClick);
            Object timerClickCached = composer.rememberedValue();
            if (timerClickChanged || timerClickCached == empty) {
                timerClickCached = new EventClick(5, onEventClick);
                composer.updateRememberedValue(timerClickCached);
            }
            Function1 onTimerClick = (Function1) timerClickCached;
            composer.endReplaceGroup();
            CallControls.RecordingTimer(startedAt, timerModifier, false, onTimerClick, composer, 0);
        }
        composer.endReplaceGroup();
        // The recording message uses the same gating as the timer: hidden without visible controls
        // or with a notice.
        String recordingLabel = ((ProductRecordingUiState) recordingState.getValue()).messageFor(call);
        if (recordingLabel == null || !controlsVisible || notice != null) {
            recordingLabel = null;
        }
        composer.startReplaceGroup(-1372838634);
        if (recordingLabel != null) {
            TextStyle recordingStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            Modifier recordingModifier = x.p0_2.d(companion);
            composer.startReplaceGroup(1849434622);
            Object recordingCached = composer.rememberedValue();
            // SemanticsLambda(24) has no keys, like the no-audio one, and is created once per
            // slot.
            if (recordingCached == empty) {
                recordingCached = new SemanticsLambda(24);
                composer.updateRememberedValue(recordingCached);
            }
            Function1 recordingSemantics = (Function1) recordingCached;
            composer.endReplaceGroup();
            U.Z2.b(recordingLabel, SemanticsModifierKt.semantics(recordingModifier, false, recordingSemantics), 0L, 0L, null, 0L, j1.k_2.a(), 0L, 0, false, 0, 0, null, recordingStyle, composer, 0, 0,
                    130044);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1372826846);
        Map noControls = MapsKt.emptyMap();
        Map extraControls;
        // The notice grid gets an empty control map and the notice message. extraControls is empty
        // on both paths and changes only in the transfer branch below.
        if (notice != null && !showCaller) {
            CallControls.ControlGrid(noControls, null, notice.message, null, false, compact, false, condensed, composer, 0);
            extraControls = noControls;
        } else {
            extraControls = noControls;
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1372820480);
        // The hold button shows with visible controls and no notice; $collapsed does not hide it.
        // The third argument turns false while a system hold is pending.
        if (controlsVisible && notice == null) {
            composer.startReplaceGroup(-1633490746);
            boolean holdChanged = composer.changedInstance(callActions) | composer.changedInstance(call);
            Object holdCached = composer.rememberedValue();
            if (holdChanged || holdCached == empty) {
                holdCached = new CallActionHandler(callActions, call, 3);
                composer.updateRememberedValue(holdCached);
            }
            Function0 onHoldClick = (Function0) holdCached;
            composer.endReplaceGroup();
            // ContentRow receives the call and Resources with tag 1 and forms the button content
            // through a remembered composable lambda.
            U.n_2.m(onHoldClick, null, !call.systemHoldPending, null, null, null, ComposableLambdaKt.rememberComposableLambda(-443762779, true, new ContentRow(call, resources, 1), composer, 54),
                    composer, 805306368, 506);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1372804920);
        // The main grid needs visible controls, no collapse and no notice; it is rebuilt as a
        // fresh map on every pass, while its handlers come from the slots.
        if (controlsVisible && !$collapsed && notice == null) {
            String muteLabel = resources.getString(2131362298);
            Intrinsics.checkNotNullExpressionValue(muteLabel, "getString(...)");
            // The label string is fixed, but the description switches on the muted flag, and the
            // icon switches with it.
            String muteDescription = resources.getString(muted ? 2131362436 : 2131362298);
            Intrinsics.checkNotNull(muteDescription);
            CallSymbol muteIcon = muted ? CallSymbol.MIC_OFF : CallSymbol.MIC;
            Boolean mutedFlag = muted;
            composer.startReplaceGroup(-1633490746);
            boolean muteChanged = composer.changedInstance(callActions) | composer.changedInstance(call);
            Object muteCached = composer.rememberedValue();
            if (muteChanged || muteCached == empty) {
                muteCached = new CallActionHandler(callActions, call, 4);
                composer.updateRememberedValue(muteCached);
            }
            Function0 onMute = (Function0) muteCached;
            composer.endReplaceGroup();
            ControlItem muteItem = new ControlItem(muteLabel, muteDescription, muteIcon, mutedFlag, onMute);
            Pair muteEntry = TuplesKt.to(ControlType.MUTE, muteItem);
            String keypadLabel = resources.getString(2131362289);
            Intrinsics.checkNotNullExpressionValue(keypadLabel, "getString(...)");
            String keypadDescription = resources.getString(2131362255);
            Intrinsics.checkNotNullExpressionValue(keypadDescription, "getString(...)");
            Boolean keypadFlag = keypadOpen;
            composer.startReplaceGroup(-1633490746);
            boolean keypadChanged = composer.changed(expandedState) | composer.changed(digitsState);
            Object keypadCached = composer.rememberedValue();
            if (keypadChanged || keypadCached == empty) {
                // ToggleStateAction with tag 0 acts on the expanded and digits states and is
                // rebuilt when either state object changes.
                keypadCached = new ToggleStateAction(expandedState, digitsState, 0);
                composer.updateRememberedValue(keypadCached);
            }
            Function0 onKeypad = (Function0) keypadCached;
            composer.endReplaceGroup();
            ControlItem keypadItem = new ControlItem(keypadLabel, keypadDescription, CallSymbol.KEYPAD, keypadFlag, onKeypad);
            Pair keypadEntry = TuplesKt.to(ControlType.KEYPAD, keypadItem);
            // The label depends only on whether Bluetooth is available; the description has three
            // cases: Bluetooth available, speaker on, speaker off.
            String speakerLabel = resources.getString(audioRouting.hasBluetooth() ? 2131362140 : 2131362396);
            Intrinsics.checkNotNull(speakerLabel);
            String speakerDescription = resources.getString(audioRouting.hasBluetooth() ? 2131362198 : speaker ? 2131362432 : 2131362433);
            Intrinsics.checkNotNull(speakerDescription);
            AudioEndpoint route = audioRouting.findCurrentEndpoint();
            AudioOutput2 routeType;
            if (route != null) {
                routeType = route.output;
            } else {
                routeType = null;
            }
            // The icon follows the current endpoint: Bluetooth first, then speaker, then earpiece.
            // The label uses availability instead, so the two can differ when Bluetooth is
            // available but not routed.
            CallSymbol speakerIcon = routeType == AudioOutput2.BLUETOOTH ? CallSymbol.BLUETOOTH
                    : speaker ? CallSymbol.SOUND : CallSymbol.EARPIECE;
            boolean speakerActive;
            // speakerActive is true when the speaker is on or the current endpoint output is
            // Bluetooth; example: speaker off with a Bluetooth route still marks the control
            // active.
            if (!speaker) {
                AudioEndpoint currentRoute = audioRouting.findCurrentEndpoint();
                if ((currentRoute != null ? currentRoute.output : null) != AudioOutput2.BLUETOOTH) {
                    speakerActive = false;
                } else {
                    speakerActive = true;
                }
            } else {
                speakerActive = true;
            }
            Boolean speakerFlag = speakerActive;
            composer.startReplaceGroup(-1224400529);
            boolean callChanged = composer.changedInstance(call);
            Context context = this.$context;
            boolean contextChanged = callChanged | composer.changedInstance(context);
            ManagedActivityResultLauncher storeOwner = $storeOwner;
            boolean ownerChanged = contextChanged | composer.changedInstance(storeOwner);
            MutableState selectedState = $selectedState;
            boolean speakerChanged = ownerChanged | composer.changed(selectedState) | composer.changedInstance(callActions);
            Object speakerCached = composer.rememberedValue();
            Object speakerCommand;
            if (!speakerChanged && speakerCached != empty) {
                speakerCommand = speakerCached;
            } else {
                // RecordingEffect is built here from call, context, launcher, callActions and
                // selectedState for the speaker control; it is rebuilt when any of those five
                // changes.
                speakerCommand = new RecordingEffect(call, context, storeOwner, callActions, selectedState);
                composer.updateRememberedValue(speakerCommand);
            }
            Pair[] baseEntries = new Pair[3];
            baseEntries[0] = muteEntry;
            baseEntries[1] = keypadEntry;
            Function0 onSpeaker = (Function0) speakerCommand;
            composer.endReplaceGroup();
            ControlItem speakerItem = new ControlItem(speakerLabel, speakerDescription, speakerIcon, speakerFlag, onSpeaker);
            baseEntries[2] = TuplesKt.to(ControlType.SPEAKER, speakerItem);
            // mapOf with several pairs keeps insertion order, so the grid sees mute, keypad, then
            // speaker.
            Map baseControls = MapsKt.mapOf(baseEntries);
            composer.startReplaceGroup(-1372744364);
            // Transfer and add controls are built only outside the CallerHeader path; otherwise
            // extraControls stays empty.
            if (!showCaller) {
                boolean canTransfer = ((ProductSipUiState) screenState.getValue()).transferEnabled;
                composer.startReplaceGroup(-1746271574);
                boolean toggleChanged = composer.changed(expandedState) | composer.changed(digitsState);
                MutableState addCallState = this.$addCallState;
                boolean resetChanged = toggleChanged | composer.changed(addCallState);
                Object resetCached = composer.rememberedValue();
                if (resetChanged || resetCached == empty) {
                    // StateReset with tag 3 covers the expanded, digits and add-call states and is
                    // given to transferControl as its reset action.
                    resetCached = new StateReset(expandedState, digitsState, addCallState, 3);
                    composer.updateRememberedValue(resetCached);
                }
                Function0 onReset = (Function0) resetCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1633490746);
                boolean transferChanged = composer.changedInstance(callActions) | composer.changedInstance(call);
                Object transferCached = composer.rememberedValue();
                if (transferChanged || transferCached == empty) {
                    transferCached = new SwitchLambda(callActions, call, (Object) null, 11);
                    composer.updateRememberedValue(transferCached);
                }
                Function1 onTransfer = (Function1) transferCached;
                composer.endReplaceGroup();
                boolean canAddCall = ((ProductSipUiState) screenState.getValue()).consultedTransferEnabled;
                composer.startReplaceGroup(-1224400529);
                boolean dialChanged = composer.changed(expandedState) | composer.changed(digitsState) | composer.changedInstance(callActions) | composer.changedInstance(call);
                Object dialCached = composer.rememberedValue();
                if (dialChanged || dialCached == empty) {
                    // ResetRecordingAction tag 0 is the transfer dial action; tag 1 below is the
                    // add-call action, both keyed on the same four inputs.
                    ResetRecordingAction dialCommand = new ResetRecordingAction(callActions, call, expandedState, digitsState, 0);
                    composer.updateRememberedValue(dialCommand);
                    dialCached = dialCommand;
                }
                Function0 onDial = (Function0) dialCached;
                composer.endReplaceGroup();
                BlindTransferState transferHandler = this.$transferHandler;
                // transferControl can return null, in which case no transfer entry is added.
                ControlItem transferItem = CallControls.transferControl(call, transferHandler, canTransfer, onReset, onTransfer, canAddCall, onDial);
                Pair transferEntry;
                if (transferItem != null) {
                    transferEntry = TuplesKt.to(ControlType.TRANSFER, transferItem);
                } else {
                    transferEntry = null;
                }
                Pair addEntry;
                // The add entry requires both transfer flags; it reuses transferControl with
                // transfer disabled, a no-op reset, SemanticsLambda(22) as selector and add-call
                // enabled, then replaces its texts via withText.
                if (((ProductSipUiState) screenState.getValue()).transferEnabled && ((ProductSipUiState) screenState.getValue()).consultedTransferEnabled) {
                    composer.startReplaceGroup(1849434622);
                    Object addResetCached = composer.rememberedValue();
                    if (addResetCached == empty) {
                        // A no-op action, remembered once with no keys.
                        addResetCached = (Function0) () -> Unit.INSTANCE;
                        composer.updateRememberedValue(addResetCached);
                    }
                    Function0 onAddReset = (Function0) addResetCached;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1849434622);
                    Object addSelectCached = composer.rememberedValue();
                    if (addSelectCached == empty) {
                        addSelectCached = new SemanticsLambda(22);
                        composer.updateRememberedValue(addSelectCached);
                    }
                    Function1 onAddSelect = (Function1) addSelectCached;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1224400529);
                    boolean addChanged = composer.changed(expandedState) | composer.changed(digitsState) | composer.changedInstance(callActions) | composer.changedInstance(call);
                    Object addCached = composer.rememberedValue();
                    if (addChanged || addCached == empty) {
                        ResetRecordingAction addCommand = new ResetRecordingAction(callActions, call, expandedState, digitsState, 1);
                        composer.updateRememberedValue(addCommand);
                        addCached = addCommand;
                    }
                    Function0 onAdd = (Function0) addCached;
                    composer.endReplaceGroup();
                    ControlItem addBase = CallControls.transferControl(call, transferHandler, false, onAddReset, onAddSelect, true, onAdd);
                    if (addBase != null) {
                        String addLabel = resources.getString(2131362421);
                        Intrinsics.checkNotNullExpressionValue(addLabel, "getString(...)");
                        String addDescription = resources.getString(2131362425);
                        Intrinsics.checkNotNullExpressionValue(addDescription, "getString(...)");
                        ControlItem addItem = ControlItem.withText(addBase, addLabel, addDescription);
                        addEntry = TuplesKt.to(ControlType.ADD, addItem);
                    } else {
                        addEntry = null;
                    }
                } else {
                    addEntry = null;
                }
                // listOfNotNull drops the missing entries; with both null, extraControls becomes
                // an empty map.
                extraControls = MapsKt.toMap((List) CollectionsKt.listOfNotNull(new Pair[]{transferEntry, addEntry}));
            }
            composer.endReplaceGroup();
            // The key sets do not overlap, so every entry survives; base controls come first, then
            // transfer and add.
            Map allControls = MapsKt.plus(baseControls, extraControls);
            StateListener recordListener = $recordListener;
            // A listener alone is not enough; $showRecording must also be true or no record
            // control is built.
            if (recordListener == null || !$showRecording) {
                recordListener = null;
            }
            composer.startReplaceGroup(-1372695040);
            if (recordListener != null) {
                boolean recordingActive;
                // recordingActive picks the description and the active flag; it reads the
                // recording state directly rather than the gated recording local.
                if (((ProductRecordingUiState) recordingState.getValue()).activeFor(call) != null) {
                    recordingActive = true;
                } else {
                    recordingActive = false;
                }
                String recordLabel = resources.getString(2131362347);
                Intrinsics.checkNotNullExpressionValue(recordLabel, "getString(...)");
                String recordDescription = resources.getString(recordingActive ? 2131362405 : 2131362348);
                Intrinsics.checkNotNull(recordDescription);
                Boolean recordingFlag = recordingActive;
                composer.startReplaceGroup(-1224400529);
                boolean recordChanged = composer.changed(recordingState) | composer.changed(screenState) | composer.changedInstance(call) | composer.changedInstance(recordListener);
                MutableState recordingSubject = $recordingSubject;
                boolean recordSubjectChanged = recordChanged | composer.changed(recordingSubject);
                Object recordCached = composer.rememberedValue();
                if (recordSubjectChanged || recordCached == empty) {
                    // This RecordingEffect is built from the call, listener, recording state,
                    // screen state and recording subject, and is rebuilt when any of them changes.
                    RecordingEffect recordCommand = new RecordingEffect(call, recordListener, recordingState, screenState, recordingSubject);
                    composer.updateRememberedValue(recordCommand);
                    recordCached = recordCommand;
                }
                Function0 onRecord = (Function0) recordCached;
                composer.endReplaceGroup();
                ControlItem recordItem = new ControlItem(recordLabel, recordDescription, CallSymbol.RECORD, recordingFlag, onRecord);
                recordEntry = TuplesKt.to(ControlType.RECORD, recordItem);
            }
            composer.endReplaceGroup();
            // The final map order is mute, keypad, speaker, transfer, add, record. The fifth
            // argument is true only with the keypad closed and outside the CallerHeader path.
            CallControls.ControlGrid(MapsKt.plus(allControls, (List) (recordEntry != null ? CollectionsKt.listOf(recordEntry) : CollectionsKt.emptyList())), null, null, onEventClick, !keypadOpen && !showCaller, compact, narrowKeypad, condensed, composer, 0);
        }
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1372660325);
        // The keypad needs keypadOpen and no notice; keypadOpen already implies visible controls.
        if (keypadOpen && notice == null) {
            composer.startReplaceGroup(-1372658593);
            // The wide layout draws the digits here, above the keypad, since the status row did
            // not take them.
            if (!narrowKeypad) {
                CallViews.DigitsText((String) digitsState.getValue(), x.p0_2.d(companion), false, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1746271574);
            boolean digitChanged = composer.changedInstance(callActions) | composer.changedInstance(call) | composer.changed(digitsState);
            Object digitCached = composer.rememberedValue();
            if (digitChanged || digitCached == empty) {
                // SwitchLambda tag 12 gets the digits state, unlike tag 11 for transfer, which
                // gets null; it is rebuilt when callActions, call or the digits state change.
                digitCached = new SwitchLambda(callActions, call, digitsState, 12);
                composer.updateRememberedValue(digitCached);
            }
            Function1 onDigit = (Function1) digitCached;
            composer.endReplaceGroup();
            // Keys are 48 on compact screens and 64 otherwise; the same spacing value 4 used by
            // the header column separates them.
            float keySize = compact ? 48 : 64;
            CallControls.Keypad(onDigit, true, null, k1.f_2.create(keySize), k1.f_2.create(spacing), composer, 0);
        }
        composer.endReplaceGroup();
        composer.endNode();
    }
}
