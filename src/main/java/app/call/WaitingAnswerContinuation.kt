package app.call

import android.Manifest
import app.sip.SipAccountManager
import kotlinx.coroutines.flow.update
import app.sip.support.CallHelpers

private fun CallManager.reportStage(stage: String, result: CallAnswerResult?) {
    logMessage(
        "WAITING_ANSWER stage=$stage result=${result?.name ?: "NONE"}",
    )
}

/**
 * True only while this exact account object is active and the waiting call still carries this
 * notification token.
 */
private fun CallManager.isCurrentCall(
    account: SipAccountManager,
    call: CallUiState,
): Boolean {
    return activeAccount === account &&
        uiState.value.waitingCall?.notificationToken == call.notificationToken
}

internal suspend fun CallManager.runWaitingAnswer(call: CallUiState) {
    try {
        // Needs a registered session (with the call permissions); without one it ends, and
        // getRegisteredSession has already put the reason into the call message.
        val account = getRegisteredSession(requirePermissions = true) ?: return
        // The account's generation must match the call's, or the call is from an earlier
        // registration.
        if (account.statusView.value.generation != call.generation) {
            return
        }
        if (!isCurrentCall(account, call)) {
            return
        }
        // The finally block always clears this flag and answering, even on early return or
        // exception.
        // The call screen shows the waiting-call actions as busy while this flag is set.
        uiState.update { it.copy(waitingAnswerInProgress = true) }
        reportStage(stage = "BEGIN", result = null)

        val result = CallScreens.runCallAnswerFlow(
            currentStateAction = { isCurrentCall(account, call) },
            callActiveCheck = callEndHelper::isInManagedCall,
            managedCheck = call.waitingManagedCall,
            endPermissionCheck = { callEndHelper.hasPermission(Manifest.permission.ANSWER_PHONE_CALLS) },
            // Mode 1 hangs up the current call and waits until it has ended.
            endAction = { SessionCheckTask(1, this@runWaitingAnswer, account, call).invoke() },
            settleAction = { c: CallAnswerResult? ->
                // An answer that did not end OK leaves no accepted call behind: as the native
                // accept's own failure does, the pending accept (lastCall) is undone.
                if (c != CallAnswerResult.OK && lastCall?.notificationToken == call.notificationToken) {
                    lastCall = null
                }
            },
            // Mode 2 accepts the waiting call and waits until it is the current call.
            answerAction = { SessionCheckTask(2, this@runWaitingAnswer, account, call).invoke() },
        )

        reportStage(
            stage = if (result == CallAnswerResult.OK) "DONE" else "FAILED",
            result = result,
        )
        // OK and any unlisted result show no message.
        val message = when (result) {
            CallAnswerResult.STATUS_UNKNOWN -> CallHelpers.localizedString("pr_cannot_check_the_mobile_call_status")
            CallAnswerResult.PERMISSION_MISSING -> CallHelpers.localizedString("pr_allow_phone_access_in_settings_phone")
            CallAnswerResult.END_FAILED -> CallHelpers.localizedString("pr_could_not_end_the_current_call")
            CallAnswerResult.END_TIMEOUT -> CallHelpers.localizedString("pr_end_the_mobile_call_in_the")
            CallAnswerResult.ANSWER_FAILED -> CallHelpers.localizedString("pr_could_not_answer_the_waiting_call")
            else -> null
        }
        // Checked again because the account or waiting call may have changed while the flow ran.
        if (message != null && isCurrentCall(account, call)) {
            uiState.update { it.copy(accountMessage = message, accountMessageKind = ResultKind.GENERAL) }
        }
    } finally {
        uiState.update { it.copy(waitingAnswerInProgress = false) }
        answering.set(false)
    }
}
