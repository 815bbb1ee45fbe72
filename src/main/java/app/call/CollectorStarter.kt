/*
 * Collects the owner's state through StateHolder into an ItemsLoadCoroutine, skipping consecutive
 * equal values; start suspends while collection runs.
 */
package app.call

import app.flow.impl.StateHolder
import kotlinx.coroutines.flow.distinctUntilChanged

class CollectorStarter(
    private val owner: CallManager,
) {
    suspend fun start() {
        StateHolder(owner.state, 3).distinctUntilChanged().collect(ItemsLoadCoroutine(owner = owner))
    }
}
