package app.call

import kotlinx.coroutines.flow.MutableSharedFlow

import analytics.Analytics
import android.content.Context
import android.os.SystemClock
import contacts.ContactMatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import media.AudioController
import network.NetworkMonitor
import permissions.PermissionChecker
import pl.aldemex.sip.bridge.NativeSipBridge
import power.CallWakeLock
import ringtone.RingtonePlayer
import sip.SipSession
import tasks.TaskRunner
import text.Labels
import transfer.ConsultEndReason
import transfer.ConsultStage

class CallManager(
    private val appContext: Context,
    private val settings: CallSettings,
    private val audioController: AudioController,
    private val sipAccount: SipAccount,
    private val events: MutableSharedFlow<*>,
    private val networkMonitor: NetworkMonitor,
    private val callHistory: CallHistory,
    private val ringtonePlayer: RingtonePlayer,
    private val wakeLock: CallWakeLock,
    private val contactNameResolver: ContactNameResolver,
    private val transferTimer: TransferTimer,
    private val callAudio: CallAudio,
    private val permissions: PermissionChecker,
    private val notifier: CallNotifier,
    private val ioRunner: TaskRunner,
    private val analytics: Analytics,
    private val callRecorder: CallRecorder,
    private val mainRunner: TaskRunner,
    private val callNotifications: CallNotifications,
) : AccountProvider {

    @Volatile
    private var pendingRegistration: Triple<*, *, *>? = null
    private var registrationJob: Job? = null
    private var audioSession: AudioSession? = null
    private var flowJob: Job? = null
    @Volatile
    private var lastRegistrationKey: Pair<Long, Long>? = null
    private var lastEventTime: Long = 0L
    @Volatile
    private var networkState: NetworkState? = null
    @Volatile
    private var inCall = false
    private var pendingTransferKey: Pair<Long, Long>? = null
    @Volatile
    private var activeSession: SipSession? = null
    private var previousSession: SipSession? = null
    private val stateLock = Any()
    @Volatile
    private var account: AccountSettings? = null
    private val mutableState = MutableStateFlow(CallUiState())
    private val sessionLock = Any()
    private val consultTracker = ConsultCallTracker()
    private val listeners = LinkedHashSet<Any>()
    private val activeTokens = LinkedHashSet<Any>()
    private val state: StateFlow<CallUiState> = mutableState.asStateFlow()

    private suspend fun handleConsultTransferEvent(session: SipSession) {
        val snapshot = NativeSipBridge.pollConsultTransfer()
        // Snapshots are dropped if the session is no longer the active one or the snapshot belongs
        // to another call, so a late poll never touches the current call's state.
        if (snapshot == null || activeSession !== session || snapshot.callId != session.state.value.callId) {
            return
        }
        val previous = state.value.consultTransfer
        // Ignore updates older than the one already shown.
        if (previous != null && previous.callId == snapshot.callId && snapshot.sequence < previous.sequence) {
            return
        }
        val partyName = state.value.activeCall
            ?.takeIf { snapshot.involves(it) }
            ?.consultName
            ?: consultPartyName(session, snapshot.callId, snapshot.peerCallId)

        // The consult leg is written to the call log once, after it has started and then ended.
        val tracker = consultTracker
        val nowMillis = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val key = Pair(snapshot.callId, snapshot.consultCallId)
        // The tracker follows one (callId, consultCallId) pair. A new pair resets it, so each
        // consult leg gets at most one log entry.
        if (tracker.key != key) {
            tracker.key = key
            tracker.startedAtMillis = 0L
            tracker.connectedAtElapsed = null
            tracker.pendingEntry = null
            tracker.reported = false
        }
        val entry = if (tracker.reported) {
            null
        } else {
            // The start time is taken once, from the local clock, when the snapshot first shows a
            // target and a non-zero start. It is not taken from snapshot.startedAt.
            if (!snapshot.target.isBlank() && snapshot.startedAt != 0L && tracker.startedAtMillis == 0L) {
                tracker.startedAtMillis = nowMillis
            }
            // Flag bit 2 marks the consult leg as connected. Only the first time it is seen counts
            // toward the logged duration.
            if ((snapshot.flags and 2) != 0 && tracker.connectedAtElapsed == null) {
                tracker.connectedAtElapsed = nowElapsed
            }
            if (tracker.pendingEntry == null) {
                val stage = snapshot.stage
                val startedAt = tracker.startedAtMillis
                // An AMBIGUOUS finish with flag 0x20 set is not treated as ended. ENDING_B,
                // RETURNING_A and RESUME_FAILED count as ended even before the snapshot reports
                // finished.
                val ended = snapshot.isFinished() && (stage != ConsultStage.AMBIGUOUS || (snapshot.flags and 0x20) == 0) ||
                    setOf(ConsultStage.ENDING_B, ConsultStage.RETURNING_A, ConsultStage.RESUME_FAILED).contains(stage)
                // If no start time was recorded, no entry is ever built for this leg.
                if (ended && startedAt != 0L) {
                    // A connected leg is logged with code 4 and a user cancel with 1000. Anything
                    // else keeps the native status code.
                    val code = when {
                        (snapshot.flags and 2) != 0 -> 4
                        snapshot.endReason == ConsultEndReason.USER_CANCEL -> 1000
                        else -> snapshot.statusCode
                    }
                    var durationSeconds = 0L
                    val connectedAt = tracker.connectedAtElapsed
                    if (connectedAt != null) {
                        val elapsed = nowElapsed - connectedAt
                        // A negative interval is clamped to zero. Division truncates, so 61 500 ms
                        // is logged as 61 s.
                        durationSeconds = (if (elapsed < 0L) 0L else elapsed) / 1000
                    }
                    tracker.pendingEntry = CallLogEntry(
                        number = snapshot.target,
                        direction = CallDirection.OUTGOING,
                        startedAt = startedAt,
                        durationSeconds = durationSeconds,
                        code = code,
                        isMissed = false,
                        name = partyName,
                    )
                }
            }
            tracker.pendingEntry
        }
        // The entry is marked reported only if the save succeeds. On failure pendingEntry stays
        // set and the save is retried on the next event.
        if (entry != null && saveCallLog(entry)) {
            val savedTracker = consultTracker
            savedTracker.reported = true
            savedTracker.pendingEntry = null
        }

        // An equal sequence passes the first check so the log bookkeeping above still runs, but
        // the UI is not updated twice for it.
        if (previous != null && previous.callId == snapshot.callId && snapshot.sequence == previous.sequence) {
            return
        }
        val number = snapshot.target
        val resolvedName = contactNameResolver.lookupName(number)
        val name = Labels.chooseName(number, resolvedName, ContactMatcher.findName(contactsSnapshot(), snapshot.target, false))
        // The name lookups happen between the first session check and here, so the active session
        // is checked again before state is written.
        if (activeSession !== session) {
            return
        }
        val consult = snapshot.copy(targetName = name)
        mutableState.update { current ->
            val shownConsult = current.consultTransfer
            val withConsult = current.copy(
                consultTransfer = consult,
                consultTransferKey = if (shownConsult?.let { consultTransferKey(it) } != consultTransferKey(consult)) {
                    consultTransferKey(consult)
                } else {
                    current.consultTransferKey
                },
            )
            // The banner appears only for the consult being shown, once it has finished, and only
            // if it concerns the active call or there is no call.
            val showBanner = currentConsultTransfer(withConsult) == consult && consult.isFinished() &&
                !consult.isInProgress() && (consult.involves(current.activeCall) || current.activeCall == null)
            val bannerKind = if (!showBanner) {
                current.bannerKind
            } else {
                val stage = consult.stage
                // Rejected, ended, timed-out and hold-failed consults, and every stage other than
                // SUCCEEDED, AMBIGUOUS or FAILED, show a general banner. The rest show a transfer
                // result.
                if (stage != ConsultStage.SUCCEEDED && stage != ConsultStage.AMBIGUOUS &&
                    (stage != ConsultStage.FAILED || setOf(
                        ConsultEndReason.TARGET_REJECTED,
                        ConsultEndReason.CONSULT_ENDED,
                        ConsultEndReason.TIMEOUT,
                        ConsultEndReason.HOLD_FAILED,
                    ).contains(consult.endReason))
                ) {
                    BannerKind.GENERAL
                } else {
                    BannerKind.TRANSFER_RESULT
                }
            }
            normalized(
                withConsult.copy(
                    banner = if (showBanner) consult.toBanner(null) else current.banner,
                    bannerKind = bannerKind,
                )
            )
        }

        // The consult leg ended without a transfer: bring the original call's audio back.
        if (previous != null && previous.isInProgress() && previous.consultCallId == consult.consultCallId &&
            previous.callId == consult.callId && !consult.isInProgress() && !consult.isCompleted() &&
            consult.involves(state.value.activeCall)
        ) {
            // Audio is resumed only if the call is active, not on hold and not muted. Otherwise a
            // user's hold or mute would be undone.
            if (state.value.activeCall?.status == CallStatus.ACTIVE) {
                val heldCheck = state.value.activeCall
                if (heldCheck != null && !heldCheck.isOnHold) {
                    val mutedCheck = state.value.activeCall
                    if (mutedCheck != null && !mutedCheck.isMuted) {
                        audioSession?.resume()
                    }
                }
            }
        }

        // Only a completed consult of the active call goes on to release the call.
        val call = state.value.activeCall?.takeIf { consult.isCompleted() && consult.involves(it) } ?: return
        val notificationId = callNotifications.post(
            4,
            call.id,
            call.sipCallId,
            call.direction == CallDirection.OUTGOING,
            true,
            false,
        )
        val accepted = withContext(NonCancellable) {
            notifier.showTransferResult(call, notificationId)
        }
        finishConsultTransfer(session, call.id, call.sipCallId)
        // State may have changed while the notifier suspended, so involvement is checked again
        // inside the update. If the user did not accept the result notification, the banner is
        // cleared.
        mutableState.update { current ->
            var next = current
            if (consult.involves(next.activeCall)) {
                if (consult.isCompleted() && consult.involves(next.activeCall)) {
                    next = normalized(
                        next.copy(
                            activeCall = null,
                            banner = consult.toBanner(null),
                            bannerKind = BannerKind.TRANSFER_RESULT,
                        )
                    )
                }
                if (!accepted) {
                    next = next.copy(banner = clearedBanner(), bannerKind = BannerKind.GENERAL)
                }
            }
            next
        }
        logDiagnostic("CONSULT_PLATFORM stage=UI_RELEASED")
    }

    private suspend fun handleTransferEvent(session: SipSession) {
        val snapshot = NativeSipBridge.pollTransfer()
        if (snapshot == null || activeSession !== session || snapshot.callId != session.state.value.callId) {
            return
        }
        val shown = state.value.transfer
        // Unlike the consult path, an equal sequence is ignored here outright.
        if (shown != null && shown.callId == snapshot.callId && snapshot.sequence <= shown.sequence) {
            return
        }
        val number = snapshot.target
        val resolvedName = contactNameResolver.lookupName(number)
        val name = Labels.chooseName(number, resolvedName, ContactMatcher.findName(contactsSnapshot(), snapshot.target, false))
        if (activeSession !== session) {
            return
        }
        val transfer = snapshot.copy(targetName = name)
        val activeCall = state.value.activeCall
        if (snapshot.kind == 2 && transfer.isAccepted() && transfer.involves(activeCall)) {
            transferTimer.cancel()
        }
        // Kind 2 in phase 3 means the active call has been handed over to a new party, so the
        // shown call is rewritten.
        if (snapshot.kind == 2 && snapshot.phase == 3 && transfer.involves(activeCall)) {
            // Apply each transfer of the active call only once.
            if (activeCall!!.transferSequence != snapshot.referSequence) {
                val nowMillis = System.currentTimeMillis()
                val nowElapsed = SystemClock.elapsedRealtime()
                mutableState.update { current ->
                    val call = current.activeCall
                    if (transfer.involves(call)) {
                        val withTransfer = withBlindTransfer(current, transfer)
                        call!!
                        // update may run this lambda again on a newer state, so the conditions are
                        // checked again against that state.
                        val transferredCall = if (transfer.kind == 2 && transfer.phase == 3 &&
                            transfer.involves(call) && call.transferSequence != transfer.referSequence
                        ) {
                            // First readable label among the known names of the party that was transferred to us.
                            val callerLabel = sequenceOf(
                                call.contactName,
                                call.displayName,
                                call.number,
                                Labels.formatNumber(transfer.referredBy),
                                Labels.string("pr_the_caller"),
                            )
                                .filterNotNull()
                                .map { label ->
                                    val builder = StringBuilder()
                                    // Control and format characters are stripped and the result is
                                    // cut to 40 chars. The first label that is still non-blank
                                    // wins, with the generic caller string last.
                                    for (ch in label) {
                                        if (!Character.isISOControl(ch) && Character.getType(ch) != Character.FORMAT.toInt()) {
                                            builder.append(ch)
                                        }
                                    }
                                    builder.toString().take(40)
                                }
                                .first { !it.isBlank() }
                            // transferredFrom keeps the first call across chained transfers rather
                            // than the previous hop.
                            val original = call.transferredFrom ?: call
                            val target = transfer.target
                            val formattedTarget = Labels.formatNumber(target)
                            val direction = if (transfer.isIncoming) CallDirection.INCOMING else CallDirection.OUTGOING
                            val sequence = transfer.referSequence
                            // Start and connect times restart at the transfer, so the shown
                            // duration counts from the new party.
                            call.copy(
                                number = target,
                                formattedNumber = formattedTarget,
                                displayName = null,
                                contactName = null,
                                direction = direction,
                                startedAt = nowMillis,
                                startedAtElapsed = nowElapsed,
                                connectedAtElapsed = nowElapsed,
                                callerLabel = callerLabel,
                                transferSequence = sequence,
                                transferredFrom = original,
                            )
                        } else {
                            null
                        }
                        withTransfer.copy(activeCall = transferredCall ?: call)
                    } else {
                        current
                    }
                }
                // Once the transfer is applied, any pending transfer key no longer applies.
                pendingTransferKey = null
                val updatedCall = state.value.activeCall
                if (updatedCall != null) {
                    updateCallNotification(updatedCall)
                }
                logCallEvent("OTHER", "NATIVE", "TRANSFERRED", transfer.callId, transfer.peerCallId, 0)
            }
        }
        mutableState.update { current ->
            val withTransfer = withBlindTransfer(current, transfer)
            // A transfer banner is shown only when no call is active, after the transfer finished
            // or reached phase 4 of kind 2.
            val showBanner = currentTransfer(withTransfer) == transfer &&
                (transfer.isFinished() || transfer.kind == 2 && transfer.phase == 4) && current.activeCall == null
            val bannerKind = if (showBanner) BannerKind.TRANSFER_RESULT else current.bannerKind
            normalized(
                withTransfer.copy(
                    banner = if (showBanner) transfer.toBanner(null) else current.banner,
                    bannerKind = bannerKind,
                )
            )
        }
    }

    companion object {
        /**
         * Each call returns a new empty banner.
         */
        fun clearedBanner(): TransferBanner = TransferBanner()
    }
}
