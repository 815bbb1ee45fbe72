package app.actions

import A.m_2
import B.h_2
import B.l_2
import N0.j0_2
import V.c0_2
import androidx.compose.ui.geometry.Rect
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns at once when there is no rect or a1 accepts it. Otherwise it suspends until the request
 * is resumed or cancelled.
 */
suspend fun bringIntoView(node: l_2, coordinates: j0_2, boundsProvider: H0.d_2) {
    val responder = node.r
    val rectProvider = h_2(node, coordinates, boundsProvider)
    val sourceRect = rectProvider.invoke() as Rect?
    if (sourceRect == null || u.i_2.a1(responder, sourceRect, 0L, 0L, 3)) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        val request = u.f_2(rectProvider, continuation)
        val queue: m_2 = responder.v
        val entries = queue.a
        val rect = rectProvider.invoke() as Rect?
        if (rect == null) {
            continuation.resume(Unit)
        } else {
            // The cancellation handler is installed before the request enters the queue.
            continuation.invokeOnCancellation(c0_2(16, queue, request))
            val indices = 0 until entries.f
            val first = indices.first
            var index = indices.last
            var inserted = false
            if (first <= index) {
                // Walks from the newest request to the oldest one.
                while (true) {
                    val targetRect = (entries.d[index] as u.f_2).a.invoke() as Rect?
                    if (targetRect != null) {
                        val intersection = rect.intersect(targetRect)
                        // A rect lying inside a queued request's rect is inserted right after that
                        // request.
                        if (intersection == rect) {
                            entries.a(index + 1, request)
                            inserted = true
                            break
                        }
                        if (intersection != targetRect) {
                            val cancellationException = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                            var cancelIndex = entries.f - 1
                            if (cancelIndex <= index) {
                                while (true) {
                                    (entries.d[index] as u.f_2).b.cancel(cancellationException)
                                    if (cancelIndex == index) {
                                        break
                                    }
                                    cancelIndex++
                                }
                            }
                        }
                    }
                    if (index == first) {
                        break
                    }
                    index--
                }
            }
            // A request not contained in any queued rect goes to the front of the queue.
            if (!inserted) {
                entries.a(0, request)
            }
            // b1 is started only while y is false.
            if (!responder.y) {
                responder.b1(0L)
            }
        }
    }
}
