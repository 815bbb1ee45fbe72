/*
 * Moves a single SIP request through its slots: a new request starts as current with attempt id 0,
 * may be bound to a positive id, and is handed to in-flight or reserved before it is retired.
 * Retiring a bound request remembers its id so later confirmations and hand-overs recognise it,
 * while retiring an unbound one leaves a one-use retry credit. All public methods except
 * rememberCallSlot are synchronized on the instance.
 */
package app.call;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Tracks one pending request through its current, reserved and in-flight states, together with
 * bounded memory of handled attempt ids, request pairs and mapped status codes.
 */
public final class SipRequestCache {
    private static final int MAX_REMEMBERED_PAIRS = 128;
    private static final int MAX_REMEMBERED_CALL_SLOTS = 128;

    public SipRequest current;
    public SipRequest reserved;
    public SipRequest inFlight;
    public boolean retryAvailable;
    public final LinkedHashSet<RequestPair> accepted = new LinkedHashSet<>();
    public final LinkedHashSet<RequestPair> remembered = new LinkedHashSet<>();
    public final LinkedHashSet<Object> strictKeys = new LinkedHashSet<>();
    public final LinkedHashMap<RequestPair, Integer> resultsByKey = new LinkedHashMap<>();
    public final LinkedHashSet<Long> rememberedCallSlots = new LinkedHashSet<>();

    public synchronized SipRequest startRequest(long lineId, long callId, String targetId, String description) {
        // Refused while any slot is filled or a retry credit waits, or for a blank target, a
        // lineId of 0 or less, or a negative callId; callId 0 is accepted.
        if (current != null || reserved != null || inFlight != null
                || retryAvailable || targetId.trim().isEmpty() || lineId <= 0L || callId < 0L) return null;
        current = new SipRequest(targetId, lineId, callId, 0L, description);
        return current;
    }

    public synchronized boolean confirmRequest(long attemptId) {
        if (attemptId <= 0L) return false;
        if (current != null) {
            // The first positive id binds an unbound current request; afterwards only that id
            // confirms. Example: current with id 0, confirm 42 binds and returns true; confirm 43
            // then returns false.
            if (current.attemptId == 0L) current = new SipRequest(
                    current.targetId, current.lineId, current.callId, attemptId, current.description);
            return current.attemptId == attemptId;
        }
        if (reserved != null && reserved.attemptId == attemptId) return true;
        if (inFlight != null && inFlight.attemptId == attemptId) return true;
        // Ids of retired requests stay confirmable while among the last 128 remembered.
        if (rememberedCallSlots.contains(attemptId)) return true;
        // An unknown id can consume the retry credit left by releasing an unbound in-flight
        // request; that id is then remembered, so it confirms again later.
        if (retryAvailable) {
            retryAvailable = false;
            rememberCallSlot(attemptId);
            return true;
        }
        return false;
    }

    public synchronized SipRequest takeCurrent(long callId) {
        if (current == null || inFlight != null) return null;
        // A remembered id cannot take a new current request.
        if (callId > 0L && rememberedCallSlots.contains(callId)) return null;
        // An unbound request takes the given id before it is handed over.
        if (callId > 0L && current.attemptId == 0L) {
            current = new SipRequest(current.targetId, current.lineId, current.callId, callId, current.description);
        }
        // With callId 0 or below the id checks are skipped and the current request is handed over
        // as is.
        if (callId > 0L && current.attemptId != callId) return null;
        inFlight = current;
        current = null;
        return inFlight;
    }

    public synchronized SipRequest reserveCurrent() {
        // Only an unbound request can be reserved.
        if (current == null || current.attemptId != 0L) return null;
        reserved = current;
        current = null;
        return reserved;
    }

    public synchronized void promoteInFlight(SipRequest request) {
        // Identity, not equality: the caller must pass the same object takeCurrent returned, and
        // current must be empty.
        if (inFlight == request && current == null) {
            current = inFlight;
            inFlight = null;
        }
    }

    public synchronized void releaseInFlight(SipRequest request) {
        if (inFlight != request) return;
        // A bound request is remembered; an unbound one sets the retry credit, which also blocks
        // startRequest until confirmRequest consumes it.
        if (request.attemptId > 0L) rememberCallSlot(request.attemptId);
        else retryAvailable = true;
        inFlight = null;
    }

    public synchronized boolean completeReserved(SipRequest request) {
        if (reserved != request) return false;
        if (request.attemptId > 0L) rememberCallSlot(request.attemptId);
        reserved = null;
        return true;
    }

    public synchronized boolean cancelReserved(SipRequest request) {
        if (reserved != request) return false;
        // Same steps as completeReserved.
        if (request.attemptId > 0L) rememberCallSlot(request.attemptId);
        reserved = null;
        return true;
    }

    public final void rememberCallSlot(long attemptId) {
        // Not synchronized itself; it relies on the calling synchronized method. Past 128 ids the
        // oldest by insertion order are dropped, and re-adding an existing id does not move it.
        rememberedCallSlots.add(attemptId); while (rememberedCallSlots.size()>MAX_REMEMBERED_CALL_SLOTS) { var it=rememberedCallSlots.iterator(); it.next(); it.remove(); }
    }

    public synchronized boolean registerPair(long callId, long responseCode) {
        if (callId <= 0L || responseCode <= 0L) return false; RequestPair key = new RequestPair(callId, responseCode);
        // Every valid pair goes into remembered; the method returns true only when the pair is new
        // to accepted. Both sets keep the newest 128, so a pair pushed out of accepted can be
        // accepted again. Example: registerPair(5, 200) twice gives true, then false.
        remembered.add(key); while (remembered.size()>MAX_REMEMBERED_PAIRS) { var it=remembered.iterator(); it.next(); it.remove(); } if (!accepted.add(key)) return false;
        while (accepted.size()>MAX_REMEMBERED_PAIRS) { var it=accepted.iterator(); it.next(); it.remove(); } return true;
    }
    /**
     * Sees only the last 128 valid pairs given to registerPair, whatever it returned for them.
     */
    public synchronized boolean isRecent(long callId,long responseCode){return remembered.contains(new RequestPair(callId,responseCode));}

    // The first mapped status of a pair is remembered and returned for every later report of it.
    public synchronized int mapStatus(int code,long callId,long targetHash,boolean strict,boolean credentialProblem,boolean retryable){
        // Keyed on call id and target hash only, so the flags of later reports for the same pair
        // have no effect.
        RequestPair key=new RequestPair(callId,targetHash);
        Integer remembered=resultsByKey.get(key); if(remembered!=null) return remembered;
        // Code 2 always, and codes 0, 4 or 487 when retryable, are replaced: 1001 for a credential
        // problem, else 1000 when strict, else 2. Example: 487, retryable, strict, no credential
        // problem gives 1000; 487 not retryable stays 487.
        if (code == 2 || retryable && (code == 0 || code == 4 || code == 487)) {
            code = credentialProblem ? 1001 : (strict ? 1000 : 2);
        }
        resultsByKey.put(key,code);
        // Past 128 the oldest mapping is evicted, after which that pair maps afresh.
        while(resultsByKey.size()>MAX_REMEMBERED_PAIRS){ var it=resultsByKey.keySet().iterator(); it.next(); it.remove(); }
        return code;
    }
    public synchronized void reset(){
        // Clears every slot, the retry credit and all memories at once.
        current=null; reserved=null; inFlight=null; retryAvailable=false;
        rememberedCallSlots.clear(); accepted.clear(); remembered.clear(); strictKeys.clear(); resultsByKey.clear();
    }
}
