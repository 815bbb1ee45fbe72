/*
 * Static input checks: a strict date parser, a cutoff test against such a date, and a login
 * filter.
 */
package recording;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.regex.Pattern;

public abstract class RecordingValidator {

    public static final Regex loginPattern;

    /**
     * Returns a date only for exactly dddd-dd-dd text that LocalDate accepts, with a year from 1
     * to 9999, that prints back identically; anything else, including null or an impossible day,
     * gives null because thrown errors become a failure result.
     */
    public static LocalDate parseDate(String str) {
        Object result;
        try {
            Pattern pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            if (!pattern.matcher(str).matches()) {
                result = null;
            } else {
                LocalDate localDate = LocalDate.parse(str);
                if (1 > localDate.getYear() || localDate.getYear() >= 10000 || !Intrinsics.areEqual(localDate.toString(), str)) {
                    localDate = null;
                }
                result = localDate;
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        return (LocalDate) ((result instanceof Result.Failure) ? null : result);
    }

    /**
     * No date means true and an unparsable one false; otherwise true when epochMs is before UTC
     * midnight starting the next day, so the whole given day counts.
     */
    public static boolean isBeforeDate(long epochMs, String str) {
        if (str != null) {
            LocalDate localDate = parseDate(str);
            if (localDate == null) {
                return false;
            }
            if (epochMs < localDate.plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Trims whitespace and returns the result only if it is 1 to 128 letters, digits or the
     * characters _ . ~ + -, else null.
     */
    public static String normalizeLogin(String str) {
        Intrinsics.checkNotNullParameter(str, "login");
        String string = StringsKt.trim((CharSequence) str).toString();
        if (loginPattern.matches(string)) {
            return string;
        }
        return null;
    }

    static {
        Base64.getDecoder().decode("MCowBQYDK2VwAyEAKWryNzBgl5T42hXuVLp1vKMYpd6Serfpi8eCyBvel2Q=");
        loginPattern = new Regex("[A-Za-z0-9_.~+\\-]{1,128}");
    }
}
