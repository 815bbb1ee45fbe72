package app.call

/**
 * An outgoing dial the native side accepted under [requestId] (the request id its dial response,
 * operation 8 or 20, carries), with the dial string it sent ([target], ASCII, as DialTarget holds
 * it) and what the call screen shows before the first call frame: the dialled [number], the
 * [displayName] it was chosen under and when it was placed.
 */
class DialRequest(
    val requestId: Long,
    val target: ByteArray,
    val number: String,
    val displayName: String?,
    val startedAtMillis: Long,
    val startedAtElapsed: Long,
)

/**
 * Dial requests waiting for the first frame of their call, keyed by request id (at most 16, oldest
 * first). CallManager.handleIncoming takes one with find when a new outgoing call shows up; it is
 * then completed (the call state took it over) or released (handed back for a later frame).
 */
class DialRequests {
    private val pending = LinkedHashMap<Long, DialRequest>()
    private val taken = HashSet<Long>()

    /** Records [request]; a request id of 0 or below is never recorded. */
    @Synchronized
    fun register(request: DialRequest) {
        if (request.requestId <= 0L) return
        pending[request.requestId] = request
        while (pending.size > MAX_PENDING) {
            val oldest = pending.keys.first()
            pending.remove(oldest)
            taken.remove(oldest)
        }
    }

    /** The request [requestId] if it is recorded and not already taken by another frame. */
    @Synchronized
    fun findDial(requestId: Long): DialRequest? {
        if (requestId <= 0L) return null
        val request = pending[requestId] ?: return null
        if (!taken.add(requestId)) return null
        return request
    }

    /** The call state now holds [request]: it is dropped. */
    @Synchronized
    fun complete(request: DialRequest) {
        taken.remove(request.requestId)
        pending.remove(request.requestId)
    }

    /** The frame that took [request] did not reach the call state: a later frame may take it. */
    @Synchronized
    fun release(request: DialRequest) {
        taken.remove(request.requestId)
    }

    private companion object {
        const val MAX_PENDING = 16
    }
}
