/*
 * Polls at 50 ms intervals and returns only true, looping indefinitely otherwise, so cancellation
 * is the sole way out of a wait that never clears.
 */
package app.call

import android.app.NotificationManager
import kotlinx.coroutines.delay
import pl.aldemex.sip.product.ProductSipService

// Waits until the service is stopped and its notification (id 2001) is gone.
internal suspend fun CallManager.pollNotificationGone(): Boolean {
    while (true) {
        val context = appContext
        val servicePresent = ProductSipService.running
        // Notifications are queried only once the service is gone, and a missing
        // NotificationManager counts as no notification.
        val notificationPresent = if (!servicePresent) {
            context.getSystemService(NotificationManager::class.java)
                ?.activeNotifications
                ?.any { it.id == 2001 } == true
        } else {
            false
        }
        if (servicePresent || notificationPresent) {
            delay(50L)
        } else {
            return true
        }
    }
}
