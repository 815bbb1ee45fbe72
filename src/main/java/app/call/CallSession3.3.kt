package app.call

import android.content.Context
import app.cache.ContactCache
import app.collections.ListUtils
import app.filter.ContactFilter
import app.filter.FilterMatcher
import app.history.CallRecord
import app.sip.SipAccountManager
import app.util.StringUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.aldemex.sip.product.ProductSipService

class CallSession(
    val appContext: Context,
    val accountRepository: AccountRepository,
    val contactFilter: ContactFilter,
    val uiState: MutableStateFlow<CallUiState>,
    val activeCallTracker: ActiveCallTracker,
    val contactCache: ContactCache,
) : CallController {
    var sessionJob: Job? = null
    var lookupJob: Job? = null
    @Volatile
    var currentCall: CallInfo? = null
    var statusJob: Job? = null
    @Volatile
    var accountManager: SipAccountManager? = null
    var previousAccountManager: SipAccountManager? = null
    @Volatile
    var account: SipAccount? = null
    val registering = AtomicBoolean()
    val pendingLookups = LinkedHashSet<Any?>()
    val lock = Any()
    val state: StateFlow<CallUiState> = uiState.asStateFlow()

    fun resolveAccount(id: String?): SipAccount? {
        val current = account
        // A null id, or one equal to the current account's id, returns the current account without
        // a repository lookup. An exception from find is swallowed and gives null.
        if (id != null && id != current?.id) {
            return runCatching { accountRepository.find(id)?.account }.getOrNull()
        }
        return current
    }

    fun displayNameFor(record: CallRecord): String? {
        // Codes 1..10 carry their own text.
        val code = record.code.takeIf { it in 1..10 }
        if (code != null) {
            val text = formatErrorCode(code)
            if (text != null) {
                return text
            }
        }
        // The active call's name is used only when both generation and occurredAtMs match the
        // record. Otherwise the cache entry keyed with false is tried, then resolveMessage.
        val activeName = uiState.value.activeCall
            ?.takeIf { it.generation == record.generation && it.occurredAtMs == record.occurredAtMs }
            ?.displayName
        if (activeName == null) {
            val cached = contactCache.entries[ContactKey(record.generation, record.occurredAtMs, false)]
            return cached?.displayName ?: resolveMessage(accountManager, record.generation, record.occurredAtMs)
        }
        return activeName
    }

    fun refreshMicrophoneError() {
        uiState.update { current ->
            val micError = microphoneErrorMessage()
            // A cleared microphone error falls back to GENERAL, and any other error type is kept
            // as it was.
            val type = if (micError != null) {
                CallErrorType.MICROPHONE_UNAVAILABLE
            } else if (current.callErrorType == CallErrorType.MICROPHONE_UNAVAILABLE) {
                CallErrorType.GENERAL
            } else {
                current.callErrorType
            }
            // A stale microphone message is dropped once the microphone is back.
            val message = micError
                ?: if (current.callErrorType == CallErrorType.MICROPHONE_UNAVAILABLE) null else current.callErrorMessage
            current.copy(callErrorMessage = message, callErrorType = type)
        }
    }

    /**
     * The two modes never fall back to each other. Without an account id, or without both numbers,
     * the result is an empty string.
     */
    fun callerIdentity(number: String?, call: CallInfo): String {
        val usesCallNumber = uiState.value.identityMode.usesCallNumber()
        val accountId = account?.id
        val callNumber = call.remoteNumber
        if (!usesCallNumber) {
            if (accountId != null) {
                return accountId
            }
        } else {
            if (number != null) {
                return number
            }
            if (callNumber != null) {
                return callNumber
            }
        }
        return ""
    }

    fun applyFilter(query: String) {
        val mask = contactFilter.apply(query)
        uiState.update { current ->
            val unmatched = current.entries.filterNot { FilterMatcher.matches(mask, it.value) }
            current.copy(
                selectedKeys = current.selectedKeys - unmatched.keys,
                entries = current.entries - unmatched.keys,
                filterActive = contactFilter.active,
                filterMask = mask,
            )
        }
    }

    fun requestNumberLookup(type: NumberType, accountId: String?, number: String?) {
        val entry = findAccountEntry(accountId)
        // Without an account entry only the default account may be looked up.
        if (entry == null && accountId != null && accountId != uiState.value.defaultAccountId) {
            return
        }
        val provider = entry?.account?.provider ?: state.value.accountForm.provider
        val settings = entry?.account?.numberSettings ?: state.value.accountForm.numberSettings
        val targetNumber = number ?: if (type == NumberType.CITY) settings.cityCode else settings.number
        val cityCodes = entry?.account?.cityCodes ?: state.value.accountForm.cityCodes
        // settings.number must be valid even for a CITY lookup.
        if (provider != AccountProvider.OTOTELEFON || !settings.enabled || !StringUtil.isValidNumber(settings.number)) {
            return
        }
        if (type == NumberType.CITY) {
            // A CITY lookup needs a valid code that is one of the account's cityCodes.
            if (!StringUtil.isValidCode(targetNumber) || cityCodes.none { it.code == targetNumber }) {
                return
            }
        }
        // No lookup is made while any call is active, pending, ringing or dialing.
        if (state.value.isInCall || state.value.activeCall != null || state.value.pendingCall != null ||
            state.value.isRinging || state.value.isDialing || activeCallTracker.hasActiveCall() == true
        ) {
            return
        }
        val lookupAccountId = entry?.account?.id
        // Switching account resets both statuses so the previous account's results are not shown.
        if (uiState.value.lookupAccountId != lookupAccountId) {
            uiState.update {
                it.copy(
                    numberStatus = LookupStatus.NONE,
                    cityStatus = LookupStatus.NONE,
                    lookupAccountId = lookupAccountId,
                )
            }
        }
        if (type == NumberType.CITY) {
            uiState.update { it.copy(cityStatus = LookupStatus.NONE, lookupCity = targetNumber) }
        }
        lookupNumber(type, targetNumber, lookupAccountId)
    }

    fun startRegistrationService() {
        prepareRegistration()
        if (!ProductSipService.start(appContext)) {
            uiState.update { current ->
                val message = StringUtil.string("pr_could_not_start_the_registration_service")
                // The newest result goes first in the log.
                val log = ListUtils.prepend(
                    current.registrationLog,
                    buildRegistrationResult(-3, current.keepRegistrationError),
                )
                current.copy(
                    registrationError = message,
                    registrationErrorCategory = ErrorCategory.GENERAL,
                    registrationStatus = RegistrationStatus.ERROR,
                    registrationLog = log,
                )
            }
        }
    }

    fun clearRegistrationError() {
        // The category returns to GENERAL rather than null.
        uiState.update {
            it.copy(registrationError = null, registrationErrorCategory = ErrorCategory.GENERAL)
        }
    }
}
