package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recording.ServiceCodeResult

/**
 * The About page's submit for the 12-digit service code: hands the code to onAction
 * (SipEvent.applyServiceCode) on scope and shows its result. busyState is set for the time of the
 * request, which disables the field and the button, and a tap while busy does nothing.
 */
class ServiceCodeSubmitAction(
    private val scope: CoroutineScope,
    private val codeState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val onAction: suspend (String) -> ServiceCodeResult,
    private val resultState: MutableState<ServiceCodeResult?>,
) : () -> Unit {
    override fun invoke() {
        if (busyState.value) {
            return
        }
        val code = codeState.value
        busyState.value = true
        resultState.value = null
        scope.launch {
            try {
                resultState.value = onAction(code)
            } finally {
                busyState.value = false
            }
        }
    }
}
