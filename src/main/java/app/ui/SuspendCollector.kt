package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun suspendCollector(repository: Repository, state: MutableState<Any?>) {
    // Loading runs on the IO dispatcher; the state is set after resuming in the caller's context.
    val value = withContext(Dispatchers.IO) { loadRepositoryValue(repository) }
    state.value = value
}
