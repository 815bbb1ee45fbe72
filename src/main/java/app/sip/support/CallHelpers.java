package app.sip.support;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import app.account.AccountUtils;
import app.call.AccountDirectoryEntry;
import app.call.AccountEntry;
import app.call.BlindTransferState;
import app.call.CallDirection;
import app.call.CallHistoryEntry;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.DdiDestination;
import app.call.DdiEntry;
import app.call.DirectoryEntry;
import app.call.NotificationCategory;
import app.call.ProductAccount;
import app.call.ProductAccountSettings;
import app.call.ProductSipUiState;
import app.call.ResultKind;
import app.call.StatusSnapshot;
import app.dialer.IdentityEntry;
import app.dialer.IncomingIdentitySnapshot;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.product.NotificationAnswerActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers the whole app calls: texts by key, dial-number cleaning, labels and messages, the
 * checks that guard account changes, the call-screen intents and the parsers of two native
 * snapshots.
 *
 * Texts are the app's string resources named by their key ("pr_..."), looked up through the
 * application context of the CallManager singleton. Every entry point (MainActivity, the
 * services, the notification receiver) creates that singleton through getCallManager before any
 * text is shown.
 */
public final class CallHelpers {
    /**
     * Dialled numbers, caller numbers and the number fields of the native frames hold at most
     * 64 characters.
     */
    public static final int MAX_NUMBER_LENGTH = 64;

    // ---------------------------------------------------------------- texts

    /**
     * The string resource named key, formatted with args when there are any. A key without a
     * resource comes back as the key itself, so a missing text shows up instead of crashing.
     */
    public static String getText(String key, Object... args) {
        Intrinsics.checkNotNullParameter(key, "key");
        return textFrom(appContext(), key, args);
    }

    public static String text(String key, Object... args) {
        return getText(key, args);
    }

    public static String localized(String key, Object... args) {
        return getText(key, args);
    }

    public static String localize(String key, Object... args) {
        return getText(key, args);
    }

    public static String formatText(String key, Object... args) {
        return getText(key, args);
    }

    public static String getString(String key, Object... args) {
        return getText(key, args);
    }

    public static String localizedString(String key, Object... args) {
        return getText(key, args);
    }

    /**
     * Appends the text of key formatted with args, then the line end.
     */
    public static void appendLine(String key, Object[] args, StringBuilder builder, char end) {
        builder.append(getText(key, args));
        builder.append(end);
    }

    /**
     * The plural resource named key for count, formatted with args.
     */
    public static String getPluralText(String key, int count, Object... args) {
        Intrinsics.checkNotNullParameter(key, "key");
        return pluralFrom(appContext(), key, count, args);
    }

    /**
     * The lookup behind getText, in the resources of context. Without args the text is returned
     * as it is, so a '%' in it needs no escaping.
     */
    public static String textFrom(Context context, String key, Object... args) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            return key;
        }
        return args == null || args.length == 0 ? resources.getString(id) : resources.getString(id, args);
    }

    public static String pluralFrom(Context context, String key, int count, Object... args) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "plurals", context.getPackageName());
        if (id == 0) {
            return key;
        }
        return args == null || args.length == 0 ? resources.getQuantityString(id, count) : resources.getQuantityString(id, count, args);
    }

    /**
     * The locale the texts are shown in: the first locale of the application resources, which
     * AppLocale keeps in step with the chosen language.
     */
    public static Locale currentLocale() {
        Context context = CallHelpers.context;
        if (context == null) {
            return Locale.getDefault();
        }
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The application context the texts are read from; CallManager sets it first when it is created. */
    public static volatile Context context;

    private static Context appContext() {
        Context context = CallHelpers.context;
        if (context == null) {
            throw new IllegalStateException("Texts are read through CallManager, which is not created yet.");
        }
        return context;
    }


    // ---------------------------------------------------------------- dial numbers

    /**
     * A number the app may dial or store: digits, '*', '#' and one leading '+', with the spaces,
     * dashes, dots, slashes and brackets people type between digits removed. Any other character,
     * a lone "+", an empty result or more than 64 characters gives null. For example
     * " +48 (12) 345-67-89 " gives "+48123456789", "*#06#" stays as it is and "12a" gives null.
     */
    public static String sanitizeDialNumber(String number) {
        if (number == null) {
            return null;
        }
        String trimmed = StringsKt.trim(number).toString();
        StringBuilder builder = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (('0' <= c && c <= '9') || c == '*' || c == '#') {
                builder.append(c);
            } else if (c == '+') {
                // Only before every other dialable character.
                if (builder.length() != 0) {
                    return null;
                }
                builder.append(c);
            } else if (!isSeparator(c)) {
                return null;
            }
        }
        String result = builder.toString();
        if (result.length() == 0 || result.equals("+") || result.length() > MAX_NUMBER_LENGTH) {
            return null;
        }
        return result;
    }

    public static String toDialString(String number) {
        return sanitizeDialNumber(number);
    }

    private static boolean isSeparator(char c) {
        return c == ' ' || c == '-' || c == '.' || c == '/' || c == '(' || c == ')' || c == '\u00a0' || c == '\t';
    }

    /**
     * The number reduced to its dialable characters, the key two numbers are compared by. A SIP
     * address is first reduced to its user part, so "sip:+48 12 345@host" and "+4812345" give the
     * same key. A '+' counts only in front. Null gives null.
     */
    public static String normalizeNumber(String number) {
        if (number == null) {
            return null;
        }
        String user = formatNumber(number);
        String source = user != null ? user : number;
        StringBuilder builder = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (('0' <= c && c <= '9') || c == '*' || c == '#' || (c == '+' && builder.length() == 0)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * A Polish number in the form "+48" and nine digits. Accepted inputs, separators allowed: nine
     * digits not starting with 0, or those nine digits after "48", "+48" or "0048". Anything else
     * gives null. For example "600 700 800" and "0048600700800" both give "+48600700800".
     */
    public static String normalizePolishNumber(String number) {
        String sanitized = sanitizeDialNumber(number);
        if (sanitized == null) {
            return null;
        }
        String digits;
        if (sanitized.startsWith("+48")) {
            digits = sanitized.substring(3);
        } else if (sanitized.startsWith("0048")) {
            digits = sanitized.substring(4);
        } else if (sanitized.startsWith("48") && sanitized.length() == 11) {
            digits = sanitized.substring(2);
        } else {
            digits = sanitized;
        }
        if (digits.length() != 9 || digits.charAt(0) == '0' || !allDigits(digits)) {
            return null;
        }
        return "+48" + digits;
    }

    public static String normalizeCountryCode(String number) {
        return normalizePolishNumber(number);
    }

    /**
     * The form two phone numbers are compared in: a Polish number as normalizePolishNumber gives
     * it, otherwise an international number of 9 to 15 digits (after "+" or "00") as "+" and its
     * digits. Extensions, service codes and anything unsanitizable give null.
     */
    public static String canonicalNumber(String number) {
        String polish = normalizePolishNumber(number);
        if (polish != null) {
            return polish;
        }
        String sanitized = sanitizeDialNumber(number);
        if (sanitized == null) {
            return null;
        }
        String digits;
        if (sanitized.startsWith("+")) {
            digits = sanitized.substring(1);
        } else if (sanitized.startsWith("00")) {
            digits = sanitized.substring(2);
        } else {
            return null;
        }
        if (digits.length() < 9 || digits.length() > 15 || !allDigits(digits)) {
            return null;
        }
        return "+" + digits;
    }

    public static String parsePhoneNumber(String number) {
        return canonicalNumber(number);
    }

    private static boolean allDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The user part of a SIP or tel address, as shown to people: "\"Ann\" <sip:+48600700800@host;
     * user=phone>" gives "+48600700800". Percent escapes are decoded. A plain number comes back
     * trimmed. Null, or an empty user part, gives null.
     */
    public static String formatNumber(String address) {
        if (address == null) {
            return null;
        }
        String value = StringsKt.trim(address).toString();
        int open = value.indexOf('<');
        if (open >= 0) {
            int close = value.indexOf('>', open + 1);
            value = close > open ? value.substring(open + 1, close) : value.substring(open + 1);
        }
        String lower = value.toLowerCase(Locale.ROOT);
        if (lower.startsWith("sips:")) {
            value = value.substring(5);
        } else if (lower.startsWith("sip:") || lower.startsWith("tel:")) {
            value = value.substring(4);
        }
        int at = value.indexOf('@');
        if (at >= 0) {
            value = value.substring(0, at);
        }
        int parameters = value.indexOf(';');
        if (parameters >= 0) {
            value = value.substring(0, parameters);
        }
        if (value.indexOf('%') >= 0) {
            try {
                value = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
            } catch (Exception ignored) {
                // A malformed escape keeps the text as it came.
            }
        }
        value = StringsKt.trim(value).toString();
        return value.length() == 0 ? null : value;
    }

    // ---------------------------------------------------------------- labels and messages

    /**
     * How a transfer target is named in the messages: its label when it has one, otherwise its
     * number, otherwise the unknown-number text. mask is R8's default-argument mask of the
     * original function and selects nothing here.
     */
    public static String formatParty(int mask, String destination, String label) {
        if (label != null && !StringsKt.isBlank(label)) {
            return StringsKt.trim(label).toString();
        }
        String number = formatNumber(destination);
        if (number != null) {
            return number;
        }
        return getText("pr_unknown_number");
    }

    public static String resolveRecipientLabelWithFlags(int mask, String destination, String label) {
        return formatParty(mask, destination, label);
    }

    /**
     * A SIP display name as it can be shown: trimmed, without surrounding quotes. Blank, or
     * "anonymous" in any case, gives null.
     */
    public static String displayNameOrNull(String displayName) {
        if (displayName == null) {
            return null;
        }
        String value = StringsKt.trim(displayName).toString();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = StringsKt.trim(value.substring(1, value.length() - 1)).toString();
        }
        if (value.length() == 0 || value.equalsIgnoreCase("anonymous")) {
            return null;
        }
        return value;
    }

    /**
     * The text for a registration result. code is a SIP status, or the app's own codes -15
     * (timeout) and -16 (the server name did not resolve); null means no answer at all.
     */
    public static String registrationMessage(Integer code, boolean hasNetwork) {
        if (code != null && 200 <= code && code < 300) {
            return getText("pr_account_registered");
        }
        if (!hasNetwork) {
            return notConnectedMessage();
        }
        if (code == null) {
            return getText("pr_registration_failed");
        }
        int value = code;
        if (value == -15) {
            return getText("pr_registration_timed_out");
        }
        if (value == -16) {
            return getText("pr_server_address_not_found");
        }
        // Rejected credentials.
        if (value == 401 || value == 403 || value == 407) {
            return getText("pr_check_the_username_password_server_port");
        }
        if (100 <= value && value < 700) {
            return getText("pr_registration_failed_code_s", Integer.valueOf(value));
        }
        return getText("pr_registration_failed");
    }

    /**
     * The text shown while there is no network, so the account cannot register.
     */
    public static String notConnectedMessage() {
        return getText("pr_no_network_connection");
    }

    public static String offlineMessage() {
        return notConnectedMessage();
    }

    public static String noNetworkText() {
        return notConnectedMessage();
    }

    /**
     * The text for a call attempted before the SIP runtime is ready.
     */
    public static String notReadyMessage() {
        return getText("pr_sip_account_not_ready");
    }

    /**
     * The kind a registration error is stored with: NO_NETWORK without network, so the reducer
     * pairs it with the not-connected text, otherwise GENERAL.
     */
    public static ResultKind connectionErrorType(Integer code, boolean hasNetwork) {
        return hasNetwork ? ResultKind.GENERAL : ResultKind.NO_NETWORK;
    }

    public static String connectionErrorMessage(Integer code, boolean hasNetwork) {
        return registrationMessage(code, hasNetwork);
    }

    public static ResultKind getErrorKind(Integer code, boolean hasNetwork) {
        return connectionErrorType(code, hasNetwork);
    }

    public static String getErrorText(Integer code, boolean hasNetwork) {
        return connectionErrorMessage(code, hasNetwork);
    }

    /**
     * The kind of the message a first registration result leaves: a 2xx code is a registration
     * success, anything else keeps the kind already chosen.
     */
    public static ResultKind categoryForCode(int code, ResultKind current) {
        if (200 <= code && code < 300) {
            return ResultKind.REGISTRATION_SUCCESS;
        }
        return current;
    }

    /**
     * The text for a call that ended with the SIP status code.
     */
    public static String errorText(int code) {
        if (code == 486 || code == 600) {
            return getText("pr_call_failed_busy");
        }
        if (code == 408 || code == 480) {
            return getText("pr_call_failed_no_answer");
        }
        if (code == 403 || code == 603) {
            return getText("pr_call_failed_rejected");
        }
        if (code == 404 || code == 484 || code == 604) {
            return getText("pr_invalid_number");
        }
        if (300 <= code && code < 700) {
            return getText("pr_call_failed_code_s", Integer.valueOf(code));
        }
        return getText("pr_call_failed");
    }

    public static String getCallErrorText(int code) {
        return errorText(code);
    }

    /**
     * The line of the service notification for the service status SipNotifier computes: 1 ready,
     * 2 registered but only for outgoing calls, 3 no validated internet, 4 reconnecting, 5 not
     * registered.
     */
    public static String serviceStatusText(int status) {
        switch (status) {
            case 1:
                return getText("pr_account_registered");
            case 2:
                return getText("pr_outgoing_only");
            case 3:
                return notConnectedMessage();
            case 4:
                return getText("pr_reconnecting_241");
            default:
                return getText("pr_connecting");
        }
    }

    /**
     * The name an account is shown under: the name of its row, else its label, else "SIP account"
     * and its position.
     */
    public static String accountLabel(ProductSipUiState state, String accountId) {
        if (accountId == null) {
            return null;
        }
        List accounts = state.accountList;
        for (int i = 0; i < accounts.size(); i++) {
            AccountEntry entry = (AccountEntry) accounts.get(i);
            if (Intrinsics.areEqual(entry.settings.accountId, accountId)) {
                String name = entry.name;
                if (name != null && !StringsKt.isBlank(name)) {
                    return name;
                }
                return AccountUtils.accountName(entry.settings, i + 1);
            }
        }
        return null;
    }

    /**
     * The name of the account one of whose own numbers is number (the DDI a call came in on).
     */
    public static String findAccountDisplayName(ProductSipUiState state, String number) {
        String wanted = canonicalNumber(number);
        if (wanted == null) {
            wanted = normalizeNumber(number);
        }
        if (wanted == null || wanted.length() == 0) {
            return null;
        }
        List accounts = state.accountList;
        for (int i = 0; i < accounts.size(); i++) {
            AccountEntry entry = (AccountEntry) accounts.get(i);
            for (Object item : entry.settings.myNumbers) {
                DdiEntry ddi = (DdiEntry) item;
                String own = canonicalNumber(ddi.number);
                if (own == null) {
                    own = normalizeNumber(ddi.number);
                }
                if (wanted.equals(own)) {
                    return accountLabel(state, entry.settings.accountId);
                }
            }
        }
        return null;
    }

    /**
     * Puts message into the call message of the manager's state as a GENERAL message; null clears
     * it. target must be the CallManager (the UI passes it as SipEvent or ReportActions).
     */
    public static void reportGeneralError(Object target, String message) {
        MutableStateFlow flow = ((CallManager) target).uiState;
        Object value;
        ProductSipUiState updated;
        do {
            value = flow.getValue();
            updated = withCallMessage((ProductSipUiState) value, message, NotificationCategory.GENERAL);
        } while (!flow.compareAndSet(value, updated));
    }

    public static void showMessage(Object target, String message) {
        reportGeneralError(target, message);
    }

    private static ProductSipUiState withCallMessage(ProductSipUiState s, String message, NotificationCategory kind) {
        return new ProductSipUiState(s.recordingUnlockedAccounts, s.recordingValidUntilByAccount, s.recordingEverAvailable, s.recordingNowEpochMs, s.accountSaved, s.accountLogin, s.accountServer, s.accountPort, s.accountSaveRevision, s.accountInputClearRevision, s.accountDeleteRevision, s.accountOperationInProgress, s.accountDeletionPending, s.colleagues, s.numberCheckInProgress, s.extensionCheckResult, s.numberCheckResult, s.numberCheckAccountId, s.numberCheckNumber, s.accountMessage, s.accountMessageKind, s.accountUnregisterCode, s.registrationStatus, s.registrationCode, s.primaryAccountId, s.primaryReceivesCalls, s.extraAccountRegistrations, s.callAccounts, s.accountList, s.savedAccountId, s.registrationEvents, s.callsAllowed, s.networkAvailable, s.internetValidated, s.batteryOptimizationIgnored, s.call, s.waitingCall, s.waitingAnswerInProgress, message, kind, s.blindTransfer, s.attendedTransfer, s.transferEnabled, s.consultedTransferEnabled, s.history, s.callBlocking, s.settings, s.dismissedTransferResult, s.latestTransferOperation);
    }

    // ---------------------------------------------------------------- checks

    /**
     * Why an account change cannot start now, or null when it can. No change starts while another
     * account operation, a number check or a deletion is under way. A change that adds an account
     * (adding) is refused once the account limit of AccountRepository is reached
     * (AccountLimitError.TOO_MANY_ACCOUNTS). The one-other-operator limit depends on the new
     * account's service type and is checked where that is known.
     */
    public static String getAccountLimitError(ProductSipUiState state, boolean adding) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state.accountOperationInProgress || state.numberCheckInProgress || state.accountDeletionPending) {
            return getText("pr_wait_for_the_current_account_operation");
        }
        if (adding && state.accountList.size() >= AccountUtils.MAX_ACCOUNTS) {
            return getText("pr_you_can_have_up_to_accounts");
        }
        return null;
    }

    public static String validationError(ProductSipUiState state, boolean adding) {
        return getAccountLimitError(state, adding);
    }

    /**
     * A presented name as it is stored: trimmed, at most 30 characters, without control or format
     * characters. Blank gives "", which clears the name; an invalid name gives null.
     */
    public static String validateDisplayName(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = StringsKt.trim(value).toString();
        if (trimmed.length() > 30) {
            return null;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (Character.isISOControl(c) || Character.getType(c) == Character.FORMAT) {
                return null;
            }
        }
        return trimmed;
    }

    /**
     * A list of the account's own numbers is valid with at most 10 entries, each with a label of
     * at most 30 characters without control or format characters and a dialable number, no two
     * numbers the same (compared in canonical form) and at most one preferred entry.
     */
    public static boolean isValidContactList(List list) {
        if (list == null || list.size() > 10) {
            return false;
        }
        Set seen = new HashSet();
        int preferred = 0;
        for (Object item : list) {
            DdiEntry entry = (DdiEntry) item;
            String label = entry.label;
            if (label.length() > 30) {
                return false;
            }
            for (int i = 0; i < label.length(); i++) {
                char c = label.charAt(i);
                if (Character.isISOControl(c) || Character.getType(c) == Character.FORMAT) {
                    return false;
                }
            }
            if (sanitizeDialNumber(entry.number) == null) {
                return false;
            }
            String key = canonicalNumber(entry.number);
            if (!seen.add(key != null ? key : entry.number)) {
                return false;
            }
            if (entry.preferred) {
                preferred++;
            }
        }
        return preferred <= 1;
    }

    public static boolean isValidNumberList(List list) {
        return isValidContactList(list);
    }

    /**
     * Throws NullPointerException with message when value is null.
     */
    public static void checkNotNullParam(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    // ---------------------------------------------------------------- the account's own numbers

    /**
     * Parses the stored "my-numbers-v1" value: a header line "v2" and then one entry per line,
     * "number TAB label TAB 1|0" (1 marks the preferred number), as AccountStore writes it. A
     * missing value, another header or a malformed line gives null.
     */
    public static List parseAccountList(String stored) {
        if (stored == null) {
            return null;
        }
        List lines = StringsKt.split(stored, new String[]{"\n"}, false, 0);
        if (lines.isEmpty() || !Intrinsics.areEqual(lines.get(0), "v2")) {
            return null;
        }
        ArrayList result = new ArrayList();
        for (int i = 1; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            if (line.length() == 0) {
                continue;
            }
            List fields = StringsKt.split(line, new String[]{"\t"}, false, 0);
            if (fields.size() != 3) {
                return null;
            }
            String flag = (String) fields.get(2);
            if (!flag.equals("1") && !flag.equals("0")) {
                return null;
            }
            result.add(new DdiEntry((String) fields.get(1), (String) fields.get(0), flag.equals("1")));
        }
        return result;
    }

    /**
     * Parses the legacy "ddi-numbers" value: one number per line, optionally followed by a TAB
     * and a label. Blank and unsanitizable lines are skipped, so the result is never null.
     */
    public static List parseContactList(String stored) {
        ArrayList result = new ArrayList();
        if (stored == null) {
            return result;
        }
        for (Object item : StringsKt.split(stored, new String[]{"\n"}, false, 0)) {
            String line = StringsKt.trim((String) item).toString();
            if (line.length() == 0) {
                continue;
            }
            List fields = StringsKt.split(line, new String[]{"\t"}, false, 2);
            String number = sanitizeDialNumber((String) fields.get(0));
            if (number == null) {
                continue;
            }
            String label = fields.size() > 1 ? StringsKt.trim((String) fields.get(1)).toString() : "";
            result.add(new DdiEntry(label, number, false));
        }
        return result;
    }

    /**
     * Parses the number list of a start link: one entry per line, "number" or "number TAB label".
     * An empty payload, a line with more fields or a number that does not sanitize gives null.
     */
    public static List parseDdiList(String decoded) {
        if (decoded == null) {
            return null;
        }
        ArrayList result = new ArrayList();
        for (Object item : StringsKt.split(decoded, new String[]{"\n"}, false, 0)) {
            String line = (String) item;
            if (line.length() == 0) {
                continue;
            }
            List fields = StringsKt.split(line, new String[]{"\t"}, false, 0);
            if (fields.size() > 2) {
                return null;
            }
            String number = sanitizeDialNumber((String) fields.get(0));
            if (number == null) {
                return null;
            }
            result.add(new DdiEntry(fields.size() == 2 ? (String) fields.get(1) : "", number, false));
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * The list with number in front: an entry with the same number (compared in canonical form)
     * moves there and keeps its label, otherwise a new unlabelled entry is added. A blank number
     * leaves the list as it is.
     */
    public static List updateDdiList(String number, List list) {
        ArrayList result = new ArrayList();
        if (number == null || StringsKt.isBlank(number)) {
            result.addAll(list);
            return result;
        }
        String wanted = canonicalNumber(number);
        DdiEntry existing = null;
        ArrayList others = new ArrayList();
        for (Object item : list) {
            DdiEntry entry = (DdiEntry) item;
            String key = canonicalNumber(entry.number);
            boolean same = wanted != null ? wanted.equals(key) : Intrinsics.areEqual(entry.number, number);
            if (same && existing == null) {
                existing = entry;
            } else {
                others.add(entry);
            }
        }
        result.add(existing != null ? existing : new DdiEntry("", number, false));
        result.addAll(others);
        return result;
    }

    /**
     * The settings with myNumbers replaced and every other field kept (copy mask 8175 keeps all
     * but bit 16).
     */
    public static ProductAccountSettings withNumbers(ProductAccountSettings settings, List numbers) {
        return ProductAccountSettings.copy(settings, null, null, null, new ArrayList(numbers), null, null, false, null, 8175);
    }

    public static ProductAccountSettings withEntries(ProductAccountSettings settings, List numbers) {
        return withNumbers(settings, numbers);
    }

    // ---------------------------------------------------------------- account rows and directories

    /**
     * One row per stored account, in store order, named by AccountUtils.accountName.
     */
    public static ArrayList toAccountEntries(List accounts) {
        ArrayList result = new ArrayList(accounts.size());
        for (int i = 0; i < accounts.size(); i++) {
            ProductAccount account = (ProductAccount) accounts.get(i);
            result.add(new AccountEntry(account.settings, AccountUtils.accountName(account.settings, i + 1), account.isDefault, account.endpoint.server, String.valueOf(account.endpoint.port)));
        }
        return result;
    }

    /**
     * The account that becomes the default when removedId goes: the first other account.
     */
    public static String pickReplacementAccountId(String removedId, List accounts) {
        for (Object item : accounts) {
            AccountEntry entry = (AccountEntry) item;
            if (!Intrinsics.areEqual(entry.settings.accountId, removedId)) {
                return entry.settings.accountId;
            }
        }
        return null;
    }

    /**
     * The colleague directories of all accounts, each entry with the account it belongs to.
     */
    public static List directoryEntries(ProductSipUiState state) {
        return entriesForAccount(state, null);
    }

    public static List listExtensions(ProductSipUiState state) {
        return directoryEntries(state);
    }

    /**
     * The directory entries of the account accountId, or of every account when it is null.
     */
    public static List entriesForAccount(ProductSipUiState state, String accountId) {
        ArrayList result = new ArrayList();
        for (Object item : state.accountList) {
            AccountEntry account = (AccountEntry) item;
            if (accountId != null && !Intrinsics.areEqual(account.settings.accountId, accountId)) {
                continue;
            }
            for (Object directoryItem : account.settings.internalNumbers.directory) {
                result.add(new AccountDirectoryEntry((DirectoryEntry) directoryItem, account.settings.accountId, account.name));
            }
        }
        return result;
    }

    /**
     * The directory entries of the call's account, or of every account without a call.
     */
    public static List getContactsForCall(ProductSipUiState state, CallUiState call) {
        return entriesForAccount(state, call != null ? call.accountId : null);
    }

    public static List buildAccountEntries(ProductSipUiState state, CallUiState call) {
        return getContactsForCall(state, call);
    }

    /**
     * The search text of a directory list as it opens: trimmed.
     */
    public static String filterForEntry(String query) {
        return query == null ? "" : StringsKt.trim(query).toString();
    }

    // ---------------------------------------------------------------- intents

    /**
     * Opens MainActivity as the call screen of one call (action SHOW_INCOMING; MainActivity's
     * showCallScreen matches the call by CALL_ID, SCREEN_GENERATION and SCREEN_TOKEN). It starts
     * a task of its own (FLAG_ACTIVITY_NEW_DOCUMENT, the 524288 bit MainActivity.onCreate looks
     * for when it removes the call screens of earlier calls). The token in the data keeps the
     * intents of two calls apart.
     */
    public static Intent buildIncomingCallIntent(Context context, long callId, long generation, String token) {
        Intent intent = new Intent(context, (Class<?>) MainActivity.class)
                .setAction("pl.aldemex.sip.action.SHOW_INCOMING")
                .setData(Uri.fromParts("bitcaller-call", token, null))
                .putExtra("pl.aldemex.sip.extra.CALL_ID", callId)
                .putExtra("pl.aldemex.sip.extra.SCREEN_GENERATION", generation)
                .putExtra("pl.aldemex.sip.extra.SCREEN_TOKEN", token)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        return intent;
    }

    /**
     * The same call screen, opened by NotificationAnswerActivity, which answers the call it names
     * (with extra.WAITING_ANSWER, added by the caller, the waiting call).
     */
    public static Intent buildAnswerIntent(Context context, long callId, long generation, String token) {
        Intent intent = buildIncomingCallIntent(context, callId, generation, token)
                .setData(Uri.fromParts("bitcaller-answer", token, null))
                .setClass(context, (Class<?>) NotificationAnswerActivity.class);
        Intrinsics.checkNotNullExpressionValue(intent, "setClass(...)");
        return intent;
    }

    /**
     * What the permission screen shows: the microphone permission, full-screen call alerts
     * (needed to show an incoming call over the lock screen, granted in the system settings on
     * API 34 and up) and notifications (a runtime permission on API 33 and up; switched off in the
     * system settings it needs a manual step).
     */
    public static StatusSnapshot readPermissionStatus(Context context) {
        Boolean microphone = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == 0;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        Boolean fullScreen = Build.VERSION.SDK_INT < 34 || notificationManager == null || notificationManager.canUseFullScreenIntent() ? Boolean.TRUE : null;
        Boolean notifications;
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != 0) {
            notifications = Boolean.FALSE;
        } else if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
            notifications = null;
        } else {
            notifications = Boolean.TRUE;
        }
        return AccountUtils.buildPermissionState(0, microphone, fullScreen, notifications, false, 0L, 0L);
    }

    // ---------------------------------------------------------------- caller identity

    /**
     * Parses the caller identity record of the native waiting-call snapshot (bytes 192..768 of
     * it, 576 bytes). The record has the layout of a version 2 caller-id frame (see
     * SipAccountManager.readCallerId); only its identity block, from offset 128, is read here, so
     * the same code reads the block of a caller-id frame. Little-endian throughout; the caller
     * zeroes the array afterwards.
     *
     * <pre>
     * offset size  field
     *   0    128   caller-id frame header, not read here
     * 128      4   kind: 0 = no identity (gives null), 1 = identity block follows
     * 132      4   fromUserKind: 0 none, 1 digits, 2 letters and digits, 3 other
     * 136      4   fromUserLength: length of the From user part, 0..256
     * 140      4   flags: bit 0 From has a display name, bit 1 a P-Asserted-Identity was
     *              present, bit 2 a Remote-Party-ID was present; other bits 0
     * 144      4   privacy: 0 no Privacy header, 1 "none", 2 "id"
     * 148    104   entry 0, From:  4 label length (0..48), 48 label bytes UTF-8,
     *                              4 user length (0..48), 48 user bytes UTF-8
     * 252    104   entry 1, P-Asserted-Identity, same layout
     * 356    104   entry 2, Remote-Party-ID, same layout
     * 460      4   sourceId length (0..64); sourceId is the number the call was addressed
     *              to (the DDI), ASCII
     * 464     64   sourceId bytes
     * 528     48   zero
     * </pre>
     *
     * Unused bytes of each text field are zero. A length out of range, a kind, kind value, privacy
     * or flag bit out of range, bytes that are not valid UTF-8, or a non-zero byte where zeroes
     * belong gives null. Empty texts become null.
     */
    public static IncomingIdentitySnapshot parseRecord(byte[] record) {
        if (record == null || record.length != 576) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.getInt(128) != 1) {
            return null;
        }
        int fromUserKind = buffer.getInt(132);
        int fromUserLength = buffer.getInt(136);
        int flags = buffer.getInt(140);
        int privacy = buffer.getInt(144);
        if (fromUserKind < 0 || fromUserKind > 3 || fromUserLength < 0 || fromUserLength > 256 || (flags & ~7) != 0 || privacy < 0 || privacy > 2) {
            return null;
        }
        ArrayList entries = new ArrayList(3);
        for (int index = 0; index < 3; index++) {
            int base = 148 + index * 104;
            String[] label = new String[1];
            String[] user = new String[1];
            if (!readText(record, buffer, base, 48, label) || !readText(record, buffer, base + 52, 48, user)) {
                return null;
            }
            entries.add(new IdentityEntry(user[0], label[0]));
        }
        String[] sourceId = new String[1];
        if (!readText(record, buffer, 460, 64, sourceId)) {
            return null;
        }
        for (int i = 528; i < 576; i++) {
            if (record[i] != 0) {
                return null;
            }
        }
        return new IncomingIdentitySnapshot(fromUserKind, fromUserLength, (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0, privacy, entries, sourceId[0]);
    }

    /**
     * Reads a length-prefixed text field: an int length at offset, then capacity bytes of which
     * the first length are the text and the rest zero.
     */
    private static boolean readText(byte[] bytes, ByteBuffer buffer, int offset, int capacity, String[] out) {
        int length = buffer.getInt(offset);
        if (length < 0 || length > capacity) {
            return false;
        }
        int start = offset + 4;
        for (int i = start + length; i < start + capacity; i++) {
            if (bytes[i] != 0) {
                return false;
            }
        }
        if (length == 0) {
            out[0] = null;
            return true;
        }
        try {
            out[0] = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, start, length)).toString();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- blind transfer snapshot

    /**
     * Parses NativeSipBridge.blindTransferSnapshot: the state of the blind transfer (REFER) of
     * the current call. Little-endian, exactly 320 bytes; booleans are 4-byte ints 0 or 1, as in
     * TransferCodec.
     *
     * <pre>
     * offset size  field
     *   0      4   direction: 0 = no transfer (the whole snapshot gives null), 1 = this phone
     *              transfers its call, 2 = the other side transfers this phone
     *   4      4   phase: 1 requested, 2 accepted and in progress, 3 transferred, 4 failed,
     *              5 cancelled
     *   8      4   code: SIP status of the REFER or its last NOTIFY, 0 before any
     *  12      4   reserved, 0
     *  16      8   revision, >= 0, grows with every change
     *  24      8   callId: native call handle, > 0
     *  32      8   peerId: generation of the call (matched with the call's generation)
     *  40      8   sequence: id of the call (matched with the call's callId)
     *  48      4   held: the call is on hold while the transfer runs
     *  52      4   cancelling: a cancel was sent and is not answered yet
     *  56      4   cancelUnconfirmed: the cancel was not confirmed
     *  60      4   confirmed: the far end confirmed the transfer
     *  64      4   destination length, 1..64
     *  68     64   destination: the transfer target, ASCII digits, '*', '#', leading '+'
     * 132      4   caller length, 0..64
     * 136     64   caller: the number of the other party of the call, same characters
     * 200      4   label length, 0..116
     * 204    116   label: display name of the target, UTF-8
     * </pre>
     *
     * Unused bytes of each text field are zero. Anything out of range gives null.
     */
    public static BlindTransferState parseBlindTransferSnapshot(byte[] snapshot) {
        if (snapshot == null || snapshot.length != 320) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(snapshot).order(ByteOrder.LITTLE_ENDIAN);
        int direction = buffer.getInt(0);
        if (direction == 0) {
            return null;
        }
        int phase = buffer.getInt(4);
        int code = buffer.getInt(8);
        long revision = buffer.getLong(16);
        long callId = buffer.getLong(24);
        long peerId = buffer.getLong(32);
        long sequence = buffer.getLong(40);
        if (direction < 1 || direction > 2 || phase < 1 || phase > 5 || code < 0 || code >= 700 || buffer.getInt(12) != 0
                || revision < 0L || callId <= 0L || peerId < 0L || sequence < 0L) {
            return null;
        }
        boolean[] flags = new boolean[4];
        for (int i = 0; i < 4; i++) {
            int value = buffer.getInt(48 + i * 4);
            if (value < 0 || value > 1) {
                return null;
            }
            flags[i] = value == 1;
        }
        String[] destination = new String[1];
        String[] caller = new String[1];
        String[] label = new String[1];
        if (!readText(snapshot, buffer, 64, 64, destination) || !readText(snapshot, buffer, 132, 64, caller)
                || !readText(snapshot, buffer, 200, 116, label)) {
            return null;
        }
        if (destination[0] == null || !Intrinsics.areEqual(sanitizeDialNumber(destination[0]), destination[0])
                || (caller[0] != null && !Intrinsics.areEqual(sanitizeDialNumber(caller[0]), caller[0]))) {
            return null;
        }
        return new BlindTransferState(direction, phase, code, revision, callId, peerId, sequence, destination[0], caller[0],
                flags[0], flags[1], flags[2], flags[3], label[0] == null ? "" : label[0]);
    }

    // ---------------------------------------------------------------- call history file

    /**
     * Reads the call history file ("call-history-v1.bin", written by writeHistory): an int 1
     * (the format), an int count 0..100, then count entries:
     *
     * <pre>
     * UTF number
     * byte direction (CallDirection ordinal)
     * long startedAt (epoch ms), long durationSeconds, int resultCode
     * boolean + UTF label (when the boolean is true)
     * boolean cityRoute
     * boolean + UTF transferredBy
     * boolean consultation, boolean transferred
     * boolean + (UTF ddi number, boolean + UTF ddi label)
     * boolean + UTF accountId
     * </pre>
     *
     * Each entry must pass validateHistoryEntry, and nothing may follow the last one.
     */
    public static List readHistory(DataInputStream stream) throws IOException {
        if (stream.readInt() != 1) {
            throw new IOException("Unknown call history format");
        }
        int count = stream.readInt();
        if (count < 0 || count > 100) {
            throw new IOException("Bad call history size");
        }
        ArrayList result = new ArrayList(count);
        CallDirection[] directions = CallDirection.values();
        for (int i = 0; i < count; i++) {
            String number = stream.readUTF();
            int direction = stream.readByte();
            if (direction < 0 || direction >= directions.length) {
                throw new IOException("Bad call direction");
            }
            long startedAt = stream.readLong();
            long durationSeconds = stream.readLong();
            int resultCode = stream.readInt();
            String label = readOptional(stream);
            boolean cityRoute = stream.readBoolean();
            String transferredBy = readOptional(stream);
            boolean consultation = stream.readBoolean();
            boolean transferred = stream.readBoolean();
            DdiDestination ddi = null;
            if (stream.readBoolean()) {
                String ddiNumber = stream.readUTF();
                ddi = new DdiDestination(ddiNumber, readOptional(stream));
            }
            String accountId = readOptional(stream);
            CallHistoryEntry entry = new CallHistoryEntry(number, directions[direction], startedAt, durationSeconds, resultCode, label, cityRoute, transferredBy, consultation, transferred, ddi, accountId);
            try {
                validateHistoryEntry(entry);
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
            result.add(entry);
        }
        if (stream.read() != -1) {
            throw new IOException("Trailing bytes in call history");
        }
        return result;
    }

    public static void writeHistory(DataOutputStream stream, List entries) throws IOException {
        if (entries.size() > 100) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        stream.writeInt(1);
        stream.writeInt(entries.size());
        for (Object item : entries) {
            CallHistoryEntry entry = (CallHistoryEntry) item;
            validateHistoryEntry(entry);
            stream.writeUTF(entry.number);
            stream.writeByte(entry.direction.ordinal());
            stream.writeLong(entry.startedAt);
            stream.writeLong(entry.durationSeconds);
            stream.writeInt(entry.resultCode);
            writeOptional(stream, entry.label);
            stream.writeBoolean(entry.cityRoute);
            writeOptional(stream, entry.transferredBy);
            stream.writeBoolean(entry.consultation);
            stream.writeBoolean(entry.transferred);
            DdiDestination ddi = entry.ddiDestination;
            stream.writeBoolean(ddi != null);
            if (ddi != null) {
                stream.writeUTF(ddi.number);
                writeOptional(stream, ddi.label);
            }
            writeOptional(stream, entry.accountId);
        }
    }

    /**
     * Throws IllegalArgumentException for an entry the history file cannot hold: a number that is
     * neither empty nor sanitized, texts longer than 64 (number, account id) or 128 characters
     * (labels), or a negative time or duration.
     */
    public static void validateHistoryEntry(CallHistoryEntry entry) {
        String number = entry.number;
        if (number.length() != 0 && !Intrinsics.areEqual(sanitizeDialNumber(number), number)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (entry.startedAt < 0L || entry.durationSeconds < 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (tooLong(entry.label, 128) || tooLong(entry.transferredBy, 128) || tooLong(entry.accountId, 64)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        DdiDestination ddi = entry.ddiDestination;
        if (ddi != null && (ddi.number == null || tooLong(ddi.number, MAX_NUMBER_LENGTH) || tooLong(ddi.label, 128))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    private static boolean tooLong(String text, int max) {
        return text != null && text.length() > max;
    }

    private static String readOptional(DataInputStream stream) throws IOException {
        return stream.readBoolean() ? stream.readUTF() : null;
    }

    private static void writeOptional(DataOutputStream stream, String text) throws IOException {
        stream.writeBoolean(text != null);
        if (text != null) {
            stream.writeUTF(text);
        }
    }
}
