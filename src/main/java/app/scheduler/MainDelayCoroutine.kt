package app.scheduler

import H0.K_2
import H0.n_2
import app.sip.support.a_2
import t0.b_2
import u.I1_2

internal suspend fun mainDelay(
    scope: K_2,
    callback: (b_2) -> Unit,
) {
    val firstResult = a_2.a(scope)
    firstResult.a()
    callback(b_2(firstResult.c))
    // A null return from I1_2.i skips the call to a().
    I1_2.i(scope, n_2.Main)?.a()
}
