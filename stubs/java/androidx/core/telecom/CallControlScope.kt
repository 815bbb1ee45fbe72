// Stand-in for androidx.core.telecom.CallControlScope (androidx.core:core-telecom, not served by the
// registry; R8 named it x1.e_2 in the app): the requests the app makes on a call it added with
// CallsManager.addCall, and the call's audio endpoints and mute state.
package androidx.core.telecom

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The control of one call, for the duration of the call. */
interface CallControlScope : CoroutineScope {
    fun getCallId(): ParcelUuid

    suspend fun setActive(): CallControlResult

    suspend fun setInactive(): CallControlResult

    suspend fun answer(callType: Int): CallControlResult

    suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult

    suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult

    val currentCallEndpoint: Flow<CallEndpointCompat>

    val availableEndpoints: Flow<List<CallEndpointCompat>>

    val isMuted: Flow<Boolean>
}
