package app.call

import pl.aldemex.sip.product.ProductSipService

/**
 * Suspends until a result is available; restoreState bounds this wait with a timeout.
 */
internal suspend fun startServiceRunner(): ProductSipService? =
    A2.i_2.j(A2.j_2(ProductSipService.instance, 1)) as ProductSipService?
