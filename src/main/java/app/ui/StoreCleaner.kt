package app.ui

import z.p_2

class StoreCleaner(private val store: p_2) {
    suspend fun clean() {
        // Suspends until i(0) returns; any exception reaches the caller.
        store.i(0)
    }
}
