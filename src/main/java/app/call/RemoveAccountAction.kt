/*
 * Removes an account while holding the manager's account lock. It first refuses the request if the
 * account is gone, another account operation or registration is under way, or a call is up.
 * Otherwise it marks the operation in progress, calls the account client, and passes the outcome
 * to applyRegistrationResult. Refusals only set an account message in the UI state.
 */
package app.call

import app.sip.support.CallHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class RemoveAccountAction(
    private val viewModel: CallManager,
    private val mode: AccountSource,
    private val accountId: String
) {
    suspend fun invoke() {
        val lock = viewModel.accountMutex
        // The whole removal, including the remote call, runs under the operation lock.
        lock.withLock {
            // State is read after the lock is taken, so the checks see the outcome of any
            // operation that held the lock before.
            val currentState = viewModel.state.value
            // During shutdown it returns silently and shows no message.
            if (viewModel.shuttingDown) return
            // The checks run in order and the first match wins. For example, a GONE account that
            // also has a call reports only that it no longer exists.
            val blockingError = when {
                mode == AccountSource.GONE -> CallHelpers.getText("pr_this_account_no_longer_exists")
                currentState.accountOperationInProgress || currentState.numberCheckInProgress || currentState.accountDeletionPending -> CallHelpers.getText("pr_wait_for_the_current_account_operation")
                // A registration being set up is an account operation too; removal waits for it, and
                // for the end of a call.
                currentState.registrationStatus == RegistrationStatus.REGISTERING ->
                    CallHelpers.getText("pr_wait_for_the_current_account_operation")
                currentState.call != null -> CallHelpers.getText("pr_end_the_call_before_removing_the")
                else -> null
            }
            if (blockingError != null) {
                viewModel.uiState.update {
                    it.copy(
                        accountMessage = blockingError,
                        accountMessageKind = ResultKind.GENERAL
                    )
                }
                return
            }
            // While this flag stays set, any later removal that reaches the checks above is
            // refused.
            viewModel.uiState.update {
                it.copy(
                    accountOperationInProgress = true,
                    accountMessage = CallHelpers.getText("pr_removing_account"),
                    accountMessageKind = ResultKind.GENERAL
                )
            }
            val result = try {
                // Accounts other than EXTRA use the guarded removal with start and finish
                // callbacks. EXTRA accounts get only the finish callback.
                if (mode != AccountSource.EXTRA) {
                    viewModel.accountClient.removeAccountGuarded(
                        accountId,
                        { viewModel.onDeletionStarted() },
                        { viewModel.onDeletionFinished() }
                    )
                } else {
                    val onRemoved: suspend () -> Unit = { viewModel.onDeletionFinished() }
                    viewModel.accountClient.removeAccount(accountId) { onRemoved() }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Throwable) {
                // Any failure other than cancellation becomes a rejected result with a retry
                // message, so the flow still reaches applyRegistrationResult.
                RejectedResult(CallHelpers.getText("pr_could_not_remove_the_account_try"))
            }
            viewModel.applyRegistrationResult(result, false)
        }
    }
}
