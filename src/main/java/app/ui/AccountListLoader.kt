/*
 * Fills the list state with the repository's account list, then clears the loading flag; the
 * repository must be a CallManager.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.call.ContactNumber
import app.call.CallManager
import app.call.SipEvent

class AccountListLoader(
    private val repository: SipEvent,
    private val list: MutableState<List<ContactNumber>?>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        list.value = (repository as CallManager).buildAccountList()
        loadingState.value = false
    }
}
