package app.ui

import app.call.CallManager
import app.call.SipEvent
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import recording.ServiceCodeResult

/**
 * Launched by the dial pad (ActionTask) for a number starting with "*#"; the continuation argument
 * is the shape that caller constructs it with and is not used.
 */
class ReferenceResolver(
    private val repository: SipEvent,
    private val linkText: String,
    private val initialResultFlow: MutableState<ServiceCodeResult?>,
    private val loadingFlow: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resolve()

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
