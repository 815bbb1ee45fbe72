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

/**
 * Renders CallContent from the captured call, transfer and title values. The three handlers it
 * passes are kept across calls and rebuilt only when their captured inputs change.
 */
public final class CallScreenLambda implements Function2 {
    public final SipEvent controller;
    public final TransferEndPresentation callInfo;
    public final BlindTransferState options;
    public final CallUiState call;
    public final X.Y_2 state;
    public final ManagedActivityResultLauncher onAction;
    public final String title;
    public final String defaultTitle;
    public final X.W0_2 actions;

    public CallScreenLambda(SipEvent controller, TransferEndPresentation callInfo, BlindTransferState blindTransferState, CallUiState call, X.Y_2 mutableState, ManagedActivityResultLauncher onAction, String title, String defaultTitle, X.Y_2 mutableState2) {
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
        X.F_2 composer = (X.F_2) obj;
        // The body is skipped only when the low two bits of the second argument equal 2 and
        // composer.E() is true. Any other flag value renders.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // Emits the padded box layout node that hosts the call content
            n0.q_2 modifier = x.b_2.u(x.b_2.z(x.p0_2.c), 16);
            L0.U_2 measurePolicy = x.k_2.d(n0.b_2.d, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            X.m0_2 localMap = composer.l();
            n0.q_2 materializedModifier = n0.a_2.c(composer, modifier);
            N0.f_2 factory = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, measurePolicy, N0.g_2.f);
            X.p_2.D(composer, localMap, N0.g_2.e);
            X.p_2.D(composer, compositeKeyHash, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, materializedModifier, N0.g_2.d);
            ContactLookupStatus callLookupStatus = (ContactLookupStatus) actions.getValue();
            // Each a0(key) group ends with p(false) after its cached value is read, so adding a
            // cached handler needs the same bracket.
            composer.a0(-1224400529);
            TransferEndPresentation callInfo = this.callInfo;
            // Bitwise | runs every change check even after one returns true. With || the later
            // calls would be skipped.
            boolean changed = composer.h(callInfo) | composer.f(options) | composer.h(controller) | composer.h(call);
            Object cachedPress = composer.P();
            X.c_2 empty = X.j_2.a;
            // A slot still holding X.j_2.a also forces a new handler, so the first run always
            // stores one.
            if (changed || cachedPress == empty) {
                cachedPress = new TextFieldActionHandler(callInfo, options, controller, call, 1);
                composer.k0(cachedPress);
            }
            Function1 onPress = (Function1) cachedPress;
            composer.p(false);
            composer.a0(5004770);
            X.Y_2 scrollState = state;
            boolean scrollStateChanged = composer.f(scrollState);
            Object cachedScrollUp = composer.P();
            if (scrollStateChanged || cachedScrollUp == empty) {
                cachedScrollUp = new StateAction(scrollState, 13);
                composer.k0(cachedScrollUp);
            }
            Function0 onScrollUp = (Function0) cachedScrollUp;
            composer.p(false);
            composer.a0(5004770);
            ManagedActivityResultLauncher onAction = this.onAction;
            boolean onActionChanged = composer.h(onAction);
            Object cachedExpand = composer.P();
            if (onActionChanged || cachedExpand == empty) {
                cachedExpand = new ContactEntry(onAction, 1);
                composer.k0(cachedExpand);
            }
            Function0 onExpand = (Function0) cachedExpand;
            composer.p(false);
            // A null title falls back to defaultTitle. The transfer flag is true when options is
            // active or pending, and false when options is null. A null callInfo or options passes
            // a null message or label.
            CallStateKt.CallContent(
                    controller, callLookupStatus, onPress, onScrollUp, onExpand, false,
                                title == null ? defaultTitle : title,
                    call.muted,
                            callInfo != null ? callInfo.message : null, options != null && options.isActive() || options != null && options.isPending(), options != null ? options.label(null) : null, composer, 0, 32);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
