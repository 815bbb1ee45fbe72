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
        val lock = viewModel.operationMutex
        // The whole removal, including the remote call, runs under the operation lock.
        lock.withLock {
            // State is read only after the lock is taken, so it reflects any operation that has
            // just finished.
            val currentState = viewModel.state.value
            if (viewModel.accountRemovalDisabled) return
            val blockingError = when {
                mode == AccountSource.GONE -> CallHelpers.getText("pr_this_account_no_longer_exists")
                currentState.accountOperationInProgress || currentState.numberCheckInProgress || currentState.accountDeletionPending -> CallHelpers.getText("pr_wait_for_the_current_account_operation")
                else -> {
                    val routeState = viewModel.routeState
                    // The stage is read under the route state's own monitor; removal proceeds only
                    // at stage 1, and then only with no call.
                    val routeStage = synchronized(routeState) { routeState.stage }
                    if (routeStage == 1) {
                        if (currentState.call != null) CallHelpers.getText("pr_end_the_call_before_removing_the") else null
                    } else {
                        CallHelpers.getText("pr_wait_for_the_current_account_operation")
                    }
                }
            }
            if (blockingError != null) {
                viewModel.uiState.update {
                    it.copy(
                        accountMessage = blockingError,
                        accountMessageType = AccountMessageType.GENERAL
                    )
                }
                return
            }
            // Marked in progress before the remote call, so a second removal request is refused
            // with a wait message.
            viewModel.uiState.update {
                it.copy(
                    accountOperationInProgress = true,
                    accountMessage = CallHelpers.getText("pr_removing_account"),
                    accountMessageType = AccountMessageType.GENERAL
                )
            }
            val result = try {
                if (mode != AccountSource.EXTRA) {
                    viewModel.accountClient.removeAccount(
                        accountId,
                        { viewModel.onDeletionStarted() },
                        { viewModel.onDeletionFinished() }
                    )
                } else {
                    // Extra accounts get only the finish callback, never a deletion-started one.
                    val onRemoved: suspend () -> Unit = { viewModel.onDeletionFinished() }
                    viewModel.accountClient.removeExtraAccount(accountId) { onRemoved() }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (_: Throwable) {
                RejectedResult(CallHelpers.getText("pr_could_not_remove_the_account_try"))
            }
            viewModel.applyRegistrationResult(result, false)
        }
    }
}
