/*
 * Works out the recording entitlement for one account. When some kind is granted, it adds the
 * account id to changedIds and any expiry to labels under that id. Both collections belong to the
 * caller and keep growing across calls. Both byte-array arguments must be non-null, but the
 * decision rests only on the stored account settings, its endpoint server and now.
 */
package app.call;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import recording.EntitlementKind;
import recording.RecordingEntitlement;
import recording.RecordingValidator;

public final class ChangeSetUpdater implements Function2 {

    public final LinkedHashSet changedIds;

    public final LinkedHashMap labels;

    public final ProductAccount contact;

    public final long now;

    public ChangeSetUpdater(
            ProductAccount productAccount,
            long now,
            LinkedHashSet changedIds,
            LinkedHashMap labels) {
        this.contact = productAccount;
        this.now = now;
        this.changedIds = changedIds;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte[] snapshot = (byte[]) first;
        byte[] tlv = (byte[]) second;
        Intrinsics.checkNotNullParameter(snapshot, "bytes");
        Intrinsics.checkNotNullParameter(tlv, "<unused var>");
        new String(snapshot, Charsets.UTF_8);
        ProductAccount contact = this.contact;
        ProductAccountSettings settings = contact.settings;

        // An entitlement needs two things to be OTOTELEFON: the settings profile and the type
        // derived from the endpoint server. If either is not, the result is NONE.
        boolean select = settings.serviceProfile == Protocol.OTOTELEFON
                && CallUtils.serverTypeFor(contact.endpoint.server) == Protocol.OTOTELEFON;
        String newValue = settings.accountId;
        boolean migrationEnabled = settings.managedPassword;
        String recordingMode = settings.recordingPolicy;
        RecordingEntitlement entitlement;
        if (!select) {
            entitlement = new RecordingEntitlement(EntitlementKind.NONE);
        } else if (recordingMode == null || Intrinsics.areEqual(recordingMode, "default")) {
            entitlement = new RecordingEntitlement(EntitlementKind.PERPETUAL);
        } else if (migrationEnabled && !Intrinsics.areEqual(recordingMode, "off")) {
            // Only a parseable date that is still valid grants timed recording.
            if (RecordingValidator.parseDate(recordingMode) != null
                    && RecordingValidator.isBeforeDate(now, recordingMode)) {
                entitlement = new RecordingEntitlement(EntitlementKind.TIMED, recordingMode);
            } else {
                entitlement = new RecordingEntitlement(EntitlementKind.NONE);
            }
        } else {
            entitlement = new RecordingEntitlement(EntitlementKind.NONE);
        }

        // Every granted kind adds the id, and repeats are ignored by the set. A label is written
        // only for a non-null expiry and replaces any earlier label for the same id.
        if (entitlement.kind != EntitlementKind.NONE) {
            changedIds.add(newValue);
            String expiry = entitlement.expiry;
            if (expiry != null) {
                labels.put(newValue, expiry);
            }
        }
        return Unit.INSTANCE;
    }
}
