/*
 * One function object acts on an account slot, and the operation fixed at construction chooses the
 * action. Operations 0 and 1 map the slot to the same preferences file name, then open or delete
 * that file through the context. Any other value builds a credential store for the slot and runs
 * an edit task on it. Opening and deleting share the slot check and the name mapping, so both
 * reach the same file.
 */
package app.call;

import app.actions.SwitchTask;
import android.content.Context;
import android.content.SharedPreferences;
import sip.credentials.CredentialFiles;
import sip.credentials.CredentialStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountPrefsAccess implements Function1<Object, Object> {

    /**
     * Read on every invoke and never changed, so one instance always performs the same action.
     */
    public final int operation;

    public final Context context;

    public AccountPrefsAccess(Context context, int operation) {
        this.operation = operation;
        this.context = context;
    }

    // Operation 0 opens the slot's preferences, 1 deletes them, any other runs a task on the
    // slot's credential store and reports whether it succeeded.
    @Override
    public final Object invoke(Object slot) {
        switch (operation) {
            case 0: {
                String slot1 = (String) slot;
                Intrinsics.checkNotNullParameter(slot1, "slot");
                // An invalid slot throws IllegalArgumentException before any preferences name is
                // built from it.
                if (!CredentialFiles.isValidSlot(slot1)) {
                    throw new IllegalArgumentException("invalid account slot");
                }
                String prefsName = slot1.equals("primary") ? "sip-endpoint-v1" : "sip-account-v2-".concat(slot1);
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = this.context.getSharedPreferences(prefsName, 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                return prefs;
            }
            case 1: {
                String slot1 = (String) slot;
                Intrinsics.checkNotNullParameter(slot1, "slot");
                if (!CredentialFiles.isValidSlot(slot1)) {
                    throw new IllegalArgumentException("invalid account slot");
                }
                String prefsName = slot1.equals("primary") ? "sip-endpoint-v1" : "sip-account-v2-".concat(slot1);
                this.context.deleteSharedPreferences(prefsName);
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                String slot1 = (String) slot;
                Intrinsics.checkNotNullParameter(slot1, "slot");
                boolean succeeded = false;
                // Any exception from building or editing the store is swallowed and reported as
                // false instead of propagating.
                try {
                    CredentialStore credentialStore = new CredentialStore(context, slot1);
                    credentialStore.edit(new SwitchTask(9, credentialStore));
                    succeeded = true;
                } catch (Exception ignored) {
                }
                // Returned as a boxed Boolean, because invoke returns Object.
                return succeeded;
            }
        }
    }
}
