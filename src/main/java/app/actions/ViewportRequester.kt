package app.actions

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.bringIntoView

// Keeps the attached request nodes and asks each of them to bring an area into view
class ViewportRequester {
    val pending = mutableVectorOf<ViewportRequestNode>()

    /**
     * Every attached node gets the same bounds in list order; nodes attached or detached during
     * the loop only affect later calls.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runTasks(task: Rect) {
        // The array and its size are read once before dispatching
        pending.forEach { node ->
            node.bringIntoView(SwitchTask(0, task) as () -> Rect?)
        }
    }
}
