package app.flow.impl

import app.actionmode.CloseableAction
import app.call.CallRoute
import app.call.CallSession3
import app.call.FetchContinuation
import app.sip.ui.ContactEntry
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
                val interaction = value as v.i_2
                val target = delegate as E.A0_2
                val interactions = receiver as l.E_2
                // g_2, d_2 and m_2 are added; h_2, e_2, n_2 and l_2 remove the interaction held in
                // their a.
                if (interaction is v.g_2 || interaction is v.d_2 || interaction is v.m_2) {
                    interactions.a(interaction)
                } else if (interaction is v.h_2) {
                    interactions.j(interaction.a)
                } else if (interaction is v.e_2) {
                    interactions.j(interaction.a)
                } else if (interaction is v.n_2) {
                    interactions.j(interaction.a)
                } else if (interaction is v.l_2) {
                    interactions.j(interaction.a)
                }
                // Flags are rebuilt from the whole list on every emit, so a removal clears its
                // bit. Example: one g_2 and one m_2 give 2 or 4 = 6.
                val content = interactions.a
                val size = interactions.b
                var flags = 0
                for (index in 0 until size) {
                    val item = content[index] as v.i_2
                    if (item is v.g_2) {
                        flags = flags or 2
                    } else if (item is v.d_2) {
                        flags = flags or 1
                    } else if (item is v.m_2) {
                        flags = flags or 4
                    }
                }
                target.b.h(flags)
            }
            3 -> {
                val statuses = value as Map<*, *>
                val session = receiver as CallSession3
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
                val state = delegate as X.Y_2
                val action = receiver as CloseableAction
                val list = ArrayList<Any?>(entries.size)
                for (item in entries) {
                    item as ContactEntry
                    val name = item.name
                    val callback = SessionCallback(25, item, action)
                    list.add(Pair(name, callback))
                }
                state.setValue(list)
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
                val animatable = receiver as o.c_2
                val offset = (value as t0.b_2).a
                // Same rule as kind 6, applied to the o.c_2 receiver.
                if (((animatable.d() as t0.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (offset and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as t0.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    scope.launch(block = S.Q_2(animatable, offset, null))
                } else {
                    animatable.e(t0.b_2(offset))
                }
            }
            8 -> {
                val interaction = value as v.i_2
                val node = receiver as T.a_2
                if (interaction is v.o_2) {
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
                        layer.c = o.d_2.a(0.0f)
                        layer.d = ArrayList<Any?>()
                        N0.l_2.m(node)
                        node.w = layer
                    }
                    val active = layer.d as ArrayList<Any?>
                    if (interaction is v.g_2) {
                        active.add(interaction)
                    } else if (interaction is v.h_2) {
                        active.remove(interaction.a)
                    } else if (interaction is v.d_2) {
                        active.add(interaction)
                    } else if (interaction is v.e_2) {
                        active.remove(interaction.a)
                    } else if (interaction is v.b_2) {
                        active.add(interaction)
                    } else if (interaction is v.c_2) {
                        active.remove(interaction.a)
                    } else if (interaction !is v.a_2) {
                        return
                    } else {
                        active.remove(interaction.a)
                    }
                    val current = active.lastOrNull() as v.i_2?
                    if (layer.e as v.i_2? != current) {
                        if (current != null) {
                            (layer.b as U.d0_2).b()
                            val hovered = current is v.g_2
                            val targetAlpha: Float
                            if (hovered) {
                                // Alphas: g_2 0.08, d_2 0.1, b_2 0.16, anything else 0.
                                targetAlpha = 0.08f
                            } else if (current is v.d_2) {
                                targetAlpha = 0.1f
                            } else if (current is v.b_2) {
                                targetAlpha = 0.16f
                            } else {
                                targetAlpha = 0.0f
                            }
                            var spec: o.c0_2 = T.f_2.a
                            if (!hovered) {
                                if (current is v.d_2) {
                                    val easing = o.w_2.b
                                    spec = o.c0_2(45, easing)
                                } else if (current is v.b_2) {
                                    val easing = o.w_2.b
                                    spec = o.c0_2(45, easing)
                                }
                            }
                            scope.launch(block = T.h_2(layer, targetAlpha, spec, null))
                        } else {
                            // Only when the previous top was b_2 does the exit use the 150 spec;
                            // otherwise it uses T.f_2.a.
                            val previous = layer.e as v.i_2?
                            var spec: o.c0_2 = T.f_2.a
                            if (previous !is v.g_2 && previous !is v.d_2 && previous is v.b_2) {
                                val easing = o.w_2.b
                                spec = o.c0_2(150, easing)
                            }
                            scope.launch(block = T.i_2(layer, spec, null))
                        }
                        layer.e = current
                    }
                }
            }
            9 -> {
                // Counts outstanding presses and updates the target when the pressed state changes.
                val interaction = value as v.i_2
                val pressCount = receiver as Ref.IntRef
                if (interaction is v.m_2) {
                    pressCount.element += 1
                } else if (interaction is v.n_2) {
                    pressCount.element -= 1
                } else if (interaction is v.l_2) {
                    pressCount.element -= 1
                }
                // Example: two m_2 then one n_2 leave the count at 1, so the target stays pressed.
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
                var interaction = value as v.i_2

                // The relocated press is stored under the original press, so a later release or
                // cancel that names the original can be rewritten.
                if (interaction is v.m_2) {
                    val position = t0.b_2.e(interaction.a, source.a)
                    val press = v.m_2(position)
                    mapped.put(interaction, press)
                    interaction = press
                } else if (interaction is v.l_2) {
                    // If no mapping exists, the release is forwarded unchanged.
                    val original = mapped.remove(interaction.a) as v.m_2?
                    if (original != null) {
                        interaction = v.l_2(original)
                    }
                } else if (interaction is v.n_2) {
                    val original = mapped.remove(interaction.a) as v.m_2?
                    if (original != null) {
                        interaction = v.n_2(original)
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
