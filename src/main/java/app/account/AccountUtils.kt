package app.account

import app.call.AccountEntry
import app.call.AccountLimitError
import app.call.AccountStartOptions
import app.call.AttendedTransferState
import app.call.CheckResult
import app.call.DdiDestination
import app.call.DdiEntry
import app.call.DirectoryEntry
import app.call.ProductAccountSettings
import app.call.ProductEndpoint
import app.call.Protocol
import app.call.StatusSnapshot
import app.call.StatusStamp
import app.dialer.IdentityEntry
import app.dialer.IdentityFieldKind
import app.dialer.IncomingIdentitySnapshot
import app.dialer.PresentationState
import app.sip.support.CallHelpers
import call.transfer.TransferCodec
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.CodingErrorAction
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Base64
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Account, endpoint, caller-identity and permission helpers. Java callers reach every member as a
 * static method.
 */
object AccountUtils {
    /**
     * The most accounts the app keeps; AccountRepository refuses an eleventh the same way.
     */
    const val MAX_ACCOUNTS = 10

    /**
     * The caller as the app shows and logs it. sourceField names the header the number came from.
     */
    class CallerIdentity(
        @JvmField val presentation: PresentationState,
        @JvmField val number: String?,
        @JvmField val label: String?,
        @JvmField val sourceField: IdentityFieldKind,
    )

    /**
     * The settings a start link would change on an account, by field name. Empty means the link
     * changes nothing.
     */
    class SettingsDiff(@JvmField val changes: List<String>)

    /**
     * The settings and port an accepted start link leaves on an account.
     */
    class ChangeRequest(@JvmField val account: ProductAccountSettings, @JvmField val port: String)

    // ------------------------------------------------------------ audio recovery

    /** How long CallManager.placeCall keeps retrying the audio-input reopen, and the pause between tries. */
    private const val RECOVERY_WINDOW_MS = 5_000L
    private const val RECOVERY_POLL_MS = 250L

    /**
     * The audio-input recovery loop of CallManager.placeCall: while roundTripHook says the call may
     * still be recovered, runs logAction once the audio is in a voice call (operationValidator) and
     * stops at its first final code. A null or a deferral (19, 116) tries again after buffer's pause,
     * until the window by session's clock ends. Null: nothing was reopened; -3: no longer applicable.
     */
    suspend fun runPollingLoop(
        roundTripHook: Function0<*>,
        operationValidator: () -> Boolean,
        logAction: suspend (CoroutineScope) -> Int?,
        buffer: suspend (Long) -> Unit,
        session: Function0<*>,
    ): Int? {
        val deadline = (session.invoke() as Long) + RECOVERY_WINDOW_MS
        var last: Int? = null
        while (true) {
            if (roundTripHook.invoke() != true) return if (last == null) null else -3
            if (operationValidator()) {
                last = coroutineScope { logAction(this) }
                if (last != null && last != 19 && last != 116) return last
            }
            if ((session.invoke() as Long) >= deadline) return last
            buffer(RECOVERY_POLL_MS)
        }
    }

    // ------------------------------------------------------------ accounts

    /**
     * The name an account is listed under: its label, else its presented name, else "SIP account"
     * and its 1-based position.
     */
    @JvmStatic
    fun accountName(settings: ProductAccountSettings, ordinal: Int): String {
        val label = settings.label.trim()
        if (label.isNotEmpty()) return label
        val presented = settings.presentedName.trim()
        if (presented.isNotEmpty()) return presented
        return CallHelpers.getText("pr_sip_account_s", ordinal)
    }

    @JvmStatic
    fun getAccountLabel(settings: ProductAccountSettings, ordinal: Int): String = accountName(settings, ordinal)

    /**
     * The alias of a recording account when it has one, else its user name.
     */
    @JvmStatic
    fun formatAccountName(username: String?, alias: String?): String {
        if (!alias.isNullOrBlank()) return alias.trim()
        return username?.trim().orEmpty()
    }

    /**
     * Checks a set of accounts against the account limits (see AccountRepository): at most
     * MAX_ACCOUNTS, at most one whose service type is not OTOTELEFON, unique non-blank ids, labels
     * of at most 30 code points without control characters, and a default that is one of them
     * whenever there is any account. Every limit broken is listed once, in AccountLimitError order.
     */
    @JvmStatic
    fun validateAccounts(defaultId: String?, accounts: List<*>): List<AccountLimitError> {
        val settings = accounts.map { it as ProductAccountSettings }
        val problems = ArrayList<AccountLimitError>()
        if (settings.size > MAX_ACCOUNTS) {
            problems.add(AccountLimitError.TOO_MANY_ACCOUNTS)
        }
        if (settings.count { it.serviceProfile != Protocol.OTOTELEFON } > 1) {
            problems.add(AccountLimitError.TOO_MANY_OTHER_OPERATOR_ACCOUNTS)
        }
        val ids = settings.map { it.accountId }
        if (ids.toSet().size != ids.size) {
            problems.add(AccountLimitError.DUPLICATE_ACCOUNT_ID)
        }
        if (ids.any { it.isBlank() }) {
            problems.add(AccountLimitError.BLANK_ACCOUNT_ID)
        }
        if (settings.any { !isValidLabel(it.label) }) {
            problems.add(AccountLimitError.INVALID_LABEL)
        }
        if (settings.isNotEmpty()) {
            if (defaultId == null) {
                problems.add(AccountLimitError.MISSING_DEFAULT)
            } else if (defaultId !in ids) {
                problems.add(AccountLimitError.UNKNOWN_DEFAULT)
            }
        }
        return problems
    }

    private fun isValidLabel(label: String): Boolean {
        val trimmed = label.trim()
        return trimmed.codePointCount(0, trimmed.length) <= 30 && trimmed.none { Character.isISOControl(it) }
    }

    /**
     * What a start link would change on the account of entry, or null when the link's options are
     * not valid.
     */
    @JvmStatic
    fun compareSettings(entry: AccountEntry, options: AccountStartOptions): SettingsDiff? {
        val request = buildChangeRequest(entry, options) ?: return null
        val before = entry.settings
        val after = request.account
        val changes = ArrayList<String>()
        if (before.presentedName != after.presentedName) changes.add("presentedName")
        if (before.serviceProfile != after.serviceProfile) changes.add("serviceProfile")
        if (before.internalNumbers != after.internalNumbers) changes.add("internalNumbers")
        if (before.myNumbers != after.myNumbers) changes.add("myNumbers")
        if (before.secondCallPolicy != after.secondCallPolicy) changes.add("secondCallPolicy")
        if (before.label != after.label) changes.add("label")
        if (before.receivesCalls != after.receivesCalls) changes.add("receivesCalls")
        if (before.managedPassword != after.managedPassword) changes.add("managedPassword")
        if (before.recordingPolicy != after.recordingPolicy) changes.add("recordingPolicy")
        if (entry.port != request.port) changes.add("port")
        return SettingsDiff(changes)
    }

    /**
     * The settings and port of entry's account once the start link's options are applied, or null
     * when the options are not valid. The port stays as it is unless the link names one.
     */
    @JvmStatic
    fun buildChangeRequest(entry: AccountEntry, options: AccountStartOptions): ChangeRequest? {
        if (!options.isValid()) return null
        return ChangeRequest(options.applyTo(entry.settings), options.port ?: entry.port)
    }

    /**
     * A start code as it is pasted or scanned: unpadded base64url of UTF-8 text. Only the
     * canonical encoding and well-formed UTF-8 are accepted; anything else gives null.
     */
    @JvmStatic
    fun decodeLink(code: String): String? {
        val bytes = runCatching { Base64.getUrlDecoder().decode(code) }.getOrNull() ?: return null
        if (Base64.getUrlEncoder().withoutPadding().encodeToString(bytes) != code) return null
        return runCatching {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
        }.getOrNull()
    }

    // ------------------------------------------------------------ endpoints

    /**
     * The address the native runtime registers with, "sip:host:port;transport=udp", for an
     * endpoint that is well formed: a host name of dot-separated labels (letters, digits, inner
     * hyphens, 1 to 63 characters each, 253 in all) or a dotted IPv4 address, a port 1..65535 and
     * UDP, TCP or TLS. Anything else gives null. Nothing is looked up on the network.
     */
    @JvmStatic
    fun resolve(endpoint: ProductEndpoint): String? = serverAddress(endpoint.server, endpoint.port, endpoint.transport)

    @JvmStatic
    fun checkEndpoint(endpoint: ProductEndpoint): String? = resolve(endpoint)

    @JvmStatic
    fun resolveChannel(endpoint: ProductEndpoint): String? = resolve(endpoint)

    /**
     * The same address for a server and port given apart, over UDP.
     */
    @JvmStatic
    fun buildServerUri(port: Int, server: String): String? = serverAddress(server, port, "UDP")

    private fun serverAddress(server: String, port: Int, transport: String?): String? {
        val host = server.trim()
        if (port !in 1..65535 || !isValidHost(host)) return null
        val kind = (transport ?: "UDP").trim().uppercase(Locale.ROOT)
        if (kind !in listOf("UDP", "TCP", "TLS")) return null
        return "sip:" + host.lowercase(Locale.ROOT) + ":" + port + ";transport=" + kind.lowercase(Locale.ROOT)
    }

    private fun isValidHost(host: String): Boolean {
        if (host.length !in 1..253 || host.any { it.code > 0x7f }) return false
        // Digits and dots only must be a dotted IPv4 address.
        if (host.all { it.isDigit() || it == '.' }) {
            val parts = host.split('.')
            return parts.size == 4 && parts.all { it.length in 1..3 && it.toInt() in 0..255 }
        }
        return host.split('.').all { label ->
            label.length in 1..63 && label.first() != '-' && label.last() != '-' &&
                label.all { it.isLetterOrDigit() || it == '-' }
        }
    }

    // ------------------------------------------------------------ colleague directory

    /**
     * A colleague directory entry: an extension of 1 to 6 digits and a name of 1 to 30 characters
     * without surrounding blanks, control or format characters.
     */
    @JvmStatic
    fun isValidEntry(entry: DirectoryEntry): Boolean {
        val number = entry.phoneNumber
        if (number.length !in 1..6 || number.any { it !in '0'..'9' }) return false
        val name = entry.displayName
        return name.isNotBlank() && name.length <= 30 && name == name.trim() &&
            name.none { Character.isISOControl(it) || Character.getType(it) == Character.FORMAT.toInt() }
    }

    /**
     * Every entry valid and no extension twice.
     */
    @JvmStatic
    fun isValidDirectory(entries: List<*>): Boolean {
        val directory = entries.map { it as DirectoryEntry }
        return directory.all { isValidEntry(it) } && directory.map { it.phoneNumber }.toSet().size == directory.size
    }

    @JvmStatic
    fun areEntriesValid(entries: List<*>): Boolean = isValidDirectory(entries)

    /**
     * The directory with the entry whose extension is originalNumber replaced by entry, or entry
     * added at the end when originalNumber is null. Null when the entry is not valid, the edited
     * entry is gone, or the result would list an extension twice.
     */
    @JvmStatic
    fun replaceEntryIfValid(directory: List<*>, originalNumber: String?, entry: DirectoryEntry): ArrayList<DirectoryEntry>? {
        if (!isValidEntry(entry)) return null
        val current = directory.map { it as DirectoryEntry }
        val updated = ArrayList<DirectoryEntry>(current.size + 1)
        if (originalNumber == null) {
            updated.addAll(current)
            updated.add(entry)
        } else {
            if (current.none { it.phoneNumber == originalNumber }) return null
            current.mapTo(updated) { if (it.phoneNumber == originalNumber) entry else it }
        }
        return if (isValidDirectory(updated)) updated else null
    }

    /**
     * The name of the first entry whose number matches number (compared as normalizeNumber gives
     * them). An anonymous caller, or no number, has no name.
     */
    @JvmStatic
    fun findName(entries: List<*>, number: String?, anonymous: Boolean): String? {
        if (anonymous || number == null) return null
        val key = CallHelpers.normalizeNumber(number)
        if (key.isNullOrEmpty()) return null
        return entries.firstOrNull { (it as DirectoryEntry).let { entry -> CallHelpers.normalizeNumber(entry.phoneNumber) == key } }
            ?.let { (it as DirectoryEntry).displayName }
    }

    /**
     * The key two contact rows count as the same contact by: trimmed name and normalized number.
     */
    @JvmStatic
    fun numberKey(name: String, number: String?): Pair<String, String?> = Pair(name.trim(), CallHelpers.normalizeNumber(number))

    /**
     * A blank query matches everything; otherwise the name contains it (ignoring case) or the
     * number contains its dialable characters.
     */
    @JvmStatic
    fun matchesQuery(name: String?, number: String?, query: String): Boolean {
        val text = query.trim()
        if (text.isEmpty()) return true
        if (name != null && name.contains(text, ignoreCase = true)) return true
        val digits = CallHelpers.normalizeNumber(text)
        val own = CallHelpers.normalizeNumber(number)
        return !digits.isNullOrEmpty() && own != null && own.contains(digits)
    }

    /**
     * The own number (DDI) an incoming call was addressed to, for the history: sourceId matched
     * against the account's numbers, with that number's label. A number the account does not list
     * is kept without a label.
     */
    @JvmStatic
    fun buildContact(settings: ProductAccountSettings?, sourceId: String?): DdiDestination? {
        val number = CallHelpers.sanitizeDialNumber(sourceId) ?: return null
        val key = CallHelpers.canonicalNumber(number) ?: number
        val match = settings?.myNumbers?.firstOrNull {
            val own = (it as DdiEntry).number
            (CallHelpers.canonicalNumber(own) ?: own) == key
        } as DdiEntry?
        if (match == null) return DdiDestination(number, null)
        return DdiDestination(match.number, match.label.takeIf { it.isNotBlank() })
    }

    // ------------------------------------------------------------ small formatters

    /**
     * Local date and time for the diagnostic report, "2024-05-31 14:03:07".
     */
    @JvmStatic
    fun formatTimestamp(epochMillis: Long): String =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT))

    /**
     * A recording validity date (ISO, "2025-12-31") in the app's language; any other text is
     * shown as it is.
     */
    @JvmStatic
    fun formatValidUntil(validUntil: String): String {
        val date = runCatching { LocalDate.parse(validUntil) }.getOrNull() ?: return validUntil
        return date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(CallHelpers.currentLocale()))
    }

    @JvmStatic
    fun hashLong(value: Long): Int = value.hashCode()

    @JvmStatic
    fun roundFloat(value: Float): Int = value.roundToInt()

    // ------------------------------------------------------------ service intents and permissions

    /**
     * The call action a service intent carries: a StatusStamp of kind 1 for ANSWER, 2 for REJECT,
     * and 3 (not usable) for anything else or no call id.
     */
    @JvmStatic
    fun parseCallAction(callId: Long, action: String?): StatusStamp {
        val kind = when (action) {
            "pl.aldemex.sip.action.ANSWER" -> 1
            "pl.aldemex.sip.action.REJECT" -> 2
            else -> 3
        }
        return StatusStamp(if (callId > 0L) kind else 3, callId)
    }

    /**
     * A permission snapshot: each check true is OK, false MISSING (the app can ask), null MANUAL
     * (only the system settings can change it). recordingStartedAtMs non-zero marks that a
     * recording was running when stopped was set. mask is R8's default-argument mask and
     * stoppedAtMs is not kept.
     */
    @JvmStatic
    fun buildPermissionState(
        mask: Int,
        microphone: Boolean?,
        fullScreen: Boolean?,
        notifications: Boolean?,
        stopped: Boolean,
        stoppedAtMs: Long,
        recordingStartedAtMs: Long,
    ): StatusSnapshot = StatusSnapshot(
        checkOf(microphone),
        checkOf(fullScreen),
        checkOf(notifications),
        stopped,
        recordingStartedAtMs != 0L,
    )

    private fun checkOf(granted: Boolean?): CheckResult = when (granted) {
        true -> CheckResult.OK
        false -> CheckResult.MISSING
        null -> CheckResult.MANUAL
    }

    // ------------------------------------------------------------ caller identity

    /**
     * Who is calling, from the identity headers: the number of P-Asserted-Identity, else of
     * Remote-Party-ID, else of From, the first that sanitizes as a dial number; the label is that
     * header's display name, else the From display name. A private source, "Privacy: id" or an
     * anonymous From withholds everything. Without a number or a label the caller is UNKNOWN.
     */
    @JvmStatic
    fun resolveCallerIdentity(identity: IncomingIdentitySnapshot, sourcePrivate: Boolean): CallerIdentity {
        val entries = identity.entries
        fun entry(index: Int): IdentityEntry? = entries.getOrNull(index) as IdentityEntry?
        val fromUser = entry(0)?.number
        if (sourcePrivate || identity.privacy == 2 || fromUser.equals("anonymous", ignoreCase = true)) {
            return CallerIdentity(PresentationState.WITHHELD, null, null, IdentityFieldKind.NONE)
        }
        val candidates = ArrayList<Pair<IdentityFieldKind, IdentityEntry?>>()
        if (identity.hasPai) candidates.add(Pair(IdentityFieldKind.PAI, entry(1)))
        if (identity.hasRpid) candidates.add(Pair(IdentityFieldKind.RPID, entry(2)))
        candidates.add(Pair(IdentityFieldKind.FROM, entry(0)))
        for ((field, source) in candidates) {
            val number = CallHelpers.sanitizeDialNumber(source?.number) ?: continue
            val label = CallHelpers.displayNameOrNull(source?.label) ?: fromDisplay(identity)
            return CallerIdentity(PresentationState.AVAILABLE, number, label, field)
        }
        val label = fromDisplay(identity)
        return CallerIdentity(
            if (label != null) PresentationState.AVAILABLE else PresentationState.UNKNOWN,
            null,
            label,
            if (label != null) IdentityFieldKind.FROM else IdentityFieldKind.NONE,
        )
    }

    private fun fromDisplay(identity: IncomingIdentitySnapshot): String? =
        if (identity.hasDisplay) CallHelpers.displayNameOrNull((identity.entries.getOrNull(0) as IdentityEntry?)?.label) else null

    // ------------------------------------------------------------ consultation snapshot

    /**
     * Parses NativeSipBridge.consultSnapshot: the state of the attended transfer (consultation)
     * of the current call. Little-endian, exactly 320 bytes; the enums travel as TransferCodec's
     * v2 values (from 1).
     *
     * ```
     * offset size  field
     *   0      4   phase: 0 = no consultation (the whole snapshot gives null), else 1..15 as
     *              TransferCodec.toTransferStage (1 HOLDING_A .. 15 AMBIGUOUS)
     *   4      4   outcome 1..5, TransferCodec.toTransferOutcome (1 NONE .. 5 AMBIGUOUS)
     *   8      4   reason 1..12, TransferCodec.toTransferReason (1 NONE .. 12 UNKNOWN)
     *  12      4   flags, the bits AttendedTransferState reads: 1 and 32 (a final phase can be
     *              recovered), 16 (READY confirmed), 64 (completion confirmed); bits above 255 0
     *  16      8   revision, >= 0, grows with every change
     *  24      8   callId: native handle of the consultation leg, > 0
     *  32      8   legId: generation of the original call (matched with the call's generation)
     *  40      8   generation: id of the original call (matched with the call's callId)
     *  48      4   status: SIP status of the consultation leg, 0..699
     *  52      4   reserved, 0
     *  56      8   sequence, >= 0
     *  64      4   destination length, 1..64 (0 in phases 1-2, before B is dialled)
     *  68     64   destination: the consulted number, ASCII digits, '*', '#', leading '+'
     * 132      4   label length, 0..116
     * 136    116   label: display name of the consulted party, UTF-8
     * 252     68   zero
     * ```
     *
     * Unused bytes of each text field are zero. Anything out of range gives null.
     */
    @JvmStatic
    fun parseConsultSnapshot(snapshot: ByteArray): AttendedTransferState? {
        if (snapshot.size != 320) return null
        val buffer = ByteBuffer.wrap(snapshot).order(ByteOrder.LITTLE_ENDIAN)
        val phase = buffer.getInt(0)
        if (phase == 0) return null
        val outcome = buffer.getInt(4)
        val reason = buffer.getInt(8)
        val flags = buffer.getInt(12)
        val revision = buffer.getLong(16)
        val callId = buffer.getLong(24)
        val legId = buffer.getLong(32)
        val generation = buffer.getLong(40)
        val status = buffer.getInt(48)
        val sequence = buffer.getLong(56)
        if (phase !in 1..15 || outcome !in 1..5 || reason !in 1..12 || flags and 0xff.inv() != 0 ||
            revision < 0L || callId <= 0L || legId < 0L || generation < 0L || status !in 0..699 ||
            buffer.getInt(52) != 0 || sequence < 0L
        ) {
            return null
        }
        val destination = readText(snapshot, buffer, 64, 64) ?: return null
        val label = readText(snapshot, buffer, 132, 116) ?: return null
        // Before B is dialled (HOLDING_A, ADMITTING_B) there is no destination yet.
        if (if (destination.isEmpty()) phase > 2 else CallHelpers.sanitizeDialNumber(destination) != destination) return null
        for (index in 252 until 320) {
            if (snapshot[index] != 0.toByte()) return null
        }
        return AttendedTransferState(
            TransferCodec.toTransferStage(phase),
            TransferCodec.toTransferOutcome(outcome),
            TransferCodec.toTransferReason(reason),
            flags,
            revision,
            callId,
            legId,
            generation,
            status,
            destination,
            sequence,
            label,
        )
    }

    /**
     * A length-prefixed text: an int length at offset, then capacity bytes of which the first
     * length are UTF-8 and the rest zero. Null when anything is out of place; "" for length 0.
     */
    private fun readText(bytes: ByteArray, buffer: ByteBuffer, offset: Int, capacity: Int): String? {
        val length = buffer.getInt(offset)
        if (length !in 0..capacity) return null
        val start = offset + 4
        for (index in start + length until start + capacity) {
            if (bytes[index] != 0.toByte()) return null
        }
        return runCatching {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes, start, length))
                .toString()
        }.getOrNull()
    }
}
