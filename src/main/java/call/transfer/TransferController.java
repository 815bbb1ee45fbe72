/*
 * Holds the published transfer view in a state flow and decides which incoming frames may replace
 * it. applyFrame drops frames while unlinked or INCONSISTENT and skips frames older than the last
 * accepted one. It then checks the snapshot, its offers and its effects before storing a copy as
 * lastFrame and publishing CURRENT. Frames that fail the snapshot, offer, effect or epoch checks
 * fall through to updateSequence, which raises sequence and counts ambiguous failures while
 * pending, publishing INCONSISTENT on the second. disconnect publishes DISCONNECTED, and
 * onSourceUnavailable re-feeds the last accepted sequence.
 */
package call.transfer;

import kotlinx.coroutines.Job;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Validates incoming transfer snapshots and publishes accepted ones as the current view. */
public final class TransferController {

    /**
     * Every constant mask test here is true, so the initial view is DISCONNECTED with a null
     * second field, an empty map and an empty string.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new TransferView((0x1F & 1) != 0 ? SyncState.DISCONNECTED : SyncState.RESYNCING,
        null, (0x1F & 4) != 0 ? MapsKt.emptyMap() : null, (0x1F & 0x10) != 0 ? "" : null));
    /**
     * Read-only face of state for observers; writes go through state inside this class.
     */
    public final StateFlow stateView = FlowKt.asStateFlow(state);
    /**
     * Null means unlinked: applyFrame and onSourceUnavailable return early while it is null, and
     * disconnect sets it back to null.
     */
    public Job link;
    /**
     * Last accepted frame, stored with copied and unmodifiable call, offer and effect lists; its
     * sequence and epoch gate later frames.
     */
    public TransferContent lastFrame;
    /**
     * Highest sequence seen so far. updateSequence only raises it, so it can run ahead of
     * lastFrame.sequence after rejected frames.
     */
    public long sequence;
    /**
     * Cleared on acceptance, on disconnect and whenever updateSequence counts an ambiguous
     * failure.
     */
    public boolean pending;
    /**
     * Counts ambiguous failures while pending; it is reset to 0 only when a frame is accepted, and
     * disconnect leaves it unchanged.
     */
    public int retryCount;
    public final LinkedHashMap legs;

    public TransferController() {
        new LinkedHashSet<>();
        legs = new LinkedHashMap<>();
    }

    /**
     * Ignored without a source, while unlinked or once INCONSISTENT. Otherwise it re-feeds the last
     * accepted sequence (0 if none), so mainly the ambiguous-retry count can change.
     */
    public void onSourceUnavailable(ControlFrame source, boolean ambiguous) {
        if (source == null || link == null || ((TransferView) state.getValue()).sync == SyncState.INCONSISTENT) return;
        // With sequence 5 and last.sequence 3, max(5, max(3, 3)) leaves sequence at 5, so this
        // call rarely moves sequence and mainly counts an ambiguous failure.
        TransferContent last = lastFrame; updateSequence(last != null ? last.sequence : 0L, ambiguous);
    }

    /**
     * Sizes the copy with mapCapacity for legs.size() and wraps it unmodifiable, so holders of the
     * published view cannot change it.
     */
    public Map copyLegs() {
        Map copy = new LinkedHashMap<>(MapsKt.mapCapacity(legs.size()));
        Iterator entries = legs.entrySet().iterator();
        // Any stored entry fails the value cast.
        if (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            entry.getKey();
            entry.getValue().getClass();
            throw new ClassCastException();
        }
        return Collections.unmodifiableMap(copy);
    }

    /**
     * Ignored without a source. Otherwise clears link and pending and publishes DISCONNECTED.
     * sequence, lastFrame and retryCount are kept.
     */
    public void disconnect(ControlFrame source) {
        if (source == null) return;
        Iterator values = legs.values().iterator();
        if (values.hasNext()) {
            values.next().getClass();
            throw new ClassCastException();
        }
        List released = new ArrayList<>();
        Iterator releasedLegs = released.iterator();
        if (releasedLegs.hasNext()) {
            releasedLegs.next().getClass();
            throw new ClassCastException();
        }
        // Clearing link makes later applyFrame and onSourceUnavailable calls return early until
        // link is set again.
        link = null; pending = false;
        // copyLegs runs before the new view is published, so the view holds its own unmodifiable
        // map.
        state.setValue(TransferView.copy((TransferView) state.getValue(), SyncState.DISCONNECTED, null, copyLegs(), 0x1A));
    }

    /**
     * sequence becomes the largest of its current value, incoming and the last accepted sequence,
     * so it never decreases; sequence 4, incoming 7 and last 6 give 7. Only when both ambiguous
     * and pending hold does it clear pending and add one failure. The second such failure
     * publishes INCONSISTENT, which makes applyFrame and onSourceUnavailable ignore later input.
     */
    public void updateSequence(long incoming, boolean ambiguous) {
        long next_ = Math.max(sequence, Math.max(incoming, lastFrame != null ? lastFrame.sequence : 0L));
        sequence = next_;
        if (ambiguous && pending) {
            pending = false; int failures = retryCount + 1; retryCount = failures;
            if (failures >= 2) state.setValue(TransferView.copy((TransferView) state.getValue(), SyncState.INCONSISTENT, null, null, 0x1E));
        }
    }

    /**
     * Runs the checks in order: early drop, stale sequence, snapshot shape, offers, effects, then
     * epoch and sequence. Only a frame passing all of them is stored and published as CURRENT. A
     * failure in the snapshot, offer, effect or epoch checks ends at the final
     * updateSequence(version, ambiguous), so even a rejected frame raises sequence.
     */
    public void applyFrame(TransferContent frame, boolean ambiguous) {
        List<TransferLeg> calls = frame.calls; List<PlatformEffect> effects = frame.effects; long version = frame.sequence;
        ControlFrame session = frame.session;
        // A frame without a session, or one arriving while unlinked or INCONSISTENT, is dropped
        // without touching sequence.
        if (session == null || link == null || ((TransferView) state.getValue()).sync == SyncState.INCONSISTENT) return;
        TransferContent last = lastFrame;
        // An older frame is dropped, for example last 10 and version 8. Only an ambiguous one
        // reaches updateSequence, and it passes last.sequence, which cannot raise sequence beyond
        // what is known.
        if (last != null && version < last.sequence) { if (ambiguous) updateSequence(last.sequence, true); return; }
        boolean valid = false;
        // Labelled block: any break leaves valid false, and control goes to the final
        // updateSequence.
        snapshot: {
            List<TransferOffer> offers = frame.offers;
            Long activeCallId = frame.activeCallId;
            // The session id, epoch, sequence, snapshot id and timestamp must all be positive, the
            // label must not be blank, and at most two calls are allowed.
            if (session.id <= 0L || StringsKt.isBlank(session.label) || frame.epoch <= 0L || frame.sequence <= 0L
                    || frame.snapshotId <= 0L || frame.timestamp <= 0L || calls.size() > 2) break snapshot;
            // Call ids and call roles must each be unique.
            List<Long> callIds = new ArrayList<>(calls.size());
            for (TransferLeg call : calls) callIds.add(call.id);
            // Collapsing the ids into a set exposes duplicates; ids [3, 3] give a set of size 1
            // against 2 calls.
            if (new LinkedHashSet<>(callIds).size() != calls.size()) break snapshot;
            List<LegRole> roles = new ArrayList<>(calls.size());
            for (TransferLeg call : calls) roles.add(call.role);
            if (new LinkedHashSet<>(roles).size() != calls.size()) break snapshot;
            for (TransferLeg call : calls) {
                if (call.id <= 0L || call.generation <= 0L) break snapshot;
                // parentId is optional but must be positive when present.
                if (call.parentId != null && call.parentId <= 0L) break snapshot;
            }
            // When an active call is named, some listed call must have that id and be in ACTIVE
            // state.
            if (activeCallId != null) {
                boolean activeFound = false;
                for (TransferLeg call : calls)
                    if (call.id == activeCallId.longValue() && call.callState == CallState.ACTIVE) { activeFound = true; break; }
                if (!activeFound) break snapshot;
            }
            TransferProgress progress = frame.progress;
            if (progress != null) {
                long originalId = progress.originalId;
                Long consultId = progress.consultId;
                TransferPhase phase = progress.phase;
                TransferOutcome outcome = progress.outcome;
                OutcomeState cleanup = progress.cleanup;
                // consultId is optional but must be positive and differ from originalId; original
                // 5 with consult 5 is rejected.
                if (progress.id <= 0L || progress.revision <= 0L || originalId <= 0L
                        || consultId != null && (consultId <= 0L || consultId.longValue() == originalId)) break snapshot;
                // Listed legs whose ids match originalId or consultId must carry the ORIGINAL or
                // CONSULT role. A transfer leg missing from calls is not rejected here; only READY
                // below requires both legs.
                for (TransferLeg call : calls)
                    if (call.id == originalId && call.role != LegRole.ORIGINAL
                            || consultId != null && call.id == consultId.longValue() && call.role != LegRole.CONSULT) break snapshot;
                Set<TransferPhase> finished = EnumSet.of(TransferPhase.CANCELLED, TransferPhase.CANCELLED_PRIMARY_ENDED,
                        TransferPhase.SUCCEEDED, TransferPhase.FAILED, TransferPhase.AMBIGUOUS);
                // && binds tighter than ||. Without a consult leg the phase must be finished,
                // HOLDING_A or ADMITTING_B, and in every case referAccepted requires
                // referSubmitted.
                if (consultId == null && !finished.contains(phase)
                        && !EnumSet.of(TransferPhase.HOLDING_A, TransferPhase.ADMITTING_B).contains(phase)
                        || progress.referAccepted && !progress.referSubmitted) break snapshot;
                // A SUCCEEDED outcome needs the refer submitted and completion known, and must not
                // be marked ambiguous.
                if (outcome == TransferOutcome.SUCCEEDED
                        && (!progress.referSubmitted || !progress.completionKnown || progress.outcomeAmbiguous)) break snapshot;
                // An AMBIGUOUS outcome needs outcomeAmbiguous set and completionKnown clear.
                if (outcome == TransferOutcome.AMBIGUOUS && (!progress.outcomeAmbiguous || progress.completionKnown)) break snapshot;
                // Phases are matched by declaration order; the earlier ones must still be open.
                switch (phase.ordinal()) {
                    // Ordinals 7 to 9 need a FAILED or CANCELLED outcome, with cleanup FAILED for
                    // RESUME_FAILED and PENDING otherwise. Ordinals 10 to 14 each fix one outcome,
                    // and every other ordinal needs outcome NONE with cleanup PENDING.
                    case 7:
                    case 8:
                    case 9:
                        if (!EnumSet.of(TransferOutcome.FAILED, TransferOutcome.CANCELLED).contains(outcome)
                                || cleanup != (phase == TransferPhase.RESUME_FAILED ? OutcomeState.FAILED : OutcomeState.PENDING)) break snapshot;
                        break;
                    case 10:
                        if (outcome != TransferOutcome.CANCELLED || cleanup != OutcomeState.COMPLETE) break snapshot;
                        break;
                    case 11:
                        if (outcome != TransferOutcome.CANCELLED) break snapshot;
                        break;
                    case 12:
                        if (outcome != TransferOutcome.SUCCEEDED) break snapshot;
                        break;
                    case 13:
                        if (outcome != TransferOutcome.FAILED) break snapshot;
                        break;
                    case 14:
                        if (outcome != TransferOutcome.AMBIGUOUS) break snapshot;
                        break;
                    default:
                        if (outcome != TransferOutcome.NONE || cleanup != OutcomeState.PENDING) break snapshot;
                        break;
                }
                // READY needs both legs listed and ACTIVE, the original confirmed as resumed and
                // inactive, the consult leg unresumed and active, and activeCallId naming the
                // consult leg.
                if (phase == TransferPhase.READY) {
                    TransferLeg original = null;
                    for (TransferLeg call : calls) if (call.id == originalId) { original = call; break; }
                    if (original == null) break snapshot;
                    TransferLeg consult = null;
                    for (TransferLeg call : calls)
                        if (consultId != null && call.id == consultId.longValue()) { consult = call; break; }
                    if (consult == null || original.callState != CallState.ACTIVE || consult.callState != CallState.ACTIVE
                            || original.resumeState != ResumeState.CONFIRMED || original.activity != ActivityState.INACTIVE
                            || consult.resumeState != ResumeState.NONE || consult.activity != ActivityState.ACTIVE) break snapshot;
                    if (activeCallId == null || activeCallId.longValue() != consult.id) break snapshot;
                }
            }
            // Offer ids must be unique, detected the same way as the duplicate call ids.
            List<Long> offerIds = new ArrayList<>(offers.size());
            for (TransferOffer offer : offers) offerIds.add(offer.id);
            if (new LinkedHashSet<>(offerIds).size() != offers.size()) break snapshot;
            for (TransferOffer offer : offers) {
                // target stays null when the offer has no callId or names a call that is not
                // listed.
                TransferLeg target = null;
                for (TransferLeg call : calls)
                    if (offer.callId != null && call.id == offer.callId.longValue()) { target = call; break; }
                Long transferId = offer.transferId;
                if (offer.id <= 0L) break snapshot;
                TransferPhase currentPhase = progress != null ? progress.phase : null;
                // Case numbers come from the phase switch table.
                int phaseCase = currentPhase == null ? -1 : TransferPhaseSwitchMap.$SwitchMap$call$transfer$TransferPhase[currentPhase.ordinal()];
                Set<TransferCommand> allowed;
                // Each set includes END_LEG. With no progress only BEGIN_CONSULTATION is added,
                // cases 1 to 5 add CANCEL_CONSULTATION, case 6 adds COMMIT_TRANSFER as well, and
                // case 7 adds RETRY_RESUME.
                switch (phaseCase) {
                    case -1:
                        allowed = EnumSet.of(TransferCommand.BEGIN_CONSULTATION, TransferCommand.END_LEG);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        allowed = EnumSet.of(TransferCommand.CANCEL_CONSULTATION, TransferCommand.END_LEG);
                        break;
                    case 6:
                        allowed = EnumSet.of(TransferCommand.CANCEL_CONSULTATION, TransferCommand.END_LEG, TransferCommand.COMMIT_TRANSFER);
                        break;
                    case 7:
                        allowed = EnumSet.of(TransferCommand.RETRY_RESUME, TransferCommand.END_LEG);
                        break;
                    default:
                        allowed = EnumSet.of(TransferCommand.END_LEG);
                        break;
                }
                if (!allowed.contains(offer.kind)) break snapshot;
                // Each kind ordinal has its own shape rule, and an offer that meets it continues
                // to the next offer. Ordinal 0 needs no progress, no transferId and an active
                // ORIGINAL target. Ordinal 3 needs the transferId to match progress.id and the
                // target to be the original leg. Ordinal 4 needs a listed target that has not
                // ENDED or FAILED and no transferId. The rest need a matching transferId, no
                // callId and an unsubmitted refer.
                int kindOrdinal = offer.kind.ordinal();
                if (kindOrdinal == 0) {
                    // The role test comes first and fails for a null target, so target.callState
                    // is read only when target exists.
                    if (progress == null && transferId == null && (target != null ? target.role : null) == LegRole.ORIGINAL
                            && target.callState == CallState.ACTIVE) continue;
                } else if (kindOrdinal == 3) {
                    if (progress != null && transferId != null && transferId.longValue() == progress.id && target != null
                            && target.id == progress.originalId) continue;
                } else if (kindOrdinal == 4) {
                    if (target != null && target.callState != CallState.ENDED && target.callState != CallState.FAILED
                            && transferId == null) continue;
                } else if (progress != null && transferId != null && transferId.longValue() == progress.id
                        && offer.callId == null && !progress.referSubmitted) {
                    continue;
                }
                // Reached only when the offer met none of the rules for its kind.
                break snapshot;
            }
            // Set only after every offer has continued; an empty offer list passes straight
            // through.
            valid = true;
        }
        if (valid) {
            List<Long> effectIds = new ArrayList<>(effects.size());
            for (PlatformEffect effect : effects) effectIds.add(effect.id);
            // Labelled block for the effect checks; any break falls through to the final
            // updateSequence.
            effectCheck: {
                if (new LinkedHashSet<>(effectIds).size() != effects.size()) break effectCheck;
                for (PlatformEffect effect : effects) {
                    PlatformAction kind = effect.kind;
                    Long fromLegId = effect.fromLegId;
                    Long toLegId = effect.toLegId;
                    Long callbackId = effect.callbackId;
                    Boolean callbackResult = effect.callbackResult;
                    // AUDIO_HANDOFF effects need distinct positive from and to legs, and all other
                    // kinds must have neither. COMPLETE_PLATFORM_CALLBACK effects need a positive
                    // callback id and a result, and all other kinds must have neither.
                    boolean wellFormed = !StringsKt.isBlank(effect.sessionKey) && effect.id > 0L && effect.requestId > 0L
                            && effect.legId > 0L && effect.epoch > 0L && effect.createdAt > 0L
                            && (kind == PlatformAction.AUDIO_HANDOFF
                                    ? fromLegId != null && toLegId != null && fromLegId.longValue() > 0L
                                            && toLegId.longValue() > 0L && !Intrinsics.areEqual(fromLegId, toLegId)
                                    : fromLegId == null && toLegId == null)
                            && (kind == PlatformAction.COMPLETE_PLATFORM_CALLBACK
                                    ? callbackId != null && callbackId.longValue() > 0L && callbackResult != null
                                    : callbackId == null && callbackResult == null);
                    // Beyond the shape checks, each effect's sessionKey must equal the frame's
                    // session label.
                    if (!wellFormed || !Intrinsics.areEqual(effect.sessionKey, session.label) || effect.id <= 0L
                            || effect.requestId <= 0L || effect.legId <= 0L || effect.epoch <= 0L
                            || effect.createdAt <= 0L) break effectCheck;
                    boolean legKnown = false;
                    for (TransferLeg call : calls) if (call.id == effect.legId) { legKnown = true; break; }
                    // Only releases and completion callbacks may refer to a leg that is no longer listed.
                    if (!legKnown && !EnumSet.of(PlatformAction.RELEASE_LEG_PLATFORM,
                            PlatformAction.COMPLETE_PLATFORM_CALLBACK).contains(kind)) break effectCheck;
                    // Both ends of an audio handoff must be listed calls in this frame.
                    if (kind == PlatformAction.AUDIO_HANDOFF) {
                        if (fromLegId == null || toLegId == null || fromLegId.equals(toLegId)) break effectCheck;
                        boolean fromKnown = false;
                        for (TransferLeg call : calls) if (call.id == fromLegId.longValue()) { fromKnown = true; break; }
                        if (!fromKnown) break effectCheck;
                        boolean toKnown = false;
                        for (TransferLeg call : calls) if (call.id == toLegId.longValue()) { toKnown = true; break; }
                        if (!toKnown) break effectCheck;
                    } else if (fromLegId != null || toLegId != null) {
                        break effectCheck;
                    }
                }
                // A repeated sequence is only accepted for the same snapshot.
                if (last == null || frame.epoch >= last.epoch
                        && (version != last.sequence || frame.equals(TransferContent.copy(last, session, null, null, null, 2046)))) {
                    // sequence can exceed last.sequence after rejected frames raised it. If a
                    // rejected frame raised it to 12, a valid frame 11 is then dropped here.
                    long known = sequence;
                    if (version < known) { if (ambiguous) updateSequence(known, true); return; }
                    // An identical frame that arrives while the view is already CURRENT changes
                    // nothing and publishes nothing.
                    if (((TransferView) state.getValue()).sync == SyncState.CURRENT && Intrinsics.areEqual(last, frame)) return;
                    // The lists are copied into new ArrayLists and wrapped unmodifiable, so later
                    // changes to the incoming lists do not reach the stored frame.
                    List callsCopy = Collections.unmodifiableList(new ArrayList<>(calls));
                    List offersCopy = Collections.unmodifiableList(new ArrayList<>(frame.offers));
                    List effectsCopy = Collections.unmodifiableList(new ArrayList<>(effects));
                    TransferContent accepted = lastFrame = TransferContent.copy(frame, null, callsCopy, offersCopy, effectsCopy, 735);
                    // Acceptance resets the failure tracking; version is at least the known
                    // sequence here, so sequence never moves backwards.
                    sequence = version; pending = false; retryCount = 0;
                    state.setValue(TransferView.copy((TransferView) state.getValue(), SyncState.CURRENT, accepted, copyLegs(), 24));
                    return;
                }
            }
        }
        // Reached by any frame that failed validation or the epoch and sequence rule; it still
        // raises sequence to version and may count an ambiguous failure.
        updateSequence(version, ambiguous);
    }
}
