package app.ui

import androidx.compose.runtime.MutableState

/**
 * Invokes [loader] with the given [key], stores the result into [resultState],
 * and always clears [loadingState] when the call completes (even on error).
 */
internal suspend fun <T> fetchAndSetState(
    loader: suspend (String) -> T?,
    key: String,
    resultState: MutableState<T?>,
    loadingState: MutableState<Boolean>,
) {
    try {
        // If loader throws, resultState keeps its old value and the exception propagates after the
        // flag is cleared.
        resultState.value = loader(key)
    } finally {
        loadingState.value = false
    }
}
