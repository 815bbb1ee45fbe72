package app.call

class SuspendTask(
    val target: Any,
    // Selects the target type and the action run against it.
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val route = target as CallRoute
                // A released or disabled route keeps its jobs and reports no state change.
                if (route.released || !route.enabledFlow()) {
                    return
                }
                route.scanJob?.cancel()
                route.routeJob?.cancel()
                route.fallbackJob?.cancel()
                // The system made the call inactive: the route holds the call (onCallStateChanged
                // holds the SIP call first, as for a hold the user asks for). It reads the
                // suspended flag to skip a repeated request, so the flags are set after it; they
                // are set whether or not the hold succeeded.
                route.onCallStateChanged(true)
                route.suspended = true
                route.active = false
            }
            // Kinds 1 and 2 and every other kind ran library text-input code (an edit session's
            // sync, a selection controller, an input waiter) that nothing in the app constructs;
            // those branches were dropped.
        }
    }
}
