package app.call;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import app.coroutine.Disposer;
import app.sip.support.CallHelpers;
import recording.RecordingValidator;
import sip.credentials.CredentialStore;

public final class LoadColleaguesLambda extends f2.i_2 implements m2.e_2 {
    public Object L$0;
    public final String $query;
    public final CallManager this$0;

    public LoadColleaguesLambda(CallManager callManager, d2.c_2 continuation, String query) {
        super(2, continuation);
        this.$query = query;
        this.this$0 = callManager;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        x2.y_2 coroutineScope = (x2.y_2) scope;
        return ((LoadColleaguesLambda) p((d2.c_2) continuation, coroutineScope)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        String query = this.$query;
        LoadColleaguesLambda create = new LoadColleaguesLambda(this.this$0, continuation, query);
        create.L$0 = value;
        return create;
    }

    /**
     * Returns the AccountEntry items whose accountId belongs to an account whose credential slot
     * matches the normalized query.
     */
    @Override
    public final Object r(Object result) {
        S.W_2.P(result);
        x2.y_2 scope = (x2.y_2) this.L$0;
        v2.d_2 regexMatcher = RecordingValidator.loginPattern;
        // A query that fails normalization yields the empty list at once, before any store is
        // opened.
        String normalizeLogin = RecordingValidator.normalizeLogin(this.$query);
        Object emptyList = a2.v_2.d;
        if (normalizeLogin == null) {
            return emptyList;
        }
        CallManager callManager = this.this$0;
        Object matches;
        // Any Throwable from the lookup is caught here and ends as the empty list below.
        try {
            ArrayList accounts = callManager.accountStore.listAccounts();
            ArrayList matchingAccounts = new ArrayList<>();
            int accountCount = accounts.size();
            int entryIndex = 0;
            int accountIndex = 0;
            while (accountIndex < accountCount) {
                Object next = accounts.get(accountIndex);
                accountIndex++;
                ProductAccount productAccount = (ProductAccount) next;
                Object aadPrefix = CredentialStore.aadPrefix;
                Context applicationContext = callManager.appContext;
                n2.j_2.e(applicationContext, "access$getApplicationContext$p(...)");
                String slot = productAccount.slot;
                // Opens one CredentialStore per account slot and tests the query against what that
                // slot holds.
                CredentialStore credentialStore = new CredentialStore(applicationContext, slot);
                TextMatcher textMatcher = new TextMatcher(normalizeLogin, 1, (byte) 0);
                // The Boolean is unboxed, so a null result throws, and the catch turns that into
                // the empty list.
                if ((Boolean) credentialStore.runInSlot(new Disposer(9, credentialStore, textMatcher))) {
                    matchingAccounts.add(next);
                }
            }
            int capacity = a2.p_2.d0(matchingAccounts);
            ArrayList accountIds = new ArrayList<>(capacity);
            int matchCount = matchingAccounts.size();
            int matchIndex = 0;
            while (matchIndex < matchCount) {
                Object next = matchingAccounts.get(matchIndex);
                matchIndex++;
                // Matches are reduced to account ids. The set below drops duplicate ids.
                accountIds.add(((ProductAccount) next).settings.accountId);
            }
            Set set = a2.n_2.D0(accountIds);
            // Entries are built from all accounts and kept by id, so an entry survives when any
            // matching account shares its id.
            ArrayList entries = CallHelpers.toAccountEntries(accounts);
            ArrayList matchingEntries = new ArrayList<>();
            matches = matchingEntries;
            int entryCount = entries.size();
            while (entryIndex < entryCount) {
                Object next = entries.get(entryIndex);
                entryIndex++;
                if (set.contains(((AccountEntry) next).settings.accountId)) {
                    matchingEntries.add(next);
                }
            }
        } catch (Throwable e) {
            matches = S.W_2.t(e);
        }
        // A failed lookup yields the empty list.
        return !(matches instanceof Z1.i_2) ? matches : emptyList;
    }
}
