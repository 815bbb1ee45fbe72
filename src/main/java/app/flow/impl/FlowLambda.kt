package app.flow.impl

import androidx.collection.MutableObjectList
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
import app.call.FetchContinuation
import app.sip.ui.SessionCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Flow collector whose behaviour is selected by [kind].
 */
public class FlowLambda public constructor(
    public val kind: Int,
    public val receiver: Any?,
    public val delegate: Any?
) : FlowCollector<Any?> {

    /**
     * Selects kind 10, which uses the else branch: source becomes receiver and downstream becomes
     * delegate.
     */
    public constructor(downstream: FlowCollector<Any?>, source: V.U_2) : this(10, source, downstream)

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
            1 -> {
                // Stores the first value accepted by the predicate and aborts collection.
                val predicate = receiver as suspend (Any?) -> Boolean
                val accepted = predicate(value)
                if (accepted) {
                    (delegate as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector so the enclosing operator can tell its
                    // own abort from others; the value is stored before throwing so the caller can
                    // read it after collection stops.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val interaction = value as Interaction
                val target = delegate as E.A0_2
                val interactions = receiver as MutableObjectList<Any?>
                // Enter, Focus and Press are added; Exit, Unfocus, Release and Cancel remove the
                // interaction they refer to.
                if (interaction is HoverInteraction.Enter || interaction is FocusInteraction.Focus || interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // Flags are rebuilt from the whole list on every emit, so a removal clears its
                // bit. Example: one Enter and one Press give 2 or 4 = 6.
                val size = interactions.size
                var flags = 0
                for (index in 0 until size) {
                    val item = interactions[index] as Interaction
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                target.b.h(flags)
            }
            3 -> {
                val statuses = value as Map<*, *>
                val session = receiver as CallManager
                // Identity check against delegate: emissions from a monitor that is no longer the
                // session's current one, or from a closed session, are ignored.
                if (session.statusMonitor === delegate && !session.closed) {
                    val tracker = session.statusTracker
                    synchronized(tracker.lock) {
                        // Without a listener, emit returns early: statuses are left unchanged and
                        // dispatch is skipped.
                        if (tracker.listener == null) {
                            return
                        }
                        // Keeps only the status codes 2..10.
                        val filtered = LinkedHashMap<Any?, Any?>()
                        for (entry in statuses.entries) {
                            // Keys must be Numbers; any other key type throws ClassCastException.
                            val code = (entry.key as Number).toInt()
                            if (2 <= code && code < 11) {
                                filtered[entry.key] = entry.value
                            }
                        }
                        tracker.statuses = filtered
                    }
                    // Dispatch runs after the lock is released.
                    tracker.dispatch()
                }
            }
            4 -> {
                emitLatest(value as x1.f_2)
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
            6 -> {
                val scope = delegate as CoroutineScope
                val node = receiver as P.i_2
                val offset = (value as t0.b_2).a
                val animatable = node.y
                // Launch only when neither packed value is the sentinel and their y components differ.
                if (((animatable.d() as t0.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as t0.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    scope.launch(block = P.g_2(node, offset, null))
                } else {
                    // When the launch condition fails, the offset is applied to animatable
                    // directly, with no coroutine.
                    animatable.e(t0.b_2(offset))
                }
            }
            7 -> {
                val scope = delegate as CoroutineScope
                val animatable = receiver as Animatable<Offset, AnimationVector2D>
                val offset = value as Offset
                // Same rule as kind 6, applied to the Animatable receiver.
                if ((animatable.value as Offset).isSpecified &&
                    offset.isSpecified &&
                    (animatable.value as Offset).y !=
                    offset.y
                ) {
                    scope.launch(block = S.Q_2(animatable, offset, null))
                } else {
                    animatable.snapTo(offset)
                }
            }
            8 -> {
                val interaction = value as Interaction
                val node = receiver as T.a_2
                if (interaction is PressInteraction) {
                    if (node.z) {
                        node.Y0(interaction)
                    } else {
                        node.A.a(interaction)
                    }
                } else {
                    val scope = delegate as CoroutineScope
                    var layer = node.w
                    // The layer is created once and kept in node.w, so later emits reuse it and
                    // its active list.
                    if (layer == null) {
                        val bounded = node.s
                        val alpha = node.v
                        layer = H0.y_2()
                        layer.a = bounded
                        layer.b = alpha
                        layer.c = Animatable(0.0f)
                        layer.d = ArrayList<Any?>()
                        N0.l_2.m(node)
                        node.w = layer
                    }
                    val active = layer.d as ArrayList<Any?>
                    if (interaction is HoverInteraction.Enter) {
                        active.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        active.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        active.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        active.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        active.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        active.remove(interaction.start)
                    } else if (interaction !is DragInteraction.Cancel) {
                        return
                    } else {
                        active.remove(interaction.start)
                    }
                    val current = active.lastOrNull() as Interaction?
                    if (layer.e as Interaction? != current) {
                        if (current != null) {
                            (layer.b as U.d0_2).b()
                            val hovered = current is HoverInteraction.Enter
                            val targetAlpha: Float
                            if (hovered) {
                                // Alphas: hover 0.08, focus 0.1, drag 0.16, anything else 0.
                                targetAlpha = 0.08f
                            } else if (current is FocusInteraction.Focus) {
                                targetAlpha = 0.1f
                            } else if (current is DragInteraction.Start) {
                                targetAlpha = 0.16f
                            } else {
                                targetAlpha = 0.0f
                            }
                            var spec: TweenSpec<Float> = T.f_2.a
                            if (!hovered) {
                                if (current is FocusInteraction.Focus) {
                                    val easing = LinearEasing
                                    spec = TweenSpec(durationMillis = 45, easing = easing)
                                } else if (current is DragInteraction.Start) {
                                    val easing = LinearEasing
                                    spec = TweenSpec(durationMillis = 45, easing = easing)
                                }
                            }
                            scope.launch(block = T.h_2(layer, targetAlpha, spec, null))
                        } else {
                            // Only when the previous top was a drag does the exit use the 150 spec;
                            // otherwise it uses T.f_2.a.
                            val previous = layer.e as Interaction?
                            var spec: TweenSpec<Float> = T.f_2.a
                            if (previous !is HoverInteraction.Enter && previous !is FocusInteraction.Focus && previous is DragInteraction.Start) {
                                val easing = LinearEasing
                                spec = TweenSpec(durationMillis = 150, easing = easing)
                            }
                            scope.launch(block = T.i_2(layer, spec, null))
                        }
                        layer.e = current
                    }
                }
            }
            9 -> {
                // Counts outstanding presses and updates the target when the pressed state changes.
                val interaction = value as Interaction
                val pressCount = receiver as Ref.IntRef
                if (interaction is PressInteraction.Press) {
                    pressCount.element += 1
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element -= 1
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element -= 1
                }
                // Example: two presses then one release leave the count at 1, so the target stays pressed.
                val pressed = pressCount.element > 0
                val target = delegate as U.e3
                // N0.l_2.n runs only when the pressed state actually flips.
                if (target.u != pressed) {
                    target.u = pressed
                    N0.l_2.n(target)
                }
            }
            else -> {
                // Replaces presses by ones positioned relative to the source and rewrites their releases and cancels.
                val source = receiver as V.U_2
                val mapped = source.b
                val downstream = delegate as FlowCollector<Any?>
                var interaction = value as Interaction

                // The relocated press is stored under the original press, so a later release or
                // cancel that names the original can be rewritten.
                if (interaction is PressInteraction.Press) {
                    val position = t0.b_2.e(interaction.pressPosition, source.a)
                    val press = PressInteraction.Press(position)
                    mapped.put(interaction, press)
                    interaction = press
                } else if (interaction is PressInteraction.Cancel) {
                    // If no mapping exists, the release is forwarded unchanged.
                    val original = mapped.remove(interaction.press) as PressInteraction.Press?
                    if (original != null) {
                        interaction = PressInteraction.Cancel(original)
                    }
                } else if (interaction is PressInteraction.Release) {
                    val original = mapped.remove(interaction.press) as PressInteraction.Press?
                    if (original != null) {
                        interaction = PressInteraction.Release(original)
                    }
                }
                downstream.emit(interaction)
            }
        }
    }

    public suspend fun emitLatest(state: x1.f_2) {
        val route = receiver as CallRoute
        val scope = delegate as CoroutineScope
        // The mutex serialises state updates, so two states are never compared and stored at the
        // same time.
        route.mutex.withLock {
            // While paused or disabled, the state is dropped without updating lastState.
            if (route.paused || !(route.enabled.b() as Boolean)) {
                return@withLock
            }
            val previous = route.lastState
            val previousInfo = if (previous != null) CallRoute.routeInfoFor(previous) else null
            val previousId = previousInfo?.id
            val newInfo = CallRoute.routeInfoFor(state)
            // A change is judged by route id. Null to null counts as unchanged.
            val changed = previousId != newInfo?.id
            // lastState is stored before refresh and prepare run.
            route.lastState = state
            CallRoute.refresh(route)
            if (route.started) {
                route.prepare()
            }
            if (changed && route.started) {
                val info = CallRoute.routeInfoFor(state)
                (info?.name ?: "UNKNOWN").toString()
                val job = route.updateJob
                // The previous job is cancelled before a new one is launched, so updateJob always
                // refers to the latest fetch.
                job?.cancel()
                route.updateJob = scope.launch(block = FetchContinuation(route, null))
            }
        }
    }
}
