/*
 * Records what was known about an incoming caller's identity: the from-user class index and
 * length, three presence flags, a privacy index and the identity entries. describe turns these
 * into one log line, choosing each label by index from fixed lists and deriving a reason from
 * privacy, the first entry and the length. The static helpers classify any string's characters the
 * same way, and toString prints only a fixed marker.
 */
package app.dialer;

import app.coroutine.ColumnLayoutHelper;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.util.List;
import app.sip.support.CallHelpers;

public final class IncomingIdentitySnapshot {
    public final int fromUserKind;
    public final int fromUserLength;
    public final boolean hasDisplay;
    public final boolean hasPai;
    public final boolean hasRpid;
    public final int privacy;
    public final List<IdentityEntry> entries;
    public final String sourceId;

    public IncomingIdentitySnapshot(int fromUserKind, int fromUserLength, boolean hasDisplay, boolean hasPai, boolean hasRpid, int privacy, List<IdentityEntry> entries, String sourceId) {
        this.fromUserKind = fromUserKind;
        this.fromUserLength = fromUserLength;
        this.hasDisplay = hasDisplay;
        this.hasPai = hasPai;
        this.hasRpid = hasRpid;
        this.privacy = privacy;
        this.entries = entries;
        this.sourceId = sourceId;
    }

    public final String describe(PresentationState presentationState) {
        // fromUserKind indexes a four-label list, so values outside 0..3 throw
        // IndexOutOfBoundsException.
        String userKind = (String) ArraysKt.asList(new String[]{"brak", "cyfry", "litery_cyfry", "inne"}).get(this.fromUserKind);
        // entries must hold at least one element; only the first entry's number is compared to
        // "anonymous", ignoring case.
        boolean isAnonymous = StringsKt.equals(this.entries.get(0).number, "anonymous", true);
        // Checks run in order: privacy 2 or an anonymous first number gives anonymous, then length
        // 0 gives empty, then a null from sanitizeDialNumber gives rejected_validation, else ok.
        // Example: privacy 1 with length 0 gives empty even when the number itself is valid.
        String reason = (this.privacy == 2 || isAnonymous) ? "anonymous" : this.fromUserLength == 0 ? "empty" : CallHelpers.sanitizeDialNumber(this.entries.get(0).number) == null ? "rejected_validation" : "ok";

        String display = this.hasDisplay ? "jest" : "brak";
        String pai = this.hasPai ? "jest" : "brak";
        String rpid = this.hasRpid ? "jest" : "brak";
        String presentationName = presentationState.name();
        // privacy indexes a three-label list, so only 0..2 are accepted.
        return "INCOMING_IDENTITY from_user=" + userKind + "(" + this.fromUserLength + ") from_display=" + display + " pai=" + pai + " rpid=" + rpid + " privacy=" + ArraysKt.asList(new String[]{"brak", "none", "id"}).get(this.privacy) + " presentation=" + presentationName + " reason=" + reason;
    }

    // Classifies the text as digits only, letters and digits, or anything else, followed by its length.
    public static final String describeCharClass(String text) {
        // Null and empty text return at once, before any scan.
        if (text == null || text.length() == 0) {
            return "brak(0)";
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // ':' follows '9', so this test means the char lies outside 0-9; the first such char
            // switches to a second pass over the whole text.
            if (ch < '0' || ch >= ':') {
                int i2 = 0;
                while (true) {
                    if (i2 >= text.length()) {
                        int length = text.length();
                        return ColumnLayoutHelper.wrap(length, "litery_cyfry(", ")");
                    }
                    char other = text.charAt(i2);
                    // '{' follows 'z' and '[' follows 'Z', so the pass stops at the first char
                    // that is not an ASCII letter or digit. Example: "123" takes the cyfry path,
                    // "ab1" the litery_cyfry path, "+48" the inne path.
                    if ((other < '0' || other >= ':') && ((other < 'a' || other >= '{') && (other < 'A' || other >= '['))) {
                        break;
                    }
                    i2++;
                }
                int length2 = text.length();
                return ColumnLayoutHelper.wrap(length2, "inne(", ")");
            }
        }
        int length3 = text.length();
        return ColumnLayoutHelper.wrap(length3, "cyfry(", ")");
    }

    /**
     * Classifies like describeCharClass but joins label and length itself: "12a" gives
     * litery_cyfry(3) and null gives brak(0).
     */
    public static final String describeCharClassLabel(String text) {
        String kind;
        if (text == null || text.length() == 0) {
            kind = "brak";
        } else {
            int i = 0;
            while (true) {
                if (i >= text.length()) {
                    kind = "cyfry";
                    break;
                }
                char ch = text.charAt(i);
                if (ch < '0' || ch >= ':') {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= text.length()) {
                            kind = "litery_cyfry";
                            break;
                        }
                        char other = text.charAt(i2);
                        if ((other >= '0' && other < ':') || ((other >= 'a' && other < '{') || (other >= 'A' && other < '['))) {
                            i2++;
                        } else {
                            kind = "inne";
                            break;
                        }
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        int length = text != null ? text.length() : 0;
        StringBuilder sb = new StringBuilder();
        sb.append(kind);
        sb.append("(");
        sb.append(length);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String toString() {
        // A fixed marker keeps numbers and entries out of any default string output.
        return "IncomingIdentitySnapshot(redacted)";
    }
}
