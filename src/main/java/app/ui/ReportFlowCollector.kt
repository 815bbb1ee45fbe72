package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.actionmode.CloseableAction
import app.actionmode.FilteredItemsSupplier
import app.call.ProblemReport
import app.flow.impl.FlowLambda
import app.state.StateSource

private class ReportFlowCollector(
    private val source: StateSource,
    private val consumer: CloseableAction,
    private val outputState: MutableState<ProblemReport?>,
) {
    /**
     * snapshotFlow never completes by itself, so this suspends until the caller is cancelled or
     * the collector throws.
     */
    suspend fun collect() {
        val values = snapshotFlow(FilteredItemsSupplier(source, 1))
        values.collect(FlowLambda(5, consumer, outputState))
    }
}
