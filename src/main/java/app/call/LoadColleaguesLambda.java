/*
 * Suspending search that returns the account entries whose stored credentials match a login query.
 * The query is normalized first, and a null result ends with an empty list. Each account's
 * credential slot is tested with a TextMatcher, the matching accounts' ids go into a set, and
 * entries built from all accounts are filtered by that set. Any throwable during the lookup also
 * yields the empty list.
 */
package app.call;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import app.coroutine.Disposer;
import app.sip.support.CallHelpers;
import recording.RecordingValidator;
import sip.credentials.CredentialStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class LoadColleaguesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $query;
    public final CallManager this$0;

    public LoadColleaguesLambda(CallManager callManager, Continuation continuation, String query) {
        super(2, continuation);
        this.$query = query;
        this.this$0 = callManager;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Builds a fresh instance holding the scope and runs its body at once with Unit.
        return ((LoadColleaguesLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String query = this.$query;
        LoadColleaguesLambda create = new LoadColleaguesLambda(this.this$0, continuation, query);
        create.L$0 = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Regex regexMatcher = RecordingValidator.loginPattern;
        // A query that normalization rejects returns the empty list before the registry is
        // touched.
        String normalizeLogin = RecordingValidator.normalizeLogin(this.$query);
        Object emptyList = CollectionsKt.emptyList();
        if (normalizeLogin == null) {
            return emptyList;
        }
        CallManager callManager = this.this$0;
        Object matches;
        try {
            ArrayList accounts = callManager.registry.loadAccounts();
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
                Intrinsics.checkNotNullExpressionValue(applicationContext, "access$getApplicationContext$p(...)");
                String slot = productAccount.slot;
                // One CredentialStore per account slot; runInSlot runs the matcher there and its
                // Boolean result decides whether the account is kept.
                CredentialStore credentialStore = new CredentialStore(applicationContext, slot);
                TextMatcher textMatcher = new TextMatcher(normalizeLogin, 1, (byte) 0);
                if ((Boolean) credentialStore.runInSlot(new Disposer(9, credentialStore, textMatcher))) {
                    matchingAccounts.add(next);
                }
            }
            // The default of 10 applies only to non-collections, so here the capacity is always
            // the match count.
            int capacity = CollectionsKt.collectionSizeOrDefault(matchingAccounts, 10);
            ArrayList accountIds = new ArrayList<>(capacity);
            int matchCount = matchingAccounts.size();
            int matchIndex = 0;
            while (matchIndex < matchCount) {
                Object next = matchingAccounts.get(matchIndex);
                matchIndex++;
                accountIds.add(((ProductAccount) next).settings.accountId);
            }
            // The set drops duplicate ids and turns each membership test below into a hash lookup.
            Set set = CollectionsKt.toSet(accountIds);
            // Entries are built from all accounts, and one passes whenever its settings.accountId
            // is in the set, whichever account it came from.
            ArrayList entries = CallHelpers.toAccountEntries(accounts);
            ArrayList matchingEntries = new ArrayList<>();
            // matches points at the list being filled, so the return sees the filtered entries.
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
            // Turning the error into a Result failure lets the one return below map every failure
            // to the empty list.
            matches = ResultKt.createFailure(e);
        }
        // A failed lookup yields the empty list.
        return !(matches instanceof Result.Failure) ? matches : emptyList;
    }
}
