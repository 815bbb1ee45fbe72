package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.call.AttendedTransferState;
import app.call.BlindTransferState;
import app.call.CallScreens;
import app.call.CallState;
import app.call.CallStateListener;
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

/**
 * Content of the call screen: a padded column with the waiting-call actions, a weighted area with
 * the main call content, and a 96-high bottom box with the call banners. Every field goes to
 * CallScreenContent unchanged except rootView and isOutgoing, which only the bottom box uses.
 */
public final class CallScreenContent2 implements Function2 {
    public final X.Y_2 viewState;
    public final SipEvent navigator;
    public final boolean isLandscape;
    public final CallUiState callInfo;
    public final X.Y_2 speakerState;
    public final boolean isVideo;
    public final Resources resources;
    public final TransferEndPresentation pendingError;
    public final boolean isRinging;
    public final AttendedTransferState callActions;
    public final Function2 content;
    public final boolean isHidden;
    public final X.Y_2 scope;
    public final Context context;
    public final ManagedActivityResultLauncher dispatcher;
    public final X.Y_2 timer;
    public final BlindTransferState callRoute;
    public final X.Y_2 mode;
    public final StateListener theme;
    public final boolean canCall;
    public final String contactName;
    public final String contactPhone;
    public final String avatarUrl;
    public final X.Y_2 micState;
    public final X.Y_2 cameraState;
    public final X.W0_2 routeState;
    public final X.g0_2 callTime;
    public final X.W0_2 progress;
    public final boolean isConnected;
    public final X.Y_2 statusText;
    public final View rootView;
    public final boolean isOutgoing;

    public CallScreenContent2(X.Y_2 viewState, SipEvent navigator, boolean isLandscape, CallUiState callInfo, X.Y_2 speakerState, boolean isVideo, Resources resources, TransferEndPresentation pendingError, boolean isRinging, AttendedTransferState callActions, Function2 content, boolean isHidden, X.Y_2 scope, Context context, ManagedActivityResultLauncher dispatcher, X.Y_2 timer, BlindTransferState callRoute, X.Y_2 mode, CallStateListener theme, boolean canCall, String contactName, String contactPhone, String avatarUrl, X.Y_2 micState, X.Y_2 cameraState, X.Y_2 routeState, X.g0_2 callTime, X.Y_2 progress, boolean isConnected, X.Y_2 statusText, View rootView, boolean isOutgoing) {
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
        X.F_2 composer = (X.F_2) obj;
        // When the low two bits of the flags equal 2 and E() is true, only V() runs and nothing is
        // emitted. Any other flags value lays out the whole screen again.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            n0.q_2 columnScopeInstance = x.b_2.w(x.b_2.z(x.p0_2.c), 16, 0.0f, 2);
            n0.g_2 alignment = n0.b_2.q;
            x.r_2 columnPolicy = x.p_2.a(x.g_2.c, alignment, composer, 48);
            N0.H0_2 applier = composer.a;
            int keyHash = Long.hashCode(composer.T);
            X.m0_2 currentCompositionLocalMap = composer.l();
            n0.q_2 modifier = n0.a_2.c(composer, columnScopeInstance);
            N0.h_2.a.getClass();
            N0.f_2 factory = N0.g_2.b;
            // Each node below follows the same steps: d0(), then k(factory) when S_3 is set or
            // n0() otherwise, then policy, locals, key hash and modifier through X.p_2. Every such
            // opening is matched by a p(true) further down.
            composer.d0();
            if (composer.S_3) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, columnPolicy, N0.g_2.f);
            X.p_2.D(composer, currentCompositionLocalMap, N0.g_2.e);
            X.p_2.D(composer, keyHash, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier, N0.g_2.d);
            // waitingCall decides whether the waiting-call actions appear. waitingAnswerInProgress
            // is read again from the current state value when they are shown.
            CallUiState waitingCallInfo = ((ProductSipUiState) this.viewState.getValue()).waitingCall;
            // This keyed group is opened whether or not there is a waiting call and is closed at
            // p(false), so both paths leave the nesting balanced.
            composer.a0(-1987164653);
            if (waitingCallInfo != null) {
                SipEvent navigator = this.navigator;
                CallScreens.showCallActions(waitingCallInfo, navigator, ((ProductSipUiState) this.viewState.getValue()).waitingAnswerInProgress, composer, 0);
            }
            composer.p(false);
            if (!(1.0f > 0.0f)) {
                y.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill set lets the main content take all the height that the 96-high
            // bottom box leaves.
            n0.q_2 weight = new x.W_2(1.0f, true);
            x.w_2 fillModifier = x.p0_2.a;
            x.b_2.a(weight.j(fillModifier), null, h0.k_2.d(-1821679009, new CallScreenContent(this.isLandscape, this.callInfo, this.speakerState, this.isVideo, this.viewState, this.resources, this.pendingError, this.isRinging, this.callActions, this.content, this.navigator, this.isHidden, this.scope, this.context, this.dispatcher, this.timer, this.callRoute, this.mode, this.theme, this.canCall, this.contactName, this.contactPhone, this.avatarUrl, this.micState, this.cameraState, this.routeState, this.callTime, this.progress, this.isConnected, this.statusText), composer), composer, 3072, 6);
            n0.q_2 modifier2 = x.p0_2.e(fillModifier, 96);
            L0.U_2 boxMeasurePolicy = x.k_2.d(n0.b_2.h, false);
            int keyHash2 = Long.hashCode(composer.T);
            X.m0_2 currentCompositionLocalMap2 = composer.l();
            n0.q_2 modifier3 = n0.a_2.c(composer, modifier2);
            composer.d0();
            if (composer.S_3) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, boxMeasurePolicy, N0.g_2.f);
            X.p_2.D(composer, currentCompositionLocalMap2, N0.g_2.e);
            X.p_2.D(composer, keyHash2, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier3, N0.g_2.d);
            // KeepClearRectsEffect is rebuilt only when rootView changes or the slot is still
            // empty. Otherwise the cached instance is reused.
            composer.a0(5004770);
            boolean changed = composer.h(this.rootView);
            Object cached = composer.P();
            if (changed || cached == X.j_2.a) {
                cached = new KeepClearRectsEffect(this.rootView, 1);
                composer.k0(cached);
            }
            Function1 instance = (Function1) cached;
            composer.p(false);
            n0.q_2 modifier4 = L0.z_2.l(n0.n_2.d, instance);
            L0.U_2 boxMeasurePolicy2 = x.k_2.d(n0.b_2.d, false);
            int keyHash3 = Long.hashCode(composer.T);
            X.m0_2 currentCompositionLocalMap3 = composer.l();
            n0.q_2 modifier5 = n0.a_2.c(composer, modifier4);
            composer.d0();
            if (composer.S_3) {
                composer.k(factory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, boxMeasurePolicy2, N0.g_2.f);
            X.p_2.D(composer, currentCompositionLocalMap3, N0.g_2.e);
            X.p_2.D(composer, keyHash3, N0.g_2.g);
            X.p_2.z(composer, N0.g_2.h);
            X.p_2.D(composer, modifier5, N0.g_2.d);
            // A pending TransferEndPresentation hides all banners. The group is still opened and
            // closed so the structure stays the same on every path.
            if (this.pendingError != null) {
                composer.a0(29645689);
                composer.p(false);
            } else {
                CallSymbol callSymbol = CallSymbol.HANGUP;
                // With canCall, a row spaced 48 shows a PHONE banner that carries isOutgoing and a
                // HANGUP banner. Otherwise a single HANGUP banner shows until the phase is ENDING,
                // after which nothing is shown.
                if (this.canCall) {
                    composer.a0(29647656);
                    x.l0_2 rowPolicy = x.k0_2.a(x.g_2.h(48), n0.b_2.m, composer, 6);
                    int keyHash4 = Long.hashCode(composer.T);
                    X.m0_2 currentCompositionLocalMap4 = composer.l();
                    n0.q_2 modifier6 = n0.a_2.c(composer, n0.n_2.d);
                    composer.d0();
                    if (composer.S_3) {
                        composer.k(factory);
                    } else {
                        composer.n0();
                    }
                    X.p_2.D(composer, rowPolicy, N0.g_2.f);
                    X.p_2.D(composer, currentCompositionLocalMap4, N0.g_2.e);
                    X.p_2.D(composer, keyHash4, N0.g_2.g);
                    X.p_2.z(composer, N0.g_2.h);
                    X.p_2.D(composer, modifier6, N0.g_2.d);
                    String txt = this.resources.getString(2131362135);
                    Intrinsics.checkNotNullExpressionValue(txt, "getString(...)");
                    // darker surfaces get the lighter of the two accept colors
                    long bannerColor = u0.y_2.d(u0.y_2.v(((U.O_2) composer.j(U.Q_2.a)).n) < 0.3f ? 4281244752L : 4279858235L);
                    composer.a0(-1633490746);
                    SipEvent navigator2 = this.navigator;
                    CallUiState callInfo = this.callInfo;
                    // Each banner caches its own CallActionHandler, built with a distinct last
                    // argument (0, 1 or 2). It is rebuilt when navigator or callInfo changes.
                    boolean changed2 = composer.h(navigator2) | composer.h(callInfo);
                    Object cached2 = composer.P();
                    if (changed2 || cached2 == X.j_2.a) {
                        cached2 = new CallActionHandler(navigator2, callInfo, 0);
                        composer.k0(cached2);
                    }
                    Function0 instance2 = (Function0) cached2;
                    composer.p(false);
                    CallScreens.ShowStatusBanner(txt, CallSymbol.PHONE, bannerColor, this.isOutgoing, instance2, composer, 48, 0);
                    String txt2 = this.resources.getString(2131362235);
                    Intrinsics.checkNotNullExpressionValue(txt2, "getString(...)");
                    long bannerColor2 = SkinStyles.contrastColor(composer);
                    composer.a0(-1633490746);
                    SipEvent navigator3 = this.navigator;
                    CallUiState callInfo2 = this.callInfo;
                    boolean changed3 = composer.h(navigator3) | composer.h(callInfo2);
                    Object cached3 = composer.P();
                    if (changed3 || cached3 == X.j_2.a) {
                        cached3 = new CallActionHandler(navigator3, callInfo2, 1);
                        composer.k0(cached3);
                    }
                    Function0 instance3 = (Function0) cached3;
                    composer.p(false);
                    CallScreens.ShowStatusBanner(txt2, callSymbol, bannerColor2, false, instance3, composer, 48, 8);
                    // p(true) closes the row and p(false) closes the canCall group; swapping them
                    // breaks the nesting.
                    composer.p(true);
                    composer.p(false);
                } else if (this.callInfo.phase != CallState.ENDING) {
                    composer.a0(919641600);
                    String txt3 = this.resources.getString(2131362258);
                    Intrinsics.checkNotNullExpressionValue(txt3, "getString(...)");
                    long bannerColor3 = SkinStyles.contrastColor(composer);
                    composer.a0(-1633490746);
                    SipEvent navigator4 = this.navigator;
                    CallUiState callInfo3 = this.callInfo;
                    boolean changed4 = composer.h(navigator4) | composer.h(callInfo3);
                    Object cached4 = composer.P();
                    if (changed4 || cached4 == X.j_2.a) {
                        cached4 = new CallActionHandler(navigator4, callInfo3, 2);
                        composer.k0(cached4);
                    }
                    Function0 instance4 = (Function0) cached4;
                    composer.p(false);
                    CallScreens.ShowStatusBanner(txt3, callSymbol, bannerColor3, false, instance4, composer, 48, 8);
                    composer.p(false);
                } else {
                    composer.a0(919807853);
                    composer.p(false);
                }
            }
            // These close, innermost first, the inner box, the 96-high box and the column, each
            // paired with a d0() opening above.
            composer.p(true);
            composer.p(true);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
