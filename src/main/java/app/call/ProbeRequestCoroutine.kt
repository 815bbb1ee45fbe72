package app.call

import app.dialer.SipCallFrame
import kotlin.jvm.internal.Ref

internal suspend fun CallManager.ProbeRequestCoroutine(
    service: CallManager,
    deferred: Ref.BooleanRef,
    mode: Int,
    request: SipCallFrame
) {
    // A frame matching the current call's generation and callId is reported as a failure of that
    // call, not as a new call.
    val current = service.state.value.call
    if (current != null && current.generation == request.generation && current.callId == request.callId) {
        deferred.element = service.reportCallFailure(current, mode)
        return
    }
    if (request.direction == 1) {
        // Flag bit 8 picks the private-number text; any other incoming call shows the
        // unknown-number text.
        val displayName = if (0 != (request.flags and 8)) {
            CallUtils.getPrivateNumberText()
        } else {
            CallUtils.getUnknownNumberText()
        }
        deferred.element = service.reportIncomingCall(request, displayName, mode, System.currentTimeMillis())
        return
    }
    // Only directions 1 and 2 are handled; any other value leaves deferred unchanged.
    if (request.direction != 2) return
    val entry = if (service.requestCache.isRecent(request.generation, request.callId)) {
        null
    } else {
        // Only kind 1 with operation 8 or 20 matches against requestId; everything else passes 0L.
        val expectedId = if (request.kind == 1 && (request.operation == 8 || request.operation == 20)) {
            request.requestId
        } else {
            0L
        }
        service.requestCache.takeCurrent(expectedId)
    }
    if (entry == null) {
        deferred.element = service.reportIncomingCall(request, CallUtils.getUnknownNumberText(), mode, System.currentTimeMillis())
        return
    }
    val owner = service.activeAudioRequest.get()
    if (owner != null) {
        owner.tryStore(request.generation, request.callId)
    }
    deferred.element = service.reportIncomingCall(request, entry.number, mode, entry.timestamp)
    // On success the entry is released; on failure, a positive sequence is recorded as blocked,
    // otherwise a retry is flagged.
    if (deferred.element) {
        service.requestCache.releaseInFlight(entry)
    } else {
        val guardBaton = service.requestCache
        // Only clear the in-flight entry if it is still the one this call took.
        synchronized(guardBaton) {
            if (guardBaton.inFlight === entry) {
                if (entry.sequence > 0L) {
                    guardBaton.recordBlockedId(entry.sequence)
                } else {
                    guardBaton.retryPending = true
                }
                guardBaton.inFlight = null
            }
        }
    }
}
