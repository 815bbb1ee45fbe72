package app.call

import app.sip.NativeOpFunction
import app.sip.SipAccountManager

/** Runs native request 2 for [callId] on a store and returns its result code. */
class StoreFetchTask(private val callId: Long) {
    /**
     * The call id is both the request key and the native op's argument.
     */
    suspend operator fun invoke(store: SipAccountManager): Int =
        store.runRequest(callId, NativeOpFunction(2, callId)).result
}
