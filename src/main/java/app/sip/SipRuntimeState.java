/*
 * Captures the runtime state of the SIP layer as one immutable value: registration phase,
 * generation and account revision counters, configuration and backend flags, result codes and
 * event sequence bookkeeping. State changes by building new instances, through either the
 * constructor or copy. copy replaces up to five fields and carries every counter over from the
 * source. Value equality spans all eleven fields, so any counter change makes a new state unequal
 * to the old one.
 */
package app.sip;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SipRuntimeState {

    public final RegistrationPhase phase;

    public final long generation;

    public final long accountRevision;

    public final boolean accountConfigured;

    public final boolean backendAttached;

    public final int lastResult;

    public final Integer registrationResult;

    public final long registrationResultSequence;

    public final long sequence;

    public final long droppedEvents;

    public final boolean needsResync;

    /**
     * Stores values as given, and registrationResult may be null. hashCode calls phase.hashCode()
     * directly, so phase must be non-null before the object is hashed.
     */
    public SipRuntimeState(RegistrationPhase phase, long generation, long accountRevision, boolean accountConfigured, boolean backendAttached, int lastResult, Integer registrationResult, long registrationResultSequence, long sequence, long droppedEvents, boolean needsResync) {
        this.phase = phase;
        this.generation = generation;
        this.accountRevision = accountRevision;
        this.accountConfigured = accountConfigured;
        this.backendAttached = backendAttached;
        this.lastResult = lastResult;
        this.registrationResult = registrationResult;
        this.registrationResultSequence = registrationResultSequence;
        this.sequence = sequence;
        this.droppedEvents = droppedEvents;
        this.needsResync = needsResync;
    }

    /* Copies state; a set bit in mask keeps the source's value instead of the given one. */
    public static SipRuntimeState copy(SipRuntimeState state, RegistrationPhase phase, boolean accountConfigured, boolean backendAttached, int lastResult, boolean needsResync, int mask) {
        // Each mask bit matches the constructor parameter at that position: bit 0 is phase, bit 3
        // accountConfigured, bit 4 backendAttached, bit 5 lastResult and bit 10 needsResync; other
        // bits are not read. For example, mask 0x21 keeps phase and lastResult from state and
        // takes the other three from the arguments.
        RegistrationPhase newPhase = (mask & 1) != 0 ? state.phase : phase;
        boolean newAccountConfigured = (mask & 8) != 0 ? state.accountConfigured : accountConfigured;
        boolean newBackendAttached = (mask & 0x10) != 0 ? state.backendAttached : backendAttached;
        int newLastResult = (mask & 0x20) != 0 ? state.lastResult : lastResult;
        boolean newNeedsResync = (mask & 0x400) != 0 ? state.needsResync : needsResync;
        // generation, accountRevision, registrationResult, registrationResultSequence, sequence
        // and droppedEvents always come from the source, so copy cannot change the counters or the
        // registration result.
        return new SipRuntimeState(newPhase, state.generation, state.accountRevision, newAccountConfigured, newBackendAttached, newLastResult, state.registrationResult, state.registrationResultSequence, state.sequence, state.droppedEvents, newNeedsResync);
    }

    public final Integer getRegistrationResult() {
        return this.registrationResult;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipRuntimeState)) {
            return false;
        }
        SipRuntimeState sipRuntimeState = (SipRuntimeState) other;
        // registrationResult is an Integer, so it is compared with Intrinsics.areEqual, because !=
        // would compare references. The remaining fields are compared with != directly.
        if (this.phase != sipRuntimeState.phase || this.generation != sipRuntimeState.generation || this.accountRevision != sipRuntimeState.accountRevision || this.accountConfigured != sipRuntimeState.accountConfigured || this.backendAttached != sipRuntimeState.backendAttached || this.lastResult != sipRuntimeState.lastResult || !Intrinsics.areEqual(this.registrationResult, sipRuntimeState.registrationResult) || this.registrationResultSequence != sipRuntimeState.registrationResultSequence || this.sequence != sipRuntimeState.sequence || this.droppedEvents != sipRuntimeState.droppedEvents || this.needsResync != sipRuntimeState.needsResync) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = ColumnLayoutHelper.hashInt(this.lastResult, ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(this.phase.hashCode() * 31, 31, this.generation), 31, this.accountRevision), 31, this.accountConfigured), 31, this.backendAttached), 31);
        Integer num = this.registrationResult;
        // A null registrationResult adds 0 before the three long counters are folded in, and the
        // hash of needsResync is added last.
        return Boolean.hashCode(this.needsResync) + ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong((hash + (num == null ? 0 : num.hashCode())) * 31, 31, this.registrationResultSequence), 31, this.sequence), 31, this.droppedEvents);
    }

    public final String toString() {
        return "SipRuntimeState(phase=" + this.phase + ", generation=" + this.generation + ", accountRevision=" + this.accountRevision + ", accountConfigured=" + this.accountConfigured + ", backendAttached=" + this.backendAttached + ", lastResult=" + this.lastResult + ", registrationResult=" + this.registrationResult + ", registrationResultSequence=" + this.registrationResultSequence + ", sequence=" + this.sequence + ", droppedEvents=" + this.droppedEvents + ", needsResync=" + this.needsResync + ")";
    }
}
