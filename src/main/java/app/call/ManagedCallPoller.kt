/*
 * Checks every 100 ms while a managed call is reported; returns true once none is, and false if
 * the state becomes unreadable.
 */
package app.call

import kotlinx.coroutines.delay

class ManagedCallPoller(
    private val helper: CallEndHelper,
) {
    suspend fun poll(): Boolean {
        var inCall = helper.isInManagedCall()
        while (inCall == true) {
            delay(100L)
            inCall = helper.isInManagedCall()
        }
        return inCall == false
    }
}
