/*
 * Synchronized state machine for one request at a time. startRequest moves the idle state to 2,
 * and startPending moves it to 6 or 7; both assign a fresh id. onResponse moves state 2 to 3, 4 or
 * 5 and returns an outcome code. completeIfCurrent returns states 3–5 to idle, releaseIfCurrent
 * returns any non-idle state to idle, and cancel returns only 6 and 7. A new instance has state 0,
 * so nothing can start until state is set to 1.
 */
package app.call;

// state 1 means no request is in flight; request ids start again at 1 after overflow.
public final class TransactionState {
    public int state;
    public long inFlightRequestId;
    public long nextRequestId;
    public boolean pendingHasUserVisibleResponse;

    public synchronized long startRequest(boolean hasUserVisibleResponse) {
        if (this.state != 1) {
            // 0 means refused; a granted id is always at least 1.
            return 0L;
        }
        long next = this.nextRequestId + 1;
        this.nextRequestId = next;
        // When nextRequestId is Long.MAX_VALUE, adding 1 wraps to a negative value, which is reset
        // to 1.
        if (next <= 0) {
            this.nextRequestId = 1L;
        }
        long requestId = this.nextRequestId;
        this.inFlightRequestId = requestId;
        this.pendingHasUserVisibleResponse = hasUserVisibleResponse;
        this.state = 2;
        return requestId;
    }

    public synchronized boolean completeIfCurrent(long requestId) {
        int current;
        // A stale id or a request still waiting in state 2 is refused, and the state is left
        // unchanged.
        if (requestId != this.inFlightRequestId || ((current = this.state) != 3 && current != 4 && current != 5)) {
            return false;
        }
        this.inFlightRequestId = 0L;
        this.pendingHasUserVisibleResponse = false;
        this.state = 1;
        return true;
    }

    public synchronized void releaseIfCurrent(long requestId) {
        // requestId 0 never matches, because 0 is the value the cleared in-flight id holds.
        if (requestId > 0 && requestId == this.inFlightRequestId && this.state != 1) {
            this.inFlightRequestId = 0L;
            this.pendingHasUserVisibleResponse = false;
            this.state = 1;
        }
    }

    public synchronized int onResponse(long requestId, Integer statusCode, boolean completed, boolean confirmed) {
        // Code 5 means the response is stale or no request is waiting; the state is left
        // unchanged.
        if (this.state != 2 || requestId != this.inFlightRequestId) {
            return 5;
        }
        // statusCode is unboxed even when completed is true, so it must be non-null. Outcomes: 200
        // with completed and confirmed gives 1; any other completed response gives 2. A final
        // status without completed gives 3 if the request was user-visible and 4 if not. For
        // example, 486 with no completion gives state 5, and 180 gives state 4 and 2.
        if (completed || (statusCode.intValue() >= 200 && statusCode.intValue() <= 699)) {
            if (statusCode.intValue() == 200 && completed && confirmed) {
                this.state = 3;
                return 1;
            }
            if (completed) {
                this.state = 4;
                return 2;
            }
            this.state = 5;
            return this.pendingHasUserVisibleResponse ? 3 : 4;
        }
        this.state = 4;
        return 2;
    }

    public synchronized boolean startPending(boolean primary) {
        if (this.state != 1) {
            return false;
        }
        long next = this.nextRequestId + 1;
        this.nextRequestId = next;
        if (next <= 0) {
            this.nextRequestId = 1L;
        }
        this.inFlightRequestId = this.nextRequestId;
        // primary selects state 6, otherwise 7. Unlike startRequest, pendingHasUserVisibleResponse
        // is not reset and no id is returned.
        this.state = primary ? 6 : 7;
        return true;
    }

    public synchronized void cancel() {
        int current = this.state;
        // States 2–5 are left untouched; only the two pending states are cleared.
        if (current == 6 || current == 7) {
            this.inFlightRequestId = 0L;
            this.pendingHasUserVisibleResponse = false;
            this.state = 1;
        }
    }
}
