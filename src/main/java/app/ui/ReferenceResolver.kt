package app.ui

import app.call.CallManager
import app.call.SipEvent
import androidx.compose.runtime.MutableState
import recording.ServiceCodeResult

class ReferenceResolver(
    private val repository: SipEvent,
    private val linkText: String,
    private val initialResultFlow: MutableState<ServiceCodeResult?>,
    private val loadingFlow: MutableState<Boolean>
) {
    suspend fun resolve() {
        try {
            // Only "*#" plus 12 digits plus "#" matches; "*#123456789012#" gives "123456789012",
            // anything else an empty reference.
            val reference = Regex("\\*#[0-9]{12}#")
                .takeIf { it.matches(linkText) }
                ?.let { linkText.substring(2, 14) }
                .orEmpty()
            val localLoadedResult = (repository as CallManager).checkNet(reference)
            initialResultFlow.value = localLoadedResult
        } finally {
            loadingFlow.value = false
        }
    }
}
