/*
 * Keeps the stored account list and its credentials in step, and separately tracks incoming calls
 * that arrive while busy and a runtime lease, depending on which three objects the constructor was
 * given. For accounts, validate checks a request and returns a LoginRejected, a ProfileChange that
 * saveProfileOnly stores, or a SavePlan that save applies. save writes credentials to the vault
 * before the slot store, and writes back or clears them when the store step fails. Slot-list and
 * default-slot changes happen under AccountSlot.lock, and each successful change ends by calling
 * the listener in third. For calls, onCallEvent adds busy-time incoming calls to the pending map
 * and recordIncomingCall moves them to history when they end; claimLease, isActive and release
 * guard the lease under this object's monitor.
 */
package core

import accounts.CallRef
import accounts.IncomingCallKey
import accounts.PendingIncomingCall
import accounts.RuntimeLease
import app.account.AccountUtils
import app.call.AccountSaveRequest
import app.call.AccountStore as AccountSlot
import app.call.AccountRepository as AccountStore
import app.call.AccountEntry as AccountSummary
import app.call.AccountMetadata as ProfileChange
import app.call.CallDirection
import app.call.CallHistoryEntry
import app.call.SecondCallPolicy as PresenceState
import app.call.EndpointProbe as SavePlan
import app.call.ExtraAccount as RemainingAccount
import app.call.ProductAccount as StoredAccount
import app.call.ProductAccountSettings as AccountProfile
import app.call.ProductEndpoint as Endpoint
import app.call.Protocol as ServiceType
import app.call.RejectedResult
import app.call.RejectedResult2 as LoginRejected
import app.call.SaveOutcome as SaveResult
import app.call.SessionResult as ValidationResult
import app.emoji.AccountProbe as CredentialVault
import app.call.SavedMessage
import app.sip.SipAccountManager as SipRuntime
import app.sip.support.CallHelpers
import helpers.AccountHelpers
import sip.credentials.CredentialFiles
import sip.credentials.CredentialStore as CredentialFile
import app.dialer.SipCallFrame as CallEvent
import java.util.UUID

/**
 * Three untyped fields whose roles depend on the constructor used. Each method casts them to the
 * types it expects, so calling a method built for another role throws ClassCastException.
 *
 * Accounts (CallManager.accountBinding): first is the slot store (app.call.AccountRepository),
 * second the credential vault (app.emoji.AccountProbe), third the listener told (accountId,
 * reRegister) after a change.
 * Incoming calls while busy: first writes a history entry, second holds the pending calls by key,
 * third the keys already written. Runtime lease: second releases a handle, third is the lease.
 */
class AccountRepository() {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * release sets this back to null once the handle is released; claimLease, isActive and release
     * compare it by identity.
     */
    @JvmField
    var third: Any? = null

    /**
     * Stores the three objects as given, with no type check; a wrong type shows up only when a
     * method casts it.
     */
    constructor(first: Any?, second: Any?, third: Any?) : this() {
        this.first = first
        this.second = second
        this.third = third
    }

    /** The accounts of the slot store, in slot order. */
    private fun storedAccounts(): List<StoredAccount> =
        (first as AccountStore).loadAccounts().map { it as StoredAccount }

    /**
     * Deletes the slot's stored settings and answers whether its endpoint is gone. The slot's
     * credentials are not touched.
     */
    private fun clearSlot(store: AccountStore, slot: String): Boolean =
        runCatching { store.slotCleaner.invoke(slot) }.isSuccess && store.accountForSlot(slot).loadEndpoint() == null

    /**
     * The settings with a new service type, name and receive-calls flag; every other field,
     * including the managed flag and the recording fields, is kept.
     */
    private fun AccountProfile.withChanges(serviceType: ServiceType, name: String, enabled: Boolean): AccountProfile =
        AccountProfile.copy(
            this, presentedName, serviceType, internalNumbers, null, secondCallPolicy, name, enabled, null,
            2 or 8 or 16 or 32 or 256 or 4096
        )


    /**
     * Makes the account with this id the default by writing its slot to "default-slot", rewriting
     * "slots" unchanged in the same commit. Returns false for an unknown id or a failed commit. If
     * the account is already the default, it returns true without writing. The listener gets
     * (accountId, false) only when the result is true.
     */
    fun setDefaultAccount(accountId: String): Boolean {
        val store = first as AccountStore
        // The lookup and the prefs write share AccountSlot.lock with save and removal, so the slot
        // list cannot change in between.
        val changed = synchronized(AccountSlot.lock) {
            val slot = store.findAccount(accountId)?.slot
            if (slot == null) {
                false
            } else {
                val state = store.loadSlotState()
                if (state.defaultValue != slot) {
                    val slots = state.slots
                    val editor = store.accountPrefs.edit()
                        .putString("slots", slots.joinToString(","))
                    editor.putString("default-slot", slot)
                    // A failed commit sets store.slotsDirty and reports failure, so the listener
                    // is not called.
                    if (!editor.commit()) {
                        store.slotsDirty = true
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
        }
        if (!changed) {
            return false
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        return true
    }


    /**
     * Writes one incoming call to history through the writer in first. Only when the writer
     * returns true does the key move from the pending map to the recorded set. The method returns
     * true whatever the writer answers, so after a failed write the call stays pending, and a
     * later ended event for the same key tries again.
     */
    suspend fun recordIncomingCall(key: IncomingCallKey, pending: PendingIncomingCall): Boolean {
        val recorded = third as LinkedHashSet<IncomingCallKey>
        val caller = pending.callerInfo
        // A private flag or a restricted caller hides the number. The number then becomes empty
        // and the name becomes the private-number text.
        val hidden = pending.isPrivate || (caller != null && caller.restricted)
        val number = if (hidden) "" else CallHelpers.formatNumber(caller?.number) ?: ""
        val writer = first as suspend (CallHistoryEntry) -> Boolean
        val name = if (hidden) {
            CallHelpers.getText("pr_private_number")
        } else {
            // Name fallback order: the pending display name, then the caller's name, then the
            // unknown-number text.
            pending.displayName ?: caller?.name ?: CallHelpers.getText("pr_unknown_number")
        }
        // The entry uses the time the call was first tracked as its start, a zero duration, and
        // the pending call's category and account id.
        val entry = CallHistoryEntry(
            number, CallDirection.INCOMING, pending.startedAt, 0L, 486, name, false, null, false, false,
            pending.category, pending.accountId
        )
        if (writer(entry)) {
            (second as LinkedHashMap<IncomingCallKey, PendingIncomingCall>).remove(key)
            recorded.add(key)
            // Only the most recent 100 keys are remembered.
            while (recorded.size > 100) {
                // The set keeps insertion order, so first() is the oldest key. Adding the 101st
                // key drops the key that was added first.
                recorded.remove(recorded.first())
            }
        }
        return true
    }

    /**
     * Hands out the current lease once per token. A match needs the lease not released, the very
     * same runtime instance, and a positive token equal to the lease's token. Zeroing the token
     * means a second claim with the same token returns null.
     */
    @Synchronized
    fun claimLease(token: Long, runtime: SipRuntime): RuntimeLease? {
        val lease = third as RuntimeLease? ?: return null
        if (!lease.released && lease.runtime === runtime && token > 0L && lease.token == token) {
            lease.token = 0L
            return lease
        }
        return null
    }


    /**
     * Runs validateAccounts over the stored profiles with the given profile swapped in for
     * accountId; save and saveProfileOnly use it to explain a refused store update. The default id
     * follows the swap: if the replaced account was the default, the new profile's id is used. An
     * empty set is the result save treats as valid elsewhere.
     */
    fun conflictsAfterReplacing(profile: AccountProfile, accountId: String): LinkedHashSet<*> {
        val accounts = storedAccounts()
        val profiles = accounts.map { if (it.settings.accountId == accountId) profile else it.settings }
        val defaultAccount = accounts.firstOrNull { it.isDefault }
        val defaultId = defaultAccount?.settings?.accountId?.let { if (it == accountId) profile.accountId else it }
        return LinkedHashSet(AccountUtils.validateAccounts(defaultId, profiles))
    }


    /** Returns the trimmed name when it has at most 30 code points and no control characters. */
    private fun trimmedOrNull(value: String): String? {
        val trimmed = value.trim()
        // codePointCount counts a surrogate pair as one, so a name of 30 emoji passes even though
        // its length is 60.
        return trimmed.takeIf { it.codePointCount(0, it.length) <= 30 && it.none { ch -> ch.isISOControl() } }
    }

    /**
     * Applies a SavePlan built by validate. An unverified plan is rejected with the caller's
     * message. With plan.existing set, the account is updated in place. Without it, a new account
     * is added, up to 10. Every success calls the listener with (accountId, true) and returns a
     * SavedMessage.
     */
    fun save(plan: SavePlan, verified: Boolean, failureMessage: String): SaveResult {
        if (!verified) {
            return RejectedResult(failureMessage)
        }
        val accounts = storedAccounts()
        val existing = plan.existing
        if (existing != null) {
            // The plan came from an earlier read, so the account must still sit in the same slot
            // with the same id and endpoint. Otherwise the save is refused rather than overwriting
            // a change made since.
            val current = accounts.firstOrNull {
                it.slot == existing.slot && it.settings.accountId == existing.settings.accountId
            } ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
            if (current.endpoint != existing.endpoint) {
                return RejectedResult(CallHelpers.getText("pr_the_account_changed_while_it_was"))
            }
            // Copies of the stored credentials, kept so they can be written back if the store
            // update fails. The finally block zeroes them on every exit.
            var savedLogin: ByteArray? = null
            var savedPassword: ByteArray? = null
            try {
                // If the vault read fails, both copies stay null, and the credential write-back
                // further down is then skipped.
                runCatching {
                    (second as CredentialVault).queryWithCallback(current.slot) { login, password ->
                        savedLogin = login.copyOf()
                        savedPassword = password.copyOf()
                    }
                }
                val rebuilt = AccountHelpers.rebuildProfile(
                    current.settings, current.endpoint, savedLogin, plan.endpoint, plan.login
                )
                val request = plan.request
                val serviceType = request.profile
                val rawName = request.label
                // A name that fails trimmedOrNull keeps the current label instead of failing the
                // save. An absent name also keeps the current label.
                val name = if (rawName != null) {
                    trimmedOrNull(rawName) ?: current.settings.label
                } else {
                    current.settings.label
                }
                val enabled = plan.request.receivesCalls
                // A null receivesCalls in the request keeps the current flag.
                var updated = rebuilt.withChanges(serviceType, name, enabled ?: current.settings.receivesCalls)
                val adjuster = plan.request.startOptions
                if (adjuster != null) {
                    String(plan.login, Charsets.UTF_8)
                    // The adjuster runs after withChanges, so it works on settings that already
                    // carry the new type, name and flag.
                    updated = adjuster.applyTo(updated)
                }
                // Credentials are written before the settings. If the vault write fails, nothing
                // has changed yet and the save stops here.
                val written = runCatching {
                    (second as CredentialVault).authenticate(current.slot, plan.login, plan.password)
                }
                if (written.isFailure) {
                    return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account_safely"))
                }
                if (!(first as AccountStore).updateAccount(current.settings.accountId, plan.endpoint, updated)) {
                    // Put the previous credentials back when the settings could not be stored.
                    val previousLogin = savedLogin
                    val previousPassword = savedPassword
                    if (previousLogin != null && previousPassword != null) {
                        runCatching {
                            (second as CredentialVault).authenticate(current.slot, previousLogin, previousPassword)
                        }
                    }
                    // The rejection names the conflict when validation with the updated profile
                    // finds one, and otherwise falls back to the generic could-not-save text.
                    return RejectedResult(
                        AccountHelpers.conflictMessage(conflictsAfterReplacing(updated, current.settings.accountId))
                            ?: CallHelpers.getText("pr_could_not_save_the_account_your")
                    )
                }
                (third as (String?, Boolean) -> Unit)(updated.accountId, true)
                return SavedMessage(updated.accountId, CallHelpers.getText("pr_account_saved"))
            } finally {
                savedLogin?.fill(0)
                savedPassword?.fill(0)
            }
        }
        // New-account path, limited to 10 stored accounts, the same limit validate applies.
        if (accounts.size < 10) {
            val request = plan.request
            val serviceType = request.profile
            val rawName = request.label
            // An absent or invalid name gives an empty label.
            val name = rawName?.let { trimmedOrNull(it) }.orEmpty()
            // Receiving calls is on for a new account unless the request says otherwise.
            val enabled = plan.request.receivesCalls ?: true
            // A new account gets a random id, no presented name, empty internal numbers, no own
            // numbers and the BUSY second-call policy.
            var profile = AccountProfile(
                null, null, serviceType, null, emptyList<Any?>(), null, name, enabled, 1 or 2 or 8 or 32
            )
            val adjuster = plan.request.startOptions
            if (adjuster != null) {
                String(plan.login, Charsets.UTF_8)
                profile = adjuster.applyTo(profile)
            }
            // Pre-check against the list read above. The first stored profile supplies the default
            // id for validation, or the new profile's id when nothing is stored yet.
            val profiles = accounts.map { it.settings }
            val withNew = profiles + profile
            val defaultProfile = profiles.firstOrNull()
            val conflict = AccountHelpers.conflictMessage(
                AccountUtils.validateAccounts((defaultProfile ?: profile).accountId, withNew)
            )
            if (conflict != null) {
                return RejectedResult(conflict)
            }
            val slotPattern = CredentialFiles.slotPattern
            // Slot names are random UUID strings. The checks under the lock still reject
            // "primary", a name CredentialFiles does not accept, or one already listed.
            val slot = UUID.randomUUID().toString()
            // Credentials go into the vault before the slot exists. Any failure after this point
            // clears them again in the added == null branch.
            val written = runCatching {
                (second as CredentialVault).authenticate(slot, plan.login, plan.password)
            }
            if (written.isFailure) {
                return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account_safely"))
            }
            val store = first as AccountStore
            val endpoint = plan.endpoint
            // The accounts and slot state are read and validated again under AccountSlot.lock,
            // because another save or removal may have changed them since the pre-check. Any
            // failed step yields null.
            val added: StoredAccount? = synchronized(AccountSlot.lock) {
                val currentAccounts = store.loadAccounts().map { it as StoredAccount }
                val state = store.loadSlotState()
                if (slot != "primary" && CredentialFiles.isValidSlot(slot) && !state.slots.contains(slot)) {
                    val currentProfiles = currentAccounts.map { it.settings }
                    val combined = currentProfiles + profile
                    val currentDefault = currentProfiles.firstOrNull()
                    if (AccountUtils.validateAccounts((currentDefault ?: profile).accountId, combined).isEmpty()) {
                        val accountSlot = store.accountForSlot(slot)
                        // The slot must be empty. An endpoint already stored there means it is
                        // taken.
                        if (accountSlot.loadEndpoint() == null) {
                            if (!accountSlot.saveEndpoint(endpoint, profile)) {
                                clearSlot(store, slot)
                                null
                            } else {
                                // With no default slot yet, the new slot becomes the default, so
                                // the first account added is the default.
                                val defaultSlot = state.defaultValue ?: slot
                                val slots = state.slots + slot
                                val editor = store.accountPrefs.edit()
                                    .putString("slots", slots.joinToString(","))
                                editor.putString("default-slot", defaultSlot)
                                // After the commit, the account is looked up again by id, so a
                                // lookup miss also counts as failure.
                                if (editor.commit()) {
                                    store.findAccount(profile.accountId)
                                } else {
                                    // If the slot list cannot be committed, slotsDirty is set and
                                    // the endpoint just written is deleted.
                                    store.slotsDirty = true
                                    clearSlot(store, slot)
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
            if (added == null) {
                // Clears the vault entry for the unused slot. Errors here are ignored, and the
                // rejection is returned either way.
                runCatching {
                    val vault = second as CredentialVault
                    val file = CredentialFile(vault.appContext, slot)
                    file.runInSlot { file.clear() }
                }
                return RejectedResult(CallHelpers.getText("pr_could_not_save_the_account"))
            }
            (third as (String?, Boolean) -> Unit)(added.settings.accountId, true)
            return SavedMessage(added.settings.accountId, CallHelpers.getText("pr_account_added"))
        }
        // Reached only when no existing account was given and 10 are already stored.
        return RejectedResult(CallHelpers.getText("pr_you_can_have_up_to_accounts"))
    }


    /**
     * Replaces the password and settings of a managed account without going through validate. It
     * applies only when the stored account still equals the one passed, the service type and id
     * match, the new profile is managed, the server and port are unchanged, the password is
     * non-empty, and the vault's login equals the given login. So the login itself is never
     * changed here.
     */
    fun applyManagedCredentials(
        account: StoredAccount,
        endpoint: Endpoint,
        profile: AccountProfile,
        login: ByteArray,
        password: ByteArray
    ): Boolean {
        var applied = false
        // The whole check-and-write runs under AccountSlot.lock. It returns true only when both
        // the credentials and the profile were stored.
        synchronized(AccountSlot.lock) {
            val current = (first as AccountStore).findAccount(account.settings.accountId)
            applied = false
            if (current != null && current == account) {
                val currentProfile = current.settings
                if (currentProfile.serviceProfile == profile.serviceProfile && profile.accountId == currentProfile.accountId &&
                    profile.managedPassword && endpoint.server == current.endpoint.server &&
                    endpoint.port == current.endpoint.port && password.size != 0
                ) {
                    var savedLogin: ByteArray? = null
                    var savedPassword: ByteArray? = null
                    try {
                        (second as CredentialVault).queryWithCallback(current.slot) { storedLogin, storedPassword ->
                            savedLogin = storedLogin.copyOf()
                            savedPassword = storedPassword.copyOf()
                        }
                        val previousLogin = savedLogin
                        // If the vault holds no login or a different one, nothing is written and
                        // the result stays false.
                        if (previousLogin != null && previousLogin.contentEquals(login)) {
                            val vault = second as CredentialVault
                            CredentialFile(vault.appContext, "primary")
                            // These checks throw on a bad login or password. The catch below then
                            // writes the previous credentials and settings back.
                            CredentialFile.validateLogin(login)
                            CredentialFile.validatePassword(password)
                            (second as CredentialVault).authenticate(current.slot, login, password)
                            if ((first as AccountStore).updateAccount(current.settings.accountId, endpoint, profile)) {
                                applied = true
                            } else {
                                (second as CredentialVault).authenticate(
                                    current.slot,
                                    checkNotNull(savedLogin),
                                    checkNotNull(savedPassword)
                                )
                                val store = first as AccountStore
                                store.updateAccount(current.settings.accountId, current.endpoint, current.settings)
                            }
                        }
                    } catch (e: Exception) {
                        val previousLogin = savedLogin
                        if (previousLogin != null) {
                            val previousPassword = savedPassword
                            if (previousPassword != null) {
                                runCatching {
                                    (second as CredentialVault).authenticate(current.slot, previousLogin, previousPassword)
                                }
                                runCatching {
                                    val store = first as AccountStore
                                    store.updateAccount(current.settings.accountId, current.endpoint, current.settings)
                                }
                            }
                        }
                    } finally {
                        savedLogin?.fill(0)
                        savedPassword?.fill(0)
                    }
                }
            }
        }
        return applied
    }

    /**
     * Stores settings for the ProfileChange path of validate without touching credentials.
     * Settings equal to the stored ones return the no-changes message, with no write and no
     * listener call. On success, the listener gets (accountId, false), unlike save, which passes
     * true.
     */
    fun saveProfileOnly(change: ProfileChange): SaveResult {
        val profile = change.settings
        val store = first as AccountStore
        val accountId = change.accountId
        val current = store.findAccount(accountId)
            ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
        if (current.settings == profile) {
            return SavedMessage(accountId, CallHelpers.getText("pr_no_changes"))
        }
        if (!store.updateAccount(accountId, change.endpoint, profile)) {
            return RejectedResult(
                AccountHelpers.conflictMessage(conflictsAfterReplacing(profile, accountId))
                    ?: CallHelpers.getText("pr_could_not_save_the_account")
            )
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        return SavedMessage(accountId, CallHelpers.getText("pr_account_changes_saved"))
    }

    /**
     * Handles a call event. It either records the end of a call held earlier, or starts holding a
     * new incoming call that arrives while the account's state is BUSY. Returns true when the
     * event was handled here (already recorded, pending, or newly held) and false when this method
     * takes no action.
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
        // The event is a native call frame: flag bit 0 marks one that names a call (its runtime
        // generation and call id both set), and the generation is the runtime's handle.
        val valid = event.hasFlagBit0()
        val callId = event.callId
        val callState = event.state
        val handle = event.generation
        if (!valid) {
            return false
        }
        val key = IncomingCallKey(callId, handle, false)
        // A key already written to history is taken as handled, so a repeated end event writes no
        // second entry.
        if ((third as LinkedHashSet<IncomingCallKey>).contains(key)) {
            return true
        }
        // States 8 and 9 are treated as the end of the call. For a pending call, any other state
        // is absorbed without action.
        val ended = callState == 8 || callState == 9
        if (pending.containsKey(key)) {
            if (ended) {
                recordIncomingCall(key, pending.getValue(key))
            }
            return true
        }
        // Only direction 1 with state 1 can start tracking. Any other event for an unknown key is
        // left alone.
        if (event.direction != 1 || callState != 1) {
            return false
        }
        // Without an active call, a new incoming call is held only when allowWithoutActive is set.
        // An event for the active call itself is never held.
        if (!allowWithoutActive && active == null ||
            active != null && active.callId == callId && active.accountHandle == handle
        ) {
            return false
        }
        val accountId = accountOf(handle) as String?
        val presence = if (stateOf != null) stateOf(accountId) as PresenceState else defaultState
        val activeCallId = active?.callId
        val activeHandle = active?.accountHandle
        if (presence != PresenceState.BUSY ||
            activeCallId != null && activeCallId == callId && activeHandle != null && activeHandle == handle ||
            !allowWithoutActive && activeHandle == null
        ) {
            return false
        }
        // startedAt is the wall-clock time when tracking begins, and recordIncomingCall later uses
        // it as the history entry's start. isPrivate is read from bit value 8 of the frame flags.
        pending[key] = PendingIncomingCall(
            startedAt = System.currentTimeMillis(),
            isPrivate = (event.flags and 8) != 0,
            accountId = accountId
        )
        // Both callbacks receive the runtime handle, with onIncoming first.
        onIncoming(handle)
        onIncomingHandled(event.generation)
        return true
    }


    /**
     * Reads the store fresh on every call. removeAccount calls it before and after removal, so the
     * second call sees the new default.
     */
    fun summaries(): List<AccountSummary> {
        return CallHelpers.toAccountEntries(storedAccounts()).map { it as AccountSummary }
    }


    /**
     * True only for the exact lease object currently held, compared by identity, and only while it
     * is not yet released.
     */
    @Synchronized
    fun isActive(lease: RuntimeLease): Boolean {
        return third as RuntimeLease? === lease && !lease.released
    }

    /**
     * First step of a save. It checks the request against the stored accounts and the given login
     * and password. It returns a LoginRejected, a ProfileChange when the endpoint and credentials
     * are unchanged, or a SavePlan carrying fresh copies of the login and password. The caller's
     * arrays are never zeroed here.
     */
    fun validate(request: AccountSaveRequest, login: ByteArray, password: ByteArray): ValidationResult {
        val vault = second as CredentialVault
        val serviceType = request.profile
        val rawName = request.label
        val accounts = storedAccounts()
        val accountId = request.accountId
        val existing: StoredAccount?
        if (accountId != null) {
            existing = accounts.firstOrNull { it.settings.accountId == accountId }
                ?: return LoginRejected(CallHelpers.getText("pr_this_account_no_longer_exists"))
        } else {
            existing = null
        }
        if (existing == null && accounts.size >= 10) {
            return LoginRejected(CallHelpers.getText("pr_you_can_have_up_to_accounts"))
        }
        // An empty login is always rejected. An empty password is rejected only for a new account,
        // because an existing one can reuse its stored password.
        if (login.size == 0 || password.size == 0 && existing == null) {
            return LoginRejected(CallHelpers.getText("pr_enter_a_username_and_password_both"))
        }
        // A supplied name that is too long or contains control characters rejects the request; an
        // absent name passes.
        if (rawName != null) {
            val name = trimmedOrNull(rawName)
            val error = if (name == null) CallHelpers.getText("pr_account_names_can_have_up_to") else null
            if (error != null) {
                return LoginRejected(error)
            }
        }
        // Outside the one exempt service type, only one account may exist. A request for any other
        // type is rejected when some other account, not the one being edited, also has a
        // non-exempt type. Editing the only such account passes; adding a second one fails.
        val ototelefon = ServiceType.OTOTELEFON
        if (serviceType != ototelefon) {
            val profiles = accounts.map { it.settings }
            val ownId = existing?.settings?.accountId
            if (!profiles.isEmpty()) {
                for (profile in profiles) {
                    if (profile.serviceProfile != ototelefon && profile.accountId != ownId) {
                        return LoginRejected(CallHelpers.getText("pr_you_already_have_an_account_with"))
                    }
                }
            }
        }
        val endpoint = request.endpoint
            ?: return LoginRejected(CallHelpers.getText("pr_check_the_username_password_server_port"))
        var unchanged = true
        if (existing != null) {
            val current = existing.settings
            // A managed account passes only with an empty password, the same service type and
            // endpoint, and the same login as the vault holds. A failed vault read counts as a
            // different login.
            if (current.managedPassword) {
                var allowed = false
                if (password.size == 0 && serviceType == current.serviceProfile && endpoint == existing.endpoint) {
                    val sameLogin = runCatching {
                        vault.queryWithCallback(existing.slot) { storedLogin, _ -> storedLogin.contentEquals(login) }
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
        // An empty password on an existing account means keep the stored one, so it is copied from
        // the vault. If that read fails, the request is rejected.
        if (password.size == 0 && existing != null) {
            passwordCopy = runCatching {
                vault.queryWithCallback(existing.slot) { _, storedPassword -> storedPassword.copyOf() }
            }.getOrNull() ?: return LoginRejected(CallHelpers.getText("pr_could_not_read_the_saved_password"))
        } else {
            passwordCopy = password.copyOf()
        }
        val loginCopy = login.copyOf()
        // The format checks run on the copies. A failure zeroes both copies before rejecting.
        val checked = runCatching {
            CredentialFile(vault.appContext, "primary")
            CredentialFile.validateLogin(loginCopy)
            CredentialFile.validatePassword(passwordCopy)
        }
        if (checked.isFailure) {
            loginCopy.fill(0)
            passwordCopy.fill(0)
            return LoginRejected(CallHelpers.getText("pr_check_the_username_password_server_port"))
        }
        // Unchanged means the same endpoint plus a login and password byte-equal to the vault's. A
        // failed read counts as changed.
        if (existing != null && existing.endpoint == endpoint) {
            val sameCredentials = runCatching {
                vault.queryWithCallback(existing.slot) { storedLogin, storedPassword ->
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
            val current = existing.settings
            if (unchanged) {
                // Credentials are already stored; only the profile needs saving.
                loginCopy.fill(0)
                passwordCopy.fill(0)
                val newServiceType = request.profile
                val name = if (rawName != null) {
                    trimmedOrNull(rawName) ?: current.label
                } else {
                    current.label
                }
                val enabled = request.receivesCalls
                // Same name and flag rules as save: an invalid or absent name keeps the current
                // label, and a null flag keeps the current one. Unlike save, the settings are not
                // rebuilt first.
                var profile = current.withChanges(newServiceType, name, enabled ?: current.receivesCalls)
                val currentId = current.accountId
                val currentEndpoint = existing.endpoint
                val adjuster = request.startOptions
                if (adjuster != null) {
                    String(login, Charsets.UTF_8)
                    profile = adjuster.applyTo(profile)
                }
                return ProfileChange(currentId, currentEndpoint, profile)
            }
        }
        // The copies go into the plan unzeroed.
        return SavePlan(request, existing, endpoint, loginCopy, passwordCopy)
    }


    /**
     * Acts only on the exact lease held and returns null for any other. It marks the lease
     * released and zeroes its token before the release function in second is called with its
     * handle. The field is cleared only when that call does not throw. On a throw, the method
     * returns false and the lease stays held but marked released, so claimLease and isActive
     * reject it.
     */
    @Synchronized
    fun release(lease: RuntimeLease): Boolean? {
        if (third as RuntimeLease? !== lease) {
            return null
        }
        lease.released = true
        lease.token = 0L
        val released = runCatching {
            (second as (Any?) -> Any?)(lease.handle)
            true
        }.getOrDefault(false)
        if (released) {
            third = null
        }
        return released
    }

    /**
     * Removes an account and passes the other accounts to onRemaining before anything is cleared.
     * It rejects an unknown id or an incomplete removal. On failure the listener gets (null,
     * false); on success it gets (accountId, false), and the message names the new default when
     * the removed account was the default.
     */
    suspend fun removeAccount(
        accountId: String,
        onRemaining: suspend (List<RemainingAccount>) -> Unit
    ): SaveResult {
        val summaries = summaries()
        val removed = summaries.firstOrNull { it.settings.accountId == accountId }
            ?: return RejectedResult(CallHelpers.getText("pr_this_account_no_longer_exists"))
        // A replacement default is chosen up front. It is replaced below by whatever the store
        // reports as default after removal, when there is one.
        var nextDefaultId = CallHelpers.pickReplacementAccountId(accountId, summaries)
        val currentSlot = (first as AccountStore).resolveDefaultSlot()
        // The list for onRemaining leaves out both the removed account and the account in the
        // current default slot.
        val others = storedAccounts().filter {
            it.settings.accountId != accountId && it.slot != currentSlot
        }
        val remaining = others.map { account ->
            val profile = account.settings
            RemainingAccount(
                account.slot, profile.accountId, account.endpoint, profile.receivesCalls, profile.presentedName,
                profile.serviceProfile, profile.internalNumbers, profile.secondCallPolicy
            )
        }
        onRemaining(remaining)
        val store = first as AccountStore
        val lock = AccountSlot.lock
        // The slot is looked up again by id under the lock, because the list may have changed
        // while onRemaining ran.
        val slot = synchronized(lock) {
            store.findAccount(accountId)?.slot
        }
        var removedOk = true
        // A missing slot, or a false answer from store.defaultSlots for it, stops the removal
        // before anything is cleared.
        if (slot == null || !(store.defaultSlots.invoke(slot) as Boolean)) {
            removedOk = false
        } else {
            synchronized(lock) {
                val accountSlot = store.accountForSlot(slot)
                val profile = accountSlot.loadAccount()
                // The slot must still hold this account and must be cleared. After that, the slot
                // must no longer appear in the slot state, or the removal counts as failed.
                if (profile?.accountId == accountId && clearSlot(store, slot)) {
                    val slots = store.loadSlotState().slots
                    if (!slots.isEmpty()) {
                        if (slots.any { it == slot }) {
                            removedOk = false
                        }
                    }
                } else {
                    removedOk = false
                }
            }
        }
        if (!removedOk) {
            (third as (String?, Boolean) -> Unit)(null, false)
            return RejectedResult(CallHelpers.getText("pr_could_not_remove_the_account_try"))
        }
        (third as (String?, Boolean) -> Unit)(accountId, false)
        val defaultAccount = storedAccounts().firstOrNull { it.isDefault }
        val defaultId = defaultAccount?.settings?.accountId
        if (defaultId != null) {
            nextDefaultId = defaultId
        }
        // The new default's name is read from a fresh summaries() call. A missing name drops the
        // suffix.
        val newDefaultLabel = if (removed.isDefault) {
            summaries().firstOrNull { it.settings.accountId == nextDefaultId }?.name
        } else {
            null
        }
        return SavedMessage(
            accountId,
            CallHelpers.getText("pr_account_s_removed", removed.name) +
                (if (newDefaultLabel != null) CallHelpers.getText("pr_s_is_now_the_default_account", newDefaultLabel) else "")
        )
    }

    /**
     * Runs before, then removeAccount with an onRemaining that does nothing. after runs even when
     * removal throws, but if before throws, neither the removal nor after runs.
     */
    suspend fun removeAccountGuarded(
        accountId: String,
        before: suspend () -> Unit,
        after: suspend () -> Unit
    ): SaveResult {
        before()
        try {
            return removeAccount(accountId) { }
        } finally {
            after()
        }
    }
}
