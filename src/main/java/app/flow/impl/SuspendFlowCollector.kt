/*
 * Feeds upstream values into a shared flow at the moment the sharing strategy decides. Eagerly
 * collects at once, Lazily waits for a first subscriber, and any other strategy is driven by its
 * own command stream.
 */
package app.flow.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// Collects the upstream into the shared state, started according to the given strategy.
suspend fun collectShared(
    started: SharingStarted,
    upstream: Flow<Any?>,
    shared: MutableSharedFlow<Any?>,
    initialValue: Float?,
) {
    when {
        // The strategies are told apart by identity, so only the built-in Eagerly and Lazily
        // instances match these branches.
        started === SharingStarted.Eagerly -> {
            upstream.collect(shared)
        }

        started === SharingStarted.Lazily -> {
            // Wait for the first subscriber before collecting
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
        }

        else -> {
            val subscriberCount = shared.subscriptionCount
            val commands = started.command(subscriberCount)
            // distinctUntilChanged drops repeated commands. collectLatest cancels the handling of
            // the previous command whenever a new one arrives.
            commands.distinctUntilChanged().collectLatest(
                StateSuspendLambda(upstream, shared, initialValue),
            )
        }
    }
}
