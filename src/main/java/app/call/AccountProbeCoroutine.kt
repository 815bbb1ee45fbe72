package app.call

import android.os.Bundle
import android.os.ResultReceiver
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import pl.aldemex.sip.product.ProductAccountProbeService

internal suspend fun ProductAccountProbeService.AccountProbeCoroutine(
    service: ProductAccountProbeService,
    bytesA: ByteArray,
    bytesB: ByteArray,
    number: String,
    slot: Int,
    receiver: ResultReceiver,
    startId: Int
) {
    try {
        val result = Ref.ObjectRef<ProductAccountProbeResult>()
        val probeResult = try {
            service.runAccountProbe(bytesA, bytesB, number, slot) { currentResult ->
                result.element = currentResult
                receiver.send(currentResult.registrationResult, Bundle.EMPTY)
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the job cancels instead of sending a fallback result.
            throw exception
        } catch (_: Throwable) {
            // Fall back to the last reported result, or an internal error result.
            result.element ?: ProductAccountProbeResult(
                -2147483646,
                candidateReachedTwoHundred = false,
                candidateUnregisterConfirmed = false
            )
        }
        // Progress sends use Bundle.EMPTY; only this final bundle carries complete=true, so the
        // receiver can tell them apart.
        val finalResult = Bundle().apply {
            putBoolean("reached_two_hundred", probeResult.candidateReachedTwoHundred)
            putBoolean("unregister_confirmed", probeResult.candidateUnregisterConfirmed)
            putBoolean("complete", true)
        }
        receiver.send(probeResult.registrationResult, finalResult)
    } finally {
        ArrayUtils.wipe(bytesB)
        ArrayUtils.wipe(bytesA)
        service.stopSelfResult(startId)
    }
}
