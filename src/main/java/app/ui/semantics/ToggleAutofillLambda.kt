package app.ui.semantics

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import V0.y_2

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
                val state = if (kind) X0.a_2.On else X0.a_2.Off
                y_2.o(this.receiver, state)
                return true
            }
            1 -> {
                val gate = (input as o0.f_2).a
                val kind = if (gate.isToggle) gate.toggleValue else null
                if (kind == null) {
                    return false
                }
                val state = if (kind) X0.a_2.On else X0.a_2.Off
                y_2.o(this.receiver, state)
                return true
            }
            else -> {
                val parent = input as ParentSemanticsNode
                // s is set before r runs, so r already sees it as true.
                parent.s = true
                parent.r.invoke(receiver)
                N0.l_2.o(parent)
                // This branch always returns false, after r has been applied to receiver.
                return false
            }
        }
    }
}
