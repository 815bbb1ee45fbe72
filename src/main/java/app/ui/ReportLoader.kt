/*
 * Builds a ProblemReport off the main thread and publishes the outcome into three Compose states.
 * On success the report goes to resultState, and on failure a string resource id goes to
 * errorState. loadingState ends up false in every case. Because the class is a suspend function of
 * CoroutineScope, an instance can be launched directly as a coroutine body.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.call.CallHistoryEntry
import app.call.ProductSipUiState
import app.call.ProblemReport
import app.call.SipEvent
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.aldemex.sip.R

internal class ReportLoader(
    private val since: Long?,
    private val callRecord: CallHistoryEntry?,
    private val appContext: Context,
    private val appState: ProductSipUiState,
    private val settings: SipEvent,
    private val description: String,
    private val resources: Resources,
    private val resultState: MutableState<ProblemReport?>,
    private val errorState: MutableState<Int?>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form SubmitAction launches: the completion is supplied by the coroutine builder. */
    constructor(
        since: Long?,
        callRecord: CallHistoryEntry?,
        appContext: Context,
        appState: ProductSipUiState,
        settings: SipEvent,
        description: String,
        resources: Resources,
        resultState: MutableState<ProblemReport?>,
        errorState: MutableState<Int?>,
        loadingState: MutableState<Boolean>,
        completion: Continuation<*>?,
    ) : this(since, callRecord, appContext, appState, settings, description, resources, resultState, errorState, loadingState)

    /**
     * The scope is unused; launching the instance simply runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // ReportBuilder.build runs on Dispatchers.IO. The assignment happens only after
            // withContext returns a result, so a failure leaves resultState unchanged.
            resultState.value = withContext(Dispatchers.IO) {
                ReportBuilder(since, callRecord, appContext, appState, settings, description, resources).build()
            }
        } catch (e: CancellationException) {
            // Cancellation is propagated without reporting an error.
            throw e
        } catch (_: Exception) {
            // Any non-cancellation exception, such as a failed cast inside build, is reported only
            // as this resource id.
            errorState.value = R.string.report_error
        } finally {
            // Runs after success, error and cancellation alike, so the loading flag is cleared
            // even when the coroutine is cancelled.
            loadingState.value = false
        }
    }
}
