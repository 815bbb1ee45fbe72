/*
 * Runs ReopenCoroutine on the IO dispatcher with the given manager, account manager, state, guard,
 * audio manager and name.
 */
package app.call

import android.media.AudioManager
import app.sip.SipAccountManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller suspends until that block finishes and receives its result.
 */
internal suspend fun CallManager.AudioProbeCoroutine(
    deferred: Ref.BooleanRef,
    service: CallManager,
    repository: SipAccountManager,
    probe: CallUiState,
    listener: CallGuard,
    audioManager: AudioManager,
    name: String
) = withContext(
    Dispatchers.IO,
    ReopenCoroutine(deferred, service, repository, probe, listener, audioManager, name, null) as suspend CoroutineScope.() -> Any?
)
