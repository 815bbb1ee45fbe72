package app.call

import app.flow.impl.ServiceRunner
import app.flow.impl.StateHolder

class CollectorStarter(
    private val owner: CallSession,
) {
    suspend fun start() {
        // ItemsLoadCoroutine collects owner.state wrapped in StateHolder, bound to this owner.
        ServiceRunner.collectWith(ServiceRunner.wrapFlow(StateHolder(owner.state, 3)), ItemsLoadCoroutine(owner = owner))
    }
}
