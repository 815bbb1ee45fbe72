/*
 * Composable bodies for the call screen and a registration view, switched by kind. Kind 1 wraps a
 * remembered kind 0 lambda inside U.P2.a, passing on everything it captured. Kind 0 draws
 * CallContent only while the live call state still matches the call id, generation and token
 * captured when the lambda was built. Kind 2 passes its captured functions, content, style and two
 * longs to RegistrationInfo.show inside its own replace group.
 */
package app.main;

import app.call.CallUiState;

import app.call.CallScreens;

import app.call.CallManager;

import app.call.TransferEndPresentation;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import pl.aldemex.sip.MainActivity;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import widgets.RegistrationInfo;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Composable body with three variants chosen by kind. Fields change types by constructor: for kind
 * 2, state and activity are functions, title a ComposableLambda and actions a TextStyle (material3 Snackbar's one-row content).
 */
public final class SipScreenLambda implements Function2 {
    public final int kind;
    public final Object state;
    /**
     * For kinds 0 and 1, holds the expected callId; for kind 2, it is the first long passed to
     * RegistrationInfo.show.
     */
    public final long timestamp;
    /**
     * For kinds 0 and 1, holds the expected generation; for kind 2, it is the second long.
     */
    public final long duration;
    /**
     * For kinds 0 and 1, the notification token that the state must match.
     */
    public final Object title;
    public final Object activity;
    public final Object actions;

    public SipScreenLambda(CallUiState callRecord, long j, long j2, String str, MainActivity mainActivity, TransferEndPresentation transferEndPresentation, int i) {
        this.kind = i;
        this.state = callRecord;
        this.timestamp = j;
        this.duration = j2;
        this.title = str;
        this.activity = mainActivity;
        this.actions = transferEndPresentation;
    }

    public SipScreenLambda(Function2 suspendFunction2, ComposableLambda composableLambda, Function2 suspendFunction22, TextStyle textStyleHolder, long j, long j2) {
        this.kind = 2;
        this.state = suspendFunction2;
        this.title = composableLambda;
        this.activity = suspendFunction22;
        this.actions = textStyleHolder;
        this.timestamp = j;
        this.duration = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when (changed & 3) equals 2 and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    CallUiState callRecord = (CallUiState) this.state;
                    // Stale content draws nothing. With callId 7 and generation 2 captured, a
                    // state now at generation 3, a different call or null leaves this slot empty.
                    if (callRecord != null && callRecord.callId == this.timestamp && callRecord.generation == this.duration) {
                        // areEqual also treats two null tokens as a match.
                        if (Intrinsics.areEqual(callRecord.notificationToken, (String) this.title)) {
                            MainActivity mainActivity = (MainActivity) this.activity;
                            CallManager sipActions = mainActivity.sipActions;
                            if (sipActions == null) {
                                // sipActions is assigned later in the activity, and reading it
                                // before then throws here. The throw null that follows is never
                                // reached.
                                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                                throw null;
                            }
                            // CallContent also receives whether the microphone permission is
                            // granted.
                            CallScreens.CallContent((CallUiState) this.state, sipActions, mainActivity.isRecordAudioGranted(), (TransferEndPresentation) this.actions, null, composer, 0, 16);
                        }
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // rememberComposableLambda keeps one lambda per call site under this key and
                    // updates its block. The kind 0 instance built on each pass therefore doesn't
                    // replace the remembered one.
                    U.P2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-259806567, true, new SipScreenLambda((CallUiState) this.state, this.timestamp, this.duration, (String) this.title, (MainActivity) this.activity, (TransferEndPresentation) this.actions, 0), composer2, 54), composer2, 12582912, 127);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // shouldExecute uses the same changed bits to decide whether to run or skip.
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer3.startReplaceGroup(-168976609);
                    RegistrationInfo.show((ComposableLambda) this.title, (Function2) this.state, (Function2) this.activity, (TextStyle) this.actions, this.timestamp, this.duration, composer3, 0);
                    composer3.endReplaceGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
