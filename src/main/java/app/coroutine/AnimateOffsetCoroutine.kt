package app.coroutine

/**
 * The value goes to 0f; o.d_2.n gets 0f, 400f and 0.5f.
 */
internal suspend fun O.L_2.animateOffset() {
    o.d_2.f(
        f as o.m_2,
        0f,
        o.d_2.n(0f, 400f, 0.5f, 1),
        Y0.A_2(22)
    )
}
