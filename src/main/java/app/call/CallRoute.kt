package app.call

import android.content.Context
import android.os.Build
import app.sip.ui.SwitchLambda
import app.coroutine.AccountRepository
import app.sip.support.CallHelpers
import app.main.SipCallbackTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal class CallRoute(
    context: Context,
    private val scope: CoroutineScope,
    private val preferSpeaker: Boolean,
    defaultPreferSpeaker: Boolean,
    private val onStateChanged: SwitchLambda,
    private val requestScanAudioDevices: CallStageAction,
    private val isCallConnected: SipCallbackTask,
    private val isSpeakerEnabledFlow: TransferCallAction,
    isBluetoothEnabledFlow: BluetoothFlagSource,
    private val isRouteEnabledFlow: TransferCallAction,
    private val setScoRequired: FlagUpdateCoroutine,
    private val scoLock: AudioResumeLogger,
    private val scoStateStore: DialedNumberCoroutine,
) {
    private val defaultAction: suspend () -> Unit = {}
    private val sharedDispatcher = Job()
    private val routeMutex = Mutex()
    private val switchMutex = Mutex()
    private val routeState = AccountRepository()

    init {
        // The initial speaker or phone fallback comes from defaultPreferSpeaker. routeToDevice
        // updates it later.
        routeState.service = if (defaultPreferSpeaker) {
            AudioDeviceType.SPEAKER
        } else {
            AudioDeviceType.PHONE
        }
    }

    private var preferredDevice: x1.f_2? = null
    private var devices: List<x1.f_2> = emptyList()
    private var router: x1.e_2? = null
    @Volatile private var released = false
    @Volatile private var active = false
    @Volatile private var suspended = false
    @Volatile private var initialized = false
    @Volatile private var pending = false
    private var scanJob: Job? = null
    private var routeJob: Job? = null
    private var fallbackJob: Job? = null
    @Volatile private var snapshot = AudioState()
    private val deviceFinder = SyncFlagController({ publishSnapshot() }, isBluetoothEnabledFlow)

    private val initJob = scope.launch(Dispatchers.Main.immediate) {
        initRoute(context, scope)
    }

    private fun publishSnapshot() {
        val endpoints = devices
            .mapNotNull { toEndpoint(it) }
            .distinctBy { endpoint -> endpoint.id }
        snapshot = AudioState(
            devices = endpoints,
            activeDeviceId = preferredDevice?.let(::toEndpoint)?.id,
        )
        onStateChanged(snapshot)
    }

    private fun toEndpoint(device: x1.f_2): AudioEndpoint? {
        // Endpoint type codes: 1 earpiece, 2 Bluetooth, 3 wired headset, 4 speaker
        val type = when (device.e) {
            1 -> AudioDeviceType.PHONE
            2 -> AudioDeviceType.BLUETOOTH
            3 -> AudioDeviceType.WIRED
            4 -> AudioDeviceType.SPEAKER
            else -> return null
        }
        val address = device.f.toString()
        val productName = device.d.toString()
        // Up to API 33 a Bluetooth endpoint with the generic name gets one fixed id
        val legacyId = Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU &&
            type == AudioDeviceType.BLUETOOTH &&
            productName == "Bluetooth Device"
        val label = when (type) {
            AudioDeviceType.PHONE -> CallHelpers.getText("pr_phone")
            AudioDeviceType.SPEAKER -> CallHelpers.getText("pr_speaker")
            AudioDeviceType.WIRED -> CallHelpers.getText("pr_wired_headphones")
            AudioDeviceType.BLUETOOTH -> {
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
            id = if (legacyId) "legacy-bluetooth" else address,
            type = type,
            label = label,
        )
    }

    private suspend fun initRoute(context: Context, scope: CoroutineScope) {
        initialized = true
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
            if (released || !isRouteEnabledFlow.get()) {
                return false
            }
            if (suspended) {
                return true
            }
            if (!active) {
                val result = if (preferSpeaker) {
                    audioInterface.v()
                } else {
                    audioInterface.C()
                }
                // The switch call suspends, so release and the enabled flag are checked again
                // afterwards; active is set only when the switch succeeded and nothing changed
                // meanwhile.
                if (result !is x1.c_2 || released || !isRouteEnabledFlow.get()) {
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
        if (released || !active || suspended || !isRouteEnabledFlow.get()) {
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
        if (released || !active || pending || !isRouteEnabledFlow.get()) {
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
        val newDevice = newEndpoints.firstOrNull { it.type == AudioDeviceType.WIRED }
            ?: newEndpoints.firstOrNull { it.type == AudioDeviceType.BLUETOOTH && !legacyBluetoothLost }
        val endpoint = when {
            newDevice != null -> newDevice
            // This branch runs only with no previous list, no current endpoint, or a current
            // endpoint that disappeared. Otherwise the route is left as it is.
            previousDevices == null || currentEndpoint == null || currentEndpointGone ->
                availableEndpoints.firstOrNull { it.type == AudioDeviceType.WIRED }
                    ?: availableEndpoints.firstOrNull { it.type == AudioDeviceType.BLUETOOTH }
                    ?: availableEndpoints.firstOrNull { it.type == routeState.service }
                    ?: availableEndpoints.firstOrNull { it.type == AudioDeviceType.PHONE }
            else -> null
        } ?: return

        // The guard is set before the result is known, so a failed switch is not retried until the
        // devices change.
        routeState.guard = endpoint
        applyRoute(endpoint)
    }

    private suspend fun applyRoute(endpoint: AudioEndpoint): Boolean {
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
        return audioInterface.r(device) is x1.c_2
    }

    suspend fun routeToDevice(id: String): Boolean {
        routeMutex.withLock {
            if (released || !active || !isRouteEnabledFlow.get()) {
                return false
            }
            val updatedDeviceList = devices
                .mapNotNull { toEndpoint(it) }
                .distinctBy { endpoint -> endpoint.id }
            val endpoint = updatedDeviceList.firstOrNull { it.id == id } ?: return false
            val selected = applyRoute(endpoint)
            if (selected) {
                routeState.guard = endpoint
                if (endpoint.type == AudioDeviceType.SPEAKER || endpoint.type == AudioDeviceType.PHONE) {
                    // Only speaker and phone choices are remembered as the fallback that
                    // updateRoutes and fallbackTo use.
                    routeState.service = endpoint.type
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
            if (released || !isRouteEnabledFlow.get()) {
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
                if (!setScoRequired.update(true)) {
                    return false
                }
                suspended = true
                active = false
                if (audioInterface.H() is x1.c_2) {
                    return true
                }
                // Hold was refused: restore the active state
                if (setScoRequired.update(false)) {
                    suspended = false
                    active = true
                    scheduleReroute("HOLD_ROLLBACK")
                }
                return false
            }

            // Leaving hold must succeed before the flag is cleared. If clearing fails, the call is
            // put back on hold.
            if (audioInterface.C() !is x1.c_2) {
                return false
            }
            val wasSuspended = suspended
            if (!setScoRequired.update(false)) {
                audioInterface.H()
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
        if (!released && isRouteEnabledFlow.get()) {
            findPreferred(speaker = routeState.service == AudioDeviceType.SPEAKER)
        }
    }

    private suspend fun findPreferred(speaker: Boolean): Boolean {
        val endpoints = snapshot.devices
        // Reads the last published snapshot, not the live list. Bluetooth is never chosen here.
        val endpoint = (if (speaker) {
            endpoints.firstOrNull { it.type == AudioDeviceType.SPEAKER }
        } else {
            endpoints.firstOrNull { it.type == AudioDeviceType.WIRED }
                ?: endpoints.firstOrNull { it.type == AudioDeviceType.PHONE }
        }) ?: return false
        return routeToDevice(endpoint.id)
    }
}
