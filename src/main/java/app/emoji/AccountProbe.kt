package app.emoji

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.call.CallResultReceiver
import app.call.ProductAccountProbeResult
import app.call.ProductEndpoint
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.product.ProductAccountProbeService
import sip.credentials.CredentialException
import sip.credentials.CredentialStore
import sip.credentials.LoadedCredentials
import java.util.concurrent.atomic.AtomicReference

/**
 * Mode 1 keeps the given context; any other mode uses the application context.
 */
private fun contextFor(context: Context, mode: Int): Context =
    when (mode) {
        1 -> context
        2 -> context.applicationContext
        else -> context.applicationContext
    }

/**
 * The account side of the app's credentials: reading and writing a slot's encrypted login and
 * password (core.AccountRepository's vault, CallManager.accountBinding) and testing credentials
 * in the throw-away probe service before they are saved.
 */
class AccountProbe private constructor(val appContext: Context) {

    /**
     * The Char argument is ignored; only the context is kept.
     */
    constructor(context: Context, c: Char) : this(context)
    constructor(context: Context, mode: Int) : this(contextFor(context, mode))

    /**
     * Hands the login and password stored in slot s to block and returns its result. The arrays
     * are zeroed when block returns, so block copies what it keeps.
     */
    fun <T> queryWithCallback(s: String, block: (ByteArray, ByteArray) -> T): T {
        val d = CredentialStore(appContext, s)
        @Suppress("UNCHECKED_CAST")
        return d.query { loaded ->
            loaded as LoadedCredentials
            block(loaded.login, loaded.password)
        } as T
    }

    @Throws(CredentialException::class)
    fun authenticate(s: String, login: ByteArray, password: ByteArray) {
        CredentialStore(appContext, s).saveCredentials(login, password)
    }

    suspend fun probeAccount(
        login: ByteArray,
        password: ByteArray,
        endpoint: ProductEndpoint,
    ): ProductAccountProbeResult {
        val context = appContext
        val deferred = CompletableDeferred<ProductAccountProbeResult>()
        val resultRef = AtomicReference<ProductAccountProbeResult>()
        val resultReceiver = CallResultReceiver(resultRef, deferred, Handler(Looper.getMainLooper()))
        // Wiping works on these copies, so the caller's arrays stay intact.
        val loginCopy = login.copyOf()
        val passwordCopy = password.copyOf()
        val intent =
            Intent(context, ProductAccountProbeService::class.java)
                .putExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_LOGIN", loginCopy)
                .putExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PASSWORD", passwordCopy)
                .putExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_SERVER", endpoint.server)
                .putExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PORT", endpoint.port)
                .putExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_RESULT", resultReceiver)
        // Credentials are dropped from the intent and wiped once the start attempt is over.
        val started =
            try {
                // A null component means no service was found, which counts as not started.
                context.startService(intent) != null
            } catch (e: RuntimeException) {
                false
            } finally {
                intent.removeExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_LOGIN")
                intent.removeExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PASSWORD")
                passwordCopy.fill(0)
                loginCopy.fill(0)
            }
        // -3 marks a service that could not be started; no wait follows.
        if (!started) return ProductAccountProbeResult(-3, false, false)
        // Waits up to a minute for the service's answer, then falls back to the stored one.
        return try {
            (withTimeoutOrNull(60000L) { deferred.await() })
                as ProductAccountProbeResult? ?: resultRef.get()
                ?: ProductAccountProbeResult(-15, false, false)
        } finally {
            // Runs after a result, a timeout or a cancellation; runCatching keeps a stop failure
            // from replacing the result.
            runCatching { context.stopService(intent) }
        }
    }
}
