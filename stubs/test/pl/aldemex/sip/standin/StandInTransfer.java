package pl.aldemex.sip.standin;

/**
 * Part of the stand-in for the native library telefon_jni (see ShadowNativeSipBridge): blind
 * transfer (REFER of the current call to a number) and attended transfer (a consultation call to
 * the target, then REFER with Replaces). The library keeps the latest of each; its snapshot is what
 * NativeSipBridge.blindTransferSnapshot / consultSnapshot read. The far end plays the transferee and
 * the target: a busy or unreachable target fails the transfer, any other answers.
 *
 * <p>Blind phases (CallHelpers.parseBlindTransferSnapshot): 1 requested, 2 accepted (202) and in
 * progress (NOTIFY 100), 3 transferred (NOTIFY 200; the transferee then ends the call), 4 failed,
 * 5 cancelled. The call is held while the transfer runs.
 *
 * <p>Consultation phases (TransferCodec.toTransferStage): 1 HOLDING_A, 2 ADMITTING_B (flag 1: the
 * original call is held and B may be dialled), 3 DIALING_B, 4 CONSULTING, 5 READY (flag 16),
 * 6 HOLDING_B, 7 COMMITTING, 8 ENDING_B, 9 RETURNING_A, 10 RESUME_FAILED, 11 CANCELLED,
 * 12 CANCELLED_PRIMARY_ENDED (flag 32: B goes on as a call), 13 SUCCEEDED (flag 64: the far end
 * confirmed), 14 FAILED, 15 AMBIGUOUS. Flag 1: the original call is on hold (cleared once it is
 * taken back or ends). Flag 8: the original call can be taken back (the consultation cancelled
 * from ADMITTING_B until the commit, or the resume retried in RESUME_FAILED). Actions
 * (TransferCodec.toTransferCommand): 1 begin, 2 cancel, 3 commit, 4 retry resume, 5 end the B leg.
 */
final class StandInTransfer {
    static final class Blind {
        StandInCall call;
        int phase;
        int code;
        long revision;
        boolean cancelling;
        boolean cancelUnconfirmed;
        boolean confirmed;
        String destination;
        String label;

        boolean active() {
            return phase == 1 || phase == 2;
        }
    }

    static final class Consult {
        StandInCall callA;
        StandInCall callB;
        long legB;
        int phase;
        int outcome = 1;
        int reason = 1;
        int flags;
        int status;
        long revision = 1;
        long sequence;
        String destination = "";
        String label = "";

        boolean done() {
            return phase >= 11;
        }

        void to(int newPhase) {
            phase = newPhase;
            revision++;
        }
    }

    private StandInTransfer() {
    }

    // ------------------------------------------------------------------ blind

    static int blindStart(long generation, long callId, byte[] target) {
        StandInCall call = StandIn.call(generation, callId);
        if (call == null) {
            return -1;
        }
        String destination = StandIn.targetNumber(target);
        if (destination == null) {
            return -1;
        }
        Blind current = StandIn.blind;
        if (!call.talking() || current != null && current.call == call && current.active()) {
            return -3;
        }
        StandInRuntime runtime = call.runtime;
        Blind t = new Blind();
        t.call = call;
        t.phase = 1;
        t.revision = 1;
        t.destination = destination;
        t.label = labelOf(destination);
        StandIn.blind = t;
        runtime.hold(call, true);
        StandIn.trace("gen=" + runtime.id + " call=" + call.id + " --> REFER sip:" + destination);
        runtime.post(5L, () -> {
            if (StandIn.blind != t || t.phase != 1) {
                return;
            }
            t.phase = 2;
            t.code = 202;
            t.revision++;
            StandIn.trace("gen=" + runtime.id + " call=" + call.id + " <-- 202 Accepted");
            runtime.post(StandIn.ringDelayMs, () -> {
                if (t.phase != 2) {
                    return;
                }
                t.code = 100;
                t.revision++;
                StandIn.trace("gen=" + runtime.id + " call=" + call.id + " <-- NOTIFY 100 Trying");
                int failure = StandIn.busyNumbers.contains(destination) ? 486
                        : StandIn.unreachableNumbers.contains(destination) ? 480 : 0;
                if (failure != 0) {
                    t.phase = 4;
                    t.code = failure;
                    t.revision++;
                    StandIn.trace("gen=" + runtime.id + " call=" + call.id + " <-- NOTIFY " + failure);
                    return;
                }
                runtime.post(StandIn.answerDelayMs, () -> {
                    if (t.phase != 2) {
                        return;
                    }
                    if (t.cancelling) {
                        // The target answered before the cancel took effect.
                        t.cancelling = false;
                        t.cancelUnconfirmed = true;
                    }
                    t.phase = 3;
                    t.code = 200;
                    t.confirmed = true;
                    t.revision++;
                    StandIn.trace("gen=" + runtime.id + " call=" + call.id + " <-- NOTIFY 200 OK");
                    // The transferee now talks to the target and ends its call with this phone.
                    call.transferred = true;
                    StandIn.trace("gen=" + runtime.id + " call=" + call.id + " <-- BYE");
                    runtime.end(call, StandInCall.DISCONNECTED, 200, 11, 8, false);
                });
            });
        });
        return 0;
    }

    static int blindCancel(long generation, long callId) {
        Blind t = StandIn.blind;
        StandInCall call = StandIn.call(generation, callId);
        if (call == null || t == null || t.call != call) {
            return -1;
        }
        if (!t.active() || t.cancelling) {
            return -3;
        }
        t.cancelling = true;
        t.revision++;
        StandIn.trace("gen=" + call.runtime.id + " call=" + call.id + " --> cancel REFER");
        call.runtime.post(5L, () -> {
            if (!t.cancelling || !t.active()) {
                return;
            }
            t.cancelling = false;
            t.phase = 5;
            t.code = 487;
            t.revision++;
        });
        return 0;
    }

    // ------------------------------------------------------------------ attended

    static int consultBegin(long generation, long callId, byte[] target) {
        StandInCall a = StandIn.call(generation, callId);
        if (a == null) {
            return -1;
        }
        Consult current = StandIn.consult;
        if (!a.talking() || current != null && current.callA == a && !current.done()) {
            return -3;
        }
        String destination = target != null && target.length > 0 ? StandIn.targetNumber(target) : "";
        if (destination == null) {
            return -1;
        }
        StandInRuntime runtime = a.runtime;
        Consult c = new Consult();
        c.callA = a;
        c.legB = StandIn.nextCallId++;
        c.phase = 1;
        c.sequence = ++StandIn.consultSequence;
        c.destination = destination;
        c.label = labelOf(destination);
        StandIn.consult = c;
        runtime.hold(a, true);
        runtime.post(5L, () -> {
            if (StandIn.consult != c || c.phase != 1) {
                return;
            }
            c.flags |= 1 | 8;
            c.to(2);
            if (!c.destination.isEmpty()) {
                dialB(c, a.account);
            }
        });
        return 0;
    }

    static int consultDial(long generation, long call, long account, byte[] target) {
        Consult c = consultFor(generation, call);
        if (c == null) {
            return -1;
        }
        if (c.phase != 2) {
            return -3;
        }
        String destination = StandIn.targetNumber(target);
        if (destination == null) {
            return -1;
        }
        c.destination = destination;
        c.label = labelOf(destination);
        int slot = account >= 1L && account <= 10L ? (int) account : c.callA.account;
        return dialB(c, slot);
    }

    private static int dialB(Consult c, int slot) {
        StandInRuntime runtime = c.callA.runtime;
        int result = runtime.dial(0L, runtime.id, slot, StandInFrames.utf8(c.destination), 3, 8, c);
        if (result == 0) {
            c.to(3);
        }
        return result;
    }

    static int consultAction(long generation, long call, long account, int action) {
        if (action == 1) {
            return consultBegin(generation, call, null);
        }
        Consult c = consultFor(generation, call);
        if (c == null) {
            return -1;
        }
        StandInRuntime runtime = c.callA.runtime;
        switch (action) {
            case 2:
            case 5: {
                if (c.done() || c.phase == 7 || c.phase == 8 || c.phase == 9) {
                    return -3;
                }
                boolean cancel = action == 2;
                if (!cancel && (c.callB == null || c.callB.ended())) {
                    return -3;
                }
                c.reason = cancel ? 2 : 4;
                c.outcome = 2;
                c.flags &= ~8;
                if (c.callB != null && !c.callB.ended()) {
                    c.to(8);
                    runtime.hangup(c.callB);
                } else {
                    returnToA(c, 11);
                }
                return 0;
            }
            case 3: {
                if (c.phase != 5 || (c.flags & 16) == 0 || c.callB == null || !c.callB.talking()) {
                    return -3;
                }
                StandInCall a = c.callA;
                StandInCall b = c.callB;
                runtime.hold(b, true);
                c.to(6);
                runtime.post(5L, () -> {
                    if (c.phase != 6) {
                        return;
                    }
                    c.flags &= ~8;
                    c.to(7);
                    StandIn.trace("gen=" + runtime.id + " call=" + a.id + " --> REFER Replaces=" + b.id);
                    runtime.post(StandIn.ringDelayMs, () -> {
                        if (c.phase != 7) {
                            return;
                        }
                        c.flags = (c.flags & ~1) | 64;
                        c.outcome = 4;
                        c.to(13);
                        StandIn.trace("gen=" + runtime.id + " call=" + a.id + " <-- NOTIFY 200 OK");
                        a.transferred = true;
                        b.transferred = true;
                        runtime.end(a, StandInCall.DISCONNECTED, 200, 12, 8, true);
                        runtime.end(b, StandInCall.DISCONNECTED, 200, 12, 8, false);
                    });
                });
                return 0;
            }
            case 4: {
                if (c.phase != 10) {
                    return -3;
                }
                c.flags &= ~8;
                returnToA(c, 11);
                return 0;
            }
            default:
                return -1;
        }
    }

    /** The B leg answered: consulting, then ready to commit. */
    static void consultLegAnswered(Consult c) {
        if (StandIn.consult != c || c.phase != 3) {
            return;
        }
        c.status = 200;
        c.to(4);
        c.callA.runtime.post(5L, () -> {
            if (c.phase == 4 && c.callB != null && c.callB.talking()) {
                c.flags |= 16;
                c.to(5);
            }
        });
    }

    /** Resumes the original call, then ends the consultation in finalPhase. */
    private static void returnToA(Consult c, int finalPhase) {
        c.flags &= ~(8 | 16);
        c.to(9);
        StandInCall a = c.callA;
        a.runtime.post(5L, () -> {
            if (c.phase != 9) {
                return;
            }
            if (a.ended()) {
                c.flags &= ~1;
                c.to(12);
                return;
            }
            a.runtime.hold(a, false);
            c.flags &= ~1;
            c.to(finalPhase);
        });
    }

    private static Consult consultFor(long generation, long call) {
        Consult c = StandIn.consult;
        if (c == null || c.callA.runtime.id != generation || call != c.callA.id && call != c.legB) {
            return null;
        }
        return c;
    }

    private static String labelOf(String number) {
        String name = StandIn.names.get(number);
        return name != null ? name : "";
    }

    /** A call ended: a transfer that depended on it follows. */
    static void callEnded(StandInCall call) {
        Blind t = StandIn.blind;
        if (t != null && t.call == call && t.active()) {
            t.cancelling = false;
            t.phase = 4;
            t.code = 487;
            t.revision++;
        }
        Consult c = StandIn.consult;
        if (c == null || c.done()) {
            return;
        }
        if (call == c.callA) {
            if (c.phase == 7) {
                return;
            }
            c.reason = 3;
            c.outcome = 2;
            c.flags &= ~(1 | 8 | 16);
            if (c.callB != null && !c.callB.ended()) {
                // B goes on as an ordinary call.
                c.flags |= 32;
                c.callB.consultation = null;
            }
            c.to(12);
            return;
        }
        if (call == c.callB) {
            c.status = call.finalStatus;
            switch (c.phase) {
                case 3:
                    c.reason = 5;
                    c.outcome = 3;
                    returnToA(c, 14);
                    break;
                case 4:
                case 5:
                case 6:
                    c.reason = 4;
                    c.outcome = 3;
                    returnToA(c, 14);
                    break;
                case 8:
                    returnToA(c, 11);
                    break;
                default:
                    break;
            }
        }
    }
}
