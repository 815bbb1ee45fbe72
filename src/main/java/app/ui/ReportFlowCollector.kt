/*
 * Wraps a FilteredItemsSupplier over the text context-menu provider in snapshotFlow, which re-runs
 * it when snapshot state it read changes. collect() suspends while a FlowLambda holding the
 * consumer and output state receives each value.
 */
package app.ui

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.actionmode.CloseableAction
import app.actionmode.FilteredItemsSupplier
import app.flow.impl.FlowLambda

private class ReportFlowCollector(
    private val source: TextContextMenuDataProvider,
    private val consumer: CloseableAction,
    private val outputState: MutableState<Any?>,
) {
    suspend fun collect() {
        val values = snapshotFlow(FilteredItemsSupplier(source, 1))
        values.collect(FlowLambda(5, consumer, outputState))
    }
}
