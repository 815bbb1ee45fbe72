package call

import android.content.Context
import sip.credentials.CredentialStore
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lookup.LookupCache
import pl.aldemex.sip.product.ProductSipService
import app.call.SipRequestCache
import settings.AppSettingsStore
import app.sip.SipAccountManager
import status.StatusSource
import support.buildAccountConfig
import support.localized
import support.messageKindFor
import targets.toSipTarget

class CallSession3(
    appContext: Context,
    private val accountDao: CredentialStore,
    private val sessionStore: AccountStore,
    private val statusSource: StatusSource,
    private val settingsStore: AppSettingsStore,
    private val scope: CoroutineScope,
    private val historyCache: LookupCache,
    private val contactCache: LookupCache,
    private val callQueue: CallEndHelper,
) : SessionApi {
    private val callMutex = Mutex()
    @Volatile private var activeAccount: SipAccountManager? = null
    private var pendingAccount: SipAccountManager? = null
    private val applicationContext = appContext.applicationContext

    @Volatile private var closed = false
    @Volatile private var pendingValue: Triple<*, *, *>? = null

    private val state = MutableStateFlow(MutableUiState())
    private val requestCache = SipRequestCache(appContext)
    private val callNotifier = WaitingCallNotifier(appContext)
    private val callRecord = CallRecord2(appContext)

    private var flowJob: Job? = null
    private var reconnectJob: Job? = null

    @Suppress("LongParameterList")
    suspend fun saveAccount(
        endpoint: Endpoint,
        profile: ServiceProfile,
        input: AccountInput?,
        login: ByteArray,
        password: ByteArray,
        previousEndpoint: Endpoint?,
        createNew: Boolean,
        allowInactive: Boolean,
    ) {
        // Credentials of the previous account, kept only for a rollback and wiped on exit.
        var previousLogin: ByteArray? = null
        var previousPassword: ByteArray? = null
        val previousConfig = sessionStore.current()
        try {
            if (createNew) {
                if (previousEndpoint == null || previousConfig == null) {
                    setError(localized("pr_the_previous_account_configuration_is_inconsistent"))
                    return
                }
                try {
                    accountDao.read { storedLogin, storedPassword ->
                        previousLogin = storedLogin
                        previousPassword = storedPassword
                    }
                } catch (e: Throwable) {
                    setError(localized("pr_could_not_read_the_previous_account"))
                    return
                }
            }

            var config = buildAccountConfig(
                if (createNew) previousConfig else null,
                previousEndpoint,
                previousLogin,
                endpoint,
                login,
            ).copy(profile = profile)
            input?.adjuster?.let { adjuster ->
                String(login, Charsets.UTF_8)
                config = adjuster.adjust(config)
            }

            val hadAccount = activeAccount != null
            val report = deregisterCurrent()
            if (hadAccount &&
                !(report != null && report.failedCount == 0 && report.pendingCount == 0 && report.isComplete)
            ) {
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(
                    if (createNew && restored) localized("pr_could_not_deregister_the_previous_account")
                    else localized("pr_could_not_deregister_the_previous_account_219"),
                )
                return
            }

            callNotifier.cancelAll()
            contactCache.entries.clear()
            contactCache.keys.clear()
            requestCache.clear()
            val target = toSipTarget(endpoint)
            if (target == null) {
                restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(localized("pr_could_not_activate_the_verified_account"))
                return
            }
            if (!applyConfig(config)) {
                restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(localized("pr_could_not_apply_the_account_settings"))
                return
            }

            val manager = SipAccountManager(accountDao, target, TransportSecurity.NONE.value)
            activeAccount = manager
            state.update {
                it.copy(
                    message = if (allowInactive) localized("pr_activating_the_verified_account")
                    else localized("pr_registering_the_account"),
                    messageKind = MessageKind.GENERAL,
                    registrationState = RegistrationState.REGISTERING,
                    noticeKind = NoticeKind.GENERAL,
                )
            }
            attachAccount(manager)
            flowJob?.cancel(null)
            flowJob = scope.launch { observeAccount(manager) }

            val registration = runCatching { manager.register(login, password, true) }.getOrNull()
            val code = if (registration != null && registration.code == 0) {
                awaitRegistration(manager)
            } else {
                registration?.response?.statusCode ?: registration?.code ?: -2147483646
            }

            if (code != 200) {
                deregisterCurrent()
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                state.update {
                    val rolledBack = createNew && restored
                    val kind = if (rolledBack) MessageKind.GENERAL else messageKindFor(code, it.messageKind)
                    val message = if (rolledBack) localized("pr_the_new_account_lost_registration_your")
                    else statusMessage(code, false, false)
                    val sipCode = if (rolledBack) it.sipStatusCode else code.takeIf { status -> status in 100..699 }
                    it.copy(message = message, messageKind = kind, sipStatusCode = sipCode)
                }
                return
            }

            val saved = runCatching {
                accountDao.write(login, password)
                check(sessionStore.save(endpoint, config))
            }
            if (saved.isFailure) {
                deregisterCurrent()
                val restored = restorePrevious(previousEndpoint, previousLogin, previousPassword, createNew, previousConfig)
                setError(
                    if (createNew && restored) localized("pr_could_not_save_the_change_your")
                    else if (createNew) localized("pr_could_not_save_the_change_or")
                    else localized("pr_could_not_save_the_account_safely"),
                )
                return
            }

            runCatching { loadSettings() }.getOrNull()?.let { applySettings(it) }
            state.update {
                it.copy(
                    accountSaved = true,
                    username = String(login, StandardCharsets.UTF_8),
                    server = endpoint.host,
                    port = endpoint.port.toString(),
                    saveCount = it.saveCount + 1L,
                    connectCount = it.connectCount + 1L,
                    lastStatusCode = report?.statusCode,
                    messageKind = MessageKind.OPERATION_SUCCESS,
                    message = localized("pr_account_saved_and_connected_to_the"),
                    registrationState = RegistrationState.REGISTERED,
                    deviceStatus = statusSource.current(),
                )
            }
            if (input != null) applyInput(input)
            if (!ProductSipService.isAvailable(applicationContext)) {
                state.update {
                    it.copy(
                        message = localized("pr_the_account_is_registered_but_the"),
                        messageKind = MessageKind.GENERAL,
                    )
                }
            }
        } finally {
            previousPassword?.fill(0)
            previousLogin?.fill(0)
        }
    }
}
