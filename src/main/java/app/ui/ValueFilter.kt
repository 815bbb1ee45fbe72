/*
 * Wraps a delegate with per-kind checks or argument reshaping. Kinds 1 and 2 forward only when a
 * delegate exists; the other kinds assume it with !!. Kinds 0 to 2 return Unit, and the others
 * return the delegate's result.
 */
package app.ui

import androidx.compose.runtime.snapshots.Snapshot

internal class ValueFilter(
    private val kind: Int,
    private val delegate: Function1<Any?, Any?>?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 ->
                {
                    val value = p1 as String
                    // This counts code points rather than UTF-16 chars, so 30 emoji (60 chars)
                    // still pass. Longer input is not forwarded.
                    if (value.codePointCount(0, value.length) <= 30) {
                        delegate!!.invoke(value)
                    }
                    return Unit
                }
            1 -> {
                delegate?.invoke(p1)
                return Unit
            }
            2 -> {
                delegate?.invoke(p1)
                return Unit
            }
            3 ->
                {
                    val values = p1 as List<Any?>
                    val nextValueMap = LinkedHashMap<String, Any?>()
                    // The input is a flat key, value, key, value list. An odd size fails with
                    // IllegalStateException, and a repeated key keeps its last value.
                    check(values.size % 2 == 0) { "non-zero remainder" }
                    var index = 0
                    while (index < values.size) {
                        nextValueMap[values[index] as String] = values[index + 1]
                        index += 2
                    }
                    return delegate!!.invoke(nextValueMap)
                }
            4 ->
                {
                    val moleculeFlow = delegate!!.invoke(p1) as Snapshot
                    // The read and replace of the open-snapshot set (l0.n_2.d) happen under one lock,
                    // so concurrent calls do not lose updates.
                    synchronized(l0.n_2.c) {
                        l0.n_2.d(moleculeFlow.snapshotId)
                    }
                    return moleculeFlow
                }
            5 ->
                {
                    val version = p1 as Long
                    return delegate!!.invoke(version)
                }
            else ->
                {
                    val node = p1 as N0.G0_2
                    // Any node that is not a q.d0_2 fails the check with IllegalStateException.
                    // The delegate's result for node.r must be a Boolean.
                    check(node is q.d0_2) { "Node is not a GestureNode instance" }
                    return delegate!!.invoke(node.r) as Boolean
                }
        }
    }
}
