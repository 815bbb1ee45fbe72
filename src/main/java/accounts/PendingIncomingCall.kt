package accounts

import app.call.DdiDestination
import app.dialer.SipCallerIdFrame

/**
 * An incoming call that arrived while the account was busy and is waiting for its end event, when
 * it is written to the history as a missed call (code 486). callerInfo and displayName come from
 * the caller-ID frame when one arrived; isPrivate comes from flag bit 8 of the call event.
 */
data class PendingIncomingCall(
    val startedAt: Long,
    val isPrivate: Boolean,
    val accountId: String?,
    val displayName: String? = null,
    val callerInfo: SipCallerIdFrame? = null,
    val category: DdiDestination? = null,
)
