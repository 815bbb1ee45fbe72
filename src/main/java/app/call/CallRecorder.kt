/*
 * Adds an incoming call to the call history at most once for each generation and call id the
 * manager registers, then releases the runtime's caller-ID data for that call. The display name
 * comes from the shared callInfo reference or the manager. The entry is built from the caller-ID
 * frame and handed to the manager's dispatchCall.
 */
package app.call

import app.account.AccountUtils
import app.dialer.SipCallFrame
import app.dialer.SipCallerIdFrame
import app.sip.SipAccountManager
import kotlin.jvm.internal.Ref

internal class CallRecorder(
    private val timer: SipAccountManager,
    private val session: SipCallFrame,
    private val manager: CallManager,
    private val callInfo: Ref.ObjectRef<String?>,
) {
    suspend fun invoke(callerId: SipCallerIdFrame) {
        val callId = session.callId
        // A value already set in the shared reference wins, and the manager resolves a name from
        // the generation and call id only when it is null.
        val displayName = callInfo.element ?: manager.resolveMessage(timer, session.generation, callId)
        // A false result from registerPair skips building and dispatching the entry, but the
        // call's data is still released below.
        if (manager.requestCache.registerPair(session.generation, callId)) {
            // The caller is hidden when restricted or when the frame carries flag 8.
            val hidden = if (!callerId.restricted && (session.flags and 8) == 0) 0 else 1
            val name = if (hidden != 0) "" else callerId.name ?: ""
            // For example, a hidden caller gets an empty name and the private-number text, and a
            // shown caller with a null number gets the unknown-number text.
            val number = if (hidden != 0) CallUtils.getPrivateNumberText() else callerId.number ?: CallUtils.getUnknownNumberText()
            val currentTimeMillis = System.currentTimeMillis()
            val settings = manager.accountSettingsFor(displayName)
            val identity = callerId.identity
            val contact = AccountUtils.buildContact(settings, identity?.sourceId)
            // Duration is 0 and the timestamp is the time this frame was handled.
            val entry = CallHistoryEntry(name, CallDirection.INCOMING, currentTimeMillis, 0L, 1002, number, false, null, false, false, contact, displayName)
            manager.dispatchCall(entry)
        }
        // The runtime's caller-ID data of the call is released even when no entry was recorded.
        timer.releaseCall(callId)
    }
}
