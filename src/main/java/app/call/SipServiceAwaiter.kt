/*
 * Suspends until the service instance flow holds a non-null service, then returns the first such
 * service.
 */
package app.call

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import pl.aldemex.sip.product.ProductSipService

internal suspend fun awaitSipService(): ProductSipService =
    ProductSipService.instance.filterNotNull().first()
