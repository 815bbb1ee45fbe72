package app.actions

import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates

/**
 * Returns at once when there is no rect or the responder already shows it fully. Otherwise it
 * suspends until the request is resumed, or cancelled (a newer request whose rect neither holds
 * nor lies inside this one interrupts it).
 */
suspend fun bringIntoView(
    node: DelegatableNode,
    responder: BringIntoViewResponder,
    coordinates: LayoutCoordinates,
    boundsProvider: () -> Rect?,
) {
    // The responder queues the request and reads the rect afresh each time it needs it, so it
    // follows the child while the request waits.
    val rectProvider = { localRect(node, coordinates, boundsProvider) }
    responder.bringChildIntoView(rectProvider)
}

/**
 * The child's rect in the node's coordinates; null once the node or the child has left the
 * layout, or when there are no bounds.
 */
private fun localRect(
    node: DelegatableNode,
    childCoordinates: LayoutCoordinates,
    boundsProvider: () -> Rect?,
): Rect? {
    if (!node.node.isAttached) {
        return null
    }
    val parentCoordinates = node.requireLayoutCoordinates()
    if (!parentCoordinates.isAttached || !childCoordinates.isAttached) {
        return null
    }
    val rect = boundsProvider() ?: return null
    val childBounds = parentCoordinates.localBoundingBoxOf(childCoordinates, false)
    return rect.translate(childBounds.topLeft)
}
