package app.call

import audio.AudioSession

public class ObserveRegistrationJob(
    private val client: AudioSession,
    private val account: CallRoute,
) {
    public suspend fun run() {
        // Suspends for as long as the updates flow keeps emitting.
        this.client.updates().collect(ValueSink(account, 1))
    }
}
