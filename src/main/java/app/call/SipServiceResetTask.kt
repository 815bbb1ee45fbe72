/*
 * After waiting windowStart milliseconds, clears the service's recoveryJob and asks it to recover
 * registration.
 */
package app.call

import kotlinx.coroutines.delay
import pl.aldemex.sip.product.ProductSipService

class SipServiceResetTask(
    private val windowStart: Long,
    private val service: ProductSipService,
) {
    suspend fun run() {
        delay(windowStart)
        service.recoveryJob = null
        service.recoverRegistration()
    }
}
