package app.call;

import app.action.ActionCallback;

public final class DeferredAction {
    public final Object action;
    public boolean json;

    public DeferredAction(ActionCallback action, boolean json) {
        this.action = action;
        this.json = json;
    }

    public DeferredAction(Object action) {
        this.action = action;
    }

    /**
     * action must be an ActionTarget or the cast throws. The one-argument constructor leaves json
     * false.
     */
    public synchronized void dispatch() {
        ((ActionTarget) this.action).updateNotification(this.json);
    }
}
