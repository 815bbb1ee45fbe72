/*
 * Keeps a bounded, line-based journal of call and registration events on disk and reads it back.
 * append checks each event string against a fixed grammar in isValidEvent. It then prefixes the
 * event with a UTC time, epoch milliseconds, process id and elapsed milliseconds, and writes the
 * line to events.txt, rotating into events.1.txt and events.2.txt when the current file would pass
 * 524288 bytes. exportTo and eventsBetween flush the shared buffered stream, read the three files
 * oldest first and re-check every line with isValidLine, so only lines matching the grammar come
 * back out. append, close, flush, exportTo and eventsBetween are synchronized on the instance;
 * openWriter is not, and is called from append while that lock is held.
 */
package app.call;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds at most one open output stream at a time; close releases it and the next append reopens
 * events.txt in append mode.
 */
public final class EventJournal implements Closeable {
    /**
     * Matches one stored line exactly; groups 1 to 5 are the UTC text, epoch milliseconds, pid,
     * elapsed milliseconds and event. The {1,384} bound on the event group is the same cap
     * isValidEvent applies. Digit counts limit the numbers, and any overflow they still allow is
     * caught in isValidLine.
     */
    public static final Pattern linePattern = Pattern.compile(
            "utc=([^ ]+) epoch_ms=([0-9]{1,19}) pid=([0-9]{1,10}) ms=([0-9]{1,19}) event=(.{1,384})");
    /**
     * Event names accepted by the generic key=value form at the end of isValidEvent. Structured
     * events such as CALL_RESULT are not listed, so their bare name without fields is rejected.
     */
    public static final Set<String> knownEvents = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "DEFAULT_AVAILABLE", "DEFAULT_LOST", "VALIDATED", "VALIDATED_RECOVER", "RECOVER",
            "GRACE_RESUMED", "LOST", "EXPIRED_OFFLINE", "GRACE_STARTED", "WAKE_KEEPALIVE",
            "SERVICE_CREATE", "SERVICE_BOOTSTRAP", "SERVICE_START", "SERVICE_PERMISSIONS",
            "SERVICE_REGISTER_ENTER", "SERVICE_REGISTER_RETURN",
            "SERVICE_REGISTER_WAIT_MUTEX", "SERVICE_REGISTER_MUTEX_ACQUIRED",
            "WATCHDOG_RECOVER", "REGISTER_LOCKED_ENTER", "REGISTER_RETURN",
            "REGISTER_STOP_PREVIOUS_BEGIN", "REGISTER_STOP_PREVIOUS_DONE",
            "REGISTRATION_RUNTIME_CREATE", "REGISTER_STORED_START_BEGIN", "REGISTER_STORED_START_DONE",
            "RUNTIME_STATE", "PATH_UNREACHABLE", "REGISTRATION_STATE",
            "CALL_TERMINAL", "CALL_CLEARED", "INCOMING_NOTIFICATION",
            "INCOMING_NOTIFICATION_STYLE_REJECTED",
            "RUNTIME_START_ENTER", "RUNTIME_START_MUTEX_ACQUIRED",
            "RUNTIME_CREDENTIAL_READ_BEGIN", "RUNTIME_CREDENTIAL_READ_DONE",
            "RUNTIME_START_QUEUE_ENTER", "RUNTIME_CREATE_BEGIN", "RUNTIME_CREATE_DONE",
            "RUNTIME_ACCOUNT_SUBMIT", "RUNTIME_ACCOUNT_DONE",
            "RUNTIME_START_SUBMIT", "RUNTIME_START_RESULT",
            "PERMISSIONS_RECHECK", "JOURNAL_ENABLED", "JOURNAL_DROPPED")));
    /**
     * The only values allowed for a reason= field in the generic form; structured events carry
     * their own reason sets inside their patterns.
     */
    public static final Set<String> knownReasons = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "recovery_or_retry", "recovery_or_retry_locked", "live_call",
            "live_registration", "live_state", "closed", "retry_active",
            "recovery_active", "stale_recovery", "no_saved_account_or_deleting",
            "no_network", "no_endpoint", "recovery_started_during_stop",
            "recovery_changed_during_stop", "invalid_endpoint",
            "recovery_started_during_create", "runtime_assignment_stale")));
    /**
     * Each structured prefix ends in a space, so AUDIO_RESUME does not capture AUDIO_RESUME_PCM
     * lines and INCOMING_IDENTITY does not capture the _FROM or _SOURCE ones. A prefixed event is
     * tested against whole-string patterns and returns that result directly, never falling through
     * to the generic form. Anything else must be a known name plus optional unique key=value
     * fields.
     */
    public static boolean isValidEvent(String event) {
        // Null and over-long events are refused before any regex work; 384 matches the length
        // bound of the event group in linePattern.
        if (event == null || event.length() > 384) return false;
        if (event.startsWith("DEBUG_MANAGED_CALL ")) {
            return event.matches("DEBUG_MANAGED_CALL mode=(ACTIVE|UNKNOWN|END_DENIED|CLEAR)"
                    + " accepted=[TF]");
        }
        if (event.startsWith("WAITING_FRAME ")) {
            return event.matches("WAITING_FRAME stage=(SEEN|PRESENTED)"
                    + " managed=[TFU] current=[TF]");
        }
        if (event.startsWith("WAITING_ANSWER ")) {
            return event.matches("WAITING_ANSWER stage=(BEGIN|SIP_ENDED|MANAGED_END|"
                    + "MANAGED_IDLE|ACCEPT|DONE|FAILED) result=(OK|STALE|"
                    + "STATE_UNKNOWN|END_PERMISSION|SIP_END_FAILED|MANAGED_END_FAILED|"
                    + "ANSWER_FAILED|NONE)");
        }
        if (event.startsWith("WAITING_NOTIFICATION ")) {
            return event.matches("WAITING_NOTIFICATION stage=(POSTED|BLOCKED|FAILED)"
                    + " importance=[0-5] enabled=[TFU] managed=[TF]");
        }
        if (event.startsWith("WAITING_TONE ")) {
            return event.matches("WAITING_TONE stage=(PLAYED|SKIPPED|FAILED) managed=[TF]"
                    + " route=(PRIVATE|UNKNOWN)");
        }
        if (event.startsWith("AUDIO_RESUME ")) {
            // Field order is part of the diagnostic grammar; a reordered
            // line must fail closed even though it has the same tokens.
            return event.matches("AUDIO_RESUME src=(TELECOM|USER|CONSULTATION|HOLD_ROLLBACK)"
                    + " seq=[0-9]{1,19} at=[0-9]{1,5} mode=-?[0-9]{1,2}"
                    + " global=[TFU] telecom=[TFU] local=[TF] visible=[TF]"
                    + " fgs=[TFU] state=(-1|[0-9]{1,19})"
                    + " err=(-1|[0-9]{1,19}) gen=(-1|[0-9]{1,19})");
        }
        // Counters use -1 for an absent value; any other value is one to nineteen unsigned digits,
        // so a negative number other than -1 fails.
        if (event.startsWith("AUDIO_RESUME_PCM ")) {
            return event.matches("AUDIO_RESUME_PCM src=(TELECOM|USER|CONSULTATION|HOLD_ROLLBACK)"
                    + " seq=[0-9]{1,19} at=[0-9]{1,5} cb=(-1|[0-9]{1,19})"
                    + " pre=(-1|[0-9]{1,19}) pre_nz=(-1|[0-9]{1,19}) pre_level=(-1|[0-9]{1,19})"
                    + " post=(-1|[0-9]{1,19}) post_nz=(-1|[0-9]{1,19})"
                    + " post_level=(-1|[0-9]{1,19}) tx=(-1|[0-9]{1,19})"
                    + " rx=(-1|[0-9]{1,19}) valid=[TF]");
        }
        if (event.startsWith("AUDIO_RESUME_CAPTURE ")) {
            return event.matches("AUDIO_RESUME_CAPTURE src=(TELECOM|USER|CONSULTATION|HOLD_ROLLBACK)"
                    + " seq=[0-9]{1,19} at=[0-9]{1,5}"
                    + " configs=(-1|[0-9]{1,19}) silenced=(-1|[0-9]{1,19})");
        }
        if (event.startsWith("AUDIO_INPUT_RECOVERY ")) {
            return event.matches("AUDIO_INPUT_RECOVERY source=(TELECOM|USER|CONSULTATION|HOLD_ROLLBACK)"
                    + " stage=(READY|REOPEN|DONE|DEFERRED|SKIPPED|FAILED)"
                    + " result=-?[0-9]{1,11}");
        }
        if (event.startsWith("TRANSFER_RINGBACK ")) {
            return event.matches("TRANSFER_RINGBACK operation=(START|STOP|FAILED)");
        }
        if (event.startsWith("BLIND_CANCEL ")) {
            return event.matches("BLIND_CANCEL stage=(RECEIVED|SUBMIT|RESPONSE)"
                    + " code=[0-9]{1,3}");
        }
        if (event.startsWith("MEDIA_WATCHDOG ")) {
            // code is either 0 or a three-digit value from 100 to 699, so 099 or 700 fail.
            return event.matches("MEDIA_WATCHDOG stage=(ARMED|SUSPENDED|PROBE|PROBE_RESULT|TIMEOUT)"
                    + " code=(0|[1-6][0-9]{2})");
        }
        if (event.startsWith("HOLD_MUSIC ")) {
            return event.matches("HOLD_MUSIC source=(MELODY|SILENCE|CAPTURE) direct=[TN]"
                    + " reason=(DIRECT|NO_RTP|UNCONFIRMED)");
        }
        if (event.startsWith("CALL_CONTROL ")) {
            return event.matches("CALL_CONTROL action=(HANGUP|MUTE|DTMF|OTHER)"
                    + " source=(UI|NOTIFICATION|TELECOM|NATIVE) stage=(REQUESTED|SUBMITTED|RESPONSE|STALE|BLOCKED|TRANSFERRED) generation=[0-9]{1,19} call=[0-9]{1,19}"
                    + " result=-?[0-9]{1,5}");
        }
        // Three shapes are tried in order: a single reject reason, the full URI classification,
        // and the per-stage URI summary. The first two return true on a match and the last
        // supplies the final result.
        if (event.startsWith("BLIND_REFER ")) {
            if (event.matches("BLIND_REFER reject=(LENGTH|URI_SYNTAX|SCHEME|URI_OPTIONS|HOST|PORT|USER|DIALOG_OR_ORIGIN|STATE|HEADERS)")) {
                return true;
            }
            if (event.matches("BLIND_REFER shape=(MISSING|LONG|NUMBER|INVALID|URI) count=(NONE|ONE|MULTIPLE)"
                    + " scheme=(NONE|SIP|SIPS|OTHER) host=(NONE|ALLOWED|NUMBER|FOREIGN) user=(NONE|NUMBER|OTHER)"
                    + " port=(NONE|INVALID|ACCOUNT|OTHER) params=(NONE|SAFE|OTHER) headers=[TN]"
                    + " replaces=[TN] by=(NONE|ONE|MULTIPLE)")) {
                return true;
            }
            return event.matches("BLIND_REFER uri stage=(TX|RX)"
                    + " user=(NONE|NUMBER|NUMBER_LONG|ALPHA|ALNUM|IDENTIFIER|OTHER)"
                    + " layout=(NONE|NUMBER|LETTERS_DIGITS|DIGITS_LETTERS|MIXED|OTHER)"
                    + " headers=[TN] replaces=[TN] require=[TN] route=[TN]"
                    + " from=[TN] other=[TN] encoded=[TN]");
        }
        if (event.startsWith("BLIND_TRANSFER ")) {
            return event.matches("BLIND_TRANSFER direction=[12] phase=[12345]"
                    + " code=[0-9]{1,3}");
        }
        if (event.startsWith("BLIND_RESTORE ")) {
            // code allows 0 to 99 without leading zeros, or 100 to 699, so 07 and 700 are
            // rejected.
            return event.matches("BLIND_RESTORE stage=(HOLD_OFFER|HELD|SESSION_CLOSED|"
                    + "OFFER|READY|FAILED|REFRESH_QUEUED|REFRESH_SKIPPED|REFRESH_OFFER)"
                    + " code=([0-9]|[1-9][0-9]|[1-6][0-9]{2})");
        }
        // phase runs 0 to 15, reason 1 to 12 and flags 0 to 63. The second pattern admits one
        // extra combination outside that flag range: phase 13, outcome 4, reason 1, a 2xx code and
        // flags 68 or 70.
        if (event.startsWith("CONSULT_TRANSFER ")) {
            return event.matches("CONSULT_TRANSFER phase=([0-9]|1[0-5]) outcome=[1-5]"
                    + " reason=([1-9]|1[0-2]) code=([0-9]|[1-9][0-9]|[1-6][0-9]{2}) flags=([0-9]|[1-5][0-9]|6[0-3])")
                    || event.matches("CONSULT_TRANSFER phase=13 outcome=4"
                    + " reason=1 code=2[0-9]{2} flags=(68|70)");
        }
        if (event.startsWith("CONSULT_PLATFORM ")) {
            // The field order is part of the diagnostic grammar; a
            // reordered line must not parse as the same stage.
            return event.equals("CONSULT_PLATFORM stage=LOCAL_AUDIO_STOPPED"
                    + " timeout_s=60")
                    || event.equals("CONSULT_PLATFORM stage=UI_RELEASED")
                    || event.matches("CONSULT_PLATFORM stage=TIMEOUT_BYE"
                    + " leg=(ORIGINAL|CONSULT) timeout_s=60");
        }
        if (event.startsWith("CONSULT_REPLACES ")) {
            return event.matches(
                    "CONSULT_REPLACES result=(REJECTED|SUCCEEDED)");
        }
        if (event.startsWith("CONSULT_CLEANUP ")) {
            return event.matches("CONSULT_CLEANUP stage=(WAIT_SESSION|SESSION_CLOSED)");
        }
        // CALL_RETURN allows only phase 1 or 9, CALLBACK allows phases 1 to 10 and 15, and the
        // three timeout stages must carry exactly code 408.
        if (event.startsWith("CONSULT_MODIFY ")) {
            return event.matches("CONSULT_MODIFY stage=CALL_RETURN phase=[19]"
                    + " err=-?[0-9]{1,5}")
                    || event.matches("CONSULT_MODIFY stage=CALLBACK phase=([1-9]|10|15)"
                    + " source=(LOCAL_ERROR|SIP_RESPONSE|NO_RESPONSE)"
                    + " err=-?[0-9]{1,5} code=([0-9]|[1-9][0-9]|[1-6][0-9]{2})")
                    || event.matches("CONSULT_MODIFY stage=(CLEANUP_TIMEOUT|RESPONSE_TIMEOUT|SDP_WAIT_TIMEOUT)"
                    + " code=408");
        }
        // local and remote accept 0 to 3 or 99, and code must be a 2xx value.
        if (event.startsWith("CONSULT_SDP ")) {
            return event.matches("CONSULT_SDP phase=([1-9]|1[0-5]) code=2[0-9]{2} local=([0-3]|99)"
                    + " remote=([0-3]|99)");
        }
        if (event.startsWith("ANSWER_PROGRESS ")) {
            return event.matches("ANSWER_PROGRESS stage=(REQUESTED|ROUTE_READY|SUBMITTED|RESPONSE|STATE_RINGING|STATE_ANSWERING|STATE_ACTIVE|STATE_ENDING)"
                    + " result=-?[0-9]{1,5}");
        }
        if (event.startsWith("ROUTE_STATE ")) {
            return event.matches("ROUTE_STATE age=(NONE|STALE|FRESH|CURRENT)"
                    + " net_src=(NONE|WIFI|MOBILE|ETHERNET|OTHER)");
        }
        if (event.startsWith("ROUTE_OUT ")) {
            return event.matches("ROUTE_OUT net=(T|N) reason=(ADDED|OFF|NO_PUBLIC_IP|NO_SUBNET|CUSTOM|NOT_INTERNAL|CITY_ROUTE|NO_CORE|ACCOUNT|HEADER_ERROR)"
                    + " age=(NONE|STALE|FRESH|CURRENT)"
                    + " net_src=(NONE|WIFI|MOBILE|ETHERNET|OTHER)");
        }
        if (event.startsWith("ROUTE_IN ")) {
            return event.matches("ROUTE_IN net=(T|N) compare=(ROWNE|ROZNE|BRAK_WLASNEGO|BRAK_NET|NIEPRAWIDLOWY) on=(T|N) city=(T|N) free=(T|N)"
                    + " decision=(486_ALT|RING|BUSY|ERROR)"
                    + " reason=(OFF|NO_PUBLIC_IP|NO_SUBNET|CUSTOM|NOT_INTERNAL|ACCOUNT|NO_NET|INVALID_NET|BUSY|UNCONFIRMED|INVALID_CITY|TARGET|SAME_NET|CITY_ORIGIN|IDENTITY|REDIRECT|REPLY_ERROR)"
                    + " age=(NONE|STALE|FRESH|CURRENT)"
                    + " net_src=(NONE|WIFI|MOBILE|ETHERNET|OTHER)");
        }
        // delay_ms must be exactly one of the listed values, so 4000 or 1500 fail even though they
        // are numeric.
        if (event.startsWith("REGISTER_RETRY ")) {
            return event.matches("REGISTER_RETRY result=-?[0-9]{1,3}"
                    + " delay_ms=(0|1000|2000|3000|5000|10000|15000|30000|60000|120000)");
        }
        if (event.startsWith("CALL_RESULT ")) {
            return event.matches("CALL_RESULT code=[0-9]{1,3}");
        }
        if (event.startsWith("REGISTER_FAILURE ")) {
            return event.matches("REGISTER_FAILURE code=-?[0-9]{1,3} prior=(T|N)"
                    + " challenges=[0-9]{1,10} credentials=(T|N) stale=(T|N|NONE|OTHER)"
                    + " nonce_changed=(T|N) algorithm=(NONE|MD5|MD5_SESS|SHA256|SHA256_SESS|SHA512_256|OTHER)"
                    + " qop=(NONE|AUTH|AUTH_INT|BOTH|OTHER) start_step=(REGISTER|CONF|BARESIP_INIT|MODULES|MEDIA|UA_INIT|SIPSESS|BEVENT|UA_ALLOC|ACCOUNT|UA_UPDATE|UA_REGISTER)"
                    + " errno=-?[0-9]{1,10} success_age_ms=(-1|[0-9]{1,19})"
                    + " network_age_ms=(-1|[0-9]{1,19})");
        }
        if (event.startsWith("FGS_NOTIFICATION_REFRESH ")) {
            return event.matches("FGS_NOTIFICATION_REFRESH result=(SECURITY|STATE|ARGUMENT)");
        }
        if (event.startsWith("INCOMING_ALERT_ROUTE ")) {
            return event.matches("INCOMING_ALERT_ROUTE requested="
                    + "(WIRED_HEADSET|WIRED_HEADPHONES|USB_HEADSET|USB_DEVICE|"
                    + "USB_ACCESSORY|BLE_HEADSET|BLUETOOTH_A2DP|BLUETOOTH_SCO|"
                    + "HEARING_AID|SPEAKER|OTHER|NONE|DEFAULT) observed="
                    + "(WIRED_HEADSET|WIRED_HEADPHONES|USB_HEADSET|USB_DEVICE|"
                    + "USB_ACCESSORY|BLE_HEADSET|BLUETOOTH_A2DP|BLUETOOTH_SCO|"
                    + "HEARING_AID|SPEAKER|OTHER|NONE|DEFAULT)");
        }
        if (event.startsWith("INCOMING_ALERT_FAILURE ")) {
            return event.matches("INCOMING_ALERT_FAILURE operation="
                    + "(START|PREPARE|PLAY|VIBRATE|ROUTE_RETRY|ROUTE_TIMEOUT)"
                    + " cleanup=(true|false)");
        }
        if (event.startsWith("INCOMING_ALERT_RECOVERY ")) {
            return event.equals("INCOMING_ALERT_RECOVERY operation=ROUTE_RETRY");
        }
        if (event.startsWith("INCOMING_RINGTONE ")) {
            return event.matches("INCOMING_RINGTONE operation="
                    + "(PLAY|STOP|SUPPRESSED|FAILED) reason=(RINGING|ANSWER|"
                    + "REJECT|CANCEL|REPLACED|POLICY|SETTINGS|PLATFORM) "
                    + "playing=(true|false)");
        }
        if (event.startsWith("MIC_FOREGROUND ")) {
            return event.matches("MIC_FOREGROUND operation="
                    + "(ACQUIRE|ATTACH|DETACH|RESTORE|RELEASE) result="
                    + "(OK|REFUSED|IGNORED|CLOSED|NO_SERVICE) owner="
                    + "(NONE|PENDING|CALL) platform=(true|false) applied="
                    + "(true|false)");
        }
        if (event.startsWith("INCOMING_DDI ")) return event.matches("INCOMING_DDI ddi=(match|number|none)");
        // The count in parentheses after each class is one or two digits here, but up to five in
        // INCOMING_IDENTITY; the parentheses are escaped so they match literally.
        if (event.startsWith("INCOMING_IDENTITY_FROM ")) {
            return event.matches(
                    "INCOMING_IDENTITY_FROM display=(cyfry|litery_cyfry|inne|brak)\\([0-9]{1,2}\\) "
                    + "only_label=(cyfry|litery_cyfry|inne|brak)\\([0-9]{1,2}\\) only_number=(jest|brak)");
        }
        if (event.startsWith("INCOMING_IDENTITY_SOURCE ")) {
            return event.matches(
                    "INCOMING_IDENTITY_SOURCE pai_user=(cyfry|litery_cyfry|inne|brak)\\([0-9]{1,2}\\) "
                    + "rpid_user=(cyfry|litery_cyfry|inne|brak)\\([0-9]{1,2}\\) "
                    + "source=(NONE|PAI|RPID|FROM) number=(jest|brak)");
        }
        if (event.startsWith("INCOMING_IDENTITY ")) {
            return event.matches("INCOMING_IDENTITY from_user=(cyfry|litery_cyfry|inne|brak)\\([0-9]{1,5}\\) "
                    + "from_display=(jest|brak) pai=(jest|brak) rpid=(jest|brak) privacy=(id|none|brak) "
                    + "presentation=(AVAILABLE|WITHHELD|UNKNOWN) reason=(ok|rejected_validation|anonymous|empty)");
        }
        // Generic form: a known event name followed by unique key=value fields.
        String[] parts = event.split(" ", -1);
        // split with limit -1 keeps trailing empty strings, so a trailing or doubled space yields
        // an empty field that fails the length test below. An empty event gives an empty parts[0],
        // which is not a known name. A bare name such as LOST has no fields and is accepted.
        if (!knownEvents.contains(parts[0])) return false;
        // Records keys already seen, so a repeated key rejects the whole event, for example
        // RUNTIME_STATE retry=true retry=false.
        Set<String> keys = new HashSet<>();
        for (int index = 1; index < parts.length; index++) {
            // With limit -1, a=b=c splits into three pieces and a= into two with an empty value,
            // so only a field with exactly one equals sign passes the length test.
            String[] field = parts[index].split("=", -1);
            if (field.length != 2 || !keys.add(field[0])) return false;
            String value = field[1];
            boolean valid;
            // Keys are checked independently of the event name, so any known event may carry any
            // of these keys, and an unlisted key rejects the event through the default branch.
            // Example: REGISTRATION_STATE status=REGISTERED reason=live_call passes, because the
            // name is known, both keys are new, REGISTERED is in the status set and live_call is
            // in knownReasons.
            switch (field[0]) {
                case "mode":
                    valid = value.matches("SILENT|HEADS_UP|FULL_SCREEN");
                    break;
                case "notifications":
                case "onlyCold":
                case "sticky":
                case "recovery":
                case "audio":
                case "retry":
                case "missing":
                    valid = value.equals("true") || value.equals("false");
                    break;
                // One to nine digits with no sign, so at most 999999999.
                case "count":
                    valid = value.matches("[0-9]{1,9}");
                    break;
                case "last":
                // Up to five digits with an optional minus sign, or the literal null, so 123456
                // fails.
                case "result":
                    valid = value.matches("-?[0-9]{1,5}|null");
                    break;
                case "status":
                    valid = value.matches("UNREGISTERED|REGISTERING|RECONNECTING|REGISTERED|ERROR");
                    break;
                case "source":
                    valid = value.matches("KEEPALIVE|WATCHDOG|ENSURE|REGISTER|STICKY|CALL_OR_OTHER|PACKAGE_REPLACED|APP_START");
                    break;
                case "reason":
                    valid = knownReasons.contains(value);
                    break;
                case "phase":
                    valid = value.matches("NEW|STOPPED|CONFIGURED|STARTING|RUNNING|STOPPING|"
                            + "BACKEND_UNAVAILABLE|FAILED|CLOSED");
                    break;
                case "callStyle":
                    valid = value.equals("true") || value.equals("false");
                    break;
                default:
                    return false;
            }
            if (!valid) return false;
        }
        return true;
    }
    /**
     * Re-validates a stored line in order: total length, exact shape, event grammar, then numeric
     * and time consistency. Every line read back goes through this, so a line that append would
     * not have produced is skipped rather than returned.
     */
    public static boolean isValidLine(String line) {
        // Longer lines are rejected before any matching is done.
        if (line.length() > 512) return false;
        Matcher matcher = linePattern.matcher(line);
        // The event group is checked against the same grammar append used before writing.
        if (!matcher.matches() || !isValidEvent(matcher.group(5))) return false;
        // Nineteen digits can exceed Long.MAX_VALUE and ten digits Integer.MAX_VALUE. Parse
        // overflow throws NumberFormatException, which is an IllegalArgumentException, so the line
        // is refused.
        try {
            long epoch = Long.parseLong(matcher.group(2));
            int pid = Integer.parseInt(matcher.group(3));
            long elapsed = Long.parseLong(matcher.group(4));
            // The utc field must equal the text Instant produces for epoch_ms, so the two
            // timestamps must agree. For example, epoch_ms=0 requires utc=1970-01-01T00:00:00Z,
            // and epoch_ms=1500 requires utc=1970-01-01T00:00:01.500Z.
            return pid >= 0 && elapsed >= 0
                    && java.time.Instant.ofEpochMilli(epoch).toString().equals(matcher.group(1));
        } catch (IllegalArgumentException error) {
            return false;
        }
    }
    /**
     * Holds events.txt and its rotated copies events.1.txt and events.2.txt.
     */
    public final File directory;
    /**
     * Open append stream to events.txt, or null when closed; openWriter creates it when first
     * needed and close resets it to null.
     */
    public BufferedOutputStream stream;
    /**
     * Bytes in events.txt as tracked by this instance. It is read from the file length when the
     * stream opens, increased by each write, and compared against 524288 to decide rotation.
     */
    public long size;
    /**
     * Touches nothing on disk; the directory is created on the first append.
     */
    public EventJournal(File directory) {
        this.directory = directory;
    }
    /**
     * Silently drops events that fail isValidEvent, builds the line in the layout linePattern
     * expects and writes it through the buffered stream. The line therefore reaches disk only on
     * flush, a full buffer or close.
     */
    public final synchronized void append(
            String event, long epochMillis, long elapsedMillis, int pid)
            throws IOException {
        if (!isValidEvent(event)) return;
        // The utc text comes from Instant.toString of the same millisecond value, which is the
        // agreement isValidLine checks on read-back.
        byte[] bytes = ("utc=" + java.time.Instant.ofEpochMilli(epochMillis)
                + " epoch_ms=" + epochMillis + " pid=" + pid
                + " ms=" + elapsedMillis + " event=" + event + "\n")
                .getBytes(StandardCharsets.UTF_8);
        // A single line larger than a whole file could never fit, so it is dropped instead of
        // written.
        if (bytes.length > 524288) return;
        openWriter();
        // Example: with size 524000 and a 400-byte line, 524400 exceeds 524288, so the files
        // rotate and the line starts a fresh events.txt at size 0 plus 400.
        if (size + bytes.length > 524288) {
            // Rotate: drop the oldest file and shift the others up by one.
            close();
            // At most three files exist at once. Index 2 is deleted, then 1 moves to 2 and 0 moves
            // to 1; going downward means no file is overwritten before it has moved.
            Files.deleteIfExists(fileFor(2).toPath());
            for (int index = 1; index >= 0; index--) {
                File source = fileFor(index);
                if (source.exists()) {
                    Files.move(source.toPath(), fileFor(index + 1).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // events.txt no longer exists at this point, so openWriter reads size 0 from
            // File.length.
            openWriter();
        }
        stream.write(bytes);
        // size counts bytes handed to the stream, including any still buffered, so rotation
        // decisions do not wait for a flush.
        size += bytes.length;
    }
    @Override
    public final synchronized void close() throws IOException {
        // Copies the field to a local so the finally block can clear the field even if close
        // throws.
        BufferedOutputStream stream = this.stream;
        if (stream != null) {
            try {
                stream.close();
            } finally {
                // Clearing the field here means a failed close still lets the next openWriter open
                // a new stream instead of reusing the old one.
                this.stream = null;
            }
        }
    }
    /**
     * Writes every valid journal line into output, oldest file first, truncating any existing
     * output file, and drops lines that fail isValidLine. flush runs first so lines still buffered
     * by append appear in the export.
     */
    public final synchronized void exportTo(File output) throws IOException {
        flush();
        try (BufferedOutputStream destination =
                     new BufferedOutputStream(new java.io.FileOutputStream(output))) {
            // Indexes 2, 1, 0 run from oldest to newest because rotation moves older content to
            // higher numbers; missing files are skipped.
            for (int index = 2; index >= 0; index--) {
                File source = fileFor(index);
                if (!source.isFile()) continue;
                try (BufferedReader reader = Files.newBufferedReader(
                        source.toPath(), StandardCharsets.UTF_8)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!isValidLine(line)) continue;
                        destination.write(line.getBytes(StandardCharsets.UTF_8));
                        destination.write('\n');
                    }
                }
            }
        }
    }
    /**
     * Opens events.txt in append mode only when no stream is open, creating the directory if
     * needed. It loads size from the existing file length so rotation counts content written by
     * earlier runs. If the directory neither exists nor can be made, it throws and stream stays
     * null.
     */
    public final void openWriter() throws IOException {
        if (stream != null) return;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Journal directory unavailable");
        }
        File current = fileFor(0);
        size = current.length();
        stream = new BufferedOutputStream(
                new java.io.FileOutputStream(current, true), 8192);
    }
    /**
     * Returns at most 80 events whose epoch_ms lies in the inclusive range, ordered oldest to
     * newest, each as a whole-second offset from startEpochMillis followed by the event. It
     * flushes first and reads the same three files as exportTo.
     */
    public final synchronized java.util.ArrayList<String> eventsBetween(
            long startEpochMillis, long endEpochMillis) throws IOException {
        flush();
        java.util.ArrayDeque<String> events = new java.util.ArrayDeque<>();
        for (int index = 2; index >= 0; index--) {
            File source = fileFor(index);
            if (!source.isFile()) continue;
            try (BufferedReader reader = Files.newBufferedReader(
                    source.toPath(), StandardCharsets.UTF_8)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!isValidLine(line)) continue;
                    // Matching again exposes the groups; isValidLine has already parsed group 2,
                    // so parseLong here cannot fail.
                    Matcher matcher = linePattern.matcher(line);
                    if (!matcher.matches()) continue;
                    long timestamp = Long.parseLong(matcher.group(2));
                    if (timestamp < startEpochMillis || timestamp > endEpochMillis) {
                        continue;
                    }
                    String event = matcher.group(5);
                    // Division truncates toward zero, so with start 1000 a timestamp of 4500 gives
                    // +3 s and 1999 gives +0 s. The deque then keeps only the newest 80 entries by
                    // dropping from the front.
                    events.addLast("+" + ((timestamp - startEpochMillis) / 1000L)
                            + " s " + event);
                    while (events.size() > Math.max(1, 80)) events.removeFirst();
                }
            }
        }
        return new java.util.ArrayList<>(events);
    }
    /**
     * Pushes buffered appends to the file, and does nothing when no stream is open.
     */
    public final synchronized void flush() throws IOException {
        if (stream != null) stream.flush();
    }
    /**
     * Index 0 is the live file events.txt; 1 and 2 name the older rotated files.
     */
    public final File fileFor(int index) {
        String name = index == 0
                ? "events.txt"
                : "events." + index + ".txt";
        return new File(directory, name);
    }
}
