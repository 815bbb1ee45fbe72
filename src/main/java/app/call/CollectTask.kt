package app.call

import kotlinx.coroutines.CoroutineScope

class CollectTask(
    val owner: CallSession3,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each state that reaches this collector is passed to the owning session.
        A2.i_2.e(A2.i_2.f(A2.j_2(owner.stateFlow, 2))) { state ->
            owner.collectState(state)
        }
    }
}
