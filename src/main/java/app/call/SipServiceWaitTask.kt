/*
 * Runs the service's registration recovery at once, with no delay.
 */
package app.call

import pl.aldemex.sip.product.ProductSipService

class SipServiceWaitTask(private val service: ProductSipService) {
    suspend fun run() = service.recoverRegistration()
}
