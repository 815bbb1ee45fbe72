/*
 * Immutable description of an extra account: its storage slot, id, endpoint, call-receiving flag,
 * presented name, service profile, internal numbers and second-call policy. toAccountRecord
 * reduces it to an (id, endpoint, receivesCalls) Triple for callers that need only those three
 * parts. equals compares all eight fields, and hashCode folds them in declaration order. The
 * constructor checks five of the reference arguments for null.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class ExtraAccount {
    public final String storageSlot;
    public final String accountId;
    public final ProductEndpoint endpoint;
    public final boolean receivesCalls;
    public final String presentedName;
    public final Protocol serviceProfile;
    public final InternalNumbers internalNumbers;
    public final SecondCallPolicy secondCallPolicy;

    public ExtraAccount(String storageSlot, String accountId, ProductEndpoint endpoint, boolean receivesCalls, String presentedName, Protocol serviceProfile, InternalNumbers internalNumbers, SecondCallPolicy secondCallPolicy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(presentedName, "presentedName");
        Intrinsics.checkNotNullParameter(serviceProfile, "serviceProfile");
        Intrinsics.checkNotNullParameter(internalNumbers, "internalNumbers");
        Intrinsics.checkNotNullParameter(secondCallPolicy, "secondCallPolicy");
        this.storageSlot = storageSlot;
        this.accountId = accountId;
        this.endpoint = endpoint;
        this.receivesCalls = receivesCalls;
        this.presentedName = presentedName;
        this.serviceProfile = serviceProfile;
        this.internalNumbers = internalNumbers;
        this.secondCallPolicy = secondCallPolicy;
    }

    /**
     * The Triple's parts are, in order, accountId, endpoint, and receivesCalls boxed to a Boolean.
     * The storage slot, name, profile, internal numbers and policy are left out.
     */
    public final Triple toAccountRecord() {
        Boolean bool = this.receivesCalls;
        String accountId = this.accountId;
        ProductEndpoint dialTarget = this.endpoint;
        return new Triple(accountId, dialTarget, bool);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtraAccount)) {
            return false;
        }
        ExtraAccount extraAccount = (ExtraAccount) other;
        // serviceProfile and secondCallPolicy are compared with ==. receivesCalls is compared as a
        // primitive, and the other fields use areEqual.
        return Intrinsics.areEqual(this.storageSlot, extraAccount.storageSlot) && Intrinsics.areEqual(this.accountId, extraAccount.accountId) && Intrinsics.areEqual(this.endpoint, extraAccount.endpoint) && this.receivesCalls == extraAccount.receivesCalls && Intrinsics.areEqual(this.presentedName, extraAccount.presentedName) && this.serviceProfile == extraAccount.serviceProfile && Intrinsics.areEqual(this.internalNumbers, extraAccount.internalNumbers) && this.secondCallPolicy == extraAccount.secondCallPolicy;
    }

    public final int hashCode() {
        // The fold runs through storageSlot, accountId, endpoint and receivesCalls, multiplying by
        // 31 at each step. The string and boolean steps go through ColumnLayoutHelper, which is
        // given the running value, 31 and the field.
        int iCombineBoolean = ColumnLayoutHelper.hashBoolean((this.endpoint.hashCode() + ColumnLayoutHelper.hashString(this.storageSlot.hashCode() * 31, 31, this.accountId)) * 31, 31, this.receivesCalls);
        // Continues the same 31-multiplier chain through presentedName, serviceProfile,
        // internalNumbers and finally secondCallPolicy.
        return this.secondCallPolicy.hashCode() + ((this.internalNumbers.hashCode() + ((this.serviceProfile.hashCode() + ColumnLayoutHelper.hashString(iCombineBoolean, 31, this.presentedName)) * 31)) * 31);
    }

    public final String toString() {
        return "ProductExtraAccount(storageSlot=" + this.storageSlot + ", accountId=" + this.accountId + ", endpoint=" + this.endpoint + ", receivesCalls=" + this.receivesCalls + ", presentedName=" + this.presentedName + ", serviceProfile=" + this.serviceProfile + ", internalNumbers=" + this.internalNumbers + ", secondCallPolicy=" + this.secondCallPolicy + ")";
    }
}
