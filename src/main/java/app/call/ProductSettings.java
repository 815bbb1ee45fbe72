/*
 * Bundles the call settings for one product: two intervals, four feature switches, skin, account
 * choice, service profile, number data, presented name and second-call policy. A bit-mask
 * constructor replaces chosen arguments with fixed defaults and always sets the intervals to 60
 * and 25. copyWith uses that constructor to reset everything except the service profile when there
 * is no account, or overlays account-specific values from a ProductAccountSettings. Equality,
 * hashing and toString cover all thirteen fields.
 */
package app.call;

import java.util.List;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ProductSettings {
    public final int registrationIntervalSeconds;
    public final int keepaliveIntervalSeconds;
    public final boolean defaultSpeaker;
    public final boolean highAvailability;
    public final boolean contactNames;
    public final boolean doNotDisturb;
    public final Skin skin;
    public final CallAccountChoice callAccountChoice;
    public final Protocol serviceProfile;
    public final InternalNumbers internalNumbers;
    public final List myNumbers;
    public final String presentedName;
    public final SecondCallPolicy secondCallPolicy;

    /**
     * Stores every argument as given, with no checks. Nulls are accepted here, even though
     * hashCode later dereferences most of the reference fields.
     */
    public ProductSettings(int registrationIntervalSeconds, int keepAliveSeconds, boolean defaultSpeaker, boolean highAvailability, boolean contactNames, boolean doNotDisturb, Skin skin, CallAccountChoice callAccountChoice, Protocol serviceProfile, InternalNumbers internalNumbers, List myNumbers, String presentedName, SecondCallPolicy secondCallPolicy) {
        this.registrationIntervalSeconds = registrationIntervalSeconds;
        this.keepaliveIntervalSeconds = keepAliveSeconds;
        this.defaultSpeaker = defaultSpeaker;
        this.highAvailability = highAvailability;
        this.contactNames = contactNames;
        this.doNotDisturb = doNotDisturb;
        this.skin = skin;
        this.callAccountChoice = callAccountChoice;
        this.serviceProfile = serviceProfile;
        this.internalNumbers = internalNumbers;
        this.myNumbers = myNumbers;
        this.presentedName = presentedName;
        this.secondCallPolicy = secondCallPolicy;
    }

    // Each set bit in ui replaces the matching argument with its default.
    public ProductSettings(boolean defaultSpeaker, boolean highAvailability, boolean contactNames, boolean doNotDisturb, Skin skin, CallAccountChoice callAccountChoice, Protocol serviceProfile, InternalNumbers internalNumbers, List myNumbers, String presentedName, SecondCallPolicy secondCallPolicy, int ui) {
        // The two intervals are 60 and 25 whatever ui holds. Bits 1 and 2 are never tested. The
        // defaults run from bit 4 (defaultSpeaker) to bit 0x1000 (secondCallPolicy). Example: ui
        // 0x10 with contactNames false still gives contactNames true.
        this(60, 25,
                (ui & 4) != 0 ? false : defaultSpeaker,
                (ui & 8) != 0 ? true : highAvailability,
                (ui & 0x10) != 0 ? true : contactNames,
                (ui & 0x20) != 0 ? false : doNotDisturb,
                (ui & 0x40) != 0 ? Skin.CLASSIC : skin,
                (ui & 0x80) != 0 ? CallAccountChoice.DEFAULT : callAccountChoice,
                (ui & 0x100) != 0 ? Protocol.OTOTELEFON : serviceProfile,
                (ui & 0x200) != 0 ? new InternalNumbers() : internalNumbers,
                (ui & 0x400) != 0 ? CollectionsKt.emptyList() : myNumbers,
                (ui & 0x800) != 0 ? "" : presentedName,
                (ui & 0x1000) != 0 ? SecondCallPolicy.BUSY : secondCallPolicy);
    }

    /**
     * Has three outcomes. Without an account it resets to defaults. With an account but null
     * settings it returns this same instance. Otherwise it builds a new instance that mixes local
     * and account values.
     */
    public final ProductSettings copyWith(boolean hasAccount, Protocol serviceProfile, ProductAccountSettings settings) {
        if (!hasAccount) {
            // 7935 is 0x1EFF, which sets every default bit from 4 through 0x1000 except 0x100. So
            // only serviceProfile comes from the arguments, and the other falses and nulls passed
            // here are discarded.
            return new ProductSettings(false, false, false, false, null, null, serviceProfile, null, null, null, null, 7935);
        } else if (settings == null) {
            return this;
        } else {
            // The intervals, the four switches, skin and callAccountChoice come from this.
            // serviceProfile, internalNumbers, myNumbers, presentedName and secondCallPolicy come
            // from settings.
            return new ProductSettings(this.registrationIntervalSeconds, this.keepaliveIntervalSeconds, this.defaultSpeaker, this.highAvailability, this.contactNames, this.doNotDisturb, this.skin, this.callAccountChoice, settings.serviceProfile, settings.internalNumbers, settings.myNumbers, settings.presentedName, settings.secondCallPolicy);
        }
    }

    public final Protocol getServiceProfile() {
        return this.serviceProfile;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ProductSettings) {
            ProductSettings that = (ProductSettings) other;
            // Primitives and the skin, choice, profile and policy fields are compared with != (by
            // reference for objects). internalNumbers, myNumbers and presentedName use null-safe
            // equality. Each group returns false at its first mismatch.
            if ((this.registrationIntervalSeconds != that.registrationIntervalSeconds
                    || (this.keepaliveIntervalSeconds != that.keepaliveIntervalSeconds
                    || (((this.defaultSpeaker != that.defaultSpeaker
                    || (this.highAvailability != that.highAvailability)))
                    || (this.contactNames != that.contactNames))))) {
                return false;
            }
            if ((this.doNotDisturb != that.doNotDisturb || (this.skin != that.skin)
                    || (this.callAccountChoice != that.callAccountChoice))) {
                return false;
            }
            if (((this.serviceProfile != that.serviceProfile
                    || !Intrinsics.areEqual(this.internalNumbers, that.internalNumbers))
                    || !Intrinsics.areEqual(this.myNumbers, that.myNumbers))) {
                return false;
            }
            if (!Intrinsics.areEqual(this.presentedName, that.presentedName)) {
                return false;
            }
            var equal = this.secondCallPolicy == that.secondCallPolicy;
            return equal;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field with a multiplier of 31, in declaration order, over the same fields
        // equals compares. Because skin, callAccountChoice, serviceProfile, internalNumbers,
        // myNumbers and secondCallPolicy are dereferenced directly, hashing needs them non-null.
        int result = Integer.hashCode(this.registrationIntervalSeconds) * 31;
        result = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(
                ColumnLayoutHelper.hashInt(this.keepaliveIntervalSeconds, result, 31), 31, this.defaultSpeaker),
                31, this.highAvailability), 31, this.contactNames), 31, this.doNotDisturb);
        result = (this.skin.hashCode() + result) * 31;
        result = (this.callAccountChoice.hashCode() + result) * 31;
        result = (this.serviceProfile.hashCode() + result) * 31;
        result = (this.internalNumbers.hashCode() + result) * 31;
        result = ColumnLayoutHelper.hashString((this.myNumbers.hashCode() + result) * 31, 31, this.presentedName);
        return this.secondCallPolicy.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints every field, including presentedName and myNumbers. Unlike the account input,
        // nothing is redacted.
        return "ProductSettings(registrationIntervalSeconds="
                + this.registrationIntervalSeconds
                + ", keepaliveIntervalSeconds="
                + this.keepaliveIntervalSeconds
                + ", defaultSpeaker="
                + this.defaultSpeaker
                + ", highAvailability="
                + this.highAvailability
                + ", contactNames="
                + this.contactNames
                + ", doNotDisturb="
                + this.doNotDisturb
                + ", skin="
                + this.skin
                + ", callAccountChoice="
                + this.callAccountChoice
                + ", serviceProfile="
                + this.serviceProfile
                + ", internalNumbers="
                + this.internalNumbers
                + ", myNumbers="
                + this.myNumbers
                + ", presentedName="
                + this.presentedName
                + ", secondCallPolicy="
                + this.secondCallPolicy
                + ")";
    }
}
