/*
 * Closes the connection under NonCancellable, so the close runs to the end even if the caller is
 * cancelled.
 */
package app.call

import app.sip.closeConnection
import app.sip.SipAccountManager
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun SipAccountManager.StartupCoroutine(repository: SipAccountManager) = withContext(NonCancellable) {
    closeConnection(repository, false)
}
