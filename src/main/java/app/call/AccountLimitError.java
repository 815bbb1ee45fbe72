/*
 * Names the distinct error cases an account list check can report.
 */
package app.call;

public enum AccountLimitError {
    TOO_MANY_ACCOUNTS,
    TOO_MANY_OTHER_OPERATOR_ACCOUNTS,
    DUPLICATE_ACCOUNT_ID,
    BLANK_ACCOUNT_ID,
    INVALID_LABEL,
    MISSING_DEFAULT,
    UNKNOWN_DEFAULT;
}
