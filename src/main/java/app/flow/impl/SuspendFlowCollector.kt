package app.flow.impl

import app.channels.OverflowPolicy
import app.flow.channel.LatestTransformFlow
import app.text.DualValue
import kotlin.coroutines.EmptyCoroutineContext

// Collects the upstream into the shared state, started according to the given strategy.
suspend fun collectShared(
    started: SharingStart,
    upstream: UpstreamFlow,
    shared: SharedState,
    initialValue: Float?,
) {
    // Eager collects at once; lazy waits for a first subscriber; any other strategy maps
    // subscriber counts to start and stop commands.
    when {
        started === SharingStarts.EAGER -> {
            upstream.collectInto(shared)
        }

        started === SharingStarts.LAZY -> {
            // Wait for the first subscriber before collecting
            FlowOps.awaitFirst(shared.subscriberCount(), SubscriberCheck(2, null))
            upstream.collectInto(shared)
        }

        else -> {
            val subscriberCount = shared.subscriberCount()
            val commands = LatestTransformFlow(
                StartCommandBlock(started, null),
                subscriberCount,
                EmptyCoroutineContext,
                -2,
                OverflowPolicy.SUSPEND,
            )
            // collectLatest cancels the handler for an earlier command when a new one arrives, and
            // distinct drops repeated commands so they never restart collection.
            FlowOps.collectLatest(
                FlowOps.distinct(
                    FlowOps.distinct(
                        DualValue(4, commands, CommandFilter(2, null))
                    )
                ),
                CommandHandler(upstream, shared, initialValue, null),
            )
        }
    }
}
