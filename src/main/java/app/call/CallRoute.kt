package app.call

import android.content.Context
import android.os.Build
import android.telecom.DisconnectCause
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallEndpointCompat
import app.sip.ui.SwitchLambda
import core.AccountRepository
import app.sip.support.CallHelpers
import app.main.SipCallbackTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class CallRoute(
    context: Context,
    private val scope: CoroutineScope,
    // The call is incoming: Android's call framework is told so (ReleaseCallAction), and
    // verifyAfterDelay answers it there instead of making it active.
    val isIncoming: Boolean,
    defaultPreferSpeaker: Boolean,
    private val onStateChanged: SwitchLambda,
    // Mode 0: answers the call and waits until it is active (AnswerGuardCoroutine, when the system
    // answers it).
    val deviceSource: SessionCheckTask,
    // Refreshes the service's notification (refreshTelecomNotification); see onFailure.
    private val isCallConnected: SipCallbackTask,
    // Ends the call with reason TELECOM (TransferCallAction kind 0) when Android's call framework
    // disconnects it (onDisconnect, CallDisconnectLambda).
    @JvmField val hangUp: TransferCallAction,
    // Submits the framework's mute state to the native call (CallManager.submitMute).
    isBluetoothEnabledFlow: suspend (Boolean) -> Unit,
    private val isRouteEnabledFlow: TransferCallAction,
    // The native hold of the call (true: hold); false when it was refused (CallManager.flagUpdate).
    private val setScoRequired: suspend (Boolean) -> Boolean,
    val scoLock: AudioResumeLogger,
    // The audio-input recovery of the call logged under a reason (SipAccountManager.dialNumber).
    private val scoStateStore: suspend (String) -> Unit,
) {
    private val defaultAction: suspend () -> Unit = {}
    /** Completed once the route is released (ReleaseCallAction); awaited by whoever needs the end. */
    @JvmField val completion = CompletableDeferred<Unit?>()
    @JvmField val routeMutex = Mutex()
    private val switchMutex = Mutex()
    private val routeState = AccountRepository()

    // routeState is the shared three-field holder: first the speaker-or-phone fallback, second the
    // endpoints of the last update, third the endpoint last routed to.
    private var AccountRepository.service: AudioOutput2
        get() = first as AudioOutput2
        set(value) { first = value }

    @Suppress("UNCHECKED_CAST")
    private var AccountRepository.storage: List<AudioEndpoint>?
        get() = second as List<AudioEndpoint>?
        set(value) { second = value }

    private var AccountRepository.guard: AudioEndpoint?
        get() = third as AudioEndpoint?
        set(value) { third = value }

    init {
        // The initial speaker or phone fallback comes from defaultPreferSpeaker. routeToDevice
        // updates it later.
        routeState.service = if (defaultPreferSpeaker) {
            AudioOutput2.SPEAKER
        } else {
            AudioOutput2.PHONE
        }
    }

    /** The endpoint the call framework reports as current (FlowLambda kind 4). */
    @JvmField var preferredDevice: CallEndpointCompat? = null
    @JvmField var devices: List<CallEndpointCompat> = emptyList()
    @JvmField var router: CallControlScope? = null
    @JvmField @Volatile var released = false
    @JvmField @Volatile var active = false
    @JvmField @Volatile var suspended = false
    /** Set once Android's call framework disconnected the call itself (CallDisconnectLambda). */
    @JvmField @Volatile var initialized = false
    @JvmField @Volatile var pending = false
    @JvmField var scanJob: Job? = null
    @JvmField var routeJob: Job? = null
    @JvmField var fallbackJob: Job? = null

    /** Whether the call may still change its route (the manager's canSwitchRoute for this call). */
    @JvmField val enabledFlow: () -> Boolean = { isRouteEnabledFlow.invoke() as Boolean }
    /** The endpoints and the current one last published (publishSnapshot); AudioRouteUpdater reads the current output. */
    @Volatile var snapshot = ProductCallAudioState(emptyList<AudioEndpoint>(), null)
        private set
    @JvmField val deviceFinder = SyncFlagController({ publishSnapshot() }, isBluetoothEnabledFlow)

    @JvmField val initJob = scope.launch(Dispatchers.Main.immediate) {
        initRoute(context, scope)
    }

    fun publishSnapshot() {
        val endpoints = devices
            .mapNotNull { toEndpoint(it) }
            .distinctBy { endpoint -> endpoint.id }
        snapshot = ProductCallAudioState(
            endpoints,
            preferredDevice?.let(::toEndpoint)?.id,
        )
        onStateChanged(snapshot)
    }

    private fun toEndpoint(device: CallEndpointCompat): AudioEndpoint? {
        // Endpoint type codes: 1 earpiece, 2 Bluetooth, 3 wired headset, 4 speaker
        val type = when (device.type) {
            1 -> AudioOutput2.PHONE
            2 -> AudioOutput2.BLUETOOTH
            3 -> AudioOutput2.WIRED
            4 -> AudioOutput2.SPEAKER
            else -> return null
        }
        val address = device.identifier.toString()
        val productName = device.name.toString()
        // Up to API 33 a Bluetooth endpoint with the generic name gets one fixed id
        val legacyId = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU &&
            type == AudioOutput2.BLUETOOTH &&
            productName == "Bluetooth Device"
        val label = when (type) {
            AudioOutput2.PHONE -> CallHelpers.getText("pr_phone")
            AudioOutput2.SPEAKER -> CallHelpers.getText("pr_speaker")
            AudioOutput2.WIRED -> CallHelpers.getText("pr_wired_headphones")
            AudioOutput2.BLUETOOTH -> {
                if (legacyId) {
                    CallHelpers.getText("pr_bluetooth_device")
                } else {
                    val name = productName.take(80)
                    if (name.isBlank()) {
                        CallHelpers.getText("pr_bluetooth_device")
                    } else {
                        name
                    }
                }
            }
        }
        return AudioEndpoint(
            if (legacyId) "legacy-bluetooth" else address,
            type,
            label,
        )
    }

    /** Adds the call to Android's call framework for as long as it lasts (ReleaseCallAction). */
    private suspend fun initRoute(context: Context, scope: CoroutineScope) {
        ReleaseCallAction(context, this, scope).invoke()
    }

    /**
     * Android's call framework disconnected the call (ReleaseCallAction's onDisconnect):
     * CallDisconnectLambda marks it and ends the call here too.
     */
    suspend fun onDisconnect(cause: DisconnectCause) {
        CallDisconnectLambda(this, null).invoke(cause, null)
    }

    /**
     * The call could not be added to Android's call framework (ReleaseCallAction): it goes on
     * without it, and the service's notification is refreshed for that.
     */
    fun onFailure() {
        isCallConnected.invoke()
    }

    /**
     * Once the route ends (ReleaseCallAction): the framework's call is disconnected unless the
     * framework disconnected it itself (DelayedDisconnectCoroutine).
     */
    suspend fun cleanUp() {
        DelayedDisconnectCoroutine(this)
    }

    suspend fun verifyAfterDelay(): Boolean {
        // Polls every 50 ms for the router for up to 4000 ms (about 80 checks) and returns false
        // if it never appears, before the route lock is taken.
        val audioInterface = withTimeoutOrNull(4000L) {
            while (router == null) {
                delay(50L)
            }
            router
        } ?: return false
        routeMutex.withLock {
            if (released || !enabledFlow()) {
                return false
            }
            if (suspended) {
                return true
            }
            if (!active) {
                val result = if (isIncoming) {
                    audioInterface.answer(CallAttributesCompat.CALL_TYPE_AUDIO_CALL)
                } else {
                    audioInterface.setActive()
                }
                // The switch call suspends, so release and the enabled flag are checked again
                // afterwards; active is set only when the switch succeeded and nothing changed
                // meanwhile.
                if (result !is CallControlResult.Success || released || !enabledFlow()) {
                    return false
                }
                active = true
            }
            updateRoutes()
            return true
        }
    }

    /**
     * Synchronized so that cancelling and relaunching both jobs happens as one step across
     * threads.
     */
    @Synchronized
    fun scheduleReroute(reason: String) {
        if (released || !active || suspended || !enabledFlow()) {
            return
        }
        routeJob?.cancel()
        fallbackJob?.cancel()
        routeJob = scope.launch { routeTo(reason) }
        // Runs alongside routeTo. Both end up taking routeMutex, so they take turns.
        fallbackJob = scope.launch { fallbackTo(reason) }
    }

    /**
     * Callers hold routeMutex. On the first run there is no previous list, so every endpoint
     * counts as new and the first wired or Bluetooth endpoint is chosen.
     */
    suspend fun updateRoutes() {
        if (released || !active || pending || !enabledFlow()) {
            return
        }

        val availableEndpoints = devices
            .mapNotNull { toEndpoint(it) }
            .distinctBy { endpoint -> endpoint.id }
        val previousDevices = routeState.storage
        // The list is stored before routing, so the next run compares against it even if
        // applyRoute fails.
        routeState.storage = availableEndpoints
        // With previous [phone, speaker] and current [phone, speaker, wired], only the wired
        // endpoint is new and it takes the route.
        val newEndpoints = availableEndpoints.filter { endpoint ->
            previousDevices == null || previousDevices.none { it.id == endpoint.id }
        }
        // The shared legacy Bluetooth endpoint went away since the last update
        val legacyBluetoothLost = previousDevices != null &&
            previousDevices.any { it.id == "legacy-bluetooth" } &&
            availableEndpoints.none { it.id == "legacy-bluetooth" }
        val currentEndpoint = routeState.guard
        val currentEndpointGone = currentEndpoint != null &&
            availableEndpoints.none { it.id == currentEndpoint.id }
        // A newly connected wired or Bluetooth device takes the route first
        val newDevice = newEndpoints.firstOrNull { it.output == AudioOutput2.WIRED }
            ?: newEndpoints.firstOrNull { it.output == AudioOutput2.BLUETOOTH && !legacyBluetoothLost }
        val endpoint = when {
            newDevice != null -> newDevice
            // This branch runs only with no previous list, no current endpoint, or a current
            // endpoint that disappeared. Otherwise the route is left as it is.
            previousDevices == null || currentEndpoint == null || currentEndpointGone ->
                availableEndpoints.firstOrNull { it.output == AudioOutput2.WIRED }
                    ?: availableEndpoints.firstOrNull { it.output == AudioOutput2.BLUETOOTH }
                    ?: availableEndpoints.firstOrNull { it.output == routeState.service }
                    ?: availableEndpoints.firstOrNull { it.output == AudioOutput2.PHONE }
            else -> null
        } ?: return

        // The guard is set before the result is known, so a failed switch is not retried until the
        // devices change.
        routeState.guard = endpoint
        applyRoute(endpoint)
    }

    suspend fun applyRoute(endpoint: AudioEndpoint): Boolean {
        // Devices are matched by endpoint id, so the shared legacy id selects the first device
        // that maps to it.
        val device = devices.firstOrNull { device ->
            toEndpoint(device)?.id == endpoint.id
        } ?: return false
        val activeDevice = preferredDevice
        val alreadyActive = activeDevice != null &&
            toEndpoint(activeDevice)?.id == toEndpoint(device)?.id
        // Nothing is sent to the router when the preferred device already has this id.
        if (alreadyActive) {
            return true
        }
        val audioInterface = router ?: return false
        return audioInterface.requestEndpointChange(device) is CallControlResult.Success
    }

    suspend fun routeToDevice(id: String): Boolean {
        routeMutex.withLock {
            if (released || !active || !enabledFlow()) {
                return false
            }
            val updatedDeviceList = devices
                .mapNotNull { toEndpoint(it) }
                .distinctBy { endpoint -> endpoint.id }
            val endpoint = updatedDeviceList.firstOrNull { it.id == id } ?: return false
            val selected = applyRoute(endpoint)
            if (selected) {
                routeState.guard = endpoint
                if (endpoint.output == AudioOutput2.SPEAKER || endpoint.output == AudioOutput2.PHONE) {
                    // Only speaker and phone choices are remembered as the fallback that
                    // updateRoutes and fallbackTo use.
                    routeState.service = endpoint.output
                }
            }
            return selected
        }
    }

    suspend fun onCallStateChanged(enabled: Boolean): Boolean {
        switchMutex.withLock {
            val audioInterface = withTimeoutOrNull(4000L) {
                while (router == null) {
                    delay(50L)
                }
                router
            } ?: return false
            if (released || !enabledFlow()) {
                return false
            }
            // A repeated request for the current hold state succeeds without touching the router.
            if (enabled == suspended) {
                return true
            }
            // Pending reroutes are cancelled first so they cannot switch the route during the hold
            // change.
            scanJob?.cancel()
            routeJob?.cancel()
            fallbackJob?.cancel()

            if (enabled) {
                // The SCO flag is changed before the hold. If the hold fails, the flag is reset,
                // and the active state comes back only when that reset succeeds.
                if (!setScoRequired(true)) {
                    return false
                }
                suspended = true
                active = false
                if (audioInterface.setInactive() is CallControlResult.Success) {
                    return true
                }
                // Hold was refused: restore the active state
                if (setScoRequired(false)) {
                    suspended = false
                    active = true
                    scheduleReroute("HOLD_ROLLBACK")
                }
                return false
            }

            // Leaving hold must succeed before the flag is cleared. If clearing fails, the call is
            // put back on hold.
            if (audioInterface.setActive() !is CallControlResult.Success) {
                return false
            }
            val wasSuspended = suspended
            if (!setScoRequired(false)) {
                audioInterface.setInactive()
                return false
            }
            suspended = false
            active = true
            // The lock order is switchMutex first, then routeMutex. routeToDevice takes only
            // routeMutex.
            routeMutex.withLock {
                updateRoutes()
            }
            if (wasSuspended) {
                scheduleReroute("USER")
            }
            return true
        }
    }

    private suspend fun routeTo(reason: String) {
        routeMutex.withLock {
            updateRoutes()
        }
    }

    private suspend fun fallbackTo(reason: String) {
        val current = routeState.guard
        val onHeadset = current != null &&
            (current.output == AudioOutput2.WIRED || current.output == AudioOutput2.BLUETOOTH) &&
            devices.any { toEndpoint(it)?.id == current.id }
        if (!released && enabledFlow() && !onHeadset) {
            findPreferred(speaker = routeState.service == AudioOutput2.SPEAKER)
        }
    }

    /** Routes to the speaker, or else to a wired headset or the phone (fallbackTo; the speaker switch of AudioRouteUpdater). */
    suspend fun findPreferred(speaker: Boolean): Boolean {
        val endpoints = snapshot.endpoints.filterIsInstance<AudioEndpoint>()
        // Reads the last published snapshot, not the live list. Bluetooth is never chosen here.
        val endpoint = (if (speaker) {
            endpoints.firstOrNull { it.output == AudioOutput2.SPEAKER }
        } else {
            endpoints.firstOrNull { it.output == AudioOutput2.WIRED }
                ?: endpoints.firstOrNull { it.output == AudioOutput2.PHONE }
        }) ?: return false
        return routeToDevice(endpoint.id)
    }
}
