package app.call

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import app.coroutine.AccountRepository
import app.dialer.IdentityEntry
import app.dialer.SipCallFrame
import app.dialer.SipCallerIdFrame
import app.flow.impl.StateHolder
import app.sip.SipAccountManager
import app.sip.support.CallHelpers
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CallManager(
    val appContext: Context,
    val scope: CoroutineScope,
    val callNotifier: CallSession,
    val bluetoothRouter: IncomingCallNotifier,
    val stateHolder: StateHolder,
    val contactCache: AccountRepository,
) : SipEvent {

    /** Stan potwierdzania konta dla ramek z walidacją. */
    @Volatile
    var activeAccount: AccountInfo? = null

    private val started = AtomicBoolean(false)

    @Volatile
    private var shuttingDown = false

    private val callQueue = IncomingFrameQueue()

    val history = CallEventGuard()

    /** Ostatnie obsłużone zablokowane połączenia (generacja, ID połączenia). */
    private val closedTokens = LinkedHashSet<Pair<Long, Long>>()

    @Volatile
    var activeSession: ServiceConnectionManager? = null

    /** 0 - bez planowanego/aktywnego połączenia. */
    @Volatile
    var activeSessionId: Long = 0L

    /** Manager SIP bieżącej sesji. */
    @Volatile private var activeAccount2: SipAccountManager? = null

    /**
     * Uruchamia rejestrację usługi, o ile nie trwa sesja ani ponowienie.
     */
    private fun registerService(onlyCold: Boolean) {
        val state = stateHolder.state.value
        logMessage(
            "SERVICE_REGISTER_ENTER onlyCold=$onlyCold status=${state.registrationStatus}",
        )
        // A nonzero activeSessionId means a session is planned or running, so no second
        // registration is started.
        if (activeSessionId != 0L || shuttingDown) {
            logMessage("SERVICE_REGISTER_RETURN reason=recovery_or_retry")
            return
        }
        // The registrar runs in its own coroutine, and activeSession is set only through
        // bindSession.
        scope.launch {
            ServiceRegistrar(
                service = SipService(appContext, stateHolder, scope),
                clock = CurrentTimeClock.CURRENT_TIME_MILLIS,
                log = ::logMessage,
                onRegistrationChange = { handleRegistrationState(it) },
                onCallEvent = { manager, event -> this@CallManager.handleCallEvent(manager, event) },
                onIncomingCall = { incomingCall -> this@CallManager.handleIncomingCall(incomingCall) },
                bindSession = { manager -> activeSession = manager },
            ).runLifecycle(onlyCold)
        }
    }

    /** Obsługuje ramkę identyfikacji rozmówcy dla bieżącej generacji managera SIP. */
    suspend fun handleIncomingCall(frame: SipCallerIdFrame) {
        val account = activeAccount2 ?: return
        val currentRuntimeState = account.statusView.value
        // A frame whose timestamp differs from the current manager generation belongs to an
        // earlier session and is dropped before any state is touched.
        if (currentRuntimeState.generation != frame.timestamp) return

        // Ramka bez walidacji i blokady trafia do kolejki; oczekujące na nią zdarzenie połączenia jest obsługiwane od razu.
        var pendingCallEvent: SipCallFrame? = null
        if (!frame.validated && !frame.blocked && frame.resultCode == 0) {
            val key = GenerationKey(frame.timestamp, frame.seqNumber)
            // Keys already in label or source are not queued again.
            val knownGeneration = key in callQueue.label ||
                key in callQueue.source
            if (!knownGeneration) {
                callQueue.frames[key] = frame
                // The queue is capped at 100 entries by evicting the first key in iteration order.
                while (callQueue.frames.size > 100) {
                    callQueue.frames.remove(callQueue.frames.keys.first())
                }
                // Removing the pending event hands it over once. A later frame with the same key
                // finds nothing to replay.
                pendingCallEvent = callQueue.pendingEvents.remove(key)
            }
        }
        pendingCallEvent?.let { handleCallEvent(account, it) }

        val displayNumber = resolveDisplayName(frame)
        val productSettings = accountSettingsFor(displayNumber)
        val record = matchDdi(productSettings, frame.identity?.sourceId)
        if (frame.blocked) {
            // The account is read again here because the suspending handleCallEvent above may have
            // switched the manager or its generation.
            val connection = activeAccount2?.statusView ?: return
            val state = connection.value ?: return
            if (state.generation != frame.timestamp) return
            val callKey = Pair(frame.timestamp, frame.seqNumber)
            // add returns false for an already handled call, so a repeated blocked frame records
            // no second history entry. LinkedHashSet keeps insertion order, so first() is the
            // oldest key and the set stays at 100.
            if (!closedTokens.add(callKey)) return
            if (closedTokens.size > 100) {
                closedTokens.remove(closedTokens.first())
            }
            val source = frame.name ?: ""
            val numbers = listAccountsFor(displayNumber)
            var accountName = findNameByCode(numbers, frame.identity?.entries?.firstOrNull()?.text, frame.restricted)
            if (accountName == null) accountName = frame.number ?: CallUtils.getUnknownNumberText()
            val callType = CallDirection.INCOMING
            val startedAtMillis = System.currentTimeMillis()
            // The history status depends on whether the call-blocking rules match the caller name
            // and the restriction flag.
            val status = if (stateHolder.state.value.callBlocking.isBlocked(
                    frame.name, frame.restricted)) 1002 else 302
            val entry = CallHistoryEntry(
                calledNumber = source,
                callType = callType,
                startedAtMs = startedAtMillis,
                durationMs = 0L,
                status = status,
                contact = accountName,
                isFromAdapter = true,
                metadata = record,
                targetNumber = displayNumber,
            )
            dispatchCall(entry)
            return
        }

        val validationAccount = activeAccount
        val debugLoggingEnabled = appContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (frame.validated && validationAccount != null && debugLoggingEnabled) {
            frame.identity?.let {
                Logger.callUtils.getHistory(appContext).log(it.describe(frame.presentation))
            }
        }
        val callerNet = frame.flags
        if (frame.validated && validationAccount != null) {
            val accountId = if (validationAccount.flagged)
                formatErrorCode(callerNet) ?: ""
            else selectDisplayNumber(displayNumber, validationAccount)
            val cohortKey = frame.timestamp
            val callerKey = validationAccount.callerKeyFor(frame.identity, frame.restricted)
            // elapsedRealtime is monotonic, so changes to the wall clock cannot widen or close the
            // 20 s window.
            val effectiveNowMs = SystemClock.elapsedRealtime()
            val accountIdentity = frame.identity?.sourceId
            // Locking on the account makes the CHECKING check and the switch to CONFIRMED one
            // step, so only one of several concurrent frames can confirm a check.
            val matched = synchronized(validationAccount) {
                if (validationAccount.validationState == ValidationState.CHECKING) {
                    val checkStartedAt = validationAccount.checkStartedAtMs
                    // Potwierdzenie tylko w ciągu 20 s od rozpoczęcia sprawdzania.
                    if (effectiveNowMs >= checkStartedAt &&
                        effectiveNowMs - checkStartedAt < 20000L &&
                        accountId == validationAccount.expectedAccountId &&
                        cohortKey == validationAccount.expectedGeneration &&
                        validationAccount.matchesCaller(callerKey) &&
                        (!validationAccount.flagged || accountIdentity != null &&
                            CallHelpers.normalizeNumber(validationAccount.expectedIdentity) ==
                            CallHelpers.normalizeNumber(accountIdentity))
                    ) {
                        validationAccount.validationState = ValidationState.CONFIRMED
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // A confirmed frame only finishes the account check and does not update the displayed
            // call.
            if (matched) return
        }

        val options = listAccountsFor(displayNumber)
        val waitingCallerLabel = findNameByCode(options, frame.identity?.entries?.firstOrNull()?.text, frame.restricted)

        val recordKey = RegistrationKey(
            code = frame.timestamp,
            number = frame.seqNumber,
            validateSubnet = frame.validated,
        )
        // A key already in service counts as handled. A validated frame records a new call, and
        // the result of recordCall decides whether to stop.
        val alreadyHandled = if (recordKey in history.service) {
            true
        } else if (frame.validated) {
            val eventId = CurrentTimeClock.CURRENT_TIME_MILLIS.now()
            history.recordCall(
                recordKey,
                PeerInfo(
                    observedAtMillis = eventId,
                    frame = frame,
                    isMatchingLine = false,
                    display = waitingCallerLabel,
                    contact = record,
                    targetNumber = displayNumber,
                ),
            )
        } else {
            // An unvalidated frame with a guard entry only refreshes it, and only for resultCode
            // 0. An existing targetNumber is kept. The frame always counts as handled.
            val validationResult = history.guard[recordKey]
            if (validationResult == null) {
                false
            } else {
                if (frame.resultCode == 0) {
                    validationResult.frame = frame
                    validationResult.display = waitingCallerLabel
                    validationResult.contact = record
                    validationResult.targetNumber = validationResult.targetNumber ?: displayNumber
                }
                true
            }
        }
        if (alreadyHandled) return

        val waitingSnapshot = stateHolder.state.value.waitingCall?.takeIf {
            it.generation == frame.timestamp && it.callId == frame.seqNumber
        }
        if (waitingSnapshot != null) {
            val isPrivate = frame.restricted
            val resolvedName = findNameByCode(listAccountsFor(displayNumber), frame.name, isPrivate)
            // A restricted caller's number is never stored in the waiting-call state.
            val waitingKey = if (isPrivate) null else frame.name
            val displayName = when {
                isPrivate -> CallUtils.getPrivateNumberText()
                resolvedName != null -> resolvedName
                else -> frame.number ?: frame.name ?: CallUtils.getUnknownNumberText()
            }
            val incomingSnapshot = waitingSnapshot.copy(
                number = waitingKey,
                contactName = resolvedName,
                contact = record,
                display = displayName,
            )
            // The waiting call is replaced only if its notification token is unchanged, so a
            // different waiting call stored in the meantime is kept.
            stateHolder.update { current ->
                if (current.waitingCall?.notificationToken == waitingSnapshot.notificationToken) {
                    current.copy(waitingCall = incomingSnapshot)
                } else {
                    current
                }
            }
            val accountName = CallHelpers.findAccountDisplayName(stateHolder.state.value, displayNumber)
            callNotifier.postWaitingNotification(
                call = incomingSnapshot,
                ownerAccountRef = accountName,
                activeCall = stateHolder.state.value.call,
                options = stateHolder.state.value.settings.options,
                secondCallHeld = incomingSnapshot.waitingManagedCall,
            )
            return
        }

        val currentCall = stateHolder.state.value.call?.takeIf {
            it.generation == frame.timestamp && it.callId == frame.seqNumber
        } ?: return
        // A call with a transfer operation keeps its current caller data.
        if (currentCall.transferredOperationId != 0L) return
        val isDebugBuild = appContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (isDebugBuild) {
            val callerIdentity = frame.identity
            if (callerIdentity != null) {
                val diagnosticLogger = Logger.callUtils.getHistory(appContext)
                diagnosticLogger.log(callerIdentity.describe(frame.presentation))
                val resolvedIdentity = CallHelpers.resolveCallerIdentity(callerIdentity, sourcePrivate = frame.restricted)
                // Entries are read by position. Index 0 is the source, and indices 1 and 2 are
                // logged as the PAI and RPID users.
                val identityUser = callerIdentity.entries[1].text
                val contactUser = callerIdentity.entries[2].text
                diagnosticLogger.log(
                    "INCOMING_IDENTITY_SOURCE pai_user=${identityUser.describeCharClassLabel()} " +
                        "rpid_user=${contactUser.describeCharClassLabel()} " +
                        "source=${resolvedIdentity.sourceField.name} " +
                        "number=${if (resolvedIdentity.number == null) "brak" else "jest"}"
                )

                val display = callerIdentity.entries[0].label
                // Clearing PAI, RPID and sourceId shows what the source header alone would resolve
                // to, for comparison in the log.
                val sourceOnlyFrame = callerIdentity.copy(
                    hasPai = false,
                    hasRpid = false,
                    entries = listOf(callerIdentity.entries[0], IdentityEntry(null, null), IdentityEntry(null, null)),
                    sourceId = null,
                )
                val sourceOnly = CallHelpers.resolveCallerIdentity(sourceOnlyFrame, sourcePrivate = false)
                diagnosticLogger.log(
                    "INCOMING_IDENTITY_FROM display=${display.describeCharClass()} " +
                        "only_label=${sourceOnly.label.describeCharClass()} " +
                        "only_number=${if (sourceOnly.number == null) "brak" else "jest"}",
                )
            }
        }
        // The DDI result is logged only for incoming calls without a captured DDI under the
        // OTOTELEFON profile.
        if (!currentCall.ddiCaptured &&
            currentCall.direction == CallDirection.INCOMING &&
            productSettings?.serviceProfile == Protocol.OTOTELEFON
        ) {
            Logger.callUtils.getHistory(appContext).log(
                "INCOMING_DDI ddi=${
                    when {
                        record == null -> "none"
                        record.matchedNumber == null -> "number"
                        else -> "match"
                    }
                }",
            )
        }
        val fallbackNumber = when (frame.presentation) {
            CallingPresentationKind.Restricted -> CallUtils.getPrivateNumberText()
            else -> CallUtils.getUnknownNumberText()
        }
        val incomingOptions = listAccountsFor(displayNumber)
        val fallbackDisplay = findNameByCode(
            incomingOptions,
            frame.identity?.entries?.firstOrNull()?.text,
            frame.restricted,
        )
        val pendingCallerLabel = frame.number
        val pendingCallerName = frame.name
        // The display text is chosen in this order: contact name, then caller number, then the
        // sanitized caller name, then the private or unknown text.
        val displayText = when {
            !fallbackDisplay.isNullOrBlank() -> fallbackDisplay
            !pendingCallerLabel.isNullOrBlank() -> pendingCallerLabel
            else -> {
                val dialNumber = CallHelpers.sanitizeDialNumber(pendingCallerName)
                if (dialNumber != null) dialNumber else fallbackNumber
            }
        }
        // The call is matched again inside update because state may have changed since currentCall
        // was read. A transferred or replaced call is left as it is.
        stateHolder.update { current ->
            val active = current.call?.takeIf { active ->
                active.generation == frame.timestamp &&
                    active.callId == frame.seqNumber &&
                    active.transferredOperationId == 0L
            }
            if (active == null) {
                current
            } else {
                current.copy(
                    call = active.copy(
                        display = displayText,
                        number = pendingCallerName,
                        lookupName = if (active.number == pendingCallerName) active.lookupName else null,
                        contactName = fallbackDisplay,
                        contact = when {
                            // A captured DDI destination takes precedence over the matched record.
                            active.ddiCaptured -> active.ddiDestination
                            active.direction == CallDirection.INCOMING -> record
                            else -> null
                        },
                    ),
                )
            }
        }

        // The incoming-call notifier is used only for a ringing incoming call that is not waiting
        // and not already answering, active or ending.
        val senderPresent = currentCall.direction == CallDirection.INCOMING &&
            !currentCall.accountWaiting &&
            currentCall.phase !in setOf(
                ProductCallState.ANSWERING, ProductCallState.ACTIVE, ProductCallState.ENDING,
            )
        if (senderPresent) {
            // The call is read again after the update so that caller info reflects the new display
            // data.
            val latestCall = stateHolder.state.value.call?.takeIf {
                it.generation == currentCall.generation &&
                    it.callId == currentCall.callId
            }
            val callerInfo = buildCallerInfo(latestCall)
            val callerPrimary = callerInfo.first
            val callerSecondary = callerInfo.second
            // The title prefers displayName, then lookupName, and falls back to the computed text.
            val incomingTitle = stateHolder.state.value.call?.let { it.displayName ?: it.lookupName }
                ?: displayText
            bluetoothRouter.onIncomingCall(
                callId = currentCall.callId,
                callerName = incomingTitle,
                generation = currentCall.generation,
                notificationToken = currentCall.notificationToken,
                contact = callerSecondary,
                contactId = callerPrimary,
            )
        }
    }
}
