// Stand-in for androidx.core.telecom.CallsManager (androidx.core:core-telecom, which the registry
// does not serve; R8 named it G0.d_2 in the app, registerAppWithTelecom x() and addCall h(...)).
// Only the members the app calls. There is no Telecom call session behind it: what a single phone
// needs is answered from the framework instead. A call added here can be made active or answered
// unless a managed (mobile) call is in progress (TelecomManager.isInManagedCall); hold, disconnect
// and mute report success; the audio endpoints are the framework's communication devices
// (AudioManager), and an endpoint change routes the call's audio to the chosen one. No system-side
// event (a headset answering, the system holding the call) reaches onAnswer, onDisconnect,
// onSetActive or onSetInactive.
package androidx.core.telecom

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Adds the app's calls to the system. */
class CallsManager(context: Context) {
    private val appContext = context.applicationContext

    @Volatile
    private var registeredCapabilities: Int? = null

    /** Must come before addCall; capabilities is a combination of the CAPABILITY_ constants. */
    fun registerAppWithTelecom(capabilities: Int) {
        registeredCapabilities = capabilities
    }

    /**
     * Runs block on the new call's control scope and suspends until the call is disconnected
     * through that scope (or the caller is cancelled); coroutines the block launched in the scope
     * are cancelled then.
     */
    suspend fun addCall(
        callAttributes: CallAttributesCompat,
        onAnswer: suspend (callType: Int) -> Unit,
        onDisconnect: suspend (disconnectCause: DisconnectCause) -> Unit,
        onSetActive: suspend () -> Unit,
        onSetInactive: suspend () -> Unit,
        block: CallControlScope.() -> Unit,
    ) {
        checkNotNull(registeredCapabilities) { "registerAppWithTelecom must be called before addCall" }
        coroutineScope {
            val call = CallSession(appContext, callAttributes, this)
            call.start()
            try {
                call.block()
                call.ended.await()
            } finally {
                call.stop()
                coroutineContext[Job]?.cancelChildren()
            }
        }
    }

    companion object {
        const val CAPABILITY_BASELINE = 1
        const val CAPABILITY_SUPPORTS_VIDEO_CALLING = 1 shl 1
        const val CAPABILITY_SUPPORTS_CALL_STREAMING = 1 shl 2

        /** Refusal codes of this stand-in's CallControlResult.Error. */
        internal const val ERROR_UNKNOWN = 1
        internal const val ERROR_MANAGED_CALL_ACTIVE = 2
        internal const val ERROR_CALL_NOT_TRACKED = 3
        internal const val ERROR_ENDPOINT_UNAVAILABLE = 4
    }
}

/** One call added through CallsManager.addCall. */
private class CallSession(
    context: Context,
    private val attributes: CallAttributesCompat,
    scope: CoroutineScope,
) : CallControlScope, CoroutineScope by scope {
    private val audioManager: AudioManager? = context.getSystemService(AudioManager::class.java)
    private val telecomManager: TelecomManager? = context.getSystemService(TelecomManager::class.java)
    private val id = ParcelUuid(UUID.randomUUID())
    val ended = CompletableDeferred<Unit>()
    private val endpoints = MutableStateFlow<List<CallEndpointCompat>>(emptyList())
    private val current = MutableStateFlow<CallEndpointCompat?>(null)
    private val muted = MutableStateFlow(false)
    private val devicesChanged = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = refreshEndpoints()

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = refreshEndpoints()
    }

    override val currentCallEndpoint: Flow<CallEndpointCompat> = current.filterNotNull()
    override val availableEndpoints: Flow<List<CallEndpointCompat>> = endpoints
    override val isMuted: Flow<Boolean> = muted

    fun start() {
        muted.value = audioManager?.isMicrophoneMute == true
        refreshEndpoints()
        audioManager?.registerAudioDeviceCallback(devicesChanged, Handler(Looper.getMainLooper()))
    }

    fun stop() {
        audioManager?.unregisterAudioDeviceCallback(devicesChanged)
    }

    override fun getCallId(): ParcelUuid = id

    override suspend fun setActive(): CallControlResult = activate()

    override suspend fun answer(callType: Int): CallControlResult =
        if (attributes.direction != CallAttributesCompat.DIRECTION_INCOMING) {
            CallControlResult.Error(CallsManager.ERROR_UNKNOWN)
        } else {
            activate()
        }

    override suspend fun setInactive(): CallControlResult =
        if (ended.isCompleted) CallControlResult.Error(CallsManager.ERROR_CALL_NOT_TRACKED) else CallControlResult.Success()

    override suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult =
        if (ended.complete(Unit)) CallControlResult.Success() else CallControlResult.Error(CallsManager.ERROR_CALL_NOT_TRACKED)

    override suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult {
        if (ended.isCompleted) return CallControlResult.Error(CallsManager.ERROR_CALL_NOT_TRACKED)
        val manager = audioManager ?: return CallControlResult.Error(CallsManager.ERROR_UNKNOWN)
        if (endpoint !in endpoints.value) return CallControlResult.Error(CallsManager.ERROR_ENDPOINT_UNAVAILABLE)
        val routed = if (Build.VERSION.SDK_INT >= 31) {
            val device = manager.availableCommunicationDevices.firstOrNull { endpointOf(it) == endpoint }
            device != null && manager.setCommunicationDevice(device)
        } else {
            routeLegacy(manager, endpoint.type)
        }
        if (!routed) return CallControlResult.Error(CallsManager.ERROR_UNKNOWN)
        current.value = endpoint
        return CallControlResult.Success()
    }

    /** Refused while a managed (mobile) call is in progress, as the system cannot hold it for this one. */
    private fun activate(): CallControlResult {
        if (ended.isCompleted) return CallControlResult.Error(CallsManager.ERROR_CALL_NOT_TRACKED)
        val managed = try {
            telecomManager?.isInManagedCall == true
        } catch (e: SecurityException) {
            // Without READ_PHONE_STATE the system does not say; the call is let through.
            false
        }
        return if (managed) CallControlResult.Error(CallsManager.ERROR_MANAGED_CALL_ACTIVE) else CallControlResult.Success()
    }

    private fun refreshEndpoints() {
        val manager = audioManager ?: return
        val devices = if (Build.VERSION.SDK_INT >= 31) {
            manager.availableCommunicationDevices
        } else {
            manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).toList()
        }
        val list = devices.mapNotNull { endpointOf(it) }.distinct()
        endpoints.value = list
        val selected = current.value
        if (selected == null || selected !in list) {
            // Until the app chooses, the call plays where the system routes it: a headset when one
            // is connected, else the earpiece.
            current.value = list.firstOrNull { it.type == CallEndpointCompat.TYPE_WIRED_HEADSET }
                ?: list.firstOrNull { it.type == CallEndpointCompat.TYPE_BLUETOOTH }
                ?: list.firstOrNull { it.type == CallEndpointCompat.TYPE_EARPIECE }
                ?: list.firstOrNull()
        }
    }

    private fun endpointOf(device: AudioDeviceInfo): CallEndpointCompat? {
        val type = when (device.type) {
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> CallEndpointCompat.TYPE_EARPIECE
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> CallEndpointCompat.TYPE_SPEAKER
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_USB_HEADSET -> CallEndpointCompat.TYPE_WIRED_HEADSET
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> CallEndpointCompat.TYPE_BLUETOOTH
            else -> return null
        }
        // The same device keeps the same identifier for the whole call.
        val identifier = ParcelUuid(UUID.nameUUIDFromBytes("$type/${device.address}".toByteArray(Charsets.UTF_8)))
        return CallEndpointCompat(device.productName ?: "", type, identifier)
    }

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    private fun routeLegacy(manager: AudioManager, type: Int): Boolean {
        when (type) {
            CallEndpointCompat.TYPE_SPEAKER -> {
                manager.stopBluetoothSco()
                manager.isBluetoothScoOn = false
                manager.isSpeakerphoneOn = true
            }
            CallEndpointCompat.TYPE_BLUETOOTH -> {
                manager.isSpeakerphoneOn = false
                manager.startBluetoothSco()
                manager.isBluetoothScoOn = true
            }
            else -> {
                manager.stopBluetoothSco()
                manager.isBluetoothScoOn = false
                manager.isSpeakerphoneOn = false
            }
        }
        return true
    }
}
