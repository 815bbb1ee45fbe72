package app.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.call.CallHistoryEntry
import app.call.CallUiState
import app.call.ProblemReport
import app.call.SipEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs ReportBuilder on the IO dispatcher and publishes either a report or an error string
 * resource into Compose state.
 */
internal class ReportLoader(
    private val since: Long?,
    private val callRecord: CallHistoryEntry?,
    private val appContext: Context,
    private val appState: CallUiState,
    private val settings: SipEvent,
    private val description: String,
    private val resources: Resources,
    private val resultState: MutableState<ProblemReport?>,
    private val errorState: MutableState<Int?>,
    private val loadingState: MutableState<Boolean>,
) {
    /**
     * A failed build leaves `resultState` unchanged and only sets `errorState`.
     */
    suspend fun load() {
        try {
            resultState.value = withContext(Dispatchers.IO) {
                ReportBuilder(since, callRecord, appContext, appState, settings, description, resources).build()
            }
        } catch (e: CancellationException) {
            // Cancellation is propagated without reporting an error.
            throw e
        } catch (_: Exception) {
            errorState.value = R.string.report_error
        } finally {
            // Runs on success, failure and cancellation, so the loading flag is always cleared.
            loadingState.value = false
        }
    }
}
