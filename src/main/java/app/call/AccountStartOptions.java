/*
 * Holds a set of requested account changes, checks them with isValid, and merges them into a
 * ProductAccountSettings through applyTo, which throws unless isValid passes. Every field but
 * replaceAll may be null, and a null field leaves that part of the settings unchanged.
 * matchesEntry decides whether an existing AccountEntry is the one these options target, by
 * comparing either the custom address or the resolved server type. toDisplayText and
 * getRecordingText turn the options into localized text through CallHelpers.getText.
 */
package app.call;

import app.sip.support.CallHelpers;
import recording.RecordingValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class AccountStartOptions {
    public final String extensionNumber;

    public final String ddiNumber;

    public final String userName;

    /**
     * A list of DdiEntry objects; each loop below casts its items to that type.
     */
    public final List numbers;

    public final String presentedName;

    public final String port;

    public final String server;

    /**
     * When true, applyTo starts from a fresh copy of the settings. isValid accepts a non-null
     * recordingPolicy only when this is true.
     */
    public final boolean replaceAll;

    /**
     * A custom server address. When set, isValid allows no other field except presentedName and
     * port.
     */
    public final String address;

    /**
     * Holds "default", "off" or a date string that RecordingValidator.parseDate accepts. Any other
     * value fails isValid.
     */
    public final String recordingPolicy;

    public AccountStartOptions(String str, String str2, String str3, List list, String str4, String str5, String str6, boolean z2, String str7, String str8) {
        this.extensionNumber = str;
        this.ddiNumber = str2;
        this.userName = str3;
        this.numbers = list;
        this.presentedName = str4;
        this.port = str5;
        this.server = str6;
        this.replaceAll = z2;
        this.address = str7;
        this.recordingPolicy = str8;
    }

    /**
     * Shorter form of the constructor. Bit 1 of mask drops str and bit 2 drops str2, so mask 3
     * keeps only the list. Every other field is null and replaceAll is false.
     */
    public AccountStartOptions(String str, String str2, List list, int mask) {
        this((mask & 1) != 0 ? null : str, (mask & 2) != 0 ? null : str2, null, list, null, null, null, false, null, null);
    }

    /**
     * Applies the steps in a fixed order: reset, recording policy, number list, single DDI number,
     * then extension. Each step works on the result of the one before.
     */
    public final ProductAccountSettings applyTo(ProductAccountSettings accountSettings) {
        if (!isValid()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ProductAccountSettings updated;
        if (this.replaceAll) {
            // With replaceAll the merge begins from a copy made by ProductAccountSettings.copy
            // rather than from the settings as passed in.
            updated = ProductAccountSettings.copy(accountSettings, null, null, null, null, null, null, false, null, 7935);
        } else {
            updated = accountSettings;
        }
        final String recordingPolicy = this.recordingPolicy;
        if (recordingPolicy != null) {
            updated = ProductAccountSettings.copy(updated, null, null, null, null, null, null, false, recordingPolicy, 4095);
        }
        final List list4 = this.numbers;
        // isValid rejects options that carry both numbers and ddiNumber, so at most one of this
        // step and the next changes the number list.
        if (list4 != null) {
            updated = CallHelpers.withNumbers(updated, list4);
        }
        final String str6 = this.ddiNumber;
        // The single DDI number is merged into the list already produced above by
        // CallHelpers.updateDdiList, not into the caller's original list.
        ProductAccountSettings withDdi = str6 != null
                ? CallHelpers.withNumbers(updated, CallHelpers.updateDdiList(str6, updated.myNumbers)) : updated;
        final String str = this.extensionNumber;
        // The extension goes into a copy of internalNumbers, with true passed as that copy's first
        // flag.
        if (str != null) {
            return ProductAccountSettings.copy(withDdi, null, null,
                    InternalNumbers.copy(withDdi.internalNumbers, true, str, null, false, false, null, false, 108),
                    null, null, null, false, null, 8183);
        }
        return withDdi;
    }

    public final boolean getReplaceAll() {
        return this.replaceAll;
    }

    public final String getServer() {
        return this.server;
    }

    public final boolean matchesEntry(final AccountEntry accountEntry) {
        final String server = accountEntry.server;
        final Protocol serviceProfile = accountEntry.settings.serviceProfile;
        final Protocol ototelefon = Protocol.OTOTELEFON;
        final String address = this.address;
        // With no address, the entry must use the protocol held in ototelefon and its server must
        // resolve to that same type. With an address, the entry must be CUSTOM and its server must
        // equal the address, ignoring case.
        if (serviceProfile == (address == null ? ototelefon : Protocol.CUSTOM)) {
            boolean matches;
            if (address == null) {
                matches = CallUtils.serverTypeFor(server) == ototelefon;
            } else {
                matches = address.equalsIgnoreCase(server);
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    public final String toDisplayText() {
        final String extensionNumber = this.extensionNumber;
        final String missing = null;
        final Iterable contactList2 = this.numbers;
        if (contactList2 != null) {
            String extensionText;
            if (extensionNumber != null) {
                extensionText = CallHelpers.getText("pr_extension_s", extensionNumber);
            } else {
                extensionText = null;
            }
            // The extension line, when there is one, comes before the number lines.
            final List headers = extensionText != null ? CollectionsKt.listOf(extensionText) : CollectionsKt.emptyList();
            final ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactList2, 10));
            int n = 0;
            for (Object item : contactList2) {
                final int n2 = n + 1;
                final DdiEntry ddiEntry = (DdiEntry) item;
                final Pattern compile = Pattern.compile("");
                final String label = ddiEntry.label;
                final String number = ddiEntry.number;
                final boolean found = compile.matcher(label).find();
                String line;
                // Only the first entry can get the main-number text, and only if labelPattern
                // finds nothing in its label. Every later entry is shown as "label: number".
                if (n == 0 && !found) {
                    line = CallHelpers.getText("pr_main_number_mark", label,
                            CollectionsKt.joinToString(StringsKt.chunked(number, 3), " ", "", "", -1, "...", null));
                } else {
                    // Numbers are split into groups of three and joined with spaces. For example,
                    // 441234567890 becomes "441 234 567 890" and 0123456789 becomes "012 345 678
                    // 9".
                    line = label + ": " + CollectionsKt.joinToString(StringsKt.chunked(number, 3), " ", "", "", -1, "...", null);
                }
                arrayList.add(line);
                n = n2;
            }
            return CollectionsKt.joinToString(CollectionsKt.plus(headers, arrayList), "\n", "", "", -1, "...", null);
        }
        // Without a number list, the text is built from the extension and the single DDI number.
        // Whichever of the two is null is filtered out before joining.
        final String extensionText = extensionNumber != null ? CallHelpers.getText("pr_extension_s", extensionNumber) : null;
        final String ddiNumber = this.ddiNumber;
        return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{extensionText,
                ddiNumber != null ? CallHelpers.getText("pr_main_ddi_number_s",
                        CollectionsKt.joinToString(StringsKt.chunked(ddiNumber, 3), " ", "", "", -1, "...", null)) : missing}),
                "", "", "", -1, "...", null);
    }

    public final String getRecordingText() {
        final String recordingPolicy = this.recordingPolicy;
        if (recordingPolicy == null) {
            return null;
        }
        if (recordingPolicy.equals("default")) {
            return CallHelpers.getText("pr_recording_is_available_on_this_account");
        } else if (recordingPolicy.equals("off")) {
            return CallHelpers.getText("pr_your_provider_has_disabled_recording_on");
        } else {
            // Any other value is taken as the last day recording is allowed and is placed into the
            // message.
            return CallHelpers.getText("pr_recording_is_available_until_s_inclusive", recordingPolicy);
        }

    }

    public final boolean isValid() {
        String recordingPolicy = this.recordingPolicy;
        // recordingPolicy may only be set together with replaceAll, and then only as "default",
        // "off" or a string RecordingValidator.parseDate accepts. Every other case falls through
        // to the false at the end.
        if (recordingPolicy == null || replaceAll && (ArraysKt.toList(new String[]{"default", "off"}).contains(recordingPolicy)
                || RecordingValidator.parseDate(recordingPolicy) != null)) {
            String server = this.server;
            String str6 = this.extensionNumber;
            String str5 = this.address;
            String str7 = this.ddiNumber;
            String str = this.userName;
            List list = this.numbers;
            if (str5 != null) {
                int addressLength = str5.length();
                // The address must be 1 to 253 characters long, and no character may be above
                // 0x7F.
                if (1 > addressLength || addressLength >= 254) {
                    return false;
                }
                for (int position = 0; position < str5.length(); position++) {
                    if (str5.charAt(position) > '\u007f') {
                        return false;
                    }
                }
                List labels = StringsKt.split(str5, new char[]{}, false, 0);
                for (String label : (List<String>) labels) {
                    int labelLength = label.length();
                    // Each label must be 1 to 63 characters long and must match labelPattern.
                    if (1 > labelLength || labelLength >= 64) {
                        return false;
                    }
                    Pattern labelPattern = Pattern.compile("");
                    if (!labelPattern.matcher(label).matches()) {
                        return false;
                    }
                }
                // An address made only of digits and dots must be a valid dotted IPv4 address
                int position = 0;
                while (true) {
                    if (position >= str5.length()) {
                        if (labels.size() != 4) {
                            return false;
                        }
                        for (String part : (List<String>) labels) {
                            if (!Intrinsics.areEqual(part, "0")) {
                                if (part.length() > 0 && CharsKt.equals(part.charAt(0), '0', false)) {
                                    return false;
                                }
                            }
                            IntRange octetRange = new IntRange(0, 255);
                            Integer octet = StringsKt.toIntOrNull(part);
                            if (octet != null && octetRange.contains(octet)) {
                                continue;
                            }
                            return false;
                        }
                        break;
                    }
                    char charAt = str5.charAt(position);
                    // ':' comes right after '9', so this is true for any character that is neither
                    // an ASCII digit nor a dot. Such an address is treated as a host name, and the
                    // IPv4 checks are skipped.
                    if (('0' > charAt || charAt >= ':') && charAt != '.') {
                        break;
                    }
                    position++;
                }
                if (str6 != null || str7 != null || list != null || str != null || server != null || recordingPolicy != null) {
                    return false;
                }
            }
            if (server == null || str != null && RecordingValidator.parseDate(server) != null) {
                if (str6 != null) {
                    // The extension must be 1 to 6 ASCII digits. For example, "1234" passes, and
                    // "1234567" or "12a" fails.
                    if (str6.length() < 1 || str6.length() >= 7) {
                        return false;
                    }
                    int giftsCount = 0;
                    while (giftsCount < str6.length()) {
                        char charAt2 = str6.charAt(giftsCount);
                        if ('0' <= charAt2 && charAt2 < ':') {
                            giftsCount++;
                        } else {
                            return false;
                        }
                    }
                }
                if (str7 != null) {
                    // One leading plus is removed, and what remains must be 9 to 15 ASCII digits.
                    // For example, "+4912345678" becomes "4912345678", which has 10 digits and
                    // passes.
                    String cleanPhone = StringsKt.removePrefix(str7, "+");
                    if (cleanPhone.length() < 9 || cleanPhone.length() >= 16) {
                        return false;
                    }
                    int giftsCount2 = 0;
                    while (giftsCount2 < cleanPhone.length()) {
                        char charAt3 = cleanPhone.charAt(giftsCount2);
                        if ('0' <= charAt3 && charAt3 < ':') {
                            giftsCount2++;
                        } else {
                            return false;
                        }
                    }
                }
                if (str != null) {
                    Pattern userNamePattern = Pattern.compile("");
                    if (!userNamePattern.matcher(str).matches()) {
                        return false;
                    }
                }
                // A number list excludes ddiNumber, must hold 1 to 10 entries and must pass
                // CallHelpers.isValidContactList.
                if (list != null) {
                    if (str7 != null) {
                        return false;
                    }
                    int size = list.size();
                    if (1 > size || size >= 11 || !CallHelpers.isValidContactList(list)) {
                        return false;
                    }
                    for (DdiEntry ddiEntry : (List<DdiEntry>) list) {
                        // Each entry must be unpreferred, and its number must be 9 to 15 ASCII
                        // digits after one leading plus is removed. A preferred entry, or a number
                        // of the wrong length, ends the check with false.
                        if (!ddiEntry.preferred) {
                            String cleanPhone = StringsKt.removePrefix(ddiEntry.number, "+");
                            if (cleanPhone.length() >= 9 && cleanPhone.length() < 16) {
                                int giftsCount2 = 0;
                                while (giftsCount2 < cleanPhone.length()) {
                                    char charAt3 = cleanPhone.charAt(giftsCount2);
                                    if ('0' <= charAt3 && charAt3 < ':') {
                                        giftsCount2++;
                                    } else {
                                        return false;
                                    }
                                }
                                continue;
                            }
                        }
                        return false;
                    }
                }
                String str2 = this.presentedName;
                if (str2 != null) {
                    // The presented name must be non-blank and at most 30 chars long.
                    if (StringsKt.isBlank(str2) || str2.length() > 30) {
                        return false;
                    }
                    int giftsCount4 = 0;
                    while (giftsCount4 < str2.length()) {
                        char charAt4 = str2.charAt(giftsCount4);
                        // Type 16 is Character.FORMAT, so format characters such as a zero-width
                        // joiner are refused along with control characters.
                        if (Character.isISOControl(charAt4) || Character.getType(charAt4) == 16) {
                            return false;
                        }
                        giftsCount4++;
                    }
                    // Leading or trailing whitespace makes the name fail, so " Desk" is rejected
                    // while "Front Desk" passes.
                    if (!str2.equals(StringsKt.trim(str2).toString())) {
                        return false;
                    }
                }
                String str3 = this.port;
                if (str3 != null) {
                    boolean isValidPort;
                    // Without a custom address, only 5060 or 6060 are allowed. With one, the port
                    // must match portPattern and lie between 1 and 65535.
                    if (str5 == null) {
                        isValidPort = ArraysKt.toList(new String[]{"5060", "6060"}).contains(str3);
                    } else {
                        Pattern portPattern = Pattern.compile("");
                        if (portPattern.matcher(str3).matches()) {
                            IntRange portRange = new IntRange(1, 65535);
                            Integer portValue = StringsKt.toIntOrNull(str3);
                            isValidPort = portValue != null && portRange.contains(portValue);
                        } else {
                            isValidPort = false;
                        }
                    }
                    if (!isValidPort) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Prints a fixed text, so no number, name or address appears in the output.
     */
    @Override
    public final String toString() {
        return "AccountStartOptions(redacted)";
    }
}
