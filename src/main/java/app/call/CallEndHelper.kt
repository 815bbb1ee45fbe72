/*
 * Ends the device's current managed phone call through TelecomManager and confirms it is gone.
 * endActiveCall reads the call state with isInManagedCall and asks Telecom to end the call. It
 * then polls with ManagedCallPoller until the call disappears or a fixed timeout passes.
 */
package app.call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telecom.TelecomManager
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Upper bound on waiting after endCall is accepted; when it runs out, endActiveCall returns false.
 */
private const val TELECOM_CALL_END_TIMEOUT_MS = 3000L

class CallEndHelper(
    context: Context,
) {
    private val context = context.applicationContext

    suspend fun endActiveCall(): Boolean {
        // An unreadable state (null) counts as failure, while having no call at all already counts
        // as success.
        val inCall = isInManagedCall() ?: return false
        if (!inCall) return true
        if (!hasPermission(Manifest.permission.ANSWER_PHONE_CALLS)) return false
        val telecomManager = context.getSystemService(TelecomManager::class.java) ?: return false
        val accepted = try {
            telecomManager.endCall()
        } catch (_: RuntimeException) {
            false
        }
        if (!accepted) return false
        // Wait until the managed call is really gone.
        return withTimeoutOrNull(TELECOM_CALL_END_TIMEOUT_MS) {
            ManagedCallPoller(this@CallEndHelper).poll()
        } ?: false
    }

    /**
     * Returns null instead of false when READ_PHONE_STATE is missing, the service is absent or the
     * query throws, so callers can tell "unknown" apart from "no call".
     */
    fun isInManagedCall(): Boolean? {
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) return null
        val telecomManager = context.getSystemService(TelecomManager::class.java) ?: return null
        return try {
            telecomManager.isInManagedCall
        } catch (_: RuntimeException) {
            null
        }
    }

    fun hasPermission(permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
