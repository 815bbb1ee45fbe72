package app.flow.impl

import androidx.collection.MutableObjectList
import androidx.core.telecom.CallEndpointCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.actionmode.CloseableAction
import app.call.CallRoute
import app.call.CallManager
import app.sip.ui.SessionCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Flow collector whose behaviour is selected by [kind].
 */
public class FlowLambda public constructor(
    public val kind: Int,
    public val receiver: Any?,
    public val delegate: Any?
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Skips the first value, then forwards every value downstream.
                val skipped = receiver as Ref.IntRef
                // The counter stops at 1, so after the first value every value is forwarded and
                // the counter never grows.
                val count = skipped.element
                if (count >= 1) {
                    val downstream = delegate as FlowCollector<Any?>
                    downstream.emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            4 -> {
                emitLatest(value as CallEndpointCompat)
            }
            5 -> {
                // Turns each entry into a (name, action) pair.
                val entries = value as List<*>
                val state = delegate as MutableState<Any?>
                val action = receiver as CloseableAction
                val list = ArrayList<Any?>(entries.size)
                for (item in entries) {
                    item as TextContextMenuItem
                    val name = item.label
                    val callback = SessionCallback(25, item, action)
                    list.add(Pair(name, callback))
                }
                state.value = list
            }
        }
    }

    public suspend fun emitLatest(state: CallEndpointCompat) {
        val route = receiver as CallRoute
        // The mutex serialises state updates, so two states are never compared and stored at the
        // same time.
        route.routeMutex.withLock {
            // While on hold or disabled, the state is dropped without updating the route's current endpoint.
            if (route.suspended || !route.enabledFlow()) {
                return@withLock
            }
            val previous = route.preferredDevice
            // A change is judged by the endpoint's identifier. Null to null counts as unchanged.
            val changed = previous?.identifier != state.identifier
            // The current endpoint is stored before the snapshot is published and the routes rebuilt.
            route.preferredDevice = state
            route.publishSnapshot()
            if (route.active) {
                route.updateRoutes()
            }
            if (changed && route.active) {
                // scheduleReroute cancels the previous reroute job before it launches a new one,
                // so the route's job always refers to the latest change.
                route.scheduleReroute(state.name.toString())
            }
        }
    }
}
