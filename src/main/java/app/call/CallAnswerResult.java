package app.call;

/**
 * Outcome of answering a waiting call while another call is in progress
 * (CallScreens.runCallAnswerFlow). Every value except OK has its own message in the waiting-call
 * answer flow.
 */
public enum CallAnswerResult {
    OK,
    STATUS_UNKNOWN,
    PERMISSION_MISSING,
    END_FAILED,
    END_TIMEOUT,
    ANSWER_FAILED
}
