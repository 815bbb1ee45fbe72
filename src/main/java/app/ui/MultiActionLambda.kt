/*
 * Two unrelated callbacks share one Function1 class, selected by kind, with six captured values
 * whose types depend on the kind. Kind 0 handles a contacts permission result and may launch a
 * contact load in the captured coroutine scope. Every other kind is a placement step that hands
 * each measured child, with its measurable and layout values, to x.k_2.b.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.call.CallManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 ->
            {
                val manager = first as CallManager
                val scope = second as CoroutineScope
                val pendingLookup = third as MutableState<String?>
                val context = fourth as Context
                val lookupStatus = fifth as androidx.compose.foundation.text.input.TextFieldState
                val resources = sixth as Resources
                // The contacts permission result: the lookup state is refreshed even when no contact
                // is pending (as ContactPickerHandler does).
                manager.refreshEventFlag()
                // The pending number is read and cleared before launching, so a second result does
                // not reload the same number. With no pending number, only refreshEventFlag runs.
                val requestedNumber = pendingLookup.value
                pendingLookup.value = null
                if (requestedNumber != null) {
                    scope.launch { ContactUriLoader(requestedNumber, context, lookupStatus, manager, resources).run() }
                }
                return Unit
            }
            else ->
            {
                // All six captured values and p1 are cast first, so a wrong type for any of them
                // throws before anything is placed.
                val placeables = first as Array<Placeable?>
                val measurables = second as List<*>
                val measureScope = third as MeasureScope
                val totalConstraints = fourth as Ref.IntRef
                val resolvedStartInset = fifth as Ref.IntRef
                // The Box measure policy's alignment (BoxMeasurePolicy.alignment).
                val alignment = sixth as androidx.compose.ui.Alignment
                val placementScope = p1 as Placeable.PlacementScope
                // Placeables and measurables are paired by index, so measurables needs at least as
                // many entries as placeables. A null placeable throws at the cast.
                var measurableIndex = 0
                for (placeable in placeables) {
                    x.k_2.b(placementScope, placeable as Placeable, measurables[measurableIndex++] as Measurable, measureScope.layoutDirection, totalConstraints.element, resolvedStartInset.element, alignment)
                }
                return Unit
            }
        }
    }
}
