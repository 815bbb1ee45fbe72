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
        deferred.element = service.reportCallEnded(current, mode)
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
        // The pending dials are CallManager's dialRequests (a request id of 0 finds none).
        val expectedId = if (request.kind == 1 && (request.operation == 8 || request.operation == 20)) {
            request.requestId
        } else {
            0L
        }
        service.dialRequests.findDial(expectedId)
    }
    if (entry == null) {
        deferred.element = service.reportIncomingCall(request, CallUtils.getUnknownNumberText(), mode, System.currentTimeMillis())
        return
    }
    val owner = service.activeAudioRequest.get()
    if (owner != null) {
        owner.tryStore(request.generation, request.callId)
    }
    deferred.element = service.reportIncomingCall(request, entry.number, mode, entry.startedAtMillis)
    // On success the entry is dropped. On failure a positive request id is used up as well (it is
    // never taken again); only an unbound request (id 0) would be left for a retry, and
    // dialRequests records no such request, so it is dropped either way.
    service.dialRequests.complete(entry)
}
