/*
 * Runs as a coroutine body that turns a list of AccountEntry items into ColleagueConfig objects.
 * For each entry it looks up the stored account by accountId through the repository's registry,
 * then reads a string from that account's credential slot. A failure in either step is caught and
 * the entry is skipped. Entries whose account or credential string is missing produce nothing, so
 * the result can be shorter than the input but keeps its order. create builds a new instance over
 * the same entries and repository for each run.
 */
package app.call;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import android.content.Context;
import app.coroutine.Disposer;
import app.coroutine.KeyOptions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import sip.credentials.CredentialStore;
import kotlinx.coroutines.CoroutineScope;

public final class AccountSummaryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List entries;
    public final CallManager repository;

    public AccountSummaryLoader(List list, CallManager callRepository, Continuation continuation) {
        super(2, continuation);
        entries = list;
        repository = callRepository;
    }

    /**
     * Builds a fresh instance bound to the given continuation and starts it at once with Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((AccountSummaryLoader)
                create(coroutineScope, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountSummaryLoader(entries, repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the body below has no suspension points, so it runs
        // to completion in this one call.
        ResultKt.throwOnFailure(obj);
        CallManager repository = this.repository;
        List entries = this.entries;
        ArrayList list = new ArrayList<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            AccountEntry entry = (AccountEntry) iterator.next();
            String accountId = entry.settings.accountId;
            Object obj2;
            String string;

            try {
                // An exception from findAccount becomes a Result failure, which the next check
                // turns into a null account.
                obj2 = repository.registry.findAccount(accountId);
            } catch (Throwable th) {
                obj2 = ResultKt.createFailure(th);
            }

            if (obj2 instanceof Result.Failure) {
                obj2 = null;
            }

            ProductAccount account = (ProductAccount) obj2;
            if (account != null) {
                Object obj3;

                try {
                    Object aadPrefix = CredentialStore.aadPrefix;
                    Context appContext = repository.appContext;
                    Intrinsics.checkNotNullExpressionValue(
                            appContext, "applicationContext");

                    String slot = account.slot;
                    CredentialStore credentialStore = new CredentialStore(appContext, slot);

                    KeyOptions options = new KeyOptions(9, (byte) 0);
                    Disposer task = new Disposer(9, credentialStore, options);
                    // The credential string is read inside the slot's credential store; a throw
                    // here skips only this entry.
                    string = (String) credentialStore.runInSlot(task);
                    obj3 = string;
                } catch (Throwable th) {
                    obj3 = ResultKt.createFailure(th);
                }

                if (obj3 instanceof Result.Failure) {
                    obj3 = null;
                }

                string = (String) obj3;
                if (string != null) {
                    String server = account.endpoint.server;
                    ProductAccountSettings settings = account.settings;
                    Intrinsics.checkNotNullParameter(server, "server");
                    InternalNumbers internalNumbers = settings.internalNumbers;
                    Protocol serviceProfile = settings.serviceProfile;
                    // Internal numbers count as active only for the OTOTELEFON profile; under any
                    // other profile internalActive is false even when internalNumbers.active is
                    // set.
                    boolean internalActive =
                            serviceProfile == Protocol.OTOTELEFON && internalNumbers.active;
                    boolean extensionRouted = internalNumbers.extensionRouted;
                    boolean enabled = internalNumbers.enabled;
                    String extension = internalNumbers.extension;
                    String presentedName = settings.presentedName;
                    String accountId2 = settings.accountId;

                    // The credential string goes in second, between the server and the service
                    // profile.
                    ColleagueConfig config = new ColleagueConfig(
                            server,
                            string,
                            serviceProfile,
                            internalActive,
                            extensionRouted,
                            enabled,
                            extension,
                            presentedName,
                            accountId2);

                    list.add(config);
                }
            }
        }
        return list;
    }
}
