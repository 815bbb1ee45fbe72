/*
 * Dialer tabs, where recent marks the history and redial tabs.
 */
package app.call;

public enum DialerTab {
    DIALER(false),
    CONTACT(false),
    HISTORY(true),
    REDIAL(true);

    public final boolean recent;

    DialerTab(boolean recent) {
        this.recent = recent;
    }
}
