package app.ui;

import app.call.AccountEntry;
import app.call.CallScreens;

/**
 * Draws one account result row through CallScreens.showResultRow with the account, title,
 * selection flag and click action fixed at construction.
 */
public final class DialogClickHandler implements m2.e_2 {
    public final AccountEntry account;
    public final String title;
    public final boolean selected;
    public final m2.a_2 onClick;

    public DialogClickHandler(AccountEntry account, String title, boolean selected, m2.a_2 onClick, int i) {
        this.account = account;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = X.p_2.F(1);
        CallScreens.showResultRow(this.account, this.title, this.selected, this.onClick, composer, changedFlags);
        return Z1.n_2.a;
    }
}
