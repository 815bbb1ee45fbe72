package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun suspendCollector(repository: AppInfo, state: MutableState<Any?>) {
    // The APK hash (CachedFileLoader) is computed on the IO dispatcher; the state is set after
    // resuming in the caller's context.
    val value = withContext(Dispatchers.IO) { CachedFileLoader(repository, null).invokeSuspend(Unit) }
    state.value = value
}
