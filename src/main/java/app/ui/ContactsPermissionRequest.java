/*
 * Zero-argument callback that asks the given launcher to request the READ_CONTACTS runtime
 * permission.
 */
package app.ui;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactsPermissionRequest implements Function0 {
    public final int kind;
    public final ManagedActivityResultLauncher permissionRequester;

    public ContactsPermissionRequest(ManagedActivityResultLauncher permissionRequester, int kind) {
        this.kind = kind;
        this.permissionRequester = permissionRequester;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind launch the same request, so the kind passed to the
        // constructor does not change behaviour.
        switch (kind) {
            case 0:
                permissionRequester.launch("android.permission.READ_CONTACTS");
                break;
            default:
                permissionRequester.launch("android.permission.READ_CONTACTS");
                break;
        }
        return Unit.INSTANCE;
    }
}
