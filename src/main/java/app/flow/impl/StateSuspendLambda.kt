package app.flow.impl

import errors.UnexpectedCaseException

class StateSuspendLambda(
    val flow: DataFlow,
    val scope: MutableDataFlow,
    val threshold: Float?,
) : suspend (SharingMode) -> Unit {

    override suspend fun invoke(state: SharingMode) {
        val adapter = this.scope

        // Ordinal 0 collects the flow into scope and ordinal 1 does nothing. Ordinals above 2
        // throw.
        when (state.ordinal) {
            0 -> {
                flow.runSuspend(adapter)
            }

            1 -> {}
            2 -> {
                // Without an initial value the cache is reset instead.
                if ((this.threshold as Any?) === SharingValues.NO_VALUE) {
                    adapter.resetReplayCache()
                    throw NullPointerException()
                }
                // A null threshold is emitted as is.
                adapter.tryEmit(this.threshold)
            }

            else -> throw UnexpectedCaseException(0)
        }
    }
}
