package app.coroutine;

import app.call.AccountStore;
import app.call.ProductAccountSettings;
import app.sip.support.CallHelpers;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Account preference writes run inside AccountStore.withPreferences (the store's session must be
 * open while they run). Kind 17: the account's own numbers (DDI caller-ID entries, DdiEntry) are
 * written into the stored account with every other field kept (AccountStore.updateAccount, which
 * checks the numbers as a full account save does); true when committed.
 */
public final class PreferencesAction implements Function0 {
    public final int kind;
    public final AccountStore store;
    public final Object value;

    public PreferencesAction(int kind, AccountStore store, Object value) {
        this.kind = kind;
        this.store = store;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 17: {
                final List numbers = (List) this.value;
                return Boolean.valueOf(this.store.updateAccount(new Function1() {
                    @Override
                    public Object invoke(Object current) {
                        return CallHelpers.withNumbers((ProductAccountSettings) current, numbers);
                    }
                }));
            }
            default:
                throw new IllegalStateException("No action of kind " + this.kind);
        }
    }
}
