/*
 * Static helpers for the call layer. The largest job turns an account start link into an
 * AccountStartLink. It accepts two URI shapes, decodes and checks each key=value pair, and returns
 * null on any rejection. updateCallNotifications reads CallManager.instance, renames existing
 * notification channels, and rebuilds the shared uiState in a compare-and-set loop. It then
 * re-posts the incoming and waiting call notifications and launches a coroutine on the running
 * ProductSipService. Other helpers decide how a transfer ends on screen, whether call recording
 * may continue, and which Protocol fits a server. The remaining helpers label audio devices and
 * lazily create the CallManager and ProductEventJournal singletons.
 */
package app.call;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.service.notification.StatusBarNotification;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.account.AccountUtils;
import app.sip.support.CallHelpers;
import call.transfer.TransferPhase;
import recording.StopReason;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pl.aldemex.sip.product.ProductSipService;

/**
 * Mostly static helpers; the two singleton getters are instance methods because they lock on the
 * CallUtils object itself.
 */
public class CallUtils {

    /**
     * Scans SecondCallPolicy.values() in declaration order and returns the first constant whose
     * name() equals the argument exactly; with no match, including a null name, it falls back to
     * BUSY.
     */
    public static SecondCallPolicy findBusyStateByName(String name) {

        Object value;
        // The loop ends with value null when the iterator runs out, or breaks with value holding
        // the matching constant.
        Iterator<SecondCallPolicy> it = java.util.Arrays.asList(SecondCallPolicy.values()).iterator();
        while (true)
        if (!it.hasNext()) {
            value = null;
            break;
        }
        else
        {
            value = it.next();
            if (Intrinsics.areEqual(((SecondCallPolicy) value).name(), name))
            break;
        }
        SecondCallPolicy e = (SecondCallPolicy) value;
        if (e != null) {
            return e;
        }
        // The match is case-sensitive, so a lowercase "busy" finds no constant and reaches this
        // fallback.
        return SecondCallPolicy.BUSY;
    }

    /**
     * Returns null for every rejected input and for any exception thrown along the way. The first
     * accepted form is an https start path with no query, whose payload sits in the fragment. The
     * second is the custom scheme with an empty path and no fragment, whose payload sits in the
     * query. The global flag goes into the resulting options and also restricts which branches may
     * succeed.
     */
    public static AccountStartLink parseAccountLink(String uri, boolean global) {

        if (uri == null) {
            return null;
        }

        int length_uri = uri.length();

        // The first length gate allows 1 to 8192 characters; a second gate further down allows
        // only 2048 for the key=value form.
        if (1 <= length_uri && length_uri < 8193) {

            try
            {
                URI uri_data = new URI(uri);

                boolean res_start_https = false;
                boolean res_account_https = false;

                // Raw components are compared, so a percent-encoded authority or path does not
                // count as a match.
                if (Intrinsics.areEqual(uri_data.getScheme(), "https") && Intrinsics.areEqual(uri_data.getRawAuthority(), "app.example") && Intrinsics.areEqual(uri_data.getRawPath(), "/start") && (uri_data.getRawQuery() == null)) {
                    res_start_https = true;
                }
                // The second form requires an empty or absent path and no fragment; a query is
                // what carries its payload.
                if (Intrinsics.areEqual(uri_data.getScheme(), "exampleapp") && Intrinsics.areEqual(uri_data.getRawAuthority(), "konto")) {
                    String raw_path = uri_data.getRawPath();
                    if ((raw_path == null || raw_path.length() == 0) && (uri_data.getRawFragment() == null)) {
                        res_account_https = true;
                    }
                }

                if (res_start_https || res_account_https) {

                    String str = null;

                    // The payload comes from the fragment for the first form and from the query
                    // for the second; a missing payload falls through to null.
                    if (res_start_https) {
                        str = uri_data.getRawFragment();
                    }
                    else {
                        str = uri_data.getRawQuery();
                    }

                    if (str != null) {

                        // A payload that has neither prefix goes to the key=value parser. A
                        // payload that has one goes to the encoded branch below, which is tried
                        // only when global is false.
                        if (!StringsKt.startsWith(str, "", false) && !StringsKt.startsWith(str, "", false)) {

                            // A URI between 2049 and 8192 characters passes the first gate but
                            // ends here, reaching the final null.
                            if (uri.length() <= 2048) {

                                List<String> list = StringsKt.split(str, new char[]{}, false, 0);
                                int size_list = list.size();
                                // The split must give 2 to 12 segments; for example, 13 segments
                                // return null at once.
                                if (2 <= size_list && size_list < 13) {
                                    Map<String, String> myMap = new LinkedHashMap<>();
                                    Iterator<String> data_iterator = list.iterator();
                                    while (data_iterator.hasNext()) {
                                        String item = data_iterator.next();
                                        // The key ends at the first '=', so the value may hold
                                        // more '=' characters. idx >= 1 demands a non-empty key,
                                        // so "=x" and a segment with no '=' both reject the link.
                                        int idx = StringsKt.indexOf(item, '=', 0, false);
                                        if (idx >= 1) {
                                            String sizeList1 = item.substring(0, idx);
                                            // each key must be known and may appear only once
                                            if (!AccountStartLink.FULL_KEYS.contains(sizeList1) || myMap.containsKey(sizeList1)) {
                                                return null;
                                            }
                                            String iterator_data = item.substring(idx + 1);

                                            // Only raw ASCII is allowed before decoding; any
                                            // character above 127 rejects the whole link.
                                            for (int i2 = 0; i2 < iterator_data.length(); i2++) {
                                                if (iterator_data.charAt(i2) > 127)
                                                    return null;
                                            }

                                            // percent-decoded as Latin-1, then re-read strictly as UTF-8
                                            String iterator_data_decoding = URLDecoder.decode(StringsKt.replace(iterator_data, "+", "", false), "ISO-8859-1");

                                            // Latin-1 turns each decoded character back into
                                            // exactly one byte. For example, "%C3%A9" becomes two
                                            // bytes, which the strict UTF-8 read turns into one
                                            // character.
                                            byte[] iterator_data_decoding_utf8 = iterator_data_decoding.getBytes(Charsets.ISO_8859_1);

                                            CharsetDecoder iterator_data_decoding_utf8_decoder = Charsets.UTF_8.newDecoder();
                                            CodingErrorAction coding_error = CodingErrorAction.REPORT;

                                            // With REPORT, a malformed sequence such as a lone
                                            // "%FF" throws CharacterCodingException, and the outer
                                            // catch turns that into null.
                                            iterator_data_decoding_utf8_decoder.onMalformedInput(coding_error).onUnmappableCharacter(coding_error);
                                            CharBuffer char_buffer = iterator_data_decoding_utf8_decoder.decode(ByteBuffer.wrap(iterator_data_decoding_utf8));

                                            // Keys keep their arrival order; the duplicate check
                                            // above guarantees each key is stored once.
                                            myMap.put(sizeList1, char_buffer.toString());
                                        } else {
                                            return null;
                                        }
                                    }

                                    // The slug entry is mandatory; without it nothing else is
                                    // checked.
                                    String slug = myMap.get("");
                                    if (slug == null)
                                        return null;

                                    String str2 = myMap.get("");
                                    String str3 = myMap.get("");
                                    // A missing token is allowed only for codes "4" and "6", and
                                    // it is then treated as an empty token for every later check.
                                    if (str3 == null) {
                                        if (!CollectionsKt.contains(ArraysKt.toSet(new String[]{"4", "6"}), str2)) {
                                            return null;
                                        }
                                        str3 = "";
                                    }

                                    // The start form accepts codes 2, 3, 4 and 6; the
                                    // custom-scheme form also accepts code 1, and any other code
                                    // rejects the link.
                                    if (res_start_https) {
                                        if (!CollectionsKt.contains(ArraysKt.toSet(new String[]{"2", "3", "4", "6"}), str2)) {
                                            return null;
                                        }
                                    } else if (!CollectionsKt.contains(ArraysKt.toSet(new String[]{"1", "2", "3", "4", "6"}), str2)) {
                                        return null;
                                    }

                                    // Codes 2, 3 and 4 each limit the keys present to BASE_KEYS,
                                    // STANDARD_KEYS and EXTENDED_KEYS respectively. Codes 1 and 6
                                    // are not limited here.
                                    if (Intrinsics.areEqual(str2, "2") && !AccountStartLink.BASE_KEYS.containsAll(myMap.keySet())) {
                                        return null;
                                    }
                                    if (Intrinsics.areEqual(str2, "3") && !AccountStartLink.STANDARD_KEYS.containsAll(myMap.keySet())) {
                                        return null;
                                    }
                                    if (Intrinsics.areEqual(str2, "4") && !AccountStartLink.EXTENDED_KEYS.containsAll(myMap.keySet())) {
                                        return null;
                                    }

                                    // The detailed checks run when one particular key is absent,
                                    // or when the link is global with code 6 and a non-empty
                                    // token. Otherwise control falls past this block to the final
                                    // null.
                                    if (!myMap.containsKey("") || (global && Intrinsics.areEqual(str2, "6") && str3.length() != 0)) {

                                        if (Intrinsics.areEqual(str2, "1")) {
                                            // Code 1 needs exactly one fixed set of three keys; an
                                            // extra or missing key rejects the link.
                                            if (!Intrinsics.areEqual(myMap.keySet(), ArraysKt.toSet(new String[]{"", "", ""})))
                                                return null;
                                        }

                                        if (!AccountStartLink.SLUG_PATTERN.matches(slug))
                                            return null;


                                        // Token length must be 1 to 128 except for codes 4 and 6
                                        // without the named key, where an empty token is allowed.
                                        // For example, code 3 with a 129-character token returns
                                        // null.
                                        if (!CollectionsKt.contains(ArraysKt.toSet(new String[]{"4", "6"}), str2) ||
                                                myMap.containsKey("")) {
                                            int token_length = str3.length();
                                            if (1 > token_length || token_length >= 129)
                                                return null;
                                        }

                                        // Each token character must lie from '!' (33) to 126,
                                        // which is printable ASCII without space; an empty token
                                        // passes this loop unchanged.
                                        for (int i = 0; i < str3.length(); i++) {
                                            char char_str3 = str3.charAt(i);
                                            if ('!' > char_str3 || char_str3 >= 127)
                                                return null;
                                        }

                                        List<DdiEntry> address2 = null;
                                        List<DdiEntry> list_ddis = null;
                                        str = myMap.get("");

                                        // The encoded number list is optional; when absent,
                                        // address2 stays null and the options get no numbers.
                                        if (str != null) {
                                            Pattern compile = Pattern.compile("");
                                            if (!compile.matcher(str).matches())
                                                return null;
                                            // The URL-safe Base64 decoder throws on bad input,
                                            // which the outer catch turns into null.
                                            byte[] decoded_accounts = Base64.getUrlDecoder().decode(str);
                                            // only the canonical unpadded encoding is accepted
                                            if (!Intrinsics.areEqual(Base64.getUrlEncoder().withoutPadding().encodeToString(decoded_accounts), str))
                                                return null;

                                            CharsetDecoder charsetDecoder = Charsets.UTF_8.newDecoder();
                                            CodingErrorAction report = CodingErrorAction.REPORT;
                                            charsetDecoder.onMalformedInput(report).onUnmappableCharacter(report);
                                            // The decoded bytes must also be strict UTF-8; invalid
                                            // bytes throw and reject the link.
                                            String decoded_accounts_str = charsetDecoder.decode(ByteBuffer.wrap(decoded_accounts)).toString();

                                            if (!StringsKt.startsWith(decoded_accounts_str, "", false))
                                                return null;

                                            // A null result from parseDdiList means the text could
                                            // not be parsed, so the link is rejected.
                                            list_ddis = CallHelpers.parseDdiList(decoded_accounts_str);
                                            if (list_ddis == null)
                                                return null;

                                            int ddis_size = list_ddis.size();
                                            // The list must hold 1 to 10 entries before each
                                            // number is checked.
                                            boolean ddis_valid = 1 <= ddis_size && ddis_size < 11;
                                            if (ddis_valid) {
                                                label_dids:
                                                for (DdiEntry list_dids_element : list_ddis) {
                                                    String number = list_dids_element.number;

                                                    // One leading '+' is optional; the remainder must be
                                                    // 9 to 15 digits. For example, "+48123456789" leaves
                                                    // 11 digits and passes, while "12345678" has 8 and
                                                    // fails.
                                                    String replace_char = StringsKt.removePrefix(number, "+");

                                                    int length_nn = replace_char.length();
                                                    if (9 > length_nn || length_nn >= 16) {
                                                        ddis_valid = false;
                                                        break;
                                                    }
                                                    for (int i = 0; i < replace_char.length(); i++) {
                                                        char char_nn = replace_char.charAt(i);
                                                        // 48 to 57 are the codes of '0' to '9'; any other
                                                        // character fails the whole list.
                                                        if (char_nn < 48 || char_nn >= 58) {
                                                            ddis_valid = false;
                                                            break label_dids;
                                                        }
                                                    }
                                                }
                                            }
                                            // One bad entry discards the whole list, so the link
                                            // returns null rather than keeping a partial list.
                                            if (!ddis_valid) {
                                                list_ddis = null;
                                            }

                                            if (list_ddis == null)
                                                return null;
                                        }

                                        address2 = list_ddis;

                                        // Absent keys give null option fields; the global argument
                                        // is passed through unchanged.
                                        AccountStartOptions options = new AccountStartOptions(myMap.get(""), myMap.get(""), myMap.get(""), address2, myMap.get(""), myMap.get(""), myMap.get(""), global, myMap.get(""), myMap.get(""));

                                        // isValid is the last gate; a parsed link whose options
                                        // fail it still returns null.
                                        if (options.isValid()) {
                                            return new AccountStartLink(slug, str3, options);
                                        } else {
                                            return null;
                                        }
                                    }

                                } else {
                                    return null;
                                }
                            }
                        } else if (!global) {

                            String variant;
                            // Which of the two prefixes the payload starts with selects the
                            // variant that builds both the matching pattern and the prefix to
                            // strip.
                            if (StringsKt.startsWith(str, "", false)) {
                                variant = "";
                            } else {
                                variant = "";
                            }
                            String str5 = "" + variant + "";
                            Pattern compile3 = Pattern.compile(str5);

                            if (compile3.matcher(str).matches()) {

                                // The decoded text must start with a prefix that depends on
                                // whether the variant is "7"; a null decode rejects the link.
                                String str6 = AccountUtils.decodeLink(StringsKt.removePrefix(str, "" + variant + ""));
                                if (str6 != null && StringsKt.startsWith(str6, variant.equals("7") ? "" : "", false)) {

                                    // Rebuilding the text as a start-form URI runs it through
                                    // every key=value rule above, including the 2048-character
                                    // limit.
                                    AccountStartLink accountStartLink = parseAccountLink("https://app.example/start#" + str6, true);
                                    if (accountStartLink != null) {
                                        String linkURI = accountStartLink.token;
                                        // An empty token is refused here even though the nested
                                        // parse allows one for codes 4 and 6.
                                        if (linkURI.length() != 0) {
                                            boolean global_link = true;
                                            AccountStartOptions options = accountStartLink.options;
                                            // The options are rebuilt field by field with the
                                            // global flag set to true; the slug and token are
                                            // carried over unchanged.
                                            return new AccountStartLink(accountStartLink.slug, linkURI, new AccountStartOptions(options.extensionNumber, options.ddiNumber, options.userName, options.numbers, options.presentedName, options.port, options.server, global_link, options.address, options.recordingPolicy));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {}
        }

        // Reached by every rejection path that does not return earlier, and after any caught
        // exception.
        return null;
    }

    /**
     * Does nothing when CallManager.instance is null. It re-localizes channel names, rebuilds the
     * localized parts of uiState, and then re-posts the visible call notifications with fresh
     * account labels.
     */
    public static void updateCallNotifications() {

        Object clazz, valueOf;

        CallManager call_manager = CallManager.instance;

        if (call_manager != null) {

            NotificationManager incoming_manager = call_manager.incomingCallNotifier.notificationManager;
            List<Triple> list_inccalls = ArraysKt.toList(new Triple[]{
                    new Triple("incoming_fullscreen", "pr_incoming_calls", "pr_ringtone_and_answering_screen_for_sip"),
                    new Triple("incoming_visual_v3", "pr_call_screen_and_banner", "pr_set_sound_and_vibration_in_the"),
                    new Triple("incoming_silent", "pr_call_shown_in_the_app", "pr_silent_status_for_a_call_displayed")
            });

            for (Triple notificationSpec : list_inccalls) {

                String channel = (String) notificationSpec.getFirst();
                String name = (String) notificationSpec.getSecond();
                String desc = (String) notificationSpec.getThird();

                // Only channels that already exist are touched; creating a channel with an
                // existing id updates its name and description in place.
                NotificationChannel notifChannel = incoming_manager.getNotificationChannel(channel);
                if (notifChannel != null) {
                    notifChannel.setName(CallHelpers.localize(name));
                    notifChannel.setDescription(CallHelpers.localize(desc));
                    incoming_manager.createNotificationChannel(notifChannel);
                }
            }

            NotificationManager notificationManager = call_manager.waitingCallNotifier.notificationManager;

            List<String> list_wcalls = ArraysKt.toList(new String[]{"waiting_call_v2", "waiting_call"});
            for (String channel : list_wcalls) {
                NotificationChannel notifChannel = notificationManager.getNotificationChannel(channel);
                if (notifChannel != null) {
                    notifChannel.setName(CallHelpers.localize("pr_call_waiting"));
                    notificationManager.createNotificationChannel(notifChannel);
                }
            }

            MutableStateFlow flow = call_manager.uiState;

            String str2;
            boolean state_update;

            // This is a compare-and-set retry loop. Every pass re-reads the latest value and
            // rebuilds from it, so an update written by another thread in between is not lost.
            do {
                str2 = null;
                Object value = flow.getValue();

                ProductSipUiState state = (ProductSipUiState) value;

                List<AccountEntry> list_entries = state.accountList;
                ArrayList<AccountEntry> list_entries_new = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list_entries, 10));

                // i2 is the 1-based position passed to accountName, so the first account is named
                // with position 1. The negative check guards against index overflow.
                int i = 0;
                for (Object item : list_entries) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AccountEntry entry = (AccountEntry)item;
                    String accountName = AccountUtils.accountName(entry.settings, i2);

                    list_entries_new.add(new AccountEntry(entry.settings, accountName, entry.isDefault, entry.server, entry.port));
                    i = i2;
                }

                List<CallAccountSummary> items = state.callAccounts.accounts;
                List<CallAccountSummary> list_items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

                // Each summary takes the name of the first rebuilt entry with the same accountId;
                // a summary with no match is kept as it was.
                for (CallAccountSummary callAccountSummary : items) {

                    Iterator<AccountEntry> it2 = list_entries_new.iterator();

                    while (true)
                    if (!it2.hasNext()) {
                        valueOf = null;
                        break;
                    }
                    else {
                        valueOf = it2.next();
                        if (Intrinsics.areEqual(((AccountEntry) valueOf).settings.accountId, callAccountSummary.accountId))
                            break;
                    }

                    AccountEntry entryList = (AccountEntry) valueOf;

                    if (entryList != null) {
                        list_items.add(new CallAccountSummary(callAccountSummary.accountId, entryList.name, callAccountSummary.ddiEnabled, callAccountSummary.mainNumber));
                    } else {
                        list_items.add(callAccountSummary);
                    }
                }


                // The message depends on the category ordinal. Ordinal 0 gives no message, 1 gives
                // the transfer text (attended before blind), 2 the microphone warning and 3 the
                // contacts text. Any other ordinal throws.
                int i3 = state.lastCallMessageKind.ordinal();
                if (i3 != 0) {
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            str2 = CallHelpers.localize("ca_reading_the_selected_number_requires_contacts_permission_allow_a");
                        } else {
                            str2 = call_manager.getMicrophoneWarning();
                        }
                    } else {

                        AttendedTransferState attended_state = CallStateKt.attendedStateOf(state);
                        if (attended_state != null) {
                            str2 = attended_state.buildMessage(null);

                        } else {
                            BlindTransferState blind_state = CallStateKt.blindStateOf(state);
                            if (blind_state != null) {
                                str2 = blind_state.blindMessage(null);
                            } else {
                                str2 = null;
                            }
                        }
                    }
                } else {
                    str2 = null;
                }

                String str = state.callAccounts.defaultAccountId;
                CallAccounts callAccounts2 = new CallAccounts(list_items, str);

                ResultKind resultKind_3 = ResultKind.GENERAL;

                NotificationCategory field_info = state.lastCallMessageKind;
                // When no message could be built, the category is reset to GENERAL so that it
                // never points to a message that is absent.
                if (str2 == null) {
                    field_info = NotificationCategory.GENERAL;
                }

                CallUiState call2 = CallManager.Companion.withLocalizedRoutes(state.call);
                CallUiState call_waiting_2 = CallManager.Companion.withLocalizedRoutes(state.waitingCall);

                List<RegistrationEvent> list_events = state.registrationEvents;
                List<RegistrationEvent> list_events_new = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list_events, 10));
                for (RegistrationEvent event : list_events) {

                    int category_ordinal = event.category.ordinal();
                    // Each event's text is rebuilt from its category ordinal. Ordinal 0 uses code
                    // 200, 2 uses -15, 3 uses -16, 4 the offline text and 5 the network-changed
                    // text. Every other ordinal, 1 included, uses the event's own sipCode and the
                    // current network availability.
                    String message_event_str = category_ordinal != 0 ? category_ordinal != 2 ? category_ordinal != 3 ? category_ordinal != 4 ? category_ordinal != 5 ? CallHelpers.registrationMessage(event.sipCode, state.networkAvailable) : CallHelpers.localize("pr_network_changed_reconnecting") : CallHelpers.offlineMessage() : CallHelpers.registrationMessage(-16, true) : CallHelpers.registrationMessage(-15, true) : CallHelpers.registrationMessage(Integer.valueOf(200), true);

                    list_events_new.add(new RegistrationEvent(event.occurredAt, event.category, event.sipCode, message_event_str));
                }

                // All rebuilt fields go into one copy. compareAndSet fails if the value changed
                // since it was read, and that failure restarts the loop.
                state_update = flow.compareAndSet(value, ProductSipUiState.copy(state, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null, null, null, null, resultKind_3, null, null, null, null, false, null, callAccounts2, list_entries_new, null, list_events_new, false, false, false, false, call2, call_waiting_2, false, str2, field_info, null, null, null, null, null, null, null, -1477967873, 130855));
            }
            while (!state_update);

            // Reads the state after the update so that the notification labels below use the
            // renamed accounts.
            ProductSipUiState state4 = (ProductSipUiState) call_manager.state.getValue();
            CallUiState call2 = state4.call;

            if (call2 != null) {

                IncomingCallNotifier call_notifier = call_manager.incomingCallNotifier;
                String string_label = CallHelpers.accountLabel(state4, call2.accountId);
                // Holding the notifier's lock keeps the check of pendingCall and notified and the
                // replacement of pendingCall together as one step for other code that locks the
                // notifier.
                synchronized(call_notifier) {
                    IncomingCall call3 = call_notifier.pendingCall;
                    if (call3 != null) {
                        // The notification is re-posted only for the same call, meaning the same
                        // id, generation and token. The notifier state must also be completed and
                        // notified still false.
                        if (call3.callId == call2.callId && call3.generation == call2.generation && Intrinsics.areEqual(call3.token, call2.notificationToken) && call_notifier.state.completed && !call_notifier.notified) {

                            Boolean result_value;

                            // re-post only while the incoming-call notification is still shown
                            try
                            {
                                clazz = false;
                                for (StatusBarNotification notification : call_notifier.notificationManager.getActiveNotifications())
                                    if (notification.getId() == 2002) {
                                        clazz = true;
                                        break;
                                    }
                            }
                            catch (Throwable th2) {
                                // A failure while reading active notifications is kept as a Result
                                // failure, which is then read as "not shown", so nothing is
                                // re-posted.
                                clazz = ResultKt.createFailure(th2);
                            }

                            if (clazz instanceof Result.Failure) {
                                result_value = Boolean.FALSE;
                            } else {
                                result_value = (Boolean) clazz;
                            }

                            if (result_value.booleanValue()) {
                                // Only the account label changes in the pending call before it is
                                // posted again.
                                call_notifier.pendingCall = IncomingCall.copy(call3, null, string_label, 31);
                                call_notifier.postNotification(true, true);
                            }
                        }
                    }
                }
            }
            CallUiState call_waiting = state4.waitingCall;
            if (call_waiting != null) {
                // A waiting call is always re-posted when present, carrying the label of its own
                // account.
                WaitingCallNotifier.postWaitingNotification(call_manager.waitingCallNotifier, call_waiting, CallHelpers.accountLabel(state4, call_waiting.accountId), null, true, false, 16);
            }
            ProductSipService service = (ProductSipService) ProductSipService.instance.getValue();
            if (service != null) {
                // The coroutine is launched on the service's own scope and only while a service
                // instance exists.
                BuildersKt.launch(service.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SipServiceStartCoroutine(service, null));
            }
        }
    }

    /**
     * Returns the first Protocol entry whose name() matches serverName exactly. If none matches,
     * it falls back to deriving the type from the server address.
     */
    public static Protocol findServerTypeByName(String serverName, String server) {

        Object value_return_ServerType;

        EnumEntries serverTypes = Protocol.entries;

        Iterator it = serverTypes.iterator();
        while (true)
        if (!it.hasNext()) {
            value_return_ServerType = null;
            break;
        }
        else {
            value_return_ServerType = it.next();
            if (Intrinsics.areEqual(((Protocol) value_return_ServerType).name(), serverName))
            break;
        }

        Protocol e = (Protocol) value_return_ServerType;
        if (e == null)

            return serverTypeFor(server);

        return e;
    }

    /**
     * Two fixed server values, the second compared ignoring case, give OTOTELEFON and everything
     * else gives CUSTOM. A null server throws NullPointerException at the first equals.
     */
    public static Protocol serverTypeFor(String server) {

        if (server.equals("") || server.equalsIgnoreCase("sip.provider.example"))
            return Protocol.OTOTELEFON;
        else
            return Protocol.CUSTOM;
    }

    /**
     * j is the current time and l an optional earlier time, both in milliseconds. The method
     * returns what to show when a call ends during a transfer, or null when nothing should be
     * shown. An attended or blind transfer state counts only if it matches this call.
     */
    public static TransferEndPresentation createTransferNotice(CallUiState callUiState, ProductSipUiState productSipUiState, long j, Long l) {

        AttendedTransferState attended_state = CallStateKt.attendedStateOf(productSipUiState);
        if (attended_state == null || !attended_state.matches(callUiState)) {
            attended_state = null;
        }

        BlindTransferState blind_state_2 = CallStateKt.blindStateOf(productSipUiState);
        if (blind_state_2 == null || !blind_state_2.matches(callUiState)) {
            blind_state_2 = null;
        }

        AttendedTransferState attended_state_2 = attended_state;
        BlindTransferState blind_state_3 = blind_state_2;

        // z means an attended transfer matches and is either recoverable or in SUCCEEDED, FAILED
        // or AMBIGUOUS; only then is its phase used for the message.
        boolean z = attended_state_2 != null && (attended_state_2.isRecoverable() || ArraysKt.toSet(new TransferPhase[]{TransferPhase.SUCCEEDED, TransferPhase.FAILED, TransferPhase.AMBIGUOUS}).contains(attended_state_2.phase));
        String transfer_message;
        if (z && attended_state_2.phase == TransferPhase.SUCCEEDED) {
            transfer_message = CallHelpers.localize("pr_transferred_to_s", CallHelpers.formatParty(4, attended_state_2.destination, attended_state_2.label));
        } else {

            // Attended outcomes take priority over blind ones: success, then not confirmed, then
            // failure. After those come a completed blind transfer and then blind phases 4 and 5.
            Set<TransferPhase> setOf = ArraysKt.toSet(new TransferPhase[]{TransferPhase.FAILED, TransferPhase.AMBIGUOUS});
            if (z && setOf.contains(attended_state_2.phase)) {
                TransferPhase transferPhase = attended_state_2.phase;
                if (transferPhase == TransferPhase.AMBIGUOUS) {
                    transfer_message = CallHelpers.localize("pr_transfer_not_confirmed");
                } else {
                    transfer_message = CallHelpers.localize("pr_could_not_transfer_to_s", CallHelpers.formatParty(4, attended_state_2.destination, attended_state_2.label));
                }
            } else if (blind_state_3 != null && blind_state_3.isTransferred()) {
                transfer_message = CallHelpers.localize("pr_transferred_to_s", CallHelpers.formatParty(4, blind_state_3.destination, blind_state_3.label));
            } else if (blind_state_3 != null && ArraysKt.toSet(new Integer[]{4, 5}).contains(Integer.valueOf(blind_state_3.phase))) {
                transfer_message = blind_state_3.blindMessage(null);
            } else {
                transfer_message = null;
            }
        }

        // z2 marks a confirmed success. It uses the attended phase when z holds and the blind
        // state otherwise.
        boolean z2 = z ? attended_state_2.phase == TransferPhase.SUCCEEDED : blind_state_3 != null && blind_state_3.isTransferred();

        // A message that is not a success is shown only when no local end was requested and l is
        // null or at most 1000 ms old. For example, j = 5000 and l = 4200 gives 800 and passes,
        // while a local end request returns null.
        if (transfer_message == null || z2 || !callUiState.localEndRequested && (l == null || j - l.longValue() <= 1000L)) {
            // z3 covers the case with no message yet while a transfer is still settling: attended
            // flag bit 4 is set, or a blind transfer with direction 1 is active.
            boolean z3 = transfer_message == null && ((attended_state_2 != null && (attended_state_2.flags & 4) != 0) || (blind_state_3 != null && blind_state_3.direction == 1 && blind_state_3.isActive()));
            if (transfer_message != null || z3) {
                String string_message = transfer_message == null ? CallHelpers.localize("pr_finishing_transfer") : transfer_message;
                // A real message stays until j + 3000 and the "finishing" placeholder until j +
                // 1000; for example, j = 10000 gives 13000 or 11000.
                long j4 = z3 ? 1000L : 3000L;

                return new TransferEndPresentation(callUiState, string_message, z, j + j4, z3, callUiState.returnToPreviousApp, z3);
            }
        }
        return null;
    }

    /**
     * True only when recording is valid at time j for the current call's account and the given
     * call is ACTIVE. It must also be the current call, with the same generation and callId, and
     * have no transfer in progress.
     */
    public static boolean isActiveCallReady(ProductSipUiState productSipUiState, CallUiState callUiState, long j) {

        CallUiState call_state_1 = productSipUiState.call;

        String str = call_state_1 != null ? call_state_1.accountId : null;
        boolean recording_valid = productSipUiState.isRecordingValidFor(j, str);

        if (recording_valid && callUiState.phase == CallState.ACTIVE) {

            long generation = callUiState.generation;
            long call_id = callUiState.callId;

            if (call_state_1 != null && call_state_1.generation == generation && call_state_1.callId == call_id
                    && !hasTransferInProgress(productSipUiState, callUiState)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A null result means recording may go on. CALL_ENDED is returned when there is no current
     * call, or when the key matches a call that is not ACTIVE. CALL_REPLACED is returned when the
     * key does not match, or when an active call has a transfer under way or an invalid recording.
     */
    public static StopReason getCallEndReason(ProductSipUiState productSipUiState, RecordingCallKey recordingCallKey, long j) {

        StopReason stop_reason = StopReason.CALL_ENDED;

        CallUiState call_state = productSipUiState.call;
        if (call_state == null) {
            return stop_reason;
        }
        if (!recordingCallKey.matches(call_state)) {
            stop_reason = StopReason.CALL_REPLACED;
        } else if (call_state.phase == CallState.ACTIVE) {
            boolean transfer_in_progress = hasTransferInProgress(productSipUiState, call_state);
            if (!transfer_in_progress && productSipUiState.isRecordingValidFor(j, call_state.accountId)) {
                return null;
            }
            stop_reason = StopReason.CALL_REPLACED;
        }
        return stop_reason;
    }

    /**
     * Only states that match the given call count. An attended transfer counts while recoverable,
     * and a blind transfer counts while active or once it is transferred.
     */
    public static boolean hasTransferInProgress(ProductSipUiState productSipUiState, CallUiState callUiState) {

        AttendedTransferState attendedTransfer = productSipUiState.attendedTransfer;
        if (attendedTransfer != null && attendedTransfer.matches(callUiState)) {
            boolean transferable = attendedTransfer.isRecoverable();
            if (transferable) {
                return true;
            }
        }

        BlindTransferState blindTransfer = productSipUiState.blindTransfer;
        if (blindTransfer == null || !blindTransfer.matches(callUiState)) {
            return false;
        }
        boolean inProgress4 = blindTransfer.isActive();
        if (inProgress4) {
            return true;
        }
        boolean transferred = blindTransfer.isTransferred();
        return transferred;
    }

    /**
     * This getter and the next two return localized text, looked up again on every call rather
     * than cached.
     */
    public static final String getCallHistoryErrorText() {
        return CallHelpers.localize("pr_could_not_save_the_call_history");
    }

    public static final String getUnknownNumberText() {
        return CallHelpers.localize("pr_unknown_number");
    }

    public static final String getPrivateNumberText() {
        return CallHelpers.localize("pr_private_number");
    }

    /**
     * Double-checked lazy creation: the lock is this CallUtils object, so it only excludes callers
     * sharing the same instance. The context is used only by the call that creates the journal.
     */
    public ProductEventJournal getNotifier(Context context) {

        ProductEventJournal value_4 = ProductEventJournal.instance;

        if (value_4 == null)
            synchronized(this)
        {
            value_4 = ProductEventJournal.instance;
            if (value_4 == null) {
                value_4 = new ProductEventJournal(context);
                ProductEventJournal.instance = value_4;
            }
        }

        return value_4;
    }

    /**
     * The same double-checked pattern as getNotifier, applied to CallManager.instance; later calls
     * ignore their context once an instance exists.
     */
    public CallManager getCallManager(Context context) {

        CallManager value_3 = CallManager.instance;

        if (value_3 == null) {

            synchronized(this) {
                value_3 = CallManager.instance;
                if (value_3 == null) {
                    value_3 = new CallManager(context);
                    CallManager.instance = value_3;
                }
            }
        }
        return value_3;
    }

    /**
     * Maps AudioDeviceInfo type codes to fixed labels, for example 2, the built-in speaker, to
     * "SPEAKER". A null device gives "NONE", and any unlisted code, such as 1 for the earpiece,
     * gives "OTHER".
     */
    public static final String audioDeviceTypeName(AudioDeviceInfo audioDeviceInfo) {

        Integer type = audioDeviceInfo != null ? audioDeviceInfo.getType() : null;

        String value_8 = "NONE";
        if (type == null) {
            return value_8;
        }

        String value_21 = "WIRED_HEADSET";

        if (type == 3)
            return value_21;
        else if (type == 4)
        {
            return "WIRED_HEADPHONES";
        }
        else if (type == 22)
        {
            return "USB_HEADSET";
        }
        else if (type == 11)
        {
            return "USB_DEVICE";
        }
        else if (type == 12)
        {
            return "USB_ACCESSORY";
        }
        else if (type == 26)
        {
            return "BLE_HEADSET";
        }
        else if (type == 8) {
            value_21 = "BLUETOOTH_A2DP";

            return value_21;
        }
        else if (type == 7)
        {
            return "BLUETOOTH_SCO";
        }
        else if (type == 23)
        {
            return "HEARING_AID";
        }
        else if (type == 2)
        {
            return "SPEAKER";
        }
        return "OTHER";
    }
}
