package phone;

import app.sip.support.CallHelpers;

/**
 * Text pasted into a number field (the paste action of the dialer's number field).
 */
public final class NumberInput {

    private NumberInput() {
    }

    /**
     * The field text with the pasted text added at its end, reduced to what can be dialled: a SIP
     * address counts by its user part and only digits, '*', '#' and a '+' in front of the whole
     * number are kept, so "+48 600-700-800" pasted into "" gives "+48600700800" and "22" pasted
     * into "0" gives "022". Paste with nothing dialable in it leaves the field as it is, and the
     * result is cut to the longest number the app dials.
     */
    public static String merge(String current, String pasted) {
        String digits = CallHelpers.normalizeNumber(pasted);
        if (digits == null || digits.length() == 0) {
            return current;
        }
        // A '+' is kept only when nothing stands before it.
        if (digits.charAt(0) == '+' && current.length() != 0) {
            digits = digits.substring(1);
        }
        String merged = current + digits;
        if (merged.length() > CallHelpers.MAX_NUMBER_LENGTH) {
            merged = merged.substring(0, CallHelpers.MAX_NUMBER_LENGTH);
        }
        return merged;
    }
}
