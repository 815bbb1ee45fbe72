package app.call

import app.flow.impl.StateHolder

/**
 * Collects forever and never returns normally; this side uses collector index 1.
 */
internal suspend fun receive(flow: StateHolder, manager: CallSessionManager): Nothing {
    flow.collect(SessionCollector(manager, 1))
}
