package core

import accounts.AccountProfile
import app.call.AccountSaveRequest
import accounts.AccountSlot
import accounts.AccountStore
import accounts.AccountSummary
import accounts.CallClock
import accounts.CallDirection
import app.call.CallHistoryEntry
import accounts.CallRef
import accounts.Endpoint
import accounts.IncomingCallKey
import accounts.LoginRejected
import accounts.PendingIncomingCall
import accounts.PresenceState
import accounts.ProfileChange
import app.call.RejectedResult
import accounts.RemainingAccount
import accounts.RuntimeLease
import accounts.SavePlan
import accounts.SaveResult
import app.call.SavedMessage
import accounts.ServiceType
import accounts.StoredAccount
import accounts.ValidationResult
import android.app.Notification
import android.app.RemoteInput
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import apicompat.ActionApi31
import apicompat.IconApi30
import collection.KeyedMap
import collection.MapDefaults
import common.IndexCache
import credentials.CredentialFile
import credentials.SlotIds
import drawing.DrawContext
import flow.CombineStep
import flow.DepthSet
import flowscope.CombineBlock
import flowscope.ScopeCoroutine
import helpers.AccountHelpers
import indexing.GlyphIndex
import locale.AppLocale
import locale.LocaleSet
import measure.Measurement
import nodes.Node
import nodes.NodePass
import notification.ActionData
import platform.ActionApi29
import render.Surface
import runtime.SipRuntime
import services.CredentialVault
import services.GlyphCallback
import services.GlyphChecker
import services.GlyphEntry
import services.GlyphNode
import services.MatchState
import services.PaintGlyphChecker
import state.ValueState
import sync.LockObject
import tables.FlatTable
import telephony.CallEvent
import threads.MainThread
import threads.ThreadMaps
import threads.ThreadValueMap
import tracking.TrackedState
import units.Density
import units.Direction
import util.CoreUtils
import java.nio.ByteBuffer
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sip.support.CallHelpers

/**
 * Three untyped fields whose roles depend on the constructor used. Each method casts them to the
 * types it expects, so calling a method built for another role throws ClassCastException.
 */
class AccountRepository() : Flow<Any?> {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) : this() {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * second captures the tracked value now, so hasChanged can compare by identity later; third
     * links to a parent.
     */
    constructor(tracked: TrackedState, parent: AccountRepository?) : this() {
        first = tracked
        third = parent
        second = tracked.current
    }

    constructor(kind: Int, flag: Boolean) : this() {
        when (kind) {
            // These three sets are used by add, isQueued and isNotEmpty.
            7 -> {
                first = DepthSet(16)
                second = DepthSet(16)
                third = DepthSet(16)
            }
            // Every comparison with NaN is false until a value is assigned.
            8 -> {
                val measurement = Measurement(0)
                measurement.value = Float.NaN
                first = measurement
                second = IndexCache()
            }
            // Guards currentLocales. first and second start null, so the first call builds the
            // set.
            12 -> third = LockObject(22)
            15 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            // The per-thread map for get and set, with second as the writers' lock.
            16 -> {
                first = AtomicReference(ThreadMaps.EMPTY)
                second = Any()
            }
            else -> {
                val emptyGroups = MapDefaults.EMPTY_GROUPS
                first = KeyedMap()
            }
        }
    }

    /** Stores [value] for the calling thread; the main thread uses a plain field. */
    fun set(value: Any?) {
        // The main thread keeps its value in third and never touches the map.
        val threadId = ThreadMaps.currentThreadId()
        if (threadId == MainThread.ID) {
            third = value
            return
        }
        // Writers serialize on second. get reads the current map without locking.
        synchronized(second!!) {
            val map = (first as AtomicReference<ThreadValueMap>).get()
            // A thread already present is updated in place. A new thread gets a new map from
            // with(), published through the AtomicReference.
            val index = map.indexOf(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            (first as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
        }
    }

    fun setSurface(surface: Surface) {
        (third as DrawContext).params.surface = surface
    }

    fun setDefaultAccount(accountId: String): Boolean {
        val store = first as AccountStore
        // The lookup and the prefs write share AccountSlot.LOCK with save and removal, so the slot
        // list cannot change in between.
        val changed = synchronized(AccountSlot.LOCK) {
            val slot = store.find(accountId)?.slot
            if (slot == null) {
                false
            } else {
                val state = store.slotState()
                if (state.defaultSlot != slot) {
                    val slots = state.slots
                    val editor = store.prefs.edit()
                        .putString("slots", slots.joinToString(","))
                    editor.putString("default-slot", slot)
                    // A failed commit restores the in-memory slot state so it matches the stored
                    // prefs.
                    if (!editor.commit()) {
                        store.restoreSlotState(state)
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
        }
        // The listener also runs when the account was already the default.
        if (!changed) {
            return false
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        return true
    }

    fun setDensity(density: Density) {
        (third as DrawContext).params.density = density
    }

    fun setDirection(direction: Direction) {
        (third as DrawContext).params.direction = direction
    }

    fun setSize(size: Long) {
        (third as DrawContext).params.size = size
    }

    /**
     * Always returns true, even when the history write fails.
     */
    suspend fun recordIncomingCall(key: IncomingCallKey, pending: PendingIncomingCall): Boolean {
        val recorded = third as LinkedHashSet<IncomingCallKey>
        val caller = pending.callerInfo
        // A private or restricted caller gets an empty number and the private-number name.
        val hidden = pending.isPrivate || (caller != null && caller.restricted)
        val number = if (hidden) "" else CallHelpers.formatNumber(caller?.number) ?: ""
        val writer = first as suspend (CallHistoryEntry) -> Boolean
        val name = if (hidden) {
            CallHelpers.getText("pr_private_number")
        } else {
            pending.displayName ?: caller?.name ?: CallHelpers.getText("pr_unknown_number")
        }
        val entry = CallHistoryEntry(
            number, CallDirection.INCOMING, pending.startedAt, 0L, 486, name, false, null, false,
            pending.category, pending.accountId
        )
        // Only a successful write moves the key from pending to recorded. On failure the key stays
        // pending, so a later end event writes it again.
        if (writer(entry)) {
            (second as LinkedHashMap<IncomingCallKey, PendingIncomingCall>).remove(key)
            recorded.add(key)
            // Only the most recent 100 keys are remembered.
            while (recorded.size > 100) {
                // LinkedHashSet keeps insertion order, so first() is the oldest key.
                recorded.remove(recorded.first())
            }
        }
        return true
    }

    @Synchronized
    fun claimLease(token: Long, runtime: SipRuntime): RuntimeLease? {
        val lease = third as RuntimeLease? ?: return null
        // A token is single-use: it must be positive and match, and it is set to 0 once claimed.
        if (!lease.released && lease.runtime === runtime && token > 0L && lease.token == token) {
            lease.token = 0L
            return lease
        }
        return null
    }

    fun removeListener() {
        val map = first as KeyedMap
        val key = second as String
        // The list is put back only while it still has listeners, so empty lists do not stay in
        // the map.
        val list = map.remove(key) as MutableList<Any?>?
        list?.remove(third as () -> Any?)
        if (list != null && !list.isEmpty()) {
            map.put(key, list)
        }
    }

    fun conflictsAfterReplacing(profile: AccountProfile, accountId: String): LinkedHashSet<*> {
        val accounts = (first as AccountStore).listAccounts()
        val profiles = accounts.map { if (it.profile.id == accountId) profile else it.profile }
        val defaultAccount = accounts.firstOrNull { it.isDefault }
        // When the replaced account is the default, the new profile's id stands in for it. For
        // example, replacing default "a" with a profile whose id is "b" checks with default "b".
        val defaultId = defaultAccount?.profile?.id?.let { if (it == accountId) profile.id else it }
        return CoreUtils.findConflicts(defaultId, profiles)
    }

    fun add(node: Node, pass: NodePass) {
        val firstSet = first as DepthSet
        val secondSet = second as DepthSet
        val thirdSet = third as DepthSet
        // Passes 0 and 1 add the node to first or second and also to third. Passes 2 and 3 add it
        // to third when the node has a lookahead root, otherwise to first or second.
        when (pass.ordinal) {
            0 -> {
                firstSet.add(node)
                thirdSet.add(node)
            }
            1 -> {
                secondSet.add(node)
                thirdSet.add(node)
            }
            2 -> if (node.lookaheadRoot != null) thirdSet.add(node) else firstSet.add(node)
            3 -> if (node.lookaheadRoot != null) thirdSet.add(node) else secondSet.add(node)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun addAction(action: ActionData) {
        if (action.icon == null) {
            val iconRes = action.iconRes
            if (iconRes != 0) {
                action.icon = IconCompat.createWithResource(null, "", iconRes)
            }
        }
        val icon = action.icon
        val allowGeneratedReplies = action.allowGeneratedReplies
        val extras = action.extras
        val platformIcon: Icon? = if (icon != null) {
            val type = icon.mType
            // Type -1 already wraps a platform Icon, which is returned as is without applying the
            // tint.
            if (type == -1) {
                icon.mObj1 as Icon
            } else {
                val built: Icon = when (type) {
                    1 -> Icon.createWithBitmap(icon.mObj1 as Bitmap)
                    2 -> {
                        val resPackage = if (type == -1) {
                            (icon.mObj1 as Icon).resPackage
                        } else {
                            if (type != 2) {
                                throw IllegalStateException("called getResPackage() on $icon")
                            }
                            val packageName = icon.mString1
                            // Without an explicit package, the package is the part of the resource
                            // name before ':'. For example, "pkg:drawable/x" gives "pkg".
                            if (packageName != null && !TextUtils.isEmpty(packageName)) {
                                icon.mString1
                            } else {
                                (icon.mObj1 as String).split(":")[0]
                            }
                        }
                        Icon.createWithResource(resPackage, icon.mInt1)
                    }
                    3 -> Icon.createWithData(icon.mObj1 as ByteArray, icon.mInt1, icon.mInt2)
                    4 -> Icon.createWithContentUri(icon.mObj1 as String)
                    5 -> Icon.createWithAdaptiveBitmap(icon.mObj1 as Bitmap)
                    6 -> {
                        // Icons of type 6 can only be built from their uri on API 30 and above.
                        if (Build.VERSION.SDK_INT < 30) {
                            throw IllegalArgumentException(
                                "Context is required to resolve the file uri of the icon: " + icon.uri
                            )
                        }
                        IconApi30.createFromUri(icon.uri)
                    }
                    else -> throw IllegalArgumentException("Unknown type")
                }
                val tintList = icon.mTintList
                if (tintList != null) {
                    built.setTintList(tintList)
                }
                val tintMode = icon.mTintMode
                // The tint mode is set only when it differs from the default.
                if (tintMode != IconCompat.DEFAULT_TINT_MODE) {
                    built.setTintMode(tintMode)
                }
                built
            }
        } else {
            null
        }
        val builder = Notification.Action.Builder(platformIcon, action.title, action.intent)
        val remoteInputs = action.remoteInputs
        if (remoteInputs != null) {
            val inputs = arrayOfNulls<RemoteInput>(remoteInputs.size)
            if (remoteInputs.size > 0) {
                throw NullPointerException()
            }
            for (input in inputs) {
                builder.addRemoteInput(input!!)
            }
        }
        // A new Bundle is used, so the action's own extras are not modified.
        val bundle = if (extras != null) Bundle(extras) else Bundle()
        // The compat extras mirror the values given to the builder.
        bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
        val sdk = Build.VERSION.SDK_INT
        builder.setAllowGeneratedReplies(allowGeneratedReplies)
        bundle.putInt("android.support.action.semanticAction", 0)
        builder.setSemanticAction(0)
        if (sdk >= 29) {
            ActionApi29.configure(builder)
        }
        if (sdk >= 31) {
            ActionApi31.configure(builder)
        }
        bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
        builder.addExtras(bundle)
        (first as Notification.Builder).addAction(builder.build())
    }

    /** Returns the trimmed name when it has at most 30 code points and no control characters. */
    private fun trimmedOrNull(value: String): String? {
        val trimmed = value.trim()
        // Counting code points lets a surrogate pair count once; for example, 30 emoji stored as
        // 60 chars still pass.
        return trimmed.takeIf { it.codePointCount(0, it.length) <= 30 && it.none { ch -> ch.isISOControl() } }
    }

    /**
     * Either updates plan.existing or adds a new account. An unverified plan is rejected before
     * any storage is touched.
     */
    fun save(plan: SavePlan, verified: Boolean, failureMessage: String): SaveResult {
        if (!verified) {
            return RejectedResult(failureMessage)
        }
        val accounts = (first as AccountStore).listAccounts()
        val existing = plan.existing
        if (existing != null) {
            // The account is looked up again by slot and id, because the list may have changed
            // since the plan was built.
            val current = accounts.firstOrNull {
                it.slot == existing.slot && it.profile.id == existing.profile.id
            } ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
            if (current.endpoint != existing.endpoint) {
                return RejectedResult(CallHelpers.getText("pr_the_account_changed_while_it_was"))
            }
            var savedLogin: ByteArray? = null
            var savedPassword: ByteArray? = null
            try {
                // The stored credentials are copied for rollback. A failed read leaves them null,
                // and then a failed profile update cannot restore them.
                runCatching {
                    (second as CredentialVault).read(current.slot) { login, password ->
                        savedLogin = login.copyOf()
                        savedPassword = password.copyOf()
                    }
                }
                val rebuilt = AccountHelpers.rebuildProfile(
                    current.profile, current.endpoint, savedLogin, plan.endpoint, plan.login
                )
                val request = plan.request
                val serviceType = request.serviceType
                val rawName = request.name
                // A name that fails trimmedOrNull keeps the current name instead of rejecting the
                // save.
                val name = if (rawName != null) {
                    trimmedOrNull(rawName) ?: current.profile.name
                } else {
                    current.profile.name
                }
                val enabled = plan.request.enabled
                var updated = rebuilt.copy(
                    serviceType = serviceType,
                    name = name,
                    enabled = enabled ?: current.profile.enabled
                )
                val adjuster = plan.request.adjuster
                if (adjuster != null) {
                    String(plan.login, Charsets.UTF_8)
                    updated = adjuster.adjust(updated)
                }
                // Credentials are written before the profile; a failed profile update below tries
                // to put the old ones back.
                val written = runCatching {
                    (second as CredentialVault).write(current.slot, plan.login, plan.password)
                }
                if (written.isFailure) {
                    return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account_safely"))
                }
                if (!(first as AccountStore).update(current.profile.id, plan.endpoint, updated)) {
                    // Put the previous credentials back when the settings could not be stored.
                    val previousLogin = savedLogin
                    val previousPassword = savedPassword
                    if (previousLogin != null && previousPassword != null) {
                        runCatching {
                            (second as CredentialVault).write(current.slot, previousLogin, previousPassword)
                        }
                    }
                    return RejectedResult(
                        AccountHelpers.conflictMessage(conflictsAfterReplacing(updated, current.profile.id))
                            ?: CallHelpers.getText("pr_could_not_save_the_account_your")
                    )
                }
                (third as (String?, Boolean) -> Unit)(updated.id, true)
                return SavedMessage(updated.id, CallHelpers.getText("pr_account_saved"))
            } finally {
                savedLogin?.fill(0)
                savedPassword?.fill(0)
            }
        }
        // At most 10 accounts; validate rejects the same case earlier.
        if (accounts.size < 10) {
            val request = plan.request
            val serviceType = request.serviceType
            val rawName = request.name
            val name = rawName?.let { trimmedOrNull(it) }.orEmpty()
            val enabled = plan.request.enabled ?: true
            var profile = AccountProfile(
                serviceType = serviceType,
                entries = emptyList(),
                name = name,
                enabled = enabled
            )
            val adjuster = plan.request.adjuster
            if (adjuster != null) {
                String(plan.login, Charsets.UTF_8)
                profile = adjuster.adjust(profile)
            }
            val profiles = accounts.map { it.profile }
            val withNew = profiles + profile
            // The first existing account counts as the default for the conflict check, or the new
            // profile when there are none.
            val defaultProfile = profiles.firstOrNull()
            val conflict = AccountHelpers.conflictMessage(
                CoreUtils.findConflicts((defaultProfile ?: profile).id, withNew)
            )
            if (conflict != null) {
                return RejectedResult(conflict)
            }
            val slotPattern = SlotIds.PATTERN
            // Credentials go into a fresh random slot before the slot is registered, so every
            // failure below must clear that file.
            val slot = UUID.randomUUID().toString()
            val written = runCatching {
                (second as CredentialVault).write(slot, plan.login, plan.password)
            }
            if (written.isFailure) {
                return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account_safely"))
            }
            val store = first as AccountStore
            val endpoint = plan.endpoint
            // The conflict check is repeated under the lock because accounts may have been added
            // since the first check. The slot id must be valid, not "primary" and not already
            // listed.
            val added: StoredAccount? = synchronized(AccountSlot.LOCK) {
                val currentAccounts = store.listAccounts()
                val state = store.slotState()
                if (slot != "primary" && SlotIds.isValid(slot) && !state.slots.contains(slot)) {
                    val currentProfiles = currentAccounts.map { it.profile }
                    val combined = currentProfiles + profile
                    val currentDefault = currentProfiles.firstOrNull()
                    if (CoreUtils.findConflicts((currentDefault ?: profile).id, combined).isEmpty()) {
                        val accountSlot = store.slot(slot)
                        if (accountSlot.existing() == null) {
                            // A partly written slot is cleared so no half-stored account remains.
                            if (!accountSlot.write(endpoint, profile)) {
                                accountSlot.clear()
                                null
                            } else {
                                // The first account added becomes the default slot.
                                val defaultSlot = state.defaultSlot ?: slot
                                val slots = state.slots + slot
                                val editor = store.prefs.edit()
                                    .putString("slots", slots.joinToString(","))
                                editor.putString("default-slot", defaultSlot)
                                // If the commit fails, the in-memory slot state is restored and
                                // the slot cleared, keeping both in line with the stored prefs.
                                if (editor.commit()) {
                                    store.find(profile.id)
                                } else {
                                    store.restoreSlotState(state)
                                    accountSlot.clear()
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // Removes the credential file written above, under its own lock. Failures here are
            // ignored and the save is still rejected.
            if (added == null) {
                runCatching {
                    val vault = second as CredentialVault
                    val file = CredentialFile(vault.context, slot)
                    file.withLock { file.clear() }
                }
                return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account"))
            }
            (third as (String?, Boolean) -> Unit)(added.profile.id, true)
            return SavedMessage(added.profile.id, CallHelpers.getText("pr_account_added"))
        }
        return RejectedResult(CallHelpers.getText("pr_you_can_have_up_to_accounts"))
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val sources = arrayOf(first as Flow<Any?>, second as Flow<Any?>)
        val step = CombineStep(third as suspend (Any?, Any?) -> Any?, null)
        val block = CombineBlock(sources, step, collector, null)
        // The combine block starts undispatched in the caller's context. COROUTINE_SUSPENDED
        // suspends the caller; otherwise collect finishes at once.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            val scope = ScopeCoroutine(continuation.context, continuation, 0)
            val result = CoreUtils.startUndispatched(scope, scope, block)
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
    }

    fun applyManagedCredentials(
        account: StoredAccount,
        endpoint: Endpoint,
        profile: AccountProfile,
        login: ByteArray,
        password: ByteArray
    ): Boolean {
        var applied = false
        // The whole check-and-write runs under AccountSlot.LOCK. It returns true only when both
        // the credentials and the profile were stored.
        synchronized(AccountSlot.LOCK) {
            val current = (first as AccountStore).find(account.profile.id)
            applied = false
            // A stale snapshot that no longer equals the stored account is ignored.
            if (current != null && current == account) {
                val currentProfile = current.profile
                // Only a managed profile with the same id, service type, host and domain, and a
                // non-empty password, is applied.
                if (currentProfile.serviceType == profile.serviceType && profile.id == currentProfile.id &&
                    profile.managed && endpoint.host == current.endpoint.host &&
                    endpoint.domain == current.endpoint.domain && password.size != 0
                ) {
                    var savedLogin: ByteArray? = null
                    var savedPassword: ByteArray? = null
                    try {
                        (second as CredentialVault).read(current.slot) { storedLogin, storedPassword ->
                            savedLogin = storedLogin.copyOf()
                            savedPassword = storedPassword.copyOf()
                        }
                        val previousLogin = savedLogin
                        // Only the password may change; a different login, or an unreadable stored
                        // login, leaves everything untouched.
                        if (previousLogin != null && previousLogin.contentEquals(login)) {
                            val vault = second as CredentialVault
                            CredentialFile(vault.context, "primary")
                            CredentialFile.checkLogin(login)
                            CredentialFile.checkPassword(password)
                            (second as CredentialVault).write(current.slot, login, password)
                            // If the profile cannot be stored, the previous credentials and
                            // profile are written back.
                            if ((first as AccountStore).update(current.profile.id, endpoint, profile)) {
                                applied = true
                            } else {
                                (second as CredentialVault).write(
                                    current.slot,
                                    checkNotNull(savedLogin),
                                    checkNotNull(savedPassword)
                                )
                                val store = first as AccountStore
                                store.update(current.profile.id, current.endpoint, current.profile)
                            }
                        }
                    } catch (e: Exception) {
                        // After any failure, including the checks above, the previous credentials
                        // and profile are restored when both were read.
                        val previousLogin = savedLogin
                        if (previousLogin != null) {
                            val previousPassword = savedPassword
                            if (previousPassword != null) {
                                runCatching {
                                    (second as CredentialVault).write(current.slot, previousLogin, previousPassword)
                                }
                                runCatching {
                                    val store = first as AccountStore
                                    store.update(current.profile.id, current.endpoint, current.profile)
                                }
                            }
                        }
                    } finally {
                        // The copied credentials are zeroed whatever the outcome.
                        savedLogin?.fill(0)
                        savedPassword?.fill(0)
                    }
                }
            }
        }
        return applied
    }

    fun saveProfileOnly(change: ProfileChange): SaveResult {
        val profile = change.profile
        val store = first as AccountStore
        val accountId = change.accountId
        val current = store.find(accountId)
            ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
        // An identical profile is reported as unchanged, and the listener is not called.
        if (current.profile == profile) {
            return SavedMessage(accountId, CallHelpers.getText("pr_no_changes"))
        }
        // When the update fails, the conflict message is shown if the new profile conflicts;
        // otherwise a generic message.
        if (!store.update(accountId, change.endpoint, profile)) {
            return RejectedResult(
                AccountHelpers.conflictMessage(conflictsAfterReplacing(profile, accountId))
                    ?: CallHelpers.getText("pr_could_not_save_the_account")
            )
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        return SavedMessage(accountId, CallHelpers.getText("pr_account_changes_saved"))
    }

    /**
     * Returns true when the event is taken here: already recorded, already pending, or newly
     * tracked. false leaves it to the caller.
     */
    suspend fun onCallEvent(
        event: CallEvent,
        active: CallRef?,
        defaultState: PresenceState,
        onIncoming: suspend (Long) -> Unit,
        onIncomingHandled: suspend (Long) -> Unit,
        accountOf: (Long) -> Any?,
        stateOf: ((String?) -> Any?)?,
        allowWithoutActive: Boolean
    ): Boolean {
        val pending = second as LinkedHashMap<IncomingCallKey, PendingIncomingCall>
        val valid = event.isValid()
        val callId = event.callId
        val callState = event.state
        val handle = event.accountHandle
        if (!valid) {
            return false
        }
        val key = IncomingCallKey(callId, handle, false)
        // Keys already written to history are swallowed, so repeated events for that call are
        // ignored.
        if ((third as LinkedHashSet<IncomingCallKey>).contains(key)) {
            return true
        }
        // States 8 and 9 both end a pending call, which writes its history entry.
        val ended = callState == 8 || callState == 9
        if (pending.containsKey(key)) {
            if (ended) {
                recordIncomingCall(key, pending.getValue(key))
            }
            return true
        }
        // Only events with direction 1 and state 1 start tracking.
        if (event.direction != 1 || callState != 1) {
            return false
        }
        // With no active call, tracking needs allowWithoutActive. An event for the active call
        // itself is never tracked.
        if (!allowWithoutActive && active == null ||
            active != null && active.callId == callId && active.accountHandle == handle
        ) {
            return false
        }
        val accountId = accountOf(handle) as String?
        val presence = if (stateOf != null) stateOf(accountId) as PresenceState else defaultState
        val activeCallId = active?.callId
        val activeHandle = active?.accountHandle
        // The call is tracked only while the account's effective presence is BUSY.
        if (presence.effective() != PresenceState.BUSY ||
            activeCallId != null && activeCallId == callId && activeHandle != null && activeHandle == handle ||
            !allowWithoutActive && activeHandle == null
        ) {
            return false
        }
        // Flag bit 8 marks the caller as private.
        pending[key] = PendingIncomingCall(
            startedAt = CallClock.now(),
            isPrivate = (event.flags and 8) != 0,
            accountId = accountId
        )
        // Both callbacks run only after the pending entry is stored.
        onIncoming(handle)
        onIncomingHandled(event.accountHandle)
        return true
    }

    /**
     * True only for a node with a lookahead root that is queued in first or second.
     */
    fun isQueued(node: Node): Boolean {
        val detached = node.lookaheadRoot == null
        val contained = (first as DepthSet).nodes.contains(node) || (second as DepthSet).nodes.contains(node)
        return !detached && contained
    }

    fun summaries(): ArrayList<AccountSummary> {
        return AccountHelpers.summarize((first as AccountStore).listAccounts())
    }

    /** Returns the value stored for the calling thread, or null when none was set. */
    fun get(): Any? {
        val threadId = ThreadMaps.currentThreadId()
        if (threadId == MainThread.ID) {
            return third
        }
        // get does not lock; it reads whichever map set last published. A thread that never called
        // set gets null.
        val map = (first as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun getSurface(): Surface {
        return (third as DrawContext).params.surface
    }

    /** Rebuilds the cached locale set only when the default locale list changed. */
    fun currentLocales(): LocaleSet {
        val locales = LocaleList.getDefault()
        synchronized(third as LockObject) {
            // The cache is compared by identity, so an equal but new LocaleList instance still
            // causes a rebuild.
            val cached = second as LocaleSet?
            if (cached == null || locales !== first as LocaleList?) {
                val size = locales.size()
                val wrapped = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    wrapped.add(AppLocale(locales.get(i)))
                }
                val result = LocaleSet(wrapped)
                first = locales
                second = result
                return result
            }
            return cached
        }
    }

    fun getSize(): Long {
        return (third as DrawContext).params.size
    }

    /** Checks once per entry whether the paint can draw the text, caching the answer in its flags. */
    fun hasGlyph(text: CharSequence, start: Int, end: Int, entry: GlyphEntry): Boolean {
        // The low two bits cache the answer: 0 unchecked, 1 no glyph, 2 has glyph. Bit 4 is kept.
        // For example, flags 4 become 6 when the glyph exists.
        if ((entry.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table: FlatTable = entry.table()
            val offset = table.fieldOffset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val paintChecker = checker as PaintGlyphChecker
            val builderHolder = PaintGlyphChecker.BUILDER
            // The shared builder is created on first use and emptied before each check. end is
            // exclusive.
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val builder = builderHolder.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(text[index])
                index++
            }
            val hasGlyph = paintChecker.paint.hasGlyph(builder.toString())
            val kept = entry.flags and 4
            entry.flags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (entry.flags and 3) == 2
    }

    fun isNotEmpty(): Boolean {
        return !((first as DepthSet).nodes.isEmpty() && (third as DepthSet).nodes.isEmpty() &&
            (second as DepthSet).nodes.isEmpty())
    }

    /**
     * True when the tracked value differs by identity from the snapshot in second, or when any
     * parent reports a change.
     */
    fun hasChanged(): Boolean {
        if ((first as ValueState).value === second) {
            val parent = third as AccountRepository?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    @Synchronized
    fun isActive(lease: RuntimeLease): Boolean {
        return third as RuntimeLease? === lease && !lease.released
    }

    fun validate(request: AccountSaveRequest, login: ByteArray, password: ByteArray): ValidationResult {
        val vault = second as CredentialVault
        val serviceType = request.serviceType
        val rawName = request.name
        val accounts = (first as AccountStore).listAccounts()
        val accountId = request.accountId
        val existing: StoredAccount?
        if (accountId != null) {
            existing = accounts.firstOrNull { it.profile.id == accountId }
                ?: return LoginRejected(CallHelpers.getText("pr_this_account_no_longer_exists"))
        } else {
            existing = null
        }
        // A new account is refused once 10 exist; editing is still allowed.
        if (existing == null && accounts.size >= 10) {
            return LoginRejected(CallHelpers.getText("pr_you_can_have_up_to_accounts"))
        }
        // A login is always required. An empty password is accepted only for an existing account,
        // and means the saved password is kept.
        if (login.size == 0 || password.size == 0 && existing == null) {
            return LoginRejected(CallHelpers.getText("pr_enter_a_username_and_password_both"))
        }
        if (rawName != null) {
            val name = trimmedOrNull(rawName)
            val error = if (name == null) CallHelpers.getText("pr_account_names_can_have_up_to") else null
            if (error != null) {
                return LoginRejected(error)
            }
        }
        // Only one account whose service type is not OTOTELEFON may exist. The account being
        // edited does not count against itself.
        val ototelefon = ServiceType.OTOTELEFON
        if (serviceType != ototelefon) {
            val profiles = accounts.map { it.profile }
            val ownId = existing?.profile?.id
            if (!profiles.isEmpty()) {
                for (profile in profiles) {
                    if (profile.serviceType != ototelefon && profile.id != ownId) {
                        return LoginRejected(CallHelpers.getText("pr_you_already_have_an_account_with"))
                    }
                }
            }
        }
        val endpoint = request.endpoint
            ?: return LoginRejected(CallHelpers.getText("pr_check_the_username_password_server_port"))
        var unchanged = true
        if (existing != null) {
            val current = existing.profile
            if (current.managed) {
                var allowed = false
                // A managed account passes only when the password is empty and the service type,
                // endpoint and stored login are all unchanged.
                if (password.size == 0 && serviceType == current.serviceType && endpoint == existing.endpoint) {
                    val sameLogin = runCatching {
                        vault.read(existing.slot) { storedLogin, _ -> storedLogin.contentEquals(login) }
                    }
                    if (sameLogin.getOrDefault(false)) {
                        allowed = true
                    }
                }
                if (!allowed) {
                    return LoginRejected(CallHelpers.getText("pr_a_managed_account_can_only_be"))
                }
            }
        }
        val passwordCopy: ByteArray
        // The saved password is used in place of an empty one; if it cannot be read, the request
        // is rejected.
        if (password.size == 0 && existing != null) {
            passwordCopy = runCatching {
                vault.read(existing.slot) { _, storedPassword -> storedPassword.copyOf() }
            }.getOrNull() ?: return LoginRejected(CallHelpers.getText("pr_could_not_read_the_saved_password"))
        } else {
            passwordCopy = password.copyOf()
        }
        // The checks work on copies, and the copies are zeroed when the checks fail.
        val loginCopy = login.copyOf()
        val checked = runCatching {
            CredentialFile(vault.context, "primary")
            CredentialFile.checkLogin(loginCopy)
            CredentialFile.checkPassword(passwordCopy)
        }
        if (checked.isFailure) {
            loginCopy.fill(0)
            passwordCopy.fill(0)
            return LoginRejected(CallHelpers.getText("pr_check_the_username_password_server_port"))
        }
        // The request counts as unchanged only if the endpoint matches and both stored credentials
        // match. A failed read counts as a change.
        if (existing != null && existing.endpoint == endpoint) {
            val sameCredentials = runCatching {
                vault.read(existing.slot) { storedLogin, storedPassword ->
                    storedLogin.contentEquals(loginCopy) && storedPassword.contentEquals(passwordCopy)
                }
            }
            if (!sameCredentials.getOrDefault(false)) {
                unchanged = false
            }
        } else {
            unchanged = false
        }
        if (existing != null) {
            val current = existing.profile
            if (unchanged) {
                // Credentials are already stored; only the profile needs saving.
                loginCopy.fill(0)
                passwordCopy.fill(0)
                val newServiceType = request.serviceType
                val name = if (rawName != null) {
                    trimmedOrNull(rawName) ?: current.name
                } else {
                    current.name
                }
                val enabled = request.enabled
                var profile = current.copy(
                    serviceType = newServiceType,
                    name = name,
                    enabled = enabled ?: current.enabled
                )
                val currentId = current.id
                val currentEndpoint = existing.endpoint
                val adjuster = request.adjuster
                if (adjuster != null) {
                    String(login, Charsets.UTF_8)
                    profile = adjuster.adjust(profile)
                }
                return ProfileChange(currentId, currentEndpoint, profile)
            }
        }
        // The plan holds the copies; they are not zeroed here.
        return SavePlan(request, existing, endpoint, loginCopy, passwordCopy)
    }

    fun process(
        text: CharSequence,
        start: Int,
        end: Int,
        maxMatches: Int,
        processAll: Boolean,
        callback: GlyphCallback
    ): Any? {
        val state = MatchState((second as GlyphIndex).root)
        var index = start
        // Walks the text from start to end, matching code point sequences against the trie rooted
        // at the glyph index. It stops after maxMatches matches or once the callback returns
        // false. start must be a valid index, because the first code point is read before the end
        // check.
        var codePoint = Character.codePointAt(text, index)
        var matches = 0
        var keepGoing = true
        outer@ while (true) {
            val matchStart = index
            while (index < end && matches < maxMatches && keepGoing) {
                val children = state.current.children
                val next: GlyphNode? = if (children == null) null else children.get(codePoint) as GlyphNode?
                // 1: no match, 2: keep reading, 3: a sequence ended on a match
                val action: Int
                // Outside a sequence, a code point with no child resets the state. A code point
                // with a child opens a sequence at depth 1.
                if (state.mode != 2) {
                    if (next == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.mode = 2
                        state.current = next
                        state.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    state.current = next
                    state.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    // Code point 65038 abandons an open sequence without a match.
                    state.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = state.current
                    if (current.entry != null) {
                        // A one-code-point sequence only counts as a match when canFinish allows
                        // it. Longer sequences that reach an entry always count.
                        if (state.depth == 1) {
                            if (!state.canFinish()) {
                                state.reset()
                                action = 1
                            } else {
                                state.matched = state.current
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.matched = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    // Code point 65039 is consumed without moving in the trie, so the sequence
                    // stays open.
                    action = 2
                }
                state.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Without processAll, a match the paint can already draw is skipped and
                        // not counted. On a match, index is not advanced, so the code point that
                        // ended it is read again as the start of the next sequence.
                        if (!processAll && hasGlyph(text, matchStart, index, state.matched!!.entry!!)) {
                            continue@outer
                        }
                        keepGoing = callback.onMatch(text, matchStart, index, state.matched!!.entry!!)
                        matches++
                        continue@outer
                    }
                    // A surrogate pair advances index by 2, any other code point by 1.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(text, index)
                    }
                    continue
                }
                // On no match, scanning restarts one code point after matchStart. For example, a
                // failed sequence starting at index 4 resumes at 5.
                index = Character.charCount(Character.codePointAt(text, matchStart)) + matchStart
                if (index < end) {
                    codePoint = Character.codePointAt(text, index)
                }
                continue@outer
            }
            // A sequence still open when the loop stops is reported if it reached an entry and
            // would have counted as a match inside the loop.
            if (state.mode == 2 && state.current.entry != null && (state.depth > 1 || state.canFinish()) &&
                matches < maxMatches && keepGoing &&
                (processAll || !hasGlyph(text, matchStart, index, state.current.entry!!))
            ) {
                callback.onMatch(text, matchStart, index, state.current.entry!!)
            }
            return callback.result()
        }
    }

    @Synchronized
    fun release(lease: RuntimeLease): Boolean? {
        if (third as RuntimeLease? !== lease) {
            return null
        }
        // The lease is marked released and its token cleared before the release function runs. A
        // failed release therefore still blocks claimLease and isActive.
        lease.released = true
        lease.token = 0L
        val released = runCatching {
            (second as (Any?) -> Any?)(lease.handle)
            true
        }.getOrDefault(false)
        // third is cleared only when the release function succeeded; otherwise the released lease
        // stays stored.
        if (released) {
            third = null
        }
        return released
    }

    suspend fun removeAccount(
        accountId: String,
        onRemaining: suspend (List<RemainingAccount>) -> Unit
    ): SaveResult {
        val summaries = summaries()
        val removed = summaries.firstOrNull { it.profile.id == accountId }
            ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
        var nextDefaultId = AccountHelpers.defaultIdAfterRemoval(accountId, summaries)
        val currentSlot = (first as AccountStore).currentSlot()
        val others = (first as AccountStore).listAccounts().filter {
            it.profile.id != accountId && it.slot != currentSlot
        }
        val remaining = others.map { account ->
            val profile = account.profile
            RemainingAccount(
                account.slot, profile.id, account.endpoint, profile.enabled, profile.address,
                profile.serviceType, profile.label, profile.options
            )
        }
        // onRemaining gets every account except the removed one and the current slot, before
        // anything is deleted.
        onRemaining(remaining)
        val store = first as AccountStore
        val lock = AccountSlot.LOCK
        val slot = synchronized(lock) {
            store.find(accountId)?.slot
        }
        var removedOk = true
        // The slot is released outside the lock; its contents are cleared under the lock
        // afterwards.
        if (slot == null || !(store.releaseSlot(slot) as Boolean)) {
            removedOk = false
        } else {
            synchronized(lock) {
                val accountSlot = store.slot(slot)
                val profile = accountSlot.readProfile()
                // The slot is cleared only if it still holds this account's profile.
                if (profile?.id == accountId && accountSlot.clear()) {
                    val slots = store.slotState().slots
                    if (!slots.isEmpty()) {
                        // A slot still listed after clearing counts as a failed removal.
                        if (slots.any { it == slot }) {
                            removedOk = false
                        }
                    }
                } else {
                    removedOk = false
                }
            }
        }
        // On failure the listener is called with a null id.
        if (!removedOk) {
            (third as (String?, Boolean) -> Unit)(null, false)
            return RejectedResult(CallHelpers.getText("pr_could_not_remove_the_account_try"))
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        // A default stored after the removal takes precedence over the precomputed next default.
        val defaultAccount = (first as AccountStore).listAccounts().firstOrNull { it.isDefault }
        val defaultId = defaultAccount?.profile?.id
        if (defaultId != null) {
            nextDefaultId = defaultId
        }
        // The new default is named only when the removed account was the default.
        val newDefaultLabel = if (removed.isDefault) {
            summaries().firstOrNull { it.profile.id == nextDefaultId }?.label
        } else {
            null
        }
        return SavedMessage(
            accountId,
            CallHelpers.getText("pr_account_s_removed", removed.label) +
                (if (newDefaultLabel != null) CallHelpers.getText("pr_s_is_now_the_default_account", newDefaultLabel) else "")
        )
    }

    suspend fun removeAccountGuarded(
        accountId: String,
        before: suspend () -> Unit,
        after: suspend () -> Unit
    ): SaveResult {
        // If before throws, neither the removal nor after runs. after runs even when the removal
        // throws.
        before()
        try {
            return removeAccount(accountId) { }
        } finally {
            after()
        }
    }
}
