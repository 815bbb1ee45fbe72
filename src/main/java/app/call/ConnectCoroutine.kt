/*
 * Stores resolveMessage's result for the request's generation into the shared reference, then ends
 * the call with the same delay.
 */
package app.call

import app.dialer.SipCallFrame
import app.sip.SipAccountManager
import kotlin.jvm.internal.Ref

internal suspend fun CallManager.ConnectCoroutine(
    service: CallManager,
    repository: SipAccountManager,
    request: SipCallFrame,
    delayMillis: Long,
    result: Ref.ObjectRef<String?>
) {
    val generation = request.generation
    result.element = service.resolveMessage(repository, generation, delayMillis)
    repository.endCall(delayMillis)
}
