/*
 * Shows accountName as a snackbar message, suspending until the snackbar is dismissed.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState

class RequestSender(
    private val store: SnackbarHostState,
    private val accountName: String?
) {
    suspend fun run() {
        // A null name throws before anything is shown.
        val name = accountName ?: throw IllegalStateException("Required value was null.")
        store.showSnackbar(
            name
        )
    }
}
