/*
 * Steps of a number-confirmation check, each carrying a text key for its status message; NONE has
 * no message.
 */
package app.call;

public enum NumberCheckState {
    NONE((String) null),
    CHECKING("pr_checking"),
    CONFIRMED("pr_number_confirmed"),
    FAILED("pr_not_confirmed_check_the_number"),
    WAITING("pr_wait_a_moment_before_checking_again");

    public final String key;
    NumberCheckState(String key) {
        this.key = key;
    }
}
