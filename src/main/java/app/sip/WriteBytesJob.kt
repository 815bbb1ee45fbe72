/*
 * Runs a ByteMatcher built from 0 and bytes as a manager request.
 */
package app.sip

internal suspend fun writeBytesJob(manager: SipAccountManager, bytes: ByteArray): Any? {
    return manager.runRequest(null, ByteMatcher(0, bytes))
}
