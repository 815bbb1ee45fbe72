/*
 * Click handler that maps the index fixed at construction to a destination, passes it to
 * onNavigate, and then returns Unit. Indices 0 to 10 reach each of the eleven SettingsCategory
 * constants once, and 11 and 12 repeat two of them. The index is never range-checked, so an
 * unexpected value still navigates instead of failing.
 */
package app.ui;

import app.call.SecondCallPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsNavigationAction implements Function0 {
    public final int index;
    public final Function1 onNavigate;

    public SettingsNavigationAction(int i, Function1 transform) {
        this.index = i;
        this.onNavigate = transform;
    }

    @Override
    public final Object invoke() {
        // Indices 1 and 12 both open ACCOUNTS, and 2 and 11 both open CALL_ACCOUNT. Index 13 and
        // every other value, including negatives, pass a SecondCallPolicy instead of a SettingsCategory,
        // so onNavigate must accept both types.
        switch (this.index) {
            // The index order does not follow the enum order, so ordinal() cannot replace this
            // switch. For example, index 0 gives BLOCKED_NUMBERS, whose ordinal is 9, and index 6
            // gives CONTACTS, whose ordinal is 2.
            case 0:
                this.onNavigate.invoke(SettingsCategory.BLOCKED_NUMBERS);
                // Whatever onNavigate returns is discarded, and each branch returns Unit.
                return Unit.INSTANCE;
            case 1:
                this.onNavigate.invoke(SettingsCategory.ACCOUNTS);
                return Unit.INSTANCE;
            case 2:
                this.onNavigate.invoke(SettingsCategory.CALL_ACCOUNT);
                return Unit.INSTANCE;
            case 3:
                this.onNavigate.invoke(SettingsCategory.AVAILABILITY);
                return Unit.INSTANCE;
            case 4:
                this.onNavigate.invoke(SettingsCategory.AUDIO);
                return Unit.INSTANCE;
            case 5:
                this.onNavigate.invoke(SettingsCategory.RECORDINGS);
                return Unit.INSTANCE;
            case 6:
                this.onNavigate.invoke(SettingsCategory.CONTACTS);
                return Unit.INSTANCE;
            case 7:
                this.onNavigate.invoke(SettingsCategory.DIAGNOSTICS);
                return Unit.INSTANCE;
            case 8:
                this.onNavigate.invoke(SettingsCategory.APPLICATION);
                return Unit.INSTANCE;
            case 9:
                this.onNavigate.invoke(SettingsCategory.DO_NOT_DISTURB);
                return Unit.INSTANCE;
            case 10:
                this.onNavigate.invoke(SettingsCategory.REGISTRATION);
                return Unit.INSTANCE;
            case 11:
                this.onNavigate.invoke(SettingsCategory.CALL_ACCOUNT);
                return Unit.INSTANCE;
            case 12:
                this.onNavigate.invoke(SettingsCategory.ACCOUNTS);
                return Unit.INSTANCE;
            case 13:
                this.onNavigate.invoke(SecondCallPolicy.BUSY);
                return Unit.INSTANCE;
            default:
                this.onNavigate.invoke(SecondCallPolicy.NOTIFY);
                return Unit.INSTANCE;
        }
    }
}
