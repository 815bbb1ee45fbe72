package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.SipEvent;
import app.sip.ui.ParsedNumber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a dialed number: parse it, update the text field, clear a flag, then submit.
 */
public final class PhoneNumberCallback implements Function1 {
    public final N.h_2 resources;
    public final X.Y_2 stateA;
    public final CallSessionManager navigator;
    public final AppConfig onDialed;
    public final X.Y_2 stateB;
    public final X.Y_2 stateC;
    public final X.Y_2 stateD;
    public final U.E2_2 dialer;
    public final SipEvent phoneHelper;
    public final X.Y_2 stateE;
    public final X.Y_2 stateF;
    public final X.f0_2 listState;
    public final X.Y_2 stateG;
    public final X.Y_2 stateH;
    public final X.Y_2 stateI;
    public final X.Y_2 stateJ;
    public final X.Y_2 stateK;
    public final X.Y_2 stateL;
    public final X.Y_2 stateM;
    public final X.Y_2 stateN;
    public final X.Y_2 stateO;
    public final X.Y_2 stateP;
    public final X.Y_2 stateQ;
    public final X.Y_2 stateR;
    public final X.Y_2 stateS;

    public PhoneNumberCallback(N.h_2 resources, X.Y_2 stateA, CallSessionManager navigator, AppConfig onDialed, X.Y_2 stateB, X.Y_2 stateC, X.Y_2 stateD, U.E2_2 dialer, SipEvent phoneHelper, X.Y_2 stateE, X.Y_2 stateF, X.f0_2 states, X.Y_2 stateG, X.Y_2 stateH, X.Y_2 stateI, X.Y_2 stateJ, X.Y_2 stateK, X.Y_2 stateL, X.Y_2 stateM, X.Y_2 stateN, X.Y_2 stateO, X.Y_2 stateP, X.Y_2 stateQ, X.Y_2 stateR, X.Y_2 stateS) {
        this.resources = resources;
        this.stateA = stateA;
        this.navigator = navigator;
        this.onDialed = onDialed;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.dialer = dialer;
        this.phoneHelper = phoneHelper;
        this.stateE = stateE;
        this.stateF = stateF;
        this.listState = states;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.stateS = stateS;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The argument is labelled "number" in this check; it must be the raw dialed string.
        Intrinsics.checkNotNullParameter(str, "number");
        ParsedNumber parsed = CallStateKt.parseNumber(str);
        // The text field is updated from the parsed value before submission, so it already shows
        // that value when submitNumber runs.
        CallScreens.updateTextFieldState(this.resources, parsed);
        // stateA is set to false before submitNumber, which receives every other state but not
        // stateA.
        CallStateKt.setFlag(this.stateA, false);
        CallSessionManager callSessionManager = this.navigator;
        // Passes the stored states in constructor order, with listState between stateF and stateG,
        // followed by the constant 8.
        CallStateKt.submitNumber(callSessionManager, this.onDialed, this.stateB, this.stateC, this.stateD, this.dialer, this.phoneHelper, this.stateE, this.stateF, this.listState, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN, this.stateO, this.stateP, this.stateQ, this.stateR, this.stateS, 8);
        return Unit.INSTANCE;
    }
}
