/*
 * Immutable snapshot of one call as shown to the user: ids and a revision counter, address and
 * contact details, direction and phase, start times, hold, waiting, mute and speaker flags,
 * transfer details, audio state and a notification token. The first constructor stores values as
 * given. The second fills defaults picked by a bit mask and then delegates to the first.
 * copy$default derives a changed snapshot from an existing one and forces some fields to fixed
 * values unless their bit is set. A snapshot can nest an earlier one in historyOrigin, and equals,
 * hashCode and toString all recurse into it.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class CallUiState {
    public final String accountId;
    public final String address;
    /**
     * Boxed so it can be null; the defaulting constructor makes it null when bit 2048 is set.
     */
    public final Long activeSinceElapsedMillis;
    public final boolean cityRoute;
    public final String contactCityNumber;
    public final String contactName;
    public final long generation;
    /**
     * Nested earlier snapshot, or null. Comparing, hashing or printing this state walks the whole
     * chain of origins.
     */
    public final CallUiState historyOrigin;
    public final boolean localEndRequested;
    public final boolean muted;
    /**
     * Defaults to 0 in the defaulting constructor (bit 16384), and copy$default also resets it to
     * 0 unless that bit is set.
     */
    public final long nativeWaitingToken;
    /**
     * Must be non-null. The defaulting constructor creates a random UUID string for it, and
     * copy$default always carries it over unchanged, so a copy shares the token of its source.
     */
    public final String notificationToken;
    public final String number;
    public final boolean noIncomingAudio;
    public final boolean returnToPreviousApp;
    public final long startedAtElapsedMillis;
    /**
     * Compared by identity in equals; copy$default replaces it with CallState.ENDING unless bit
     * 256 is set.
     */
    public final CallState phase;
    public final boolean silencedByDoNotDisturb;
    public final long startedAtEpochMillis;
    public final boolean speaker;
    public final ProductCallAudioState audio;
    public final boolean systemHeld;
    public final boolean systemHoldPending;
    public final long callRevision;
    public final CallDirection direction;
    public final boolean waitingAccepted;
    public final boolean waitingManagedCall;
    public final long callId;
    public final DdiDestination ddiDestination;
    public final boolean ddiCaptured;
    public final long transferredOperationId;
    public final String transferredBy;
    public final String directoryName;

    /**
     * Only audio and notificationToken are checked for null here. direction and phase are not
     * checked, but hashCode calls hashCode() on both, so a snapshot hashed with either one null
     * throws.
     */
    public CallUiState(long generation, long callId, long callRevision, String address, String number, String contactName, String directoryName, CallDirection direction, CallState phase, long startedAtEpochMillis, long startedAtElapsedMillis, Long activeSinceElapsedMillis, boolean noIncomingAudio, boolean waitingAccepted, long nativeWaitingToken, boolean waitingManagedCall, boolean systemHeld, boolean systemHoldPending, boolean silencedByDoNotDisturb, boolean cityRoute, DdiDestination ddiDestination, boolean ddiCaptured, String contactCityNumber, String transferredBy, long transferredOperationId, CallUiState historyOrigin, boolean muted, boolean speaker, ProductCallAudioState audio, String notificationToken, boolean returnToPreviousApp, boolean localEndRequested, String accountId) {
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(notificationToken, "notificationToken");
        this.generation = generation;
        this.callId = callId;
        this.callRevision = callRevision;
        this.address = address;
        this.number = number;
        this.contactName = contactName;
        this.directoryName = directoryName;
        this.direction = direction;
        this.phase = phase;
        this.startedAtEpochMillis = startedAtEpochMillis;
        this.startedAtElapsedMillis = startedAtElapsedMillis;
        this.activeSinceElapsedMillis = activeSinceElapsedMillis;
        this.noIncomingAudio = noIncomingAudio;
        this.waitingAccepted = waitingAccepted;
        this.nativeWaitingToken = nativeWaitingToken;
        this.waitingManagedCall = waitingManagedCall;
        this.systemHeld = systemHeld;
        this.systemHoldPending = systemHoldPending;
        this.silencedByDoNotDisturb = silencedByDoNotDisturb;
        this.cityRoute = cityRoute;
        this.ddiDestination = ddiDestination;
        this.ddiCaptured = ddiCaptured;
        this.contactCityNumber = contactCityNumber;
        this.transferredBy = transferredBy;
        this.transferredOperationId = transferredOperationId;
        this.historyOrigin = historyOrigin;
        this.muted = muted;
        this.speaker = speaker;
        this.audio = audio;
        this.notificationToken = notificationToken;
        this.returnToPreviousApp = returnToPreviousApp;
        this.localEndRequested = localEndRequested;
        this.accountId = accountId;
    }

    // Bits of i select the default value for the matching parameter.
    public CallUiState(long j, long j2, long j3, String str, String str2, String str3, String str4, CallDirection callDirection, CallState callState, long j4, long j5, Long l, boolean z, boolean z2, long j6, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, DdiDestination ddiDestination, boolean z8, String str5, String str6, long j7, CallUiState callUiState, boolean z9, boolean z10, ProductCallAudioState productCallAudioState, String str7, boolean z11, boolean z12, String str8, int i) {
        // Bit n of i covers the parameter at zero-based position n. Positions 0 to 4 and 7 to 10,
        // plus the final accountId, have no bit and pass through unchanged. Example: i = 96 (32 +
        // 64) sets contactName and directoryName to null and keeps every other argument. When bit
        // 536870912 is set, each call draws a new random UUID as the token, so two snapshots built
        // from the same arguments differ in notificationToken and compare unequal.
        this(j, j2, j3, str, str2, (i & 32) != 0 ? null : str3, (i & 64) != 0 ? null : str4, callDirection, callState, j4, j5, (i & 2048) != 0 ? null : l, (i & 4096) != 0 ? false : z, (i & 8192) != 0 ? false : z2, (i & 16384) != 0 ? 0L : j6, (32768 & i) != 0 ? false : z3, (65536 & i) != 0 ? false : z4, (131072 & i) != 0 ? false : z5, (262144 & i) != 0 ? false : z6, (524288 & i) != 0 ? false : z7, (1048576 & i) != 0 ? null : ddiDestination, (2097152 & i) != 0 ? false : z8, (4194304 & i) != 0 ? null : str5, (8388608 & i) != 0 ? null : str6, (16777216 & i) != 0 ? 0L : j7, (33554432 & i) != 0 ? null : callUiState, (67108864 & i) != 0 ? false : z9, (134217728 & i) != 0 ? false : z10, (268435456 & i) != 0 ? new ProductCallAudioState() : productCallAudioState, (536870912 & i) != 0 ? UUID.randomUUID().toString() : str7, (1073741824 & i) != 0 ? false : z11, (i & Integer.MIN_VALUE) != 0 ? false : z12, str8);
    }

    // Bits of i keep the current value; otherwise the argument (or the fixed value) is used.
    public static CallUiState copy$default(CallUiState callUiState, long j, String str, String str2, String str3, String str4, CallDirection callDirection, long j2, long j3, Long l, boolean z, boolean z2, boolean z3, DdiDestination ddiDestination, String str5, String str6, long j4, CallUiState callUiState2, boolean z4, boolean z5, ProductCallAudioState productCallAudioState, int i) {
        long j5 = callUiState.generation;
        long j6 = (i & 2) != 0 ? callUiState.callId : j;
        long j7 = callUiState.callRevision;
        String str7 = (i & 8) != 0 ? callUiState.address : str;
        String str8 = (i & 16) != 0 ? callUiState.number : str2;
        String str9 = (i & 32) != 0 ? callUiState.contactName : str3;
        String str10 = (i & 64) != 0 ? callUiState.directoryName : str4;
        CallDirection callDirection2 = (i & 128) != 0 ? callUiState.direction : callDirection;
        // Phase takes no argument. A clear bit 256 always yields ENDING, so a caller that only
        // wants to change other fields must set this bit.
        CallState callState = (i & 256) != 0 ? callUiState.phase : CallState.ENDING;
        long j8 = (i & 512) != 0 ? callUiState.startedAtEpochMillis : j2;
        long j9 = (i & 1024) != 0 ? callUiState.startedAtElapsedMillis : j3;
        Long l2 = (i & 2048) != 0 ? callUiState.activeSinceElapsedMillis : l;
        boolean z6 = (i & 4096) != 0 ? callUiState.noIncomingAudio : z;
        // Same pattern with fixed values: a clear bit 8192 forces waitingAccepted to true, and on
        // the next line a clear bit 16384 resets the native waiting token to 0.
        boolean z7 = (i & 8192) != 0 ? callUiState.waitingAccepted : true;
        long j10 = (i & 16384) != 0 ? callUiState.nativeWaitingToken : 0L;
        boolean z8 = callUiState.waitingManagedCall;
        boolean z9 = (i & 65536) != 0 ? callUiState.systemHeld : z2;
        boolean z10 = (i & 131072) != 0 ? callUiState.systemHoldPending : z3;
        // With their bits clear, silencedByDoNotDisturb becomes true, cityRoute becomes false and,
        // further down, ddiCaptured becomes true; none of these three reads an argument.
        boolean z11 = (i & 262144) != 0 ? callUiState.silencedByDoNotDisturb : true;
        boolean z12 = (i & 524288) != 0 ? callUiState.cityRoute : false;
        DdiDestination ddiDestination2 = (i & 1048576) != 0 ? callUiState.ddiDestination : ddiDestination;
        boolean z13 = (i & 2097152) != 0 ? callUiState.ddiCaptured : true;
        String str11 = (i & 4194304) != 0 ? callUiState.contactCityNumber : str5;
        String str12 = (i & 8388608) != 0 ? callUiState.transferredBy : str6;
        long j11 = (i & 16777216) != 0 ? callUiState.transferredOperationId : j4;
        CallUiState callUiState3 = (i & 33554432) != 0 ? callUiState.historyOrigin : callUiState2;
        boolean z14 = (i & 67108864) != 0 ? callUiState.muted : z4;
        boolean z15 = (i & 134217728) != 0 ? callUiState.speaker : z5;
        ProductCallAudioState productCallAudioState2 = (i & 268435456) != 0 ? callUiState.audio : productCallAudioState;
        String str13 = callUiState.notificationToken;
        boolean z16 = callUiState.returnToPreviousApp;
        // A clear sign bit sets localEndRequested to true, and no argument can supply another
        // value.
        boolean z17 = (i & Integer.MIN_VALUE) != 0 ? callUiState.localEndRequested : true;
        String str14 = callUiState.accountId;
        // These checks run on the merged values. The address is not checked: an incoming call
        // has none (the constructor stores it as given).
        Intrinsics.checkNotNullParameter(callDirection2, "direction");
        Intrinsics.checkNotNullParameter(callState, "phase");
        Intrinsics.checkNotNullParameter(productCallAudioState2, "audio");
        Intrinsics.checkNotNullParameter(str13, "notificationToken");
        // The result goes through the primary constructor, which checks audio and
        // notificationToken again after the merged-value checks above.
        return new CallUiState(j5, j6, j7, str7, str8, str9, str10, callDirection2, callState, j8, j9, l2, z6, z7, j10, z8, z9, z10, z11, z12, ddiDestination2, z13, str11, str12, j11, callUiState3, z14, z15, productCallAudioState2, str13, z16, z17, str14);
    }

    public final long getGeneration() {
        return this.generation;
    }

    public final long getCallId() {
        return this.callId;
    }

    public final String getNumber() {
        return this.number;
    }

    public final CallState getPhase() {
        return this.phase;
    }

    public final long getStartedAtEpochMillis() {
        return this.startedAtEpochMillis;
    }

    public final long getStartedAtElapsedMillis() {
        return this.startedAtElapsedMillis;
    }

    public final boolean getSilencedByDoNotDisturb() {
        return this.silencedByDoNotDisturb;
    }

    public final boolean getDdiCaptured() {
        return this.ddiCaptured;
    }

    public final String getTransferredBy() {
        return this.transferredBy;
    }

    public final CallUiState getHistoryOrigin() {
        return this.historyOrigin;
    }

    public final boolean getReturnToPreviousApp() {
        return this.returnToPreviousApp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallUiState)) {
            return false;
        }
        CallUiState callUiState = (CallUiState) other;
        // Compares all 33 fields, enums by identity and the rest through areEqual. This includes
        // the random notificationToken and the nested historyOrigin, so snapshots that differ only
        // in token, or anywhere in their origin chain, are unequal.
        return this.generation == callUiState.generation && this.callId == callUiState.callId && this.callRevision == callUiState.callRevision && Intrinsics.areEqual(this.address, callUiState.address) && Intrinsics.areEqual(this.number, callUiState.number) && Intrinsics.areEqual(this.contactName, callUiState.contactName) && Intrinsics.areEqual(this.directoryName, callUiState.directoryName) && this.direction == callUiState.direction && this.phase == callUiState.phase && this.startedAtEpochMillis == callUiState.startedAtEpochMillis && this.startedAtElapsedMillis == callUiState.startedAtElapsedMillis && Intrinsics.areEqual(this.activeSinceElapsedMillis, callUiState.activeSinceElapsedMillis) && this.noIncomingAudio == callUiState.noIncomingAudio && this.waitingAccepted == callUiState.waitingAccepted && this.nativeWaitingToken == callUiState.nativeWaitingToken && this.waitingManagedCall == callUiState.waitingManagedCall && this.systemHeld == callUiState.systemHeld && this.systemHoldPending == callUiState.systemHoldPending && this.silencedByDoNotDisturb == callUiState.silencedByDoNotDisturb && this.cityRoute == callUiState.cityRoute && Intrinsics.areEqual(this.ddiDestination, callUiState.ddiDestination) && this.ddiCaptured == callUiState.ddiCaptured && Intrinsics.areEqual(this.contactCityNumber, callUiState.contactCityNumber) && Intrinsics.areEqual(this.transferredBy, callUiState.transferredBy) && this.transferredOperationId == callUiState.transferredOperationId && Intrinsics.areEqual(this.historyOrigin, callUiState.historyOrigin) && this.muted == callUiState.muted && this.speaker == callUiState.speaker && Intrinsics.areEqual(this.audio, callUiState.audio) && Intrinsics.areEqual(this.notificationToken, callUiState.notificationToken) && this.returnToPreviousApp == callUiState.returnToPreviousApp && this.localEndRequested == callUiState.localEndRequested && Intrinsics.areEqual(this.accountId, callUiState.accountId);
    }

    @Override
    public final int hashCode() {
        // Builds the hash in the same field order as equals with multiplier 31. Nullable fields
        // add 0 when null, while direction, phase, audio and notificationToken are dereferenced
        // directly.
        int iD = ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(Long.hashCode(this.generation) * 31, 31, this.callId), 31, this.callRevision), 31, this.address);
        String str = this.number;
        int iHashCode = (iD + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.contactName;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.directoryName;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        int iHashCode4 = (this.direction.hashCode() + iHashCode3) * 31;
        int iC = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong((this.phase.hashCode() + iHashCode4) * 31, 31, this.startedAtEpochMillis), 31, this.startedAtElapsedMillis);
        Long l = this.activeSinceElapsedMillis;
        int iE = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((iC + (l == null ? 0 : l.hashCode())) * 31, 31, this.noIncomingAudio), 31, this.waitingAccepted), 31, this.nativeWaitingToken), 31, this.waitingManagedCall), 31, this.systemHeld), 31, this.systemHoldPending), 31, this.silencedByDoNotDisturb), 31, this.cityRoute);
        DdiDestination ddiDestination = this.ddiDestination;
        int iE2 = ColumnLayoutHelper.hashBoolean((iE + (ddiDestination == null ? 0 : ddiDestination.hashCode())) * 31, 31, this.ddiCaptured);
        String str4 = this.contactCityNumber;
        int iHashCode5 = (iE2 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.transferredBy;
        int iC2 = ColumnLayoutHelper.hashLong((iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31, 31, this.transferredOperationId);
        CallUiState callUiState = this.historyOrigin;
        int iE3 = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((iC2 + (callUiState == null ? 0 : callUiState.hashCode())) * 31, 31, this.muted), 31, this.speaker);
        int iE4 = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString((this.audio.hashCode() + iE3) * 31, 31, this.notificationToken), 31, this.returnToPreviousApp), 31, this.localEndRequested);
        String str6 = this.accountId;
        // The last field, accountId, is added without a trailing multiply, and a null accountId
        // adds 0.
        return iE4 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Reads every field into a local first and then appends them in declaration order.
        // historyOrigin prints through its own toString, so the whole chain of origins appears
        // inline.
        long j = this.generation;
        long j2 = this.callId;
        long j3 = this.callRevision;
        String str = this.address;
        String str2 = this.number;
        String str3 = this.contactName;
        String str4 = this.directoryName;
        CallDirection callDirection = this.direction;
        CallState callState = this.phase;
        long j4 = this.startedAtEpochMillis;
        long j5 = this.startedAtElapsedMillis;
        Long l = this.activeSinceElapsedMillis;
        boolean z = this.noIncomingAudio;
        boolean z2 = this.waitingAccepted;
        long j6 = this.nativeWaitingToken;
        boolean z3 = this.waitingManagedCall;
        boolean z4 = this.systemHeld;
        boolean z5 = this.systemHoldPending;
        boolean z6 = this.silencedByDoNotDisturb;
        boolean z7 = this.cityRoute;
        DdiDestination ddiDestination = this.ddiDestination;
        boolean z8 = this.ddiCaptured;
        String str5 = this.contactCityNumber;
        String str6 = this.transferredBy;
        long j7 = this.transferredOperationId;
        CallUiState callUiState = this.historyOrigin;
        boolean z9 = this.muted;
        boolean z10 = this.speaker;
        ProductCallAudioState productCallAudioState = this.audio;
        String str7 = this.notificationToken;
        boolean z11 = this.returnToPreviousApp;
        boolean z12 = this.localEndRequested;
        String str8 = this.accountId;
        StringBuilder sb = new StringBuilder("ProductCallUiState(generation=");
        sb.append(j);
        sb.append(", callId=");
        sb.append(j2);
        // Judging by the appends around it, this call writes the callRevision label and value
        // together with the label for address, which the next line fills in.
        ColumnLayoutHelper.appendLong(sb, ", callRevision=", j3, ", address=");
        sb.append(str);
        sb.append(", number=");
        sb.append(str2);
        sb.append(", contactName=");
        sb.append(str3);
        sb.append(", directoryName=");
        sb.append(str4);
        sb.append(", direction=");
        sb.append(callDirection);
        sb.append(", phase=");
        sb.append(callState);
        sb.append(", startedAtEpochMillis=");
        sb.append(j4);
        ColumnLayoutHelper.appendLong(sb, ", startedAtElapsedMillis=", j5, ", activeSinceElapsedMillis=");
        sb.append(l);
        sb.append(", noIncomingAudio=");
        sb.append(z);
        sb.append(", waitingAccepted=");
        sb.append(z2);
        sb.append(", nativeWaitingToken=");
        sb.append(j6);
        sb.append(", waitingManagedCall=");
        sb.append(z3);
        sb.append(", systemHeld=");
        sb.append(z4);
        sb.append(", systemHoldPending=");
        sb.append(z5);
        sb.append(", silencedByDoNotDisturb=");
        sb.append(z6);
        sb.append(", cityRoute=");
        sb.append(z7);
        sb.append(", ddiDestination=");
        sb.append(ddiDestination);
        sb.append(", ddiCaptured=");
        sb.append(z8);
        sb.append(", contactCityNumber=");
        sb.append(str5);
        sb.append(", transferredBy=");
        sb.append(str6);
        sb.append(", transferredOperationId=");
        sb.append(j7);
        sb.append(", historyOrigin=");
        sb.append(callUiState);
        sb.append(", muted=");
        sb.append(z9);
        sb.append(", speaker=");
        sb.append(z10);
        sb.append(", audio=");
        sb.append(productCallAudioState);
        sb.append(", notificationToken=");
        sb.append(str7);
        sb.append(", returnToPreviousApp=");
        sb.append(z11);
        sb.append(", localEndRequested=");
        sb.append(z12);
        sb.append(", accountId=");
        sb.append(str8);
        sb.append(")");
        return sb.toString();
    }
}
