package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.aldemex.sip.MainActivity

/**
 * The "share the journal" action (SipCallbackTask 5) as launched in the activity's lifecycle
 * scope: builds the shared copy of the diagnostic journal and opens the share sheet, hiding the
 * sharing screen again when done (shareDiagnosticLog).
 */
class ScreenVisibilityCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /** The form SipCallbackTask launches: the completion is supplied by the coroutine builder. */
    constructor(activity: MainActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = activity.shareDiagnosticLog()
}
