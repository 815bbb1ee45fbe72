/*
 * Stores the CallManager's account list into target, then clears the loading flag only after the
 * list is stored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.call.CallManager
import app.call.SipEvent

internal suspend fun listLoader(
    target: MutableState<List<*>?>,
    source: SipEvent,
    loadingState: MutableState<Boolean>,
) {
    val manager = source as CallManager
    target.value = manager.buildAccountList()
    loadingState.value = false
}
