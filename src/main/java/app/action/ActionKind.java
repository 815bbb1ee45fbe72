package app.action;

/**
 * Kind of a call-notification action as carried in a StatusStamp: 1 answers, 2 rejects, 3 is no
 * action (such a stamp is unusable). toIndex gives the position used to pick the intent action.
 */
public final class ActionKind {
    public static final int ANSWER = 1;
    public static final int REJECT = 2;
    public static final int NONE = 3;

    private ActionKind() {
    }

    public static int toIndex(int kind) {
        if (kind < ANSWER || kind > NONE) {
            throw new IllegalArgumentException("Unknown action kind " + kind);
        }
        return kind - 1;
    }
}
