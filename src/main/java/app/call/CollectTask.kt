/*
 * Runs inside a coroutine scope, passing each changed value of the manager's state, taken through
 * A2.j_2, to collectState.
 */
package app.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class CollectTask(
    val owner: CallManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        A2.j_2(owner.state, 2).distinctUntilChanged().collect { state ->
            owner.collectState(state)
        }
    }
}
