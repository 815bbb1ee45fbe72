package app.actions

import androidx.compose.ui.Modifier

/**
 * Stays in its requester's pending list while attached and is removed from it on detach.
 */
class ViewportRequestNode(
    var OffsetHint: ViewportRequester?,
) : Modifier.Node() {
    override val shouldAutoInvalidate: Boolean get() = false

    override fun onAttach() {
        val requester = OffsetHint
        // Re-register so this node is listed once, at the end
        requester?.pending?.remove(this)
        requester?.pending?.add(this)
        OffsetHint = requester
    }

    override fun onDetach() {
        OffsetHint?.pending?.remove(this)
    }
}
