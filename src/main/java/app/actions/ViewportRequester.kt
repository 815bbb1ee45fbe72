package app.actions

import app.collection.ObjectVector
import app.geometry.Bounds
import app.support.ViewportSupport

// Keeps the attached request nodes and asks each of them to bring an area into view
class ViewportRequester {
    val pending = ObjectVector(0, arrayOfNulls<ViewportRequestNode>(16))

    /**
     * Every attached node gets the same bounds in list order; nodes attached or detached during
     * the loop only affect later calls.
     */
    suspend fun runTasks(task: Bounds) {
        // The array and its size are read once before dispatching
        val content = pending.content
        val size = pending.size
        for (i in 0 until size) {
            val node = content[i] as ViewportRequestNode
            ViewportSupport.requestVisible(node, SwitchTask(0, task))
        }
    }
}
