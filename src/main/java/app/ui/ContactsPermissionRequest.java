package app.ui;

public final class ContactsPermissionRequest implements m2.a_2 {
    public final int kind;
    public final d.i_2 permissionRequester;

    public ContactsPermissionRequest(d.i_2 permissionRequester, int kind) {
        this.kind = kind;
        this.permissionRequester = permissionRequester;
        super();
    }

    @Override
    public final Object b() {
        // Both branches make the same request, so the value of kind does not change behaviour.
        switch (kind) {
            case 0:
                permissionRequester.U("android.permission.READ_CONTACTS");
                break;
            default:
                permissionRequester.U("android.permission.READ_CONTACTS");
                break;
        }
        return Z1.n_2.a;
    }
}
