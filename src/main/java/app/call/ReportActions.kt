package app.call

import android.net.LinkProperties
import android.net.Network
import kotlinx.coroutines.flow.StateFlow

/**
 * The members CallManager overrides as ReportActions. Callers such as ActionRunner and DispatchTask
 * cast the value to CallManager before calling it.
 */
interface ReportActions {
    val registrationState: StateFlow<*>

    val callState: StateFlow<ProductSipUiState>

    fun applyRegistrationResult(outcome: SaveOutcome, push: Boolean)

    fun pushNetworkInfo(
        account: ProductAccountSettings?,
        network: Network?,
        network1: Network?,
        properties: LinkProperties?
    ): Boolean

    suspend fun shutdown(): Boolean

    fun setTransientLoading(loading: Boolean)
}
