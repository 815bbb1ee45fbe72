package app.flow.impl

import kotlinx.coroutines.flow.FlowCollector

// Transforms the incoming value (or the first two values of an array) and emits the result.
class EmitTransformedLambda : suspend (FlowCollector<Any?>, Any?) -> Unit {
    private val mode: Int
    private val delegate: Any

    // mode = 1: transform of two values
    constructor(invocation: suspend (Any?, Any?) -> Any?) {
        this.mode = 1
        this.delegate = invocation
    }

    // mode = 0: transform of one value
    constructor(invocation: suspend (Any?) -> Any?) {
        this.mode = 0
        this.delegate = invocation
    }

    override suspend fun invoke(receiver: FlowCollector<Any?>, argument: Any?) {
        when (this.mode) {
            0 -> {
                // The transform's result is emitted as is, including null.
                val lambda = this.delegate as suspend (Any?) -> Any?
                receiver.emit(lambda(argument))
            }

            else -> {
                // Mode 1 needs an array of at least two elements. Only the first two are passed
                // and any extra ones are ignored.
                val values = argument as Array<Any?>

                val lambda = this.delegate as suspend (Any?, Any?) -> Any?
                val typedValue = values[0]
                val meta = values[1]

                receiver.emit(lambda(typedValue, meta))
            }
        }
    }
}
