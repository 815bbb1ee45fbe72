/*
 * An immutable value holding one account's settings: identity, shown name, service profile,
 * internal and own numbers, second-call policy, label, two flags and four nullable recording
 * strings. Instances come from the full constructor, from the mask-based constructor that fills
 * defaults (a random UUID id, an empty name, a number list built from the city number) or from
 * copy, which keeps the existing id and three of the recording strings. equals, hashCode and
 * toString cover all thirteen fields, so two settings are equal only when every field matches.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ProductAccountSettings {

    public final SecondCallPolicy secondCallPolicy;
    public final String label;
    public final boolean receivesCalls;
    /**
     * copy never takes this flag from a caller: it either keeps it or sets it to true, and the
     * mask-based constructor starts it at false.
     */
    public final boolean managedPassword;
    public final String recordingSignature;
    public final String serviceCodeGrant;
    public final String recordingValidUntil;
    public final String recordingPolicy;

    public final String accountId;
    public final String presentedName;
    public final Protocol serviceProfile;
    public final InternalNumbers internalNumbers;
    /**
     * Compared by content through areEqual, so two settings with equal lists in different list
     * objects still match.
     */
    public final List myNumbers;

    /**
     * Every reference argument except the four recording strings must be non-null; a null one
     * fails its check before any field is set.
     */
    public ProductAccountSettings(String accountId, String presentedName, Protocol serviceProfile, InternalNumbers internalNumbers, List myNumbers, SecondCallPolicy secondCallPolicy, String label, boolean receivesCalls, boolean managedPassword, String recordingSignature, String serviceCodeGrant, String recordingValidUntil, String recordingPolicy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(presentedName, "presentedName");
        Intrinsics.checkNotNullParameter(serviceProfile, "serviceProfile");
        Intrinsics.checkNotNullParameter(internalNumbers, "internalNumbers");
        Intrinsics.checkNotNullParameter(myNumbers, "myNumbers");
        Intrinsics.checkNotNullParameter(secondCallPolicy, "secondCallPolicy");
        Intrinsics.checkNotNullParameter(label, "label");
        this.accountId = accountId;
        this.presentedName = presentedName;
        this.serviceProfile = serviceProfile;
        this.internalNumbers = internalNumbers;
        this.myNumbers = myNumbers;
        this.secondCallPolicy = secondCallPolicy;
        this.label = label;
        this.receivesCalls = receivesCalls;
        this.managedPassword = managedPassword;
        this.recordingSignature = recordingSignature;
        this.serviceCodeGrant = serviceCodeGrant;
        this.recordingValidUntil = recordingValidUntil;
        this.recordingPolicy = recordingPolicy;
    }

    /**
     * Builds a changed copy: a set mask bit keeps the current value and a clear bit takes the
     * argument (2 name, 4 profile, 8 internal numbers, 16 numbers, 32 policy, 64 label, 128
     * receivesCalls, 4096 recordingPolicy). accountId, recordingSignature, serviceCodeGrant and
     * recordingValidUntil are always kept, and a clear bit 256 sets managedPassword to true.
     */
    public static ProductAccountSettings copy(ProductAccountSettings productAccountSettings, String presentedName, Protocol protocol, InternalNumbers internalNumbers, ArrayList myNumbers, SecondCallPolicy callState2, String label, boolean receivesCalls, String recordingPolicy, int mask) {
        String id = productAccountSettings.accountId;
        // E.g. mask 4414 (2+4+8+16+32+256+4096) with label "Home" and receivesCalls false replaces
        // only those two fields; the arguments for kept fields are never read, so they may be
        // null.
        String name = (mask & 2) != 0 ? productAccountSettings.presentedName : presentedName;
        Protocol profile = (mask & 4) != 0 ? productAccountSettings.serviceProfile : protocol;
        InternalNumbers numbers = (mask & 8) != 0 ? productAccountSettings.internalNumbers : internalNumbers;
        List numberList = (mask & 16) != 0 ? productAccountSettings.myNumbers : myNumbers;
        SecondCallPolicy policy = (mask & 32) != 0 ? productAccountSettings.secondCallPolicy : callState2;
        String labelText = (mask & 64) != 0 ? productAccountSettings.label : label;
        boolean receives = (mask & 128) != 0 ? productAccountSettings.receivesCalls : receivesCalls;
        boolean managed = (mask & 256) != 0 ? productAccountSettings.managedPassword : true;
        String signature = productAccountSettings.recordingSignature;
        String grant = productAccountSettings.serviceCodeGrant;
        String validUntil = productAccountSettings.recordingValidUntil;
        String recording = (mask & 4096) != 0 ? productAccountSettings.recordingPolicy : recordingPolicy;
        productAccountSettings.getClass();
        // A clear bit paired with a null argument for a non-null field fails here, so callers must
        // pass real values for every field they do not keep.
        Intrinsics.checkNotNullParameter(id, "accountId");
        Intrinsics.checkNotNullParameter(name, "presentedName");
        Intrinsics.checkNotNullParameter(profile, "serviceProfile");
        Intrinsics.checkNotNullParameter(numbers, "internalNumbers");
        Intrinsics.checkNotNullParameter(numberList, "myNumbers");
        Intrinsics.checkNotNullParameter(policy, "secondCallPolicy");
        Intrinsics.checkNotNullParameter(labelText, "label");
        return new ProductAccountSettings(id, name, profile, numbers, numberList, policy, labelText, receives, managed, signature, grant, validUntil, recording);
    }

    public final InternalNumbers getInternalNumbers() {
        return internalNumbers;
    }
    public final String getLabel() {
        return label;
    }
    public final String getPresentedName() {
        return presentedName;
    }
    public final boolean getReceivesCalls() {
        return receivesCalls;
    }

    /**
     * Profile and policy are compared by reference, booleans with != and the rest with areEqual,
     * so a null recording string matches only another null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductAccountSettings)) {
            return false;
        }
        ProductAccountSettings ProductAccountSettings = (ProductAccountSettings) obj;
        if (!Intrinsics.areEqual(this.accountId, ProductAccountSettings.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.presentedName, ProductAccountSettings.presentedName)) {
            return false;
        }
        if (this.serviceProfile != ProductAccountSettings.serviceProfile) {
            return false;
        }
        if (!Intrinsics.areEqual(this.internalNumbers, ProductAccountSettings.internalNumbers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myNumbers, ProductAccountSettings.myNumbers)) {
            return false;
        }
        if (this.secondCallPolicy != ProductAccountSettings.secondCallPolicy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, ProductAccountSettings.label)) {
            return false;
        }
        if (this.receivesCalls != ProductAccountSettings.receivesCalls) {
            return false;
        }
        if (this.managedPassword != ProductAccountSettings.managedPassword) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordingSignature, ProductAccountSettings.recordingSignature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceCodeGrant, ProductAccountSettings.serviceCodeGrant)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordingValidUntil, ProductAccountSettings.recordingValidUntil)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordingPolicy, ProductAccountSettings.recordingPolicy)) {
            return false;
        }
        return true;
    }
    public final SecondCallPolicy getSecondCallPolicy() {
        return secondCallPolicy;
    }
    @Override
    public final int hashCode() {
        int i;
        int i2;
        // Folds the fields in constructor order with multiplier 31 through the helper calls,
        // matching the fields equals checks; each null recording string adds 0 before the next
        // multiply.
        int hashCode = this.internalNumbers.hashCode();
        int hashCode2 = this.myNumbers.hashCode();
        int i4 = (hashCode2 + (((this.serviceProfile.hashCode() + ColumnLayoutHelper.hashString(this.accountId.hashCode() * 31, 31, this.presentedName)) * 31) + hashCode)) * 31;
        int e = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString((this.secondCallPolicy.hashCode() + i4) * 31, 31, this.label), 31, this.receivesCalls), 31, this.managedPassword);
        String signature = this.recordingSignature;
        int i3 = 0;
        if (signature == null) {
            i = 0;
        } else {
            i = signature.hashCode();
        }
        int i5 = (e + i) * 31;
        String grant = this.serviceCodeGrant;
        if (grant == null) {
            i2 = 0;
        } else {
            i2 = grant.hashCode();
        }
        int i6 = (i5 + i2) * 31;
        String validUntil = this.recordingValidUntil;
        if (validUntil == null) {
            i3 = 0;
        } else {
            i3 = validUntil.hashCode();
        }
        int i7 = (i6 + i3) * 31;
        String policy = this.recordingPolicy;
        int i8 = 0;
        if (policy != null) {
            i8 = policy.hashCode();
        }
        return i7 + i8;
    }

    /**
     * Lists every field, recording strings included, as name=value pairs inside
     * "ProductAccountSettings(...)".
     */
    @Override
    public final String toString() {
        String id = this.accountId;
        String name = this.presentedName;
        Protocol protocol = this.serviceProfile;
        InternalNumbers internalNumbers = this.internalNumbers;
        List list = this.myNumbers;
        SecondCallPolicy callState2 = this.secondCallPolicy;
        String labelText = this.label;
        boolean receives = this.receivesCalls;
        boolean managed = this.managedPassword;
        String signature = this.recordingSignature;
        String grant = this.serviceCodeGrant;
        String validUntil = this.recordingValidUntil;
        String policy = this.recordingPolicy;
        StringBuilder sb = new StringBuilder("ProductAccountSettings(accountId=");
        sb.append(id);
        sb.append(", presentedName=");
        sb.append(name);
        sb.append(", serviceProfile=");
        sb.append(protocol);
        sb.append(", internalNumbers=");
        sb.append(internalNumbers);
        sb.append(", myNumbers=");
        sb.append(list);
        sb.append(", secondCallPolicy=");
        sb.append(callState2);
        sb.append(", label=");
        sb.append(labelText);
        sb.append(", receivesCalls=");
        sb.append(receives);
        sb.append(", managedPassword=");
        sb.append(managed);
        sb.append(", recordingSignature=");
        sb.append(signature);
        sb.append(", serviceCodeGrant=");
        sb.append(grant);
        sb.append(", recordingValidUntil=");
        sb.append(validUntil);
        sb.append(", recordingPolicy=");
        sb.append(policy);
        sb.append(")");
        return sb.toString();
    }

    // Default-argument constructor: each set bit of mask selects the default for one parameter.
    // Instances built this way always start with managedPassword false and all four recording
    // fields null. Bit 4 has no effect, so protocol is always taken as given. Bits 32, 64 and 128
    // default to BUSY, an empty label and receiving calls.
    public ProductAccountSettings(String accountId, String presentedName, Protocol protocol, InternalNumbers internalNumbers, List list, SecondCallPolicy callState2, String label, boolean receivesCalls, int mask) {
        // Bit 1 replaces accountId with a random UUID string, so each such instance gets a fresh
        // id, and bit 2 gives an empty presented name.
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : accountId,
                (mask & 2) != 0 ? "" : presentedName,
                protocol,
                defaultInternalNumbers(internalNumbers, mask),
                defaultNumbers(defaultInternalNumbers(internalNumbers, mask), list, mask),
                (mask & 32) != 0 ? SecondCallPolicy.BUSY : callState2,
                (mask & 64) != 0 ? "" : label,
                (mask & 128) != 0 || receivesCalls,
                false, (String) null, (String) null, (String) null, (String) null);
    }

    /**
     * Bit 8 swaps in a new default InternalNumbers; without it the argument is returned unchanged.
     */
    private static InternalNumbers defaultInternalNumbers(InternalNumbers internalNumbers, int mask) {
        // The default number list is derived from whichever InternalNumbers ends up being used,
        // including a newly made one.
        return (mask & 8) != 0 ? new InternalNumbers() : internalNumbers;
    }

    /**
     * With bit 16 clear the given list is passed through as is, and a null list is then rejected
     * by the main constructor's check.
     */
    private static List defaultNumbers(InternalNumbers internalNumbers2, List list, int mask) {
        if ((mask & 16) == 0) {
            return list;
        }
        // Starts from updateDdiList applied to the city number and an empty list, then copies each
        // entry with its flag recomputed.
        Iterable iterable = CallHelpers.updateDdiList(internalNumbers2.cityNumber, CollectionsKt.emptyList());
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int index = 0;
        // E.g. three entries with active true yield flags true, false, false; with active false
        // all three come out false.
        for (Object item : iterable) {
            int next = index + 1;
            // index goes negative only after int overflow, which throwIndexOverflow reports by
            // throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Only the first number may carry the flag: the city number is preferred while the
            // internal numbers are on.
            arrayList.add(DdiEntry.copy((DdiEntry) item, null, index == 0 && internalNumbers2.active, 3));
            index = next;
        }
        return arrayList;
    }
}
