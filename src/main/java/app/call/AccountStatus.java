/*
 * Four account states, each carrying the key of the text resource shown for it.
 */
package app.call;

public enum AccountStatus {
    REGISTERED("pr_account_registered"),
    OUTGOING_ONLY("pr_outgoing_only"),
    CONNECTING("pr_connecting"),
    UNAVAILABLE("pr_unavailable");

    public final String resourceKey;

    AccountStatus(String resourceKey) {
        this.resourceKey = resourceKey;
    }
}
