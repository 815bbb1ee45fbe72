package sip.credentials;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the credential slot a CredentialStore opens. Kind 0 always answers the slot it was
 * built with.
 */
public final class SlotSupplier implements Function0<String> {
    public final int kind;
    public final String slot;

    public SlotSupplier(int kind, String slot) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public final String invoke() {
        switch (kind) {
            case 0:
                return slot;
            default:
                throw new IllegalStateException("unknown slot supplier kind " + kind);
        }
    }
}
