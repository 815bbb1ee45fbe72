package pl.aldemex.sip.product

import kotlinx.coroutines.SupervisorJob

import app.account.AccountUtils
import app.actions.SwitchTask
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import app.call.ProductAccountProbeResult
import sip.credentials.CredentialStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.sip.SipAccountManager
import app.sip.closeConnection
import app.call.AccountProbeCoroutine

class ProductAccountProbeService : Service() {
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Cancelling the scope still runs each probe's finally blocks, so unregistering and zeroing
     * happen even on destroy.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = intent?.getParcelableExtra<ResultReceiver>("pl.aldemex.sip.extra.ACCOUNT_PROBE_RESULT")
        val loginExtra = intent?.getByteArrayExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_LOGIN")
        val passwordExtra = intent?.getByteArrayExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PASSWORD")
        // The copies are what the probe uses, and every exit path below zeroes them.
        val login = loginExtra?.copyOf()
        val password = passwordExtra?.copyOf()
        val server =
            intent?.getStringExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_SERVER")
        val port =
            intent?.getIntExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PORT", 0)
                ?: 0

        intent?.removeExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_LOGIN")
        intent?.removeExtra("pl.aldemex.sip.extra.ACCOUNT_PROBE_PASSWORD")
        // Only the copies are used from here on; clear the arrays that came with the intent.
        passwordExtra?.fill(0)
        loginExtra?.fill(0)

        // Missing input or a port outside 1..65535 gets an immediate complete=true answer with no
        // code, so the receiver never waits.
        if (
            result == null ||
            login == null ||
            password == null ||
            server == null ||
            server.isBlank() ||
            port !in 1..65535
        ) {
            password?.fill(0)
            login?.fill(0)
            result?.send(
                android.app.Activity.RESULT_OK,
                Bundle().apply {
                    putBoolean("reached_two_hundred", false)
                    putBoolean("unregister_confirmed", false)
                    putBoolean("complete", true)
                }
            )
            stopSelfResult(startId)
            return START_NOT_STICKY
        }

        // The launched job owns login and password from here on, and stopSelfResult(startId) stops
        // only this start request.
        // AccountProbeCoroutine sends each result with its code as the result code (what
        // CallResultReceiver reads), progress with complete=false and the last one with
        // complete=true; it zeroes both arrays and stops this start request when it ends.
        scope.launch {
            AccountProbeCoroutine(
                this@ProductAccountProbeService,
                login,
                password,
                server,
                port,
                result,
                startId
            )
        }
        return START_NOT_STICKY
    }

    companion object {
        @JvmStatic
        suspend fun runAccountProbe(
            service: ProductAccountProbeService,
            login: ByteArray,
            password: ByteArray,
            server: String,
            port: Int,
            callback: (ProductAccountProbeResult) -> Unit
        ): ProductAccountProbeResult {
            // An unusable server address gives code -1 without creating an account.
            val uri = AccountUtils.buildServerUri(port, server)
                ?: return ProductAccountProbeResult(-1, false, false)
            val context = service.applicationContext
            val task = SwitchTask(8, context)
            val credentialManager = CredentialStore(context, task)
            val accountManager = SipAccountManager(credentialManager, uri, logger = null)
            var code = 0
            var success = false
            var unregisterConfirmed = false
            try {
                // The sequence is read before updateCredentials, so a result that arrives during
                // the call still counts as new.
                val registrationResultSequence = accountManager.statusView.value.registrationResultSequence
                val response = accountManager.register(
                    login,
                    password,
                    true
                )
                code = response.code
                // A non-zero code is an immediate answer, and the state's registration result
                // takes precedence when it is set.
                if (code != 0) {
                    code = response.state.registrationResult ?: code
                } else {
                    // No immediate answer: wait for the next registration result, at most 35 s.
                    val state = withTimeoutOrNull(30000L + 5000) {
                        accountManager.statusView.first {
                            it.registrationResultSequence != registrationResultSequence
                        }
                    }
                    // On timeout the state is null, giving -15; otherwise lastResult is used when
                    // no registration result is set.
                    code = state?.registrationResult ?: state?.lastResult ?: -15
                }
                // Only 2xx counts as success, so 200 and 299 pass while 300 and 401 fail.
                success =
                    if (200 <= code) {
                        code < 300
                    } else {
                        false
                    }
                // Only codes in 200..699 go out as progress, so local codes like -1 or -15 appear
                // only in the returned result.
                if (code in 200..699) {
                    callback(
                        ProductAccountProbeResult(
                            code,
                            success,
                            false
                        )
                    )
                }
            } finally {
                // Unregister and release the probe account even when the probe was cancelled:
                // closeConnection stops the registered runtime (the native stop unregisters it)
                // and destroys it.
                val outcome = withContext(NonCancellable) {
                    closeConnection(accountManager, false)
                }
                // Confirmation needs a successful probe, an accepted stop (the unregister), and a
                // destroyed runtime, so no registration or transaction is left.
                unregisterConfirmed = success &&
                    outcome.resultCode == 0 &&
                    outcome.failureCode == 0
            }
            return ProductAccountProbeResult(code, success, unregisterConfirmed)
        }
    }
}
