package app.sip

import app.sip.ui.ReadRequest

internal suspend fun readBytesJob(manager: SipAccountManager, key: Int, bytes: ByteArray): Any? {
    // Passes key and bytes to runRequest through ReadRequest and returns its result.
    return manager.runRequest(null, ReadRequest(key, bytes))
}
