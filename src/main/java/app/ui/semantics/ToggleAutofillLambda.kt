package app.ui.semantics

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/**
 * receiver is fixed at construction and shared by every branch.
 */
public final class ToggleAutofillLambda(
    @JvmField val receiver: SemanticsPropertyReceiver,
    @JvmField val arity: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.arity) {
            0 -> {
                val value = (input as o0.f_2).a
                val kind = if (value.isToggle) value.toggleValue else null
                // A non-toggle value yields false and leaves receiver unchanged.
                if (kind == null) {
                    return false
                }
                val state = if (kind) ToggleableState.On else ToggleableState.Off
                this.receiver.toggleableState = state
                return true
            }
            1 -> {
                val gate = (input as o0.f_2).a
                val kind = if (gate.isToggle) gate.toggleValue else null
                if (kind == null) {
                    return false
                }
                val state = if (kind) ToggleableState.On else ToggleableState.Off
                this.receiver.toggleableState = state
                return true
            }
            else -> {
                val parent = input as ParentSemanticsNode
                // s is set before properties runs, so properties already sees it as true.
                parent.s = true
                parent.properties.invoke(receiver)
                parent.invalidateSemantics()
                // This branch always returns false, after properties has been applied to receiver.
                return false
            }
        }
    }
}
