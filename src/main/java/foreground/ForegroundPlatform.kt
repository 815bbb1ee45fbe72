package foreground

import app.call.CallGuard
import app.call.SipNotifier

/**
 * The foreground platform ProductSipService keeps in its companion (foregroundPlatform), so it
 * outlives service instances: [platform] is the notifier of the service instance attached now,
 * [owner] the call's microphone lease (CallGuard) whose microphone/phone-call foreground types
 * the service notification carries while the owner is applied (CallGuard.active). Callers read
 * and change both fields under this object's lock.
 */
class ForegroundPlatform {
    @JvmField
    var owner: CallGuard? = null

    @JvmField
    var platform: SipNotifier? = null

    /**
     * Applies [owner]'s foreground types on the attached platform: the notification is re-posted
     * with the call types under the service's ForegroundGuard lock, and the owner counts as
     * applied. False, with nothing applied, when no platform is attached, the owner is closed or
     * startForeground refuses (SecurityException, IllegalStateException,
     * IllegalArgumentException). Call with this object's lock held.
     */
    fun startSession(owner: CallGuard): Boolean {
        val host = platform ?: return false
        if (owner.isClosed()) return false
        val guard = host.service.foregroundGuard
        try {
            synchronized(guard) {
                guard.notifier.updateNotification(true)
                guard.active = true
            }
        } catch (_: SecurityException) {
            return false
        } catch (_: IllegalStateException) {
            return false
        } catch (_: IllegalArgumentException) {
            return false
        }
        CallGuard.setActive(owner, true)
        return true
    }
}
