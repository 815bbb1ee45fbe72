package app.coroutine;

import android.net.nsd.NsdManager;
import android.os.Build;
import android.content.SharedPreferences;

import app.account.AccountUtils;
import app.call.AccountStore;
import app.call.InternalNumbers;
import app.call.Protocol;
import app.call.ServiceDiscovery;
import app.ui.semantics.SemanticsLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import sip.credentials.CredentialException;
import sip.credentials.CredentialStore;
import sip.credentials.LoadedCredentials;

/**
 * No-argument actions chosen by kind:
 * <ul>
 * <li>5: runs a supplier under the snapshot observer and keeps its value in the ref (first).</li>
 * <li>9: inside an open credential slot, reads the slot's login and password and hands both to the
 * block (second); the decrypted bytes are wiped when the block returns.</li>
 * <li>10, 11, 12: cancel what a colleague lookup registered: a delayed task, a one-shot resolve,
 * a service-info callback.</li>
 * <li>15, 16: account preference writes (service profile, internal numbers), true when committed.</li>
 * <li>24: a navigation item's click: the profile action, then the item's own action.</li>
 * </ul>
 */
public final class Disposer implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public Disposer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 5: {
                ((Ref.ObjectRef) this.first).element = ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                LoadedCredentials credentials;
                try {
                    credentials = ((CredentialStore) this.first).loadCredentials();
                } catch (CredentialException e) {
                    // Passed on unchanged to runInSlot's caller, as the compiled Kotlin did.
                    throw Disposer.<RuntimeException>rethrow(e);
                }
                try {
                    return ((Function2) this.second).invoke(credentials.login, credentials.password);
                } finally {
                    credentials.wipe();
                }
            }
            case 10: {
                ServiceDiscovery host = (ServiceDiscovery) this.first;
                host.handler.removeCallbacks((Runnable) this.second);
                return Unit.INSTANCE;
            }
            case 11: {
                // A one-shot resolve can only be stopped from API 34; before that its result is
                // dropped because the attempt it reports to is no longer current.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        ((ServiceDiscovery) this.first).nsdManager.stopServiceResolution((NsdManager.ResolveListener) this.second);
                    } catch (IllegalArgumentException e) {
                        // Already finished: nothing is left to stop.
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        ((ServiceDiscovery) this.first).nsdManager.unregisterServiceInfoCallback((NsdManager.ServiceInfoCallback) this.second);
                    } catch (IllegalArgumentException e) {
                        // Already unregistered.
                    }
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Protocol profile = (Protocol) this.first;
                AccountStore store = (AccountStore) this.second;
                return Boolean.valueOf(store.getAccountPrefs().edit().putString("service-profile", profile.name()).commit());
            }
            case 16: {
                AccountStore store = (AccountStore) this.first;
                InternalNumbers internal = (InternalNumbers) this.second;
                List directory = internal.directory;
                // The same checks and layout as a full account save (AccountStore.saveAccount).
                if (!AccountUtils.isValidDirectory(directory)) {
                    return Boolean.FALSE;
                }
                SharedPreferences.Editor editor = store.getAccountPrefs().edit()
                        .putBoolean("internal-enabled", internal.active)
                        .putString("internal-extension", internal.extension)
                        .putString("internal-city", internal.cityNumber)
                        .putBoolean("internal-confirmed", internal.cityRouted)
                        .putBoolean("extension-confirmed", internal.extensionRouted)
                        .putBoolean("colleague-visible", internal.enabled)
                        .putString("internal-directory", "v1\n" + CollectionsKt.joinToString(directory, "\n", "", "", -1, "...", (Function1) new SemanticsLambda(15)));
                return Boolean.valueOf(editor.commit());
            }
            case 24: {
                ((Function0) this.first).invoke();
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No action of kind " + this.kind);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
