package app.call;


public final class DeferredAction {
    public final Object action;
    public boolean json;

    public DeferredAction(SipNotifier action, boolean json) {
        this.action = action;
        this.json = json;
    }

    public DeferredAction(Object action) {
        this.action = action;
    }

    /**
     * action must be a SipNotifier or the cast throws. The one-argument constructor leaves json
     * false.
     */
    public synchronized void dispatch() {
        ((SipNotifier) this.action).updateNotification(this.json);
    }
}
