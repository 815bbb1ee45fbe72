package app.call

import android.os.Bundle
import android.os.ResultReceiver
import java.util.concurrent.CancellationException
import app.coroutine.DispatchLambda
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
            // DispatchLambda kind 10 keeps each progress result in result.element and sends it
            // with its code, reached_two_hundred, and complete=false.
            @Suppress("UNCHECKED_CAST")
            ProductAccountProbeService.runAccountProbe(
                service, bytesA, bytesB, number, slot,
                DispatchLambda(10, result, receiver) as (ProductAccountProbeResult) -> Unit
            )
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the job cancels instead of sending a fallback result.
            throw exception
        } catch (_: Throwable) {
            // Fall back to the last reported result, or an internal error result.
            result.element ?: ProductAccountProbeResult(
                -2147483646,
                false,
                false
            )
        }
        // Progress sends carry complete=false; only this final bundle carries complete=true, so the
        // receiver can tell them apart.
        val finalResult = Bundle().apply {
            putBoolean("reached_two_hundred", probeResult.candidateReachedTwoHundred)
            putBoolean("unregister_confirmed", probeResult.candidateUnregisterConfirmed)
            putBoolean("complete", true)
        }
        receiver.send(probeResult.registrationResult, finalResult)
    } finally {
        bytesB.fill(0)
        bytesA.fill(0)
        service.stopSelfResult(startId)
    }
}
