/*
 * Builds a plain-text problem report and then strips personal data from it. build picks a time
 * window, reads journal events for that window under a lock, and loads contact names. It writes
 * one string holding a device and settings header, per-account status, the user's description,
 * calls in the window and filtered journal lines. That string is URL-decoded up to three times and
 * run through a fixed series of regex redactions and a pass for each contact name. The result is
 * wrapped with a subject into a ProblemReport.
 */
package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.account.AccountUtils
import app.call.CallHistoryEntry
import app.call.CallScreens
import app.call.AccountEntry
import app.call.ProductAccountRegistration
import app.call.ProductSipUiState
import app.call.EventJournal
import app.call.ProblemReport
import app.call.ProductEventJournal
import app.call.ReportWindow
import app.call.SipEvent
import app.call.cleanText
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.sip.support.CallHelpers
import pl.aldemex.sip.R

/**
 * Holds the inputs for one report. ReportLoader creates a new instance for each load and calls
 * build on Dispatchers.IO.
 */
internal class ReportBuilder(
    private val since: Long?,
    private val callRecord: CallHistoryEntry?,
    private val appContext: Context,
    private val appState: ProductSipUiState,
    private val settings: SipEvent,
    private val description: String,
    private val resources: Resources,
) {
    suspend fun build(): ProblemReport {
        val currentTime = System.currentTimeMillis()
        // since wins over callRecord when both are set, and with neither the last 30 minutes
        // ending now are used. Example for since: a start of 10:00 with now at 10:05 gives 09:45
        // to 10:05, because the end is capped at the current time.
        val window = when {
            since != null -> {
                val start = since
                ReportWindow(
                    start - 15L * 60L * 1000L,
                    minOf(currentTime, start + 15L * 60L * 1000L),
                    resources.getString(
                        R.string.since_call,
                        DateTimeFormatter.ofPattern(CallHelpers.getText("pr_report_0"), CallHelpers.currentLocale())
                            .format(Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault())),
                    ),
                )
            }
            callRecord != null -> {
                val call = callRecord
                val start = call.startedAt
                // The duration is clamped to 0–86,400 s and 2 minutes are added. A 300 s call
                // starting at 10:00 ends the window at 10:07, unless now is earlier, and a
                // negative duration ends it at 10:02. The window starts one minute before the
                // call.
                val end = start + call.durationSeconds.coerceIn(0L, 24L * 60L * 60L) * 1000L + 2L * 60L * 1000L
                ReportWindow(
                    start - 60L * 1000L,
                    minOf(end, currentTime),
                    CallHelpers.getText(
                        "pr_report_2",
                        DateTimeFormatter.ofPattern(CallHelpers.getText("pr_report_0"), CallHelpers.currentLocale())
                            .format(Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault())),
                    ),
                )
            }
            else -> ReportWindow(
                currentTime - 30L * 60L * 1000L,
                currentTime,
                CallHelpers.getText("pr_report_1"),
            )
        }
        val journal = ProductEventJournal.get(appContext)
        // The flush and the range read run in one synchronized block on journalFile, so other code
        // that locks the same object cannot run between them.
        val journalLines = synchronized(journal.journalFile) {
            journal.flushQueue()
            journal.journalFile.eventsBetween(window.from, window.until)
        }
        val protectedContacts = CallScreens.loadContactNames(appContext, appState, settings)
        // getSystemService may return null; the filter is then null and falls through to UNKNOWN
        // below.
        val interruptionFilter = appContext.getSystemService(NotificationManager::class.java)
            ?.currentInterruptionFilter
        val dndSummary = when (interruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_ALL -> "ALL"
            NotificationManager.INTERRUPTION_FILTER_PRIORITY -> "PRIORITY"
            NotificationManager.INTERRUPTION_FILTER_NONE -> "NONE"
            NotificationManager.INTERRUPTION_FILTER_ALARMS -> "ALARMS"
            else -> "UNKNOWN"
        }
        val state = appState
        val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        val androidVersion = Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
        val journalEnabled = journal.enabled
        val settings = state.settings
        // This unchecked cast, and those on accountConfigs and history, throw ClassCastException
        // on any other element type. ReportLoader turns that into report_error.
        val activeAccounts = state.accountList.map { it as AccountEntry }
        val highAvailability = settings.highAvailability
        val appVersion = "0.1.78a (177)"
        val body = buildString {
            appendLine(CallHelpers.getText("pr_report_3"))
            appendLine(CallHelpers.getText("pr_report_4", appVersion, AccountUtils.formatTimestamp(currentTime)))
            appendLine(CallHelpers.getText("pr_report_5", deviceModel, androidVersion, state.settings.skin.name))
            appendLine(CallHelpers.getText("pr_report_6", state.settings.callAccountChoice.name))
            appendLine(CallHelpers.getText("pr_report_7", state.settings.secondCallPolicy.name))
            appendLine(CallHelpers.getText("pr_report_8", state.settings.doNotDisturb, dndSummary))
            appendLine(CallHelpers.getText("pr_report_9", highAvailability, state.batteryOptimizationIgnored))
            // When the account list is empty, the count falls back to 1 if an account is saved and
            // 0 otherwise. That saved single account also gets the extra line written at 108.
            appendLine(
                CallHelpers.getText(
                    "pr_report_10",
                    activeAccounts.size.takeIf { it > 0 } ?: if (state.accountSaved) 1 else 0,
                ),
            )
            if (activeAccounts.isEmpty() && state.accountSaved) {
                appendLine(
                    CallHelpers.getText(
                        "pr_report_11",
                        state.settings.internalNumbers.active,
                        state.registrationStatus.name,
                    ),
                )
            }
            // Each account's runtime status is found by matching accountId in accountConfigs. With
            // no match it prints as UNKNOWN.
            activeAccounts.forEachIndexed { index, entry ->
                val runtime = state.accountConfigs.map { it as ProductAccountRegistration }.firstOrNull { item -> item.accountId == entry.settings.accountId }
                appendLine(
                    CallHelpers.getText("pr_report_12", index + 1, entry.settings.serviceProfile.name) +
                        CallHelpers.getText(
                            "pr_report_13",
                            runtime?.status?.name ?: "UNKNOWN",
                            entry.settings.receivesCalls,
                        ) +
                        CallHelpers.getText("pr_report_second", entry.settings.secondCallPolicy.name),
                )
            }
            appendLine(CallHelpers.getText("pr_report_description"))
            // The user's text is cut to its first 2,000 characters, and it still goes through
            // every redaction below.
            appendLine(description.take(2_000))
            appendLine(CallHelpers.getText("pr_report_history"))
            // Only calls whose start lies inside the window, with both ends inclusive, are listed:
            // at most the first 20 in history order.
            val recentHistory = state.history
                .map { it as CallHistoryEntry }
                .filter { entry -> entry.startedAt in window.from..window.until }
                .take(20)
            if (recentHistory.isEmpty()) {
                appendLine(CallHelpers.getText("pr_report_14"))
            }
            // Durations are clamped to 0–86,400 s. Result codes outside 100–699, the SIP response
            // range, print as OTHER, so 486 stays as it is while 0 becomes OTHER.
            recentHistory.forEach { entry ->
                appendLine(
                    CallHelpers.getText(
                        "pr_report_15",
                        entry.direction.name,
                        entry.durationSeconds.coerceIn(0L, 24L * 60L * 60L),
                    ) +
                        CallHelpers.getText(
                            "pr_report_route",
                            entry.resultCode.takeIf { it in 100..699 }?.toString() ?: "OTHER",
                            entry.cityRoute,
                            entry.consultation,
                            entry.transferred,
                        ),
                )
            }
            appendLine(CallHelpers.getText("pr_report_range", window.label))
            appendLine(
                CallHelpers.getText(
                    "pr_report_16",
                    AccountUtils.formatTimestamp(window.from),
                    AccountUtils.formatTimestamp(window.until),
                ),
            )
            appendLine(CallHelpers.getText("pr_report_17", journalEnabled))
            appendLine(CallHelpers.getText("pr_report_18", 80))
            // Keeps only lines shaped like "+<1–6 digits> s <event>" whose event passes
            // EventJournal.isValidEvent. It removes the seq=, generation= and call= tokens and
            // renames user= to user_category=, so the later user= redaction does not blank the
            // rest of the line. Example: "+12 s E seq=4 user=x" becomes "+12 s E user_category=x"
            // if E is valid. The last 80 lines are kept, the same 80 passed to pr_report_18.
            val possiblyUrlBits = journalLines
                .mapNotNull { line ->
                    val match = Regex("""\+([0-9]{1,6}) s (.+)""").matchEntire(line)
                    val event = match?.groupValues?.get(2)?.takeIf(EventJournal::isValidEvent) ?: return@mapNotNull null
                    val elapsed = match.groupValues[1]
                    val safeLine = event
                        .replace(Regex(""" (seq|generation|call)=[^ ]+"""), "")
                        .replace(" user=", " user_category=")
                    "+$elapsed s $safeLine"
                }
                .takeLast(80)
            if (possiblyUrlBits.isEmpty()) {
                appendLine(CallHelpers.getText("pr_report_19"))
            }
            possiblyUrlBits.forEach { appendLine(it) }
            appendLine(CallHelpers.getText("pr_report_20", appVersion, AccountUtils.formatTimestamp(currentTime)))
        }
        // Undo up to three levels of URL encoding so encoded values are redacted as well.
        var decoded = body.cleanText()
        // Plus signs become %2B first, so URLDecoder keeps them instead of turning them into
        // spaces. Example: %2540 becomes %40 after one round and @ after two. A round that throws
        // on a malformed escape leaves the text unchanged.
        repeat(3) {
            runCatching { URLDecoder.decode(decoded.replace("+", "%2B"), "UTF-8") }
                .onSuccess { decoded = it }
        }
        // Redact credentials, addresses, numbers and contact names from the report.
        val sanitized = decoded
            .cleanText()
            .replace(
                Regex(
                    """(?is)(?<![\p{L}\p{N}._])(?:password|passwd|hasło|haslo|secret|token|login|username)["']?\s*[=:]\s*"[^"]*"""",
                ),
                "[ukryto]",
            )
            .replace(
                Regex(
                    """(?is)(?<![\p{L}\p{N}._])(?:password|passwd|hasło|haslo|secret|token|login|username)["']?\s*[=:]\s*'[^']*'""",
                ),
                "[ukryto]",
            )
            .replace(
                Regex(
                    """(?im)(?<![\p{L}\p{N}._])(?:authorization|proxy-authorization|password|passwd|hasło|haslo|secret|token|login|username|kontakt|contact|display.?name|imię|imie|nazwisko)["']?\s*(?:[=:]|\s)\s*[^\r\n]*""",
                ),
                "[ukryto]",
            )
            .replace(
                Regex("""(?im)\buser["']?\s*[=:]\s*[^\r\n]*"""),
                "[ukryto]",
            )
            .replace(
                Regex("""(?i)(?:sips?|tel|https?|bitcaller)\s*:[^\s<>]+"""),
                "[ukryto]",
            )
            .replace(Regex("""(?i)[\p{L}\p{N}._%+\-]+\s*@\s*[\p{L}\p{N}.\-]+"""), "[ukryto]")
            .replace(
                Regex("""(?<![\p{L}\p{N}])(?:[0-9]{1,3}\s*\.\s*){3}[0-9]{1,3}(?![0-9])"""),
                "[ukryto]",
            )
            .replace(
                Regex("""(?i)(?<![\p{L}\p{N}])\[?(?:[0-9a-f]{0,4}:){2,}[0-9a-f:.]*(?:%[\p{L}\p{N}_.-]+)?\]?"""),
                "[ukryto]",
            )
            .replace(Regex("""\+?(?:[0-9][\s()./\p{Pd}]*){5,}[0-9]"""), "[ukryto]")
            .replace(Regex("""(?i)(?:v=[1-5]&|[?&#]b=)[^\s<>]+"""), "[ukryto]")
            .replace(Regex("""(?i)%[0-9a-f]{2}(?:[^\s]*)"""), "[ukryto]")
            .let { report ->
                var sanitized = report
                // Contact names are cleaned, blank and duplicate ones are dropped, and the rest
                // are applied longest first. This way a full name is replaced whole before any
                // shorter name inside it. Each name is regex-escaped and matched
                // case-insensitively, only where no letter or digit touches either end.
                protectedContacts.map(String::cleanText)
                    .filter { !it.isBlank() }
                    .distinct()
                    .sortedByDescending(String::length)
                    .forEach { name ->
                        val quoted = Regex.escape(name)
                        sanitized = sanitized.replace(
                            Regex("""(?<![\p{L}\p{N}])$quoted(?![\p{L}\p{N}])""", RegexOption.IGNORE_CASE),
                            "[ukryto]",
                        )
                    }
                sanitized
            }
        // Only the body is sanitised; the subject comes straight from resources.
        return ProblemReport(
            resources.getString(R.string.report_subject),
            sanitized,
        )
    }
}
