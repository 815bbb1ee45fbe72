/*
 * Runs as an Android service that keeps SIP registration and calls going across network changes,
 * alarms and process restarts. onCreate takes the shared CallManager, seeds the network-recovery
 * tracker and the grace state from the current network, attaches this instance to the companion's
 * ForegroundPlatform, registers a default-network callback and a screen-on receiver, and collects
 * the controller's network and state flows. Network events arrive through onNetworkValidated and
 * refreshNetworkState. These feed applyRecoveryState, which updates the tracker, notifies the
 * controller and runs a grace timer whose outcome loops back into applyRecoveryState. The
 * keepalive alarm (request code 2002) and the registration-watchdog alarm (2003) fire intents back
 * into onStartCommand, which dispatches them by action. onDestroy undoes the registrations, alarms
 * and locks; every lateinit field must be set by onCreate before any other method runs.
 */
package pl.aldemex.sip.product

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock

import app.sip.ui.BufferPool

import app.account.AccountUtils

import app.call.ResultKind
import app.call.CallStateUpdater
import app.call.CallCounter
import app.call.CallDirection
import app.call.CallManager
import app.call.copy
import app.call.recoverValidatedNetwork
import app.call.ProximityLockController
import app.call.SelectionHandleListener
import app.call.CallState
import core.CallWakeScheduler
import core.ForegroundGuard
import app.call.SipNotifier
import app.call.CallGuard
import app.call.NetworkGraceState
import app.call.ProductEventJournal
import app.call.RegistrationStatus
import app.call.ScreenOnReceiver
import core.ServiceNetworkCallback

import foreground.ForegroundPlatform

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.sip.support.CallHelpers


import pl.aldemex.sip.bridge.NativeSipBridge

import app.coroutine.RingbackState
import app.coroutine.SwitchLambda

import app.sip.FrameSession

class ProductSipService : Service() {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; onDestroy cancels
     * the whole scope, stopping the flow collectors, the grace timer and the watchdog job.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // Read by CallStateUpdater (Java), hence fields.
    @JvmField val ringbackTransfer = RingbackState(BufferPool(6), SwitchLambda(20, this))
    /**
     * Lazy, so PowerManager is looked up only on first use. onDestroy reads value, which creates
     * the controller even if no call ever used it.
     */
    @JvmField val proximityLock: Lazy<ProximityLockController> = lazy {
        ProximityLockController(SelectionHandleListener(getSystemService(PowerManager::class.java)))
    }
    /**
     * Set in onCreate from CallManager.getCallManager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: CallManager
    private lateinit var notificationManager: NotificationManager
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var alarmManager: AlarmManager
    /**
     * Its id holds the network handle being watched, 0 meaning none. Every read or write of its
     * fields here happens inside synchronized(tracker), because the controller's coroutines use
     * the same object.
     */
    private lateinit var networkRecoveryTracker: CallCounter
    /**
     * graceUntil holds the network handle that the grace logic follows, and savedCode/savedReason
     * hold the transport and IPv4 baseline that refreshNetworkState compares new link data
     * against.
     */
    lateinit var callNetworkGrace: NetworkGraceState
    /**
     * Its retryDelayMillis decides the watchdog: -1 means schedule nothing, 0 means recover now,
     * and any other value is a wait in milliseconds.
     */
    @JvmField val recoveryTimes =
        CallWakeScheduler().apply {
            windowStart = -1L
            windowEnd = -1L
        }
    var recoveryJob: Job? = null
    /**
     * True only between onCreate and onDestroy. It gates computeWatchdogDelay and is passed as a
     * lambda to refreshAccountRegistration, so an in-flight refresh can see that the service has
     * stopped.
     */
    private var active = false
    /**
     * True only when the watchdog alarm was set without an exception, so alarmManager.cancel is
     * called only when there is something to cancel.
     */
    private var watchdogScheduled = false
    var currentNetwork: Network? = null
    var networkCapabilities: NetworkCapabilities? = null
    var linkProperties: LinkProperties? = null
    private var networkCallbackRegistered = false
    private var receiverRegistered = false
    var pendingRestart = false
    var lastTimestamp = 0L
    /**
     * The lock fields below are created on first need and marked non-reference-counted, so one
     * release undoes any number of acquires and repeated update calls stay idempotent.
     */
    private var callWakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private var runtimeWakeLock: PowerManager.WakeLock? = null
    var keepaliveWakeLock: PowerManager.WakeLock? = null
    /**
     * Keeps scheduleKeepalive from stacking alarms. The KEEPALIVE intent clears it so the next
     * keepalive can be scheduled.
     */
    private var keepaliveScheduled = false
    /**
     * Timer that ends an open grace window; started and cancelled only at the end of
     * applyRecoveryState.
     */
    private var graceJob: Job? = null
    @JvmField
    val foregroundGuard = ForegroundGuard(SipNotifier(this))
    private val foregroundHost = foregroundGuard.notifier
    /**
     * Registered as the default-network callback on the main looper in onCreate and unregistered
     * in onDestroy.
     */
    private val networkCallback = ServiceNetworkCallback(1, this)
    private val screenReceiver = ScreenOnReceiver(this)

    /**
     * Recovers only when the computed delay is exactly 0. A positive delay reschedules the wait,
     * and -1 makes scheduleRegistrationWatchdog leave nothing scheduled. After a recovery the
     * watchdog is rescheduled from the new registration state.
     */
    suspend fun recoverRegistration() {
        if (computeWatchdogDelay() != 0L) {
            scheduleRegistrationWatchdog()
            return
        }
        val powerManager = getSystemService(PowerManager::class.java)!!
        // The 60 000 ms timeout frees the CPU lock even if the refresh never returns. Because the
        // lock is not reference-counted, the single release in finally is enough.
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TelefonSIP:registration-recovery")
        wakeLock.setReferenceCounted(false)
        wakeLock.acquire(60_000)
        try {
            controller.refreshAccountRegistration { active }
        } finally {
            if (wakeLock.isHeld) wakeLock.release()
        }
        scheduleRegistrationWatchdog()
    }

    /**
     * True only when the active network exists, its capabilities can be read, and it reports both
     * INTERNET and VALIDATED. A connected but unvalidated network, for example behind a captive
     * portal, gives false.
     */
    fun hasUsableNetwork(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun logEvent(description: String) {
        ProductEventJournal.get(applicationContext).logEvent(description)
    }

    /**
     * The notification permission exists only from API 33 (TIRAMISU), so older devices count it as
     * granted. Only the audio result reaches the controller; the notification result is just
     * logged.
     */
    private fun refreshPermissions() {
        val audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val notifications =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        controller.setRecordAudioGranted(audio)
        logEvent("SERVICE_PERMISSIONS audio=$audio notifications=$notifications")
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * running is set before super.onCreate, so callers polling the companion flag see the service
     * as soon as creation begins.
     */
    override fun onCreate() {
        running = true
        super.onCreate()
        logEvent("SERVICE_CREATE")
        // The controller must be fetched first, because refreshPermissions and the network setup
        // below call it.
        controller = CallManager.getCallManager(applicationContext)
        refreshPermissions()
        notificationManager = getSystemService(NotificationManager::class.java)!!
        connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        alarmManager = getSystemService(AlarmManager::class.java)!!
        // Set before any watchdog delay can be computed; computeWatchdogDelay treats an inactive
        // service as not attempting registration.
        active = true
        val network = connectivityManager.activeNetwork
        // With no active network the handle is 0, and id stays 0, meaning nothing is
        // watched.
        val networkHandle = network?.networkHandle ?: 0L
        networkRecoveryTracker =
            CallCounter().apply {
                id = if (!CallCounter.isPositive(networkHandle)) 0L else networkHandle
                lastValue = 0L
            }
        // Current and saved transport and IPv4 start equal, so the first refreshNetworkState for
        // this network opens no grace window unless its link data has already changed.
        val graceHandle = network?.networkHandle ?: 0L
        val transportCode = transportType(network?.let { connectivityManager.getNetworkCapabilities(it) })
        val ipv4 = ipv4Address(network?.let { connectivityManager.getLinkProperties(it) })
        callNetworkGrace =
            NetworkGraceState().apply {
                // pendingSinceMs below zero means no grace window is open. applyRecoveryState and
                // refreshNetworkState both test for that.
                pendingSinceMs = -1L
                graceUntil = graceHandle
                currentCode = transportCode
                savedCode = transportCode
                currentReason = ipv4
                savedReason = ipv4
            }
        // Ringing is enabled only on a validated internet network, while the controller's network
        // flag only needs some active network.
        controller.setRingingEnabled(hasUsableNetwork())
        controller.refreshNetworkState(network != null)
        val networkRecovery = controller
        val networkTracker = networkRecoveryTracker
        // Drops a tracker session left over from a previous service instance.
        val detached =
            synchronized(networkRecovery.stateLock) {
                val session = networkRecovery.activeSession
                if (session != null && session !== networkTracker) {
                    session.consume(networkRecovery.activeSessionId)
                    networkRecovery.activeSession = null
                    networkRecovery.activeSessionId = 0L
                    networkRecovery.activeAccount = null
                    true
                } else {
                    false
                }
            }
        // After an old session is dropped: if armOrReset accepts the tracker, a full network
        // change is reported. Otherwise the UI shows ERROR with a no-network message when an
        // account is saved, or UNREGISTERED with the old message kept when none is.
        if (detached) {
            if (networkTracker.armOrReset(networkRecovery.state.value.accountSaved)) {
                networkRecovery.onNetworkChanged(networkTracker, true, true)
            } else {
                networkRecovery.uiState.update {
                    val accountSaved = it.accountSaved
                    val failureStatus = if (accountSaved) RegistrationStatus.ERROR else RegistrationStatus.UNREGISTERED
                    val failureKind = if (accountSaved) ResultKind.NO_NETWORK else it.accountMessageKind
                    it.copy(
                        registrationStatus = failureStatus,
                        accountMessage = if (accountSaved) CallHelpers.notConnectedMessage() else it.accountMessage,
                        accountMessageKind = failureKind,
                    )
                }
            }
        }
        controller.setBatteryOptimizationIgnored(getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(packageName))
        createNotificationChannel()
        // The notification is reset and the guard marked inactive under the guard's own lock, so a
        // concurrent refresh cannot see a half-updated guard.
        synchronized(foregroundGuard) {
            foregroundGuard.notifier.updateNotification(false)
            foregroundGuard.active = false
        }
        val platform = foregroundPlatform
        val host: SipNotifier? = foregroundHost
        // The platform lives in the companion and outlives instances. A microphone owner applied
        // on another host is released (its foreground went with that host) before this host takes
        // ownership. The result is "OK" when there is no owner, it is already applied, or it is
        // applied here; otherwise "REFUSED".
        val attachResult =
            synchronized(platform) {
                requireNotNull(host) { "Missing foreground platform" }
                if (platform.platform !== host) {
                    platform.owner?.let { CallGuard.setActive(it, false) }
                    platform.platform = host
                }
                val owner = platform.owner
                if (owner == null || owner.isActive() || platform.startSession(owner)) "OK" else "REFUSED"
            }
        logForegroundPlatform(this, "ATTACH", attachResult)
        // Published only after the platform attach, so observers of instance get a service that
        // already owns the foreground host.
        instance.value = this
        controller.updateStatus()
        // A failed registration leaves the flag false, so onDestroy does not try to unregister a
        // callback that was never added.
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback, Handler(mainLooper))
            networkCallbackRegistered = true
        } catch (_: SecurityException) {
            networkCallbackRegistered = false
        } catch (_: RuntimeException) {
            networkCallbackRegistered = false
        }
        try {
            val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
            // The export flag argument exists from API 33; the receiver is registered as not
            // exported so only system broadcasts such as screen-on reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(screenReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("DEPRECATION")
                registerReceiver(screenReceiver, intentFilter)
            }
            receiverRegistered = true
        } catch (_: SecurityException) {
            receiverRegistered = false
        } catch (_: RuntimeException) {
            receiverRegistered = false
        }
        // Forwards each network change from the controller's flow to onNetworkValidated on the
        // main thread.
        scope.launch {
            controller.networkChanges.collect { onNetworkValidated(it.network, it.validated) }
        }
        scope.launch {
            // Every state emission re-derives the transfer ringback, the proximity lock, the call
            // and runtime locks, the network grace, the keepalive alarm, the watchdog and the
            // notification (CallStateUpdater).
            controller.state.collect { state -> CallStateUpdater(this@ProductSipService, null).invoke(state, null) }
        }
        logEvent("SERVICE_BOOTSTRAP")
        // Runs after both collectors are attached, so state changes caused by service registration
        // are not missed.
        controller.registerService(true)
    }

    /**
     * Codes follow the event names below: 1 NONE, 2 WAIT, 3 RESUMED, 4 RECOVER, 5 LOST, 6
     * EXPIRED_OFFLINE. Codes 1 and 2 change no tracker state and reach only the grace-timer
     * handling at the end. Code 3 falls back to 4 when the call cannot be moved.
     */
    fun applyRecoveryState(code: Int) {
        val accountSaved = controller.state.value.accountSaved
        when (code) {
            3 -> {
                logEvent("GRACE_RESUMED")
                val manager = controller
                val graceUntil = callNetworkGrace.graceUntil
                // Tries to move the running call onto the network the grace period is waiting for.
                val shouldRebind =
                    if (!manager.shuttingDown && graceUntil != 0L && manager.state.value.call != null) {
                        val session = manager.activeAccount
                        if (session != null) {
                            // -3 stands for "not attempted". A rebind counts as successful only
                            // when the native bridge returns 0 for a live, open FrameSession with
                            // a non-zero handle.
                            var result = -3
                            if (!session.closed && !session.closing && !session.failed) {
                                val account = session.transport as? FrameSession
                                if (account != null && !account.closed) {
                                    val handle = account.nativeHandle
                                    if (handle != 0L) {
                                        result = NativeSipBridge.rebindNetwork(handle, graceUntil)
                                    }
                                }
                            }
                            result == 0
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                if (shouldRebind) {
                    val tracker = networkRecoveryTracker
                    val candidateId = callNetworkGrace.graceUntil
                    val watched =
                        synchronized(tracker) {
                            // The candidate replaces the watched id only when it is positive and
                            // the tracker is not pending, so an armed recovery is not redirected
                            // mid-flight.
                            if (CallCounter.isPositive(candidateId) && !tracker.pending) {
                                tracker.id = candidateId
                                true
                            } else {
                                false
                            }
                        }
                    if (watched) {
                        controller.refreshNetworkState(true)
                    } else {
                        applyRecoveryState(4)
                    }
                } else {
                    applyRecoveryState(4)
                }
            }

            4 -> {
                val tracker = networkRecoveryTracker
                val graceUntil = callNetworkGrace.graceUntil
                val candidateChanged =
                    synchronized(tracker) {
                        if (!CallCounter.isPositive(graceUntil)) {
                            false
                        } else {
                            val changed = tracker.id != graceUntil
                            tracker.id = graceUntil
                            // Example: tracker.id 100 and graceUntil 101 with a saved account
                            // gives arm(101) and true. Without an account, id becomes 101 and the
                            // tracker is cleared without arming. With graceUntil 100, nothing
                            // changes and false is returned.
                            val arm = changed && accountSaved
                            if (arm) {
                                tracker.arm(graceUntil)
                            } else if (changed) {
                                tracker.lastValue = 0L
                                tracker.pending = false
                            }
                            arm
                        }
                    }
                // When the candidate did not change but an account exists, the tracker is still
                // armed or reset so that the recovery below has a session to work on.
                if (!candidateChanged && accountSaved) networkRecoveryTracker.armOrReset(true)
                logEvent("RECOVER")
                controller.onNetworkChanged(networkRecoveryTracker, true, true)
            }

            5, 6 -> {
                val eventName =
                    when (code) {
                        1 -> "NONE"
                        2 -> "WAIT"
                        3 -> "RESUMED"
                        4 -> "RECOVER"
                        5 -> "LOST"
                        6 -> "EXPIRED_OFFLINE"
                        else -> throw NullPointerException()
                    }
                logEvent(eventName)
                val tracker = networkRecoveryTracker
                // The id is read under one lock and checked again under a second lock, so the
                // tracker is cleared only if no other thread changed the id in between.
                val candidateId = synchronized(tracker) { tracker.id }
                synchronized(tracker) {
                    if (CallCounter.isPositive(candidateId) && tracker.id == candidateId) {
                        tracker.id = 0L
                        // With a saved account the tracker is armed with 0 to wait for any
                        // network; otherwise it is left idle.
                        if (accountSaved) {
                            tracker.arm(0L)
                        } else {
                            tracker.lastValue = 0L
                            tracker.pending = false
                        }
                    }
                }
                val manager = controller
                val recoveryTracker = networkRecoveryTracker
                manager.onNetworkChanged(recoveryTracker, false, false)
                // EXPIRED_OFFLINE also asks the controller to reconcile, passing the tracker count
                // captured now so the reconciliation can tell whether a newer recovery has started
                // since.
                if (code == 6) {
                    val expectedId = synchronized(recoveryTracker) { recoveryTracker.count }
                    manager.scope.launch { manager.reconcileAfterExpectedEnd(expectedId) }
                }
            }
        }
        // Whatever the code, the timer follows pendingSinceMs: a negative value cancels any timer,
        // a running timer is left alone, and otherwise a new one is started.
        if (callNetworkGrace.pendingSinceMs < 0L) {
            graceJob?.cancel()
            graceJob = null
            return
        }
        if (graceJob?.isActive == true) return
        logEvent("GRACE_STARTED")
        graceJob =
            scope.launch {
                // Example: pendingSinceMs = T + 10 000 and the timer starts at T + 3 000, so it waits 7
                // 000 ms. The outcome is then fed back through this method.
                val remaining = callNetworkGrace.pendingSinceMs - SystemClock.elapsedRealtime()
                if (remaining > 0L) delay(remaining)
                // The timer's outcome goes back through this same method, so an expired window is
                // handled like any other recovery code.
                applyRecoveryState(callNetworkGrace.resolveOutcome(true))
            }
    }

    /**
     * Success is silent. Only SecurityException, IllegalStateException and
     * IllegalArgumentException from the refresh are caught and logged by category; any other
     * exception propagates to the caller.
     */
    fun refreshForegroundNotification() {
        val result =
            try {
                foregroundGuard.refresh()
                null
            } catch (_: SecurityException) {
                "SECURITY"
            } catch (_: IllegalStateException) {
                "STATE"
            } catch (_: IllegalArgumentException) {
                "ARGUMENT"
            }
        if (result != null) {
            logEvent("FGS_NOTIFICATION_REFRESH result=$result")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // source is used only for the log line; the dispatch below compares the action again.
        val source =
            when {
                intent?.action == "pl.aldemex.sip.action.KEEPALIVE" -> "KEEPALIVE"
                intent?.action == "pl.aldemex.sip.action.ENSURE_RUNNING" -> "ENSURE"
                intent?.action == "pl.aldemex.sip.action.REGISTRATION_WATCHDOG" -> "WATCHDOG"
                intent?.action == "pl.aldemex.sip.action.REGISTER" -> "REGISTER"
                intent == null -> "STICKY"
                else -> "CALL_OR_OTHER"
            }
        logEvent("SERVICE_START sticky=${intent == null} source=$source")
        refreshPermissions()
        val action =
            AccountUtils.parseCallAction(
                intent?.getLongExtra("pl.aldemex.sip.extra.CALL_ID", 0L) ?: 0L,
                intent?.action,
            )
        // A usable call action answers (status 1) or declines (status 2) only for the current
        // incoming call with the same id that is still CONNECTING or RINGING. Any other case falls
        // through to START_STICKY without doing anything.
        if (action.isUsable()) {
            val callId = action.timestamp
            if (action.isUsable()) {
                val call = controller.state.value.call
                if (call != null && call.callId == callId && call.direction == CallDirection.INCOMING) {
                    val callState = call.phase
                    if (callState == CallState.CONNECTING || callState == CallState.RINGING) {
                        when (action.status) {
                            1 -> {
                                controller.answerCall(callId, null, null)
                                return START_STICKY
                            }
                            2 -> {
                                controller.declineCall(callId)
                                return START_STICKY
                            }
                        }
                    }
                }
            }
        } else if (intent?.action == "pl.aldemex.sip.action.KEEPALIVE") {
            // KEEPALIVE: the alarm has fired, so the flag is cleared before the conditions decide
            // whether to send a keepalive and schedule the next one. If any condition fails, the
            // chain stops until something else schedules it.
            controller.registerService(true)
            keepaliveScheduled = false
            val accountState = controller.state.value
            val registration = accountState.registrationSummary
            if (
                registration.receivingAccounts > 0 &&
                (
                    registration.runtimeStatus == RegistrationStatus.REGISTERED ||
                        registration.runtimeStatus == RegistrationStatus.REGISTERING ||
                        registration.runtimeStatus == RegistrationStatus.RECONNECTING
                ) &&
                accountState.accountSaved &&
                !accountState.accountDeletionPending &&
                accountState.networkAvailable &&
                accountState.call == null
            ) {
                // A single keepalive lock is reused across alarms and acquired with a timeout, so
                // it frees itself without an explicit release.
                val lock =
                    keepaliveWakeLock
                        ?: getSystemService(PowerManager::class.java)!!
                            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TelefonSIP:keepalive")
                            .apply { setReferenceCounted(false); keepaliveWakeLock = this }
                if (!lock.isHeld) lock.acquire(180)
                controller.sendKeepalive()
                scheduleKeepalive()
            }
        } else if (intent?.action == "pl.aldemex.sip.action.REGISTRATION_WATCHDOG") {
            controller.registerService(true)
            // The watchdog alarm has fired, so the flag is cleared before recoverRegistration
            // reschedules.
            watchdogScheduled = false
            scope.launch { recoverRegistration() }
        } else if (intent?.action == "pl.aldemex.sip.action.ENSURE_RUNNING") {
            controller.registerService(true)
        } else if (intent == null) {
            controller.registerService(true)
        } else if (intent.action == "pl.aldemex.sip.action.REGISTER") {
            // REGISTER is the only action that passes false to registerService; ENSURE_RUNNING,
            // WATCHDOG, KEEPALIVE and a sticky restart pass true.
            controller.registerService(false)
        }
        // START_STICKY makes the system recreate the service after process death and deliver a
        // null intent, which is logged as STICKY.
        return START_STICKY
    }

    override fun onDestroy() {
        // The runtime goes with the service: recording stops (RUNTIME_STOPPED) without waiting here.
        controller.recordingController.stopAndWait(0L)
        // Stops a running transfer ringback: its stored action is invoked once, cleared, and the
        // stop is logged through the state's logger.
        val transfer = ringbackTransfer
        transfer.active = false
        @Suppress("UNCHECKED_CAST")
        val stop = transfer.action as Function0<Any?>?
        if (stop != null) {
            stop()
            transfer.action = null
            (transfer.logger as SwitchLambda).invoke("TRANSFER_RINGBACK operation=STOP")
        }
        val platform = foregroundPlatform
        val host = foregroundHost
        // Detaches only if this instance still owns the platform; otherwise a newer instance keeps
        // the platform and the owner stays applied there.
        val detached =
            synchronized(platform) {
                if (platform.platform !== host) {
                    false
                } else {
                    // The owner stays for the next instance, which applies it again on attach.
                    platform.owner?.let { CallGuard.setActive(it, false) }
                    platform.platform = null
                    true
                }
            }
        logForegroundPlatform(this, "DETACH", if (detached) "OK" else "IGNORED")
        // Identity check, so a newer instance that has already published itself is not cleared.
        if (instance.value === this) instance.value = null
        controller.updateStatus()
        active = false
        // Both the in-process watchdog job and its alarm are cancelled; the flag ensures cancel is
        // called only when an alarm was set.
        recoveryJob?.cancel()
        if (watchdogScheduled) alarmManager.cancel(watchdogPendingIntent())
        watchdogScheduled = false
        if (networkCallbackRegistered) {
            runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
            networkCallbackRegistered = false
        }
        if (receiverRegistered) {
            runCatching { unregisterReceiver(screenReceiver) }
            receiverRegistered = false
        }
        setKeepaliveAlarm(false)
        proximityLock.value.updateForCall(null)
        updateCallWakeLock(false)
        updateWifiLock(false)
        updateRuntimeWakeLock(false)
        if (keepaliveWakeLock?.isHeld == true) keepaliveWakeLock?.release()
        keepaliveWakeLock = null
        // Cancelled after every lock is released, so no collector can reacquire a lock during
        // teardown.
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
        // Cleared after super.onDestroy, mirroring onCreate, so the flag stays true for the whole
        // lifetime of the service.
        running = false
    }

    /**
     * Replaces any earlier schedule with a fresh one based on current state: both the coroutine
     * timer and the alarm are cancelled first. A delay of -1 leaves nothing scheduled. The alarm
     * wakes the device if the process is idle, while the job covers the case where the process
     * stays active.
     */
    fun scheduleRegistrationWatchdog() {
        recoveryJob?.cancel()
        recoveryJob = null
        if (watchdogScheduled) alarmManager.cancel(watchdogPendingIntent())
        watchdogScheduled = false
        val delayMillis = computeWatchdogDelay()
        if (delayMillis == -1L) return
        val newJob =
            scope.launch(start = CoroutineStart.LAZY) {
                delay(delayMillis)
                recoverRegistration()
            }
        recoveryJob = newJob
        watchdogScheduled =
            runCatching {
                val triggerAtMillis = SystemClock.elapsedRealtime() + delayMillis
                // From API 31 exact alarms need a special permission; without it an inexact
                // idle-allowed alarm is set instead. Either call failing leaves watchdogScheduled
                // false.
                if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, watchdogPendingIntent())
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, watchdogPendingIntent())
                }
            }.isSuccess
        newJob.start()
    }

    /**
     * Combines the registration state into the four flags that retryDelayMillis reads: attempting
     * needs an active service, a saved account not pending deletion and at least one receiving
     * account; registered needs REGISTERED with at least one account actually registered.
     */
    private fun computeWatchdogDelay(): Long {
        val currentState = controller.state.value
        val registration = currentState.registrationSummary
        val attempting =
            active && currentState.accountSaved && !currentState.accountDeletionPending && registration.receivingAccounts > 0
        val registered = registration.runtimeStatus == RegistrationStatus.REGISTERED && registration.receivingRegistered > 0
        val available = hasUsableNetwork()
        val onCall = currentState.call != null
        return recoveryTimes.retryDelayMillis(attempting, registered, available, onCall)
    }

    /**
     * Cancel builds a PendingIntent with the same request code 2002, action and flags as
     * scheduleKeepalive, so the alarm manager matches and removes the scheduled alarm.
     */
    fun setKeepaliveAlarm(enable: Boolean) {
        if (enable) {
            scheduleKeepalive()
            return
        }
        if (!keepaliveScheduled) return
        alarmManager.cancel(
            PendingIntent.getForegroundService(
                this,
                2_002,
                Intent(this, ProductSipService::class.java).setAction("pl.aldemex.sip.action.KEEPALIVE"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
        keepaliveScheduled = false
    }

    /**
     * Example: elapsedRealtime 1 000 000 triggers at 1 025 100. The keepaliveScheduled flag blocks
     * a second alarm until the first one fires or is cancelled.
     */
    private fun scheduleKeepalive() {
        if (keepaliveScheduled) return
        val triggerAtMillis = SystemClock.elapsedRealtime() + 25_100
        val pendingIntent =
            PendingIntent.getForegroundService(
                this,
                2_002,
                Intent(this, ProductSipService::class.java).setAction("pl.aldemex.sip.action.KEEPALIVE"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        keepaliveScheduled =
            runCatching {
                if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
                }
            }.isSuccess
    }

    /**
     * Request code 2003 differs from the keepalive's 2002, so the two alarms never replace each
     * other.
     */
    private fun watchdogPendingIntent(): PendingIntent =
        PendingIntent.getForegroundService(
            this,
            2_003,
            Intent(this, ProductSipService::class.java).setAction("pl.aldemex.sip.action.REGISTRATION_WATCHDOG"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    /**
     * Idempotent: true acquires without a timeout only if the lock is not held, and false releases
     * and drops the lock so the next call creates a fresh one.
     */
    fun updateCallWakeLock(active: Boolean) {
        if (!active) {
            if (callWakeLock?.isHeld == true) callWakeLock?.release()
            callWakeLock = null
            return
        }
        val lock =
            callWakeLock
                ?: getSystemService(PowerManager::class.java)!!
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TelefonSIP:sip-call")
                    .apply { setReferenceCounted(false); callWakeLock = this }
        if (!lock.isHeld) lock.acquire()
    }

    fun updateWifiLock(active: Boolean) {
        // WIFI_MODE_FULL_LOW_LATENCY needs API 29 (Q); on older devices a request to hold the lock
        // is treated as a release.
        if (!active || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (wifiLock?.isHeld == true) wifiLock?.release()
            wifiLock = null
            return
        }
        @Suppress("DEPRECATION")
        val lock =
            wifiLock
                ?: applicationContext.getSystemService(WifiManager::class.java)!!
                    .createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "TelefonSIP:wifi-call")
                    .apply { setReferenceCounted(false); wifiLock = this }
        if (!lock.isHeld) lock.acquire()
    }

    /**
     * Same acquire and release pattern as the call wake lock, using its own tag, so the two locks
     * can be held independently.
     */
    fun updateRuntimeWakeLock(active: Boolean) {
        if (!active) {
            if (runtimeWakeLock?.isHeld == true) runtimeWakeLock?.release()
            runtimeWakeLock = null
            return
        }
        val lock =
            runtimeWakeLock
                ?: getSystemService(PowerManager::class.java)!!
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TelefonSIP:sip-runtime")
                    .apply { setReferenceCounted(false); runtimeWakeLock = this }
        if (!lock.isHeld) lock.acquire()
    }

    /**
     * Deduplicates network events: nothing happens when both the handle and its usability are
     * unchanged. Example: savedId 5 and complete false, then handle 5 validated, raise savedValue
     * from 3 to 4 and launch recovery with action 4. A repeat of the same event gives 0, and a
     * change to an unusable network bumps the counter but gives 0.
     */
    fun onNetworkValidated(
        network: Network?,
        validated: Boolean,
    ) {
        val tracker = networkRecoveryTracker
        val id = network?.networkHandle ?: 0L
        val action =
            synchronized(tracker) {
                val usable = CallCounter.isPositive(id) && validated
                if (tracker.savedId == id && tracker.complete == usable) {
                    0L
                } else {
                    tracker.savedId = id
                    tracker.complete = usable
                    tracker.savedValue += 1L
                    if (usable) tracker.savedValue else 0L
                }
            }
        // Ringing follows the latest validation result even when the event was a duplicate.
        controller.setRingingEnabled(validated)
        if (action != 0L) {
            logEvent("VALIDATED")
            val manager = controller
            val recoveryTracker = networkRecoveryTracker
            manager.scope.launch {
                manager.recoverValidatedNetwork(recoveryTracker, action)
            }
        }
    }

    fun refreshNetworkState(network: Network) {
        val capabilities = networkCapabilities ?: return
        val properties = linkProperties ?: return
        val grace = callNetworkGrace
        val id = network.networkHandle
        val transportCode = transportType(capabilities)
        val ipv4 = ipv4Address(properties)
        val callMayContinue = controller.state.value.call != null
        val now = SystemClock.elapsedRealtime()
        var graceSample = 1
        if (id > 0L && id == grace.graceUntil) {
            grace.currentCode = transportCode
            grace.currentReason = ipv4
            // Link data counts as complete only with a known transport and a non-empty IPv4
            // address.
            val complete = transportCode != -1 && !ipv4.isNullOrEmpty()
            val matchesPrevious = complete && transportCode == grace.savedCode && ipv4 == grace.savedReason
            if (grace.pendingSinceMs < 0L) {
                val savedCode = grace.savedCode
                val savedReason = grace.savedReason
                if (callMayContinue && savedCode != -1 && !savedReason.isNullOrEmpty() && !matchesPrevious) {
                    // The call's network changed address or transport: open a grace window.
                    if (grace.pendingSinceMs < 0L) {
                        grace.pendingSinceMs = now + 10_000L
                    }
                } else {
                    // With no call, no baseline or an unchanged link, the baseline moves to the
                    // current values and NONE is reported.
                    grace.savedCode = transportCode
                    grace.savedReason = ipv4
                    applyRecoveryState(graceSample)
                    return
                }
            }
            graceSample =
                if (callMayContinue && now < grace.pendingSinceMs) {
                    if (matchesPrevious) {
                        grace.pendingSinceMs = -1L
                        3
                    } else {
                        if (complete && transportCode == grace.savedCode) grace.resolveOutcome(false) else 2
                    }
                } else {
                    // Once the window time has passed or the call has ended, the grace state
                    // decides the outcome, told whether the deadline has been reached.
                    grace.resolveOutcome(now >= grace.pendingSinceMs)
                }
        }
        applyRecoveryState(graceSample)
    }

    /**
     * Low importance without a badge, for the persistent registration notification. Calling this
     * again with the same id updates only the name and description of the existing channel.
     */
    fun createNotificationChannel() {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "sip-registration",
                CallHelpers.text("pr_sip_registration"),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = CallHelpers.text("pr_persistent_bitcaller_registration_status")
                setShowBadge(false)
            },
        )
    }

    /**
     * Companion members outlive service instances, so a recreated service finds the same instance
     * flow, running flag and foreground platform.
     */
    companion object {
        @JvmField
        val instance = MutableStateFlow<ProductSipService?>(null)

        @Volatile
        var running: Boolean = false
            private set

        @JvmField
        val foregroundPlatform = ForegroundPlatform()

        private fun logForegroundPlatform(service: ProductSipService, operation: String, result: String) {
            service.logEvent("FOREGROUND_PLATFORM operation=$operation result=$result")
        }

        /**
         * Returns the first IPv4 address on the link, or null when the properties are null or the
         * link has only IPv6 addresses.
         */
        fun ipv4Address(properties: LinkProperties?): String? =
            properties?.linkAddresses
                ?.firstOrNull { it.address is java.net.Inet4Address }
                ?.address
                ?.hostAddress

        /**
         * Reports a single transport with the priority Wi-Fi, then cellular, then Ethernet. Null
         * capabilities or any other transport give -1, which refreshNetworkState treats as
         * incomplete.
         */
        fun transportType(capabilities: NetworkCapabilities?): Int =
            when {
                capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                    NetworkCapabilities.TRANSPORT_WIFI
                capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                    NetworkCapabilities.TRANSPORT_CELLULAR
                capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                    NetworkCapabilities.TRANSPORT_ETHERNET
                else -> -1
            }
    }
}
