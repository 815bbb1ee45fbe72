/*
 * A coroutine lambda that looks up one account by accountId in the service registry and gathers
 * its connection details into an AccountDetails, or null. create copies the captured service and
 * id into a new instance, and invoke runs it at once with the CoroutineScope in L$0. One detail is
 * the String returned by running a Disposer in a CredentialStore bound to the account's slot. Any
 * throwable during lookup or that read is swallowed and reported as null, so callers cannot tell a
 * missing account from a failure.
 */
package app.call;

import android.content.Context;
import app.coroutine.Disposer;
import app.coroutine.Sentinel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import sip.credentials.CredentialStore;

public final class AccountLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;
    public final /* synthetic */ CallManager service;
    public final /* synthetic */ String accountId;

    public AccountLoader(CallManager service, Continuation continuation, String accountId) {
        super(2, continuation);
        this.service = service;
        this.accountId = accountId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        AccountLoader loader = (AccountLoader) create(coroutineScope, (Continuation) obj2);
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountLoader loader = new AccountLoader(this.service, continuation, this.accountId);
        loader.L$0 = obj;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        Object details;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CallManager service = this.service;
        String accountId = this.accountId;
        try {
            ProductAccount productAccount = service.registry.findAccount(accountId);
            // An unknown accountId returns null rather than throwing.
            if (productAccount == null) {
                details = null;
            } else {
                ProductAccountSettings productAccountSettings = productAccount.settings;
                Object prefix = CredentialStore.aadPrefix;
                Context applicationContext = service.appContext;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "access$getApplicationContext$p(...)");
                CredentialStore credentialStore = new CredentialStore(applicationContext, productAccount.slot);
                Sentinel sentinel = new Sentinel(10, (byte) 0);
                // Argument order matters: account id, the value from the credential slot, server,
                // port as text (e.g. 5060 becomes "5060"), service profile, label and the
                // receives-calls flag.
                details = new AccountDetails(productAccountSettings.accountId, (String) credentialStore.runInSlot(new Disposer(9, credentialStore, sentinel)), productAccount.endpoint.server, String.valueOf(productAccount.endpoint.port), productAccountSettings.serviceProfile, productAccountSettings.label, productAccountSettings.receivesCalls);
            }
            return details;
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        if (outcome instanceof Result.Failure) {
            return null;
        }
        return outcome;
    }
}
