// Stand-in for androidx.core.telecom.CallEndpointCompat (androidx.core:core-telecom, which the
// registry does not serve; R8 named it x1.f_2 in the app). Only the members the app reads: the
// endpoint's name, type and identifier, and the type constants.
package androidx.core.telecom

import android.os.ParcelUuid

/** An audio endpoint a call can be routed to: earpiece, speaker, wired headset or Bluetooth. */
class CallEndpointCompat(val name: CharSequence, val type: Int, val identifier: ParcelUuid) {

    override fun equals(other: Any?): Boolean =
        other is CallEndpointCompat && other.name.toString() == name.toString() && other.type == type &&
            other.identifier == identifier

    override fun hashCode(): Int = (name.toString().hashCode() * 31 + type) * 31 + identifier.hashCode()

    override fun toString(): String = "CallEndpoint(name=[$name], type=[$type], identifier=[$identifier])"

    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_EARPIECE = 1
        const val TYPE_BLUETOOTH = 2
        const val TYPE_WIRED_HEADSET = 3
        const val TYPE_SPEAKER = 4
        const val TYPE_STREAMING = 5
    }
}
