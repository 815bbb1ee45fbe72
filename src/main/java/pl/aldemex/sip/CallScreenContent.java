/*
 * Renders the in-call screen as a composable body. It reads the call manager's state, picks which
 * call record to show, and passes that record to a SipScreenLambda together with the stored start
 * time, end time, number and activity, plus any transfer-end presentation. That lambda is wrapped
 * in the skin chosen in the current settings. The four constructor fields are final, so every
 * recomposition of one instance uses the same values.
 */
package pl.aldemex.sip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.ProductSipUiState;
import app.call.TransferEndPresentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.SkinStyles;

import app.main.SipScreenLambda;

public final class CallScreenContent implements Function2 {
    public final MainActivity activity;
    public final long startTimeMs;
    public final long endTimeMs;
    public final String callNumber;

    public CallScreenContent(MainActivity activity, long startTimeMs, long endTimeMs, String callNumber) {
        this.activity = activity;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.callNumber = callNumber;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed argument equal 2 and the composer reports it may
        // skip, the whole group is skipped; any other combination runs the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            MainActivity mainActivity = this.activity;
            CallManager sipActions = mainActivity.sipActions;
            CallUiState callRecord = null;
            // sipActions is a late-initialized property, so reading it before the activity assigns
            // it throws UninitializedPropertyAccessException instead of passing null on.
            if (sipActions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            State uiState = X.p_2.m(sipActions.state, composer);
            TransferEndPresentation transferEnd = mainActivity.getCallViewModel().getCallState();
            // Show the active call, or the call of a pending transfer result when there is none.
            CallUiState activeCall = ((ProductSipUiState) uiState.getValue()).call;
            // Because callRecord is still null at this point, only a non-null activeCall takes the
            // first branch, so a live call always wins over a transfer result; with neither
            // present callRecord stays null.
            if (activeCall != null || (activeCall = callRecord) != null) {
                callRecord = activeCall;
            } else if (transferEnd != null) {
                callRecord = transferEnd.call;
            }
            SkinStyles.SkinPreview(((ProductSipUiState) uiState.getValue()).settings.skin, ComposableLambdaKt.rememberComposableLambda(870436798, true, new SipScreenLambda(callRecord, this.startTimeMs, this.endTimeMs, this.callNumber, mainActivity, transferEnd, 1), composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
