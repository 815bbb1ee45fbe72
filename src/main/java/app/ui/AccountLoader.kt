/*
 * Copies one stored account's details into a set of UI states, once, when the account screen has
 * an existing account selected and nothing loaded yet. Details come from the repository, cast to
 * CallManager, or are built from the matching stored entry if that returns null.
 */
package app.ui

import app.call.AccountDetails
import app.call.CallManager
import app.call.CallScreens
import app.call.ProductSipUiState
import app.call.Protocol
import app.call.SipEvent
import androidx.compose.runtime.MutableState

class AccountLoader(
    private val screen: Screen,
    private val repository: SipEvent,
    private val nameFlow: MutableState<String?>,
    private val accountFlow: MutableState<AccountDetails?>,
    private val accountsFlow: MutableState<ProductSipUiState>,
    private val titleFlow: MutableState<String>,
    private val subtitleFlow: MutableState<String>,
    private val pagesFlow: MutableState<String>,
    private val sizeFlow: MutableState<Protocol>,
    private val dateFlow: MutableState<String>,
    private val tagsFlow: MutableState<Boolean>
) {
    suspend fun load() {
        val current = nameFlow.value
        // Setting accountFlow at the end makes later calls return here, so the states are filled
        // only once per account.
        if (screen != Screen.ACCOUNT || current == null || accountFlow.value != null) return
        if (current == "new") return
        if (CallScreens.isActiveAccount(accountsFlow.value, current)) return
        val stored = CallScreens.accountEntries(accountsFlow.value)
            .firstOrNull { it.settings.accountId == current } ?: return
        val loaded = (repository as CallManager).loadAccount(current)
            ?: AccountDetails(
                current,
                "",
                stored.server,
                stored.port,
                stored.settings.serviceProfile,
                stored.settings.label,
                stored.settings.receivesCalls
            )
        // The selection may change while loadAccount suspends, so a result for an id that is no
        // longer selected is dropped.
        if (nameFlow.value == current) {
            titleFlow.value = loaded.login
            subtitleFlow.value = loaded.server
            pagesFlow.value = loaded.port
            sizeFlow.value = loaded.profile
            dateFlow.value = loaded.label
            CallScreens.setBooleanState(tagsFlow, loaded.secureTransport)
            accountFlow.value = loaded
        }
    }
}
