package app.call

import app.actions.ConditionSupplier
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
        // Waits for registration and ends quietly if no registered session is returned.
        val account = getRegisteredSession(waitForRegistration = true) ?: return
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
        _uiState.update { it.copy(accountOperationInProgress = true) }
        reportStage(stage = "BEGIN", result = null)

        val result = CallScreens.runCallAnswerFlow(
            currentStateAction = { ConditionSupplier(this@runWaitingAnswer, account, call) },
            callActiveCheck = callEnabled::isActive,
            managedCheck = call.waitingManagedCall,
            endPermissionCheck = callEnabled::hasEndPermission,
            endAction = { CallStageAction(this@runWaitingAnswer, account, call) },
            settleAction = { c: CallAnswerResult? -> CallCleanupAction(this@runWaitingAnswer, c) },
            answerAction = { CallStageAction(account, call, this@runWaitingAnswer) },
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
            _uiState.update { it.copy(accountMessage = message, accountMessageKind = CallReason.GENERAL) }
        }
    } finally {
        _uiState.update { it.copy(accountOperationInProgress = false) }
        answering.set(false)
    }
}
