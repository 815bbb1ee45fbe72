/*
 * Possible outcomes of applying a service code, each holding a string key in messageKey.
 */
package recording;

public enum ServiceCodeResult {
    ACCEPTED("pr_service_code_accepted"),

    INVALID("pr_invalid_service_code"),

    LOCKED("pr_too_many_attempts_try_again_in"),

    UNAVAILABLE("pr_cannot_apply_the_service_code_right");

    public final String messageKey;
    ServiceCodeResult(String str) {
        this.messageKey = str;
    }
}
