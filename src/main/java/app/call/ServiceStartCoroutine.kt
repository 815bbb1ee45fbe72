/*
 * Suspends until the product SIP service instance is non-null and returns it.
 */
package app.call

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import pl.aldemex.sip.product.ProductSipService

internal suspend fun startServiceRunner(): ProductSipService? =
    ProductSipService.instance.filterNotNull().first()
