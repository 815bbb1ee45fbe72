package app.ui

class RequestSender(
    private val store: U.E2_2,
    private val accountName: String?
) {
    suspend fun run() {
        // A null name throws before anything reaches the store.
        val name = accountName ?: throw IllegalStateException("Required value was null.")
        store.a(
            U.C2_2(name)
        )
    }
}
