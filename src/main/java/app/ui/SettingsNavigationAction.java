package app.ui;

import app.call.CallPolicy;

public final class SettingsNavigationAction implements m2.a_2 {
    public final int index;
    public final m2.c_2 onNavigate;

    public SettingsNavigationAction(int i, m2.c_2 transform) {
        this.index = i;
        this.onNavigate = transform;
    }

    @Override
    public final Object b() {
        // Indices 1 and 12 both open ACCOUNTS, and 2 and 11 both open CALL_ACCOUNT. Index 13 and
        // every other value, including negatives, pass a CallPolicy instead of a SettingsCategory,
        // so onNavigate must accept both types.
        switch (this.index) {
            case 0:
                this.onNavigate.i(SettingsCategory.BLOCKED_NUMBERS);
                return Z1.n_2.a;
            case 1:
                this.onNavigate.i(SettingsCategory.ACCOUNTS);
                return Z1.n_2.a;
            case 2:
                this.onNavigate.i(SettingsCategory.CALL_ACCOUNT);
                return Z1.n_2.a;
            case 3:
                this.onNavigate.i(SettingsCategory.AVAILABILITY);
                return Z1.n_2.a;
            case 4:
                this.onNavigate.i(SettingsCategory.AUDIO);
                return Z1.n_2.a;
            case 5:
                this.onNavigate.i(SettingsCategory.RECORDINGS);
                return Z1.n_2.a;
            case 6:
                this.onNavigate.i(SettingsCategory.CONTACTS);
                return Z1.n_2.a;
            case 7:
                this.onNavigate.i(SettingsCategory.DIAGNOSTICS);
                return Z1.n_2.a;
            case 8:
                this.onNavigate.i(SettingsCategory.APPLICATION);
                return Z1.n_2.a;
            case 9:
                this.onNavigate.i(SettingsCategory.DO_NOT_DISTURB);
                return Z1.n_2.a;
            case 10:
                this.onNavigate.i(SettingsCategory.REGISTRATION);
                return Z1.n_2.a;
            case 11:
                this.onNavigate.i(SettingsCategory.CALL_ACCOUNT);
                return Z1.n_2.a;
            case 12:
                this.onNavigate.i(SettingsCategory.ACCOUNTS);
                return Z1.n_2.a;
            case 13:
                this.onNavigate.i(CallPolicy.BUSY);
                return Z1.n_2.a;
            default:
                this.onNavigate.i(CallPolicy.NOTIFY);
                return Z1.n_2.a;
        }
    }
}
