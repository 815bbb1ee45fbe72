package app.call

import kotlinx.coroutines.flow.first

/**
 * Uruchamia na przepływie stanu właściciela operację z warunkiem dla podanej rozmowy.
 */
class WaitForAnswerBlock(
	private val owner: CallManager,
	private val call: CallUiState
) {
	/**
	 * Zwraca wynik operacji wykonanej na przepływie state z warunkiem AccountChangeCheck.
	 */
	suspend fun run(): Any? {
		// The result is returned as is, including null.
		return owner.state.first(AccountChangeCheck(call, null) as suspend (Any?) -> Boolean)
	}
}
