package app.call

import kotlinx.coroutines.flow.first
import pl.aldemex.sip.product.ProductSipService

/**
 * Suspends until a result is available; restoreState bounds this wait with a timeout.
 */
internal suspend fun startServiceRunner(): ProductSipService? =
    A2.j_2(ProductSipService.instance, 1).first() as ProductSipService?
