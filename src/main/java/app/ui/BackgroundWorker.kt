package app.ui

class BackgroundWorker(
    private val worker: z.p_2
) {
    suspend fun run() {
        // The held worker is passed with a fixed 0 as the second argument.
        z.p_2.i(worker, 0)
    }
}
