package app.call

import androidx.core.telecom.CallControlScope

public class ObserveRegistrationJob(
    private val client: CallControlScope,
    private val account: CallRoute,
) {
    public suspend fun run() {
        // Suspends for as long as the call's mute state keeps emitting.
        this.client.isMuted.collect(ValueSink(account, 1))
    }
}
