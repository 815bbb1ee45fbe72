package app.call;

/**
 * Which account places a call (setting "call-account-choice"): DEFAULT always uses the default
 * account; REDIAL uses the account of the call being redialled. account is the key of the label
 * the settings and the call-account choice show.
 */
public enum CallAccountChoice {
    DEFAULT("pr_default_account"),
    REDIAL("pr_account_of_the_redialled_call");

    public final String account;

    CallAccountChoice(String account) {
        this.account = account;
    }
}
