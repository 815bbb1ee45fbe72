/*
 * Reacts to each call-manager state emitted on a flow and keeps the activity's call view model,
 * transfer-end presentation and window flags in step with it. emit first swaps the stored incoming
 * call, then restamps the view model's generation when the transfer-result identity changes. A
 * live call clears any pending transfer end; with no call, a transfer still awaiting its native
 * result is resolved. Last, when a previously known call has ended or been replaced, emit shows a
 * transfer-end notice, finishes the activity, or returns to the main screen.
 */
package pl.aldemex.sip;

import kotlinx.coroutines.flow.FlowCollector;

import app.call.CallUiState;
import app.call.CallStateKt;
import app.call.ProductSipUiState;
import app.call.CallUtils;
import app.call.TransferEndPresentation;
import app.call.TransferResultIdentity;

import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import pl.aldemex.sip.product.NotificationAnswerActivity;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class CallStateCollector implements FlowCollector {
    public final MainActivity activity;

    public CallStateCollector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ProductSipUiState callUiState = (ProductSipUiState) obj;
        int i = MainActivity.DEFAULT_VALUE;
        MainActivity mainActivity = this.activity;
        // The previous call must be read before incomingCall is overwritten, since every later
        // comparison is made against it.
        CallUiState previousCall = mainActivity.getCallViewModel().incomingCall;
        MainActivity.CallViewModel callViewModel = mainActivity.getCallViewModel();
        CallUiState callRecord = callUiState.call;
        callViewModel.incomingCall = callRecord;
        TransferResultIdentity transferResultIdentity = CallStateKt.transferResultIdentity(callUiState);
        // generation is restamped only when the identity differs, so repeated emissions of the
        // same transfer result keep the first timestamp, which is later passed to
        // createTransferNotice for an ended call.
        if (!Intrinsics.areEqual(transferResultIdentity, mainActivity.getCallViewModel().callSession)) {
            mainActivity.getCallViewModel().callSession = transferResultIdentity;
            MainActivity.CallViewModel changedViewModel = mainActivity.getCallViewModel();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            changedViewModel.generation = new Long(elapsedRealtime);
        }
        TransferEndPresentation transferEndPresentation = null;
        // A live call makes any pending transfer-end job and presentation obsolete, so both are
        // dropped.
        if (callRecord != null) {
            Job transferEndJob = mainActivity.pendingJob;
            if (transferEndJob != null) {
                transferEndJob.cancel((CancellationException) null);
            }
            mainActivity.getCallViewModel().setCallState(null);
        } else {
            TransferEndPresentation currentTransferEnd = mainActivity.getCallViewModel().getCallState();
            if (currentTransferEnd != null && currentTransferEnd.awaitingNativeResult) {
                TransferEndPresentation pendingTransferEnd = mainActivity.getCallViewModel().getCallState();
                Intrinsics.checkNotNull(pendingTransferEnd);
                CallUiState transferCall = pendingTransferEnd.call;
                long now = SystemClock.elapsedRealtime();
                CallUiState transferSource = transferCall;
                TransferEndPresentation updatedTransferEnd = CallUtils.createTransferNotice(transferSource, callUiState, now, null);
                if (updatedTransferEnd != null) {
                    // A notice still waitingForResult is discarded and the stored presentation is
                    // left as it was until a later emission; a resolved one is stored with the
                    // pending returnToPreviousApp flag and shown.
                    if (updatedTransferEnd.waitingForResult) {
                        updatedTransferEnd = null;
                    }
                    if (updatedTransferEnd != null) {
                        mainActivity.getCallViewModel().setCallState(TransferEndPresentation.copy(updatedTransferEnd, null, 0L, pendingTransferEnd.returnToPreviousApp, 95));
                        mainActivity.showTransferEnd();
                    }
                }
            }
        }
        if (callRecord != null) {
            // returnAfterCall follows the live call and keeps its last value after the call
            // disappears, since nothing here resets it.
            mainActivity.returnAfterCall = callRecord.returnToPreviousApp;
        }
        Unit unit = Unit.INSTANCE;
        if (previousCall != null) {
            boolean finishOnEnd = previousCall.returnToPreviousApp;
            // The previous call counts as gone when no call remains or its generation, callId or
            // notificationToken differs; for example, previous callId 5 replaced by callId 6 with
            // equal generation and token takes this branch.
            if (callRecord == null || callRecord.generation != previousCall.generation || callRecord.callId != previousCall.callId || !Intrinsics.areEqual(callRecord.notificationToken, previousCall.notificationToken)) {
                // A reset takes the other branch only while a waiting call is being answered
                // (waitingAnswerInProgress) and that waiting call is still there.
                if (!callUiState.waitingAnswerInProgress || callUiState.waitingCall == null) {
                    if (callRecord == null) {
                        // A notice is built only when no call remains; when one call replaces
                        // another, transferEndPresentation stays null and control reaches the
                        // resetAndFinish check below.
                        transferEndPresentation = CallUtils.createTransferNotice(previousCall, callUiState, SystemClock.elapsedRealtime(), mainActivity.getCallViewModel().generation);
                    }
                    if (transferEndPresentation != null) {
                        mainActivity.setTurnScreenOn(false);
                        mainActivity.setShowWhenLocked(false);
                        // RESUMED is the highest lifecycle state, so this holds only while the
                        // activity is resumed; otherwise a call-screen-only launch finishes
                        // instead of showing the notice.
                        if (mainActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                            mainActivity.getCallViewModel().setCallState(transferEndPresentation);
                            mainActivity.showTransferEnd();
                        } else if (mainActivity.callScreenOnly) {
                            if (mainActivity instanceof NotificationAnswerActivity) {
                                mainActivity.finish();
                            } else {
                                mainActivity.resetAndFinish(false);
                            }
                        }
                    } else if (mainActivity.callScreenOnly || finishOnEnd) {
                        mainActivity.resetAndFinish(finishOnEnd);
                    }
                } else {
                    // While a waiting call is being answered, the screen stays up: the pending job
                    // and presentation are cleared so nothing stale is shown.
                    JobReset:
                    {
                        Job runningJob = mainActivity.pendingJob;
                        if (runningJob != null) {
                            runningJob.cancel((CancellationException) null);
                        }
                    }
                    mainActivity.getCallViewModel().setCallState(null);
                    // Drop the call launch and fall back to the regular main screen.
                    if (mainActivity.callScreenOnly) {
                        mainActivity.callScreenOnly = false;
                        mainActivity.screenKey = null;
                        mainActivity.setIntent(new Intent(mainActivity, MainActivity.class).setAction("android.intent.action.MAIN"));
                        mainActivity.handleIntent(mainActivity.getIntent());
                    }
                }
            }
        }
        return unit;
    }
}
