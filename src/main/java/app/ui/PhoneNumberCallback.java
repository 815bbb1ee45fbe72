/*
 * Handles a chosen phone number: it normalizes the text, writes the result into the dial field,
 * clears one flag, then hands the remaining captured collaborators to CallStateKt.loadScreen.
 * Everything is captured at construction and forwarded unchanged, so one instance can be invoked
 * repeatedly, and each call overwrites the field text.
 */
package app.ui;

import app.config.AppConfig;
import app.sip.support.CallHelpers;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class PhoneNumberCallback implements Function1 {
    public final TextFieldState resources;
    public final MutableState stateA;
    public final Screen navigator;
    public final AppConfig onDialed;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final SnackbarHostState dialer;
    public final SipEvent phoneHelper;
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableIntState listState;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final MutableState stateP;
    public final MutableState stateQ;
    public final MutableState stateR;
    public final MutableState stateS;

    /**
     * listState is filled from the parameter named states. Every other parameter goes to the field
     * of the same name.
     */
    public PhoneNumberCallback(TextFieldState resources, MutableState stateA, Screen navigator, AppConfig onDialed, MutableState stateB, MutableState stateC, MutableState stateD, SnackbarHostState dialer, SipEvent phoneHelper, MutableState stateE, MutableState stateF, MutableIntState states, MutableState stateG, MutableState stateH, MutableState stateI, MutableState stateJ, MutableState stateK, MutableState stateL, MutableState stateM, MutableState stateN, MutableState stateO, MutableState stateP, MutableState stateQ, MutableState stateR, MutableState stateS) {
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
        // A null number fails this check before any state is changed.
        Intrinsics.checkNotNullParameter(str, "number");
        // The field receives the normalized form rather than the raw input.
        String parsed = CallHelpers.normalizeNumber(str);
        CallScreens.updateTextFieldState(this.resources, parsed);
        // stateA is set to false through CallScreens.setBooleanState before the screen load, and
        // it is not among the values passed to loadScreen.
        CallScreens.setBooleanState(this.stateA, false);
        Screen callSessionManager = this.navigator;
        // Passes the navigator, config, snackbar host, event and the remaining states in
        // constructor order, followed by the constant 8.
        CallStateKt.loadScreen(callSessionManager, this.onDialed, this.stateB, this.stateC, this.stateD, this.dialer, this.phoneHelper, this.stateE, this.stateF, this.listState, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN, this.stateO, this.stateP, this.stateQ, this.stateR, this.stateS, 8);
        return Unit.INSTANCE;
    }
}
