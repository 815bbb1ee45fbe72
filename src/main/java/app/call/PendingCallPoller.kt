/*
 * Polls the native waiting snapshot every 10 ms while the manager has a last call, and stops once
 * the snapshot is null or its state isn't 1.
 */
package app.call

import kotlinx.coroutines.delay
import pl.aldemex.sip.bridge.NativeSipBridge

internal class PendingCallPoller(private val manager: CallManager) {
    suspend fun run() {
        while (manager.lastCall != null) {
            val snapshot = NativeSipBridge.INSTANCE.waitingSnapshot()
            if (snapshot == null || snapshot.state != 1) {
                return
            }
            delay(10L)
        }
    }
}
