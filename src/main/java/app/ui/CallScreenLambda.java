package app.ui;

import app.call.BlindTransferState;
import app.call.CallStateKt;
import app.call.CallUiState;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.call.TransferEndPresentation;
import app.coroutine.StateAction;
import app.sip.ui.TextFieldActionHandler;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Renders CallContent from the captured call, transfer and title values. The three handlers it
 * passes are kept across calls and rebuilt only when their captured inputs change.
 */
public final class CallScreenLambda implements Function2 {
    public final SipEvent controller;
    public final TransferEndPresentation callInfo;
    public final BlindTransferState options;
    public final CallUiState call;
    public final MutableState state;
    public final ManagedActivityResultLauncher onAction;
    public final String title;
    public final String defaultTitle;
    public final State actions;

    public CallScreenLambda(SipEvent controller, TransferEndPresentation callInfo, BlindTransferState blindTransferState, CallUiState call, MutableState mutableState, ManagedActivityResultLauncher onAction, String title, String defaultTitle, MutableState mutableState2) {
        this.controller = controller;
        this.callInfo = callInfo;
        this.options = blindTransferState;
        this.call = call;
        this.state = mutableState;
        this.onAction = onAction;
        this.title = title;
        this.defaultTitle = defaultTitle;
        this.actions = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the second argument equal 2 and
        // composer.getSkipping() is true. Any other flag value renders.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Emits the padded box layout node that hosts the call content
            Modifier modifier = x.b_2.u(x.b_2.z(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), 16);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            X.p_2.D(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            X.p_2.D(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            ContactLookupStatus callLookupStatus = (ContactLookupStatus) actions.getValue();
            // Each startReplaceGroup(key) group ends with endReplaceGroup() after its cached value is read, so adding a
            // cached handler needs the same bracket.
            composer.startReplaceGroup(-1224400529);
            TransferEndPresentation callInfo = this.callInfo;
            // Bitwise | runs every change check even after one returns true. With || the later
            // calls would be skipped.
            boolean changed = composer.changedInstance(callInfo) | composer.changed(options) | composer.changedInstance(controller) | composer.changedInstance(call);
            Object cachedPress = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A slot still holding Composer.Companion.getEmpty() also forces a new handler, so the first run always
            // stores one.
            if (changed || cachedPress == empty) {
                cachedPress = new TextFieldActionHandler(callInfo, options, controller, call, 1);
                composer.updateRememberedValue(cachedPress);
            }
            Function1 onPress = (Function1) cachedPress;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            MutableState scrollState = state;
            boolean scrollStateChanged = composer.changed(scrollState);
            Object cachedScrollUp = composer.rememberedValue();
            if (scrollStateChanged || cachedScrollUp == empty) {
                cachedScrollUp = new StateAction(scrollState, 13);
                composer.updateRememberedValue(cachedScrollUp);
            }
            Function0 onScrollUp = (Function0) cachedScrollUp;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            ManagedActivityResultLauncher onAction = this.onAction;
            boolean onActionChanged = composer.changedInstance(onAction);
            Object cachedExpand = composer.rememberedValue();
            if (onActionChanged || cachedExpand == empty) {
                cachedExpand = new ContactsPermissionRequest(onAction, 1);
                composer.updateRememberedValue(cachedExpand);
            }
            Function0 onExpand = (Function0) cachedExpand;
            composer.endReplaceGroup();
            // A null title falls back to defaultTitle. The transfer flag is true when options is
            // active or pending, and false when options is null. A null callInfo or options passes
            // a null message or label.
            CallStateKt.CallContent(
                    controller, callLookupStatus, onPress, onScrollUp, onExpand, false,
                                title == null ? defaultTitle : title,
                    call.muted,
                            callInfo != null ? callInfo.message : null, options != null && options.isActive() || options != null && options.isTransferred(), options != null ? options.blindMessage(null) : null, composer, 0, 0, 32);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
