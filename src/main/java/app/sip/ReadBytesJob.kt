package app.sip

internal suspend fun readBytesJob(manager: SipAccountManager, key: Int, bytes: ByteArray): Any? {
    // Dials bytes on the extra account in slot key (AccountDialFunction) and returns the result.
    return manager.runRequest(null, AccountDialFunction(key, bytes))
}
