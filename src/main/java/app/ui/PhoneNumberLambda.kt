package app.ui

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The About page's producer of the APK's SHA-256: computed (or taken from the cache) off the main
 * thread by CachedFileLoader, then published into the produced state. An empty string means the
 * file could not be read.
 */
class PhoneNumberLambda(private val appInfo: AppInfo) : suspend (ProduceStateScope<Any?>) -> Unit {
    /** The form AboutScreen remembers: the completion is supplied by the effect that runs it. */
    constructor(appInfo: AppInfo, completion: Continuation<*>?) : this(appInfo)

    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = withContext(Dispatchers.IO) { CachedFileLoader(appInfo, null).invokeSuspend(Unit) }
    }
}
