/*
 * Stores a semantics receiver and a code but uses neither; invoke ignores its input and returns
 * Unit every time.
 */
package app.ui.semantics

import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

public final class ToggleAutofillLambda(
    @JvmField val receiver: SemanticsPropertyReceiver,
    @JvmField val arity: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return Unit
    }
}
