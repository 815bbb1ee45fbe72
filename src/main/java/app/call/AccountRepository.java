/*
 * Keeps an index of account slots and a default slot in one preferences file, and builds
 * ProductAccount objects from each slot's own stores. loadSlotState is the core. loadAccounts,
 * resolveDefaultSlot and updateAccount call it under AccountStore.lock. It drops empty, invalid,
 * duplicate and endpoint-less slots, appends "primary" when that slot has an endpoint, repairs the
 * default and writes any change back through saveSlotState. slotsDirty carries a failed write over
 * to the next load so that the write is retried. updateAccount validates the whole account list
 * with the changed settings before it writes the one affected slot.
 */
package app.call;

import kotlin.ResultKt;
import android.content.Context;
import android.content.SharedPreferences;
import app.account.AccountUtils;
import app.actions.SwitchTask;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import sip.credentials.CredentialFiles;

/**
 * Keeps the account slot index in "sip-accounts-v2" and opens per-slot stores through
 * AccountPrefsAccess. Index reads and writes take AccountStore.lock.
 */
public final class AccountRepository {
    /**
     * Index file holding the "slots" and "default-slot" keys, opened with mode 0 (private).
     */
    public final SharedPreferences accountPrefs;
    /**
     * Called with a slot name to get that slot's own SharedPreferences; see slotPreferences.
     */
    public final AccountPrefsAccess primarySlots;
    /**
     * Product-wide settings, used in this class only as the fallback store of the "primary" slot.
     */
    public final SharedPreferences settingsPrefs;
    public final AccountPrefsAccess defaultSlots;
    /**
     * Called with the name of a slot dropped from the index to clear its stored data; any
     * throwable it raises is swallowed.
     */
    public final AccountPrefsAccess slotCleaner;
    /**
     * True after a failed index write, which makes loadSlotState write again even when nothing
     * changed.
     */
    public boolean slotsDirty;

    public AccountRepository(Context context) {
        // Every store is opened from the application context, not from the context passed in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(
                applicationContext, "getApplicationContext(...)");
        SharedPreferences sharedPreferences =
                applicationContext.getSharedPreferences("sip-accounts-v2", 0);
        Intrinsics.checkNotNullExpressionValue(
                sharedPreferences, "getSharedPreferences(...)");
        AccountPrefsAccess primarySlotsAccess =
                new AccountPrefsAccess(applicationContext, 0);
        SharedPreferences productSettingsPrefs =
                applicationContext.getSharedPreferences("product-settings-v1", 0);
        AccountPrefsAccess defaultSlotsAccess =
                new AccountPrefsAccess(applicationContext, 2);
        AccountPrefsAccess slotCleanerAccess =
                new AccountPrefsAccess(applicationContext, 1);
        this.accountPrefs = sharedPreferences;
        this.primarySlots = primarySlotsAccess;
        this.settingsPrefs = productSettingsPrefs;
        this.defaultSlots = defaultSlotsAccess;
        this.slotCleaner = slotCleanerAccess;
    }

    /**
     * Returns the first loaded account whose settings.accountId equals accountId, or null. Each
     * call reloads the whole list, so it may repair and rewrite the index.
     */
    public final ProductAccount findAccount(String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        ArrayList list = loadAccounts();
        int size = list.size();
        int i = 0;
        while (true) {
            Object o = null;
            // When i reaches size, o is still null and the return below yields null.
            if (i < size) {
                o = list.get(i);
                i++;
                if (!Intrinsics.areEqual(
                        ((ProductAccount) o).settings.accountId, accountId)) {
                    continue;
                }
            }
            return (ProductAccount) o;
        }
    }

    /**
     * Holds AccountStore.lock so the index check and the per-slot reads see one consistent
     * state.
     */
    public final ArrayList loadAccounts() {
        ArrayList list;
        synchronized (AccountStore.lock) {
            IndexState state = loadSlotState();
            Iterable slots = state.slots;
            list = new ArrayList<>();
            Iterator iterator = slots.iterator();

            while (iterator.hasNext()) {
                String slot = (String) iterator.next();
                AccountStore prefs = accountForSlot(slot);
                ProductEndpoint endpoint = prefs.loadEndpoint();
                ProductAccount account = null;
                // A slot appears in the list only when both its endpoint and its settings load; a
                // slot missing either is skipped, not reported.
                if (endpoint != null) {
                    ProductAccountSettings settings = prefs.loadAccount();
                    if (settings != null) {
                        // isDefault holds only for the slot equal to the repaired default, and
                        // because slots are distinct at most one account is marked.
                        account = new ProductAccount(
                                slot, endpoint, settings, slot.equals(state.defaultValue));
                    }
                }
                if (account != null) {
                    list.add(account);
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds the index from storage and may rewrite it. Callers in this class hold
     * AccountStore.lock around it. Example: stored "a,,b,a" with default "b", where b has no
     * endpoint and primary has one. The result is slots [a, primary] with default "a".
     */
    public final IndexState loadSlotState() {
        SharedPreferences prefs = this.accountPrefs;
        String stored = prefs.getString("slots", null);
        // A missing "slots" key reads as an empty string, which splits into one empty part that
        // the filter below drops.
        String storedSlots = stored != null ? stored : "";
        char[] separators = new char[1];
        separators[0] = ',';
        Iterable parts = StringsKt.split(storedSlots, separators, false, 0);
        ArrayList parsedSlots = new ArrayList<>();
        Iterator iterator = parts.iterator();

        while (iterator.hasNext()) {
            Object o;
            boolean valid;
            Object element = o = iterator.next();
            String part = (String) o;
            // Empty parts from doubled, leading or trailing commas are discarded, as are names
            // rejected by CredentialFiles.isValidSlot.
            if (part.length() > 0
                    && CredentialFiles.isValidSlot(part)) {
                valid = true;
            } else {
                valid = false;
            }
            if (valid) {
                parsedSlots.add(element);
            }
        }

        // distinct keeps each slot's first occurrence, so "a,b,a" gives [a, b].
        List distinctSlots = CollectionsKt.distinct(parsedSlots);
        // This cleaned but unrepaired state is compared with the repaired one below to decide
        // whether to write.
        IndexState state =
                new IndexState(distinctSlots, prefs.getString("default-slot", null));
        // slots that no longer have a stored endpoint
        ArrayList missingSlots = new ArrayList<>();
        Iterator distinctIterator = distinctSlots.iterator();

        while (distinctIterator.hasNext()) {
            Object o = distinctIterator.next();
            // Reads each slot's endpoint through a fresh AccountStore, so storage is read once per
            // indexed slot.
            if (accountForSlot((String) o).loadEndpoint() != null) {
                continue;
            }
            missingSlots.add(o);
        }

        Iterable missingIterable = missingSlots;
        Collection collection;
        if (missingIterable instanceof Collection) {
            collection = (Collection) missingIterable;
        } else {
            collection = CollectionsKt.toList(missingIterable);
        }

        List remainingSlots;
        // With nothing missing the list is copied as is; otherwise missing slots are filtered out
        // and the order is kept.
        if (collection.isEmpty()) {
            remainingSlots = CollectionsKt.toList(state.slots);
        } else {
            Iterable stateSlots = state.slots;
            ArrayList kept = new ArrayList<>();
            Iterator stateIterator = stateSlots.iterator();

            while (stateIterator.hasNext()) {
                Object o = stateIterator.next();
                if (!collection.contains(o)) {
                    kept.add(o);
                }
            }

            remainingSlots = kept;
        }

        // An unindexed "primary" that has an endpoint is appended last, so slots [a] with a stored
        // primary endpoint become [a, primary].
        if (!remainingSlots.contains("primary")
                && accountForSlot("primary").loadEndpoint() != null) {
            remainingSlots = CollectionsKt.plus(remainingSlots, "primary");
        }

        String savedDefault = state.defaultValue;
        String keptDefault = null;
        String defaultSlot;
        // The saved default survives only while it is still indexed. Otherwise, or if none was
        // saved, the first remaining slot is used, and an empty list gives a null default.
        if (savedDefault != null) {
            if (remainingSlots.contains(savedDefault)) {
                keptDefault = savedDefault;
            }
            defaultSlot = keptDefault;
            if (keptDefault == null) {
                defaultSlot = (String) CollectionsKt.firstOrNull(remainingSlots);
            }
        } else {
            defaultSlot = (String) CollectionsKt.firstOrNull(remainingSlots);
        }

        IndexState newState = new IndexState(remainingSlots, defaultSlot);
        // Writes when repair changed the index, when "slots" has never been stored, or when an
        // earlier write failed; the comparison uses IndexState.equals.
        if (!newState.equals(state) || !prefs.contains("slots") || this.slotsDirty) {
            boolean saved = saveSlotState(newState);
            // A failed commit sets slotsDirty and also skips the clearing below, so stale slot
            // data stays until a write succeeds.
            this.slotsDirty = !saved;
            if (saved) {
                // the stored data of dropped slots is cleared once the index is saved
                Iterable missing = missingSlots;
                ArrayList toClear = new ArrayList<>();
                Iterator missingIterator = missing.iterator();

                while (missingIterator.hasNext()) {
                    Object o = missingIterator.next();
                    // "primary" is left in storage even when it lacked an endpoint.
                    if (!Intrinsics.areEqual((String) o, "primary")) {
                        toClear.add(o);
                    }
                }

                Iterable clearIterable = toClear;

                Iterator clearIterator = clearIterable.iterator();

                while (clearIterator.hasNext()) {
                    String staleSlot = (String) clearIterator.next();
                    // Each slot is cleared separately. A throwable is wrapped in a Result and
                    // discarded, so later slots are still cleared and newState is still returned.
                    try {
                        this.slotCleaner.invoke(staleSlot);
                    } catch (Throwable throwable) {
                        ResultKt.createFailure(throwable);
                    }
                }
            }
        }

        return newState;
    }

    /**
     * "primary" wins whenever it is indexed, even over a different stored default. The stored
     * default is used only when primary is absent, and an empty index also yields "primary".
     * Example: slots [a, primary] with default a give "primary", while slots [a] with default a
     * give "a".
     */
    public final String resolveDefaultSlot() {
        String s;
        synchronized (AccountStore.lock) {
            IndexState state = loadSlotState();
            if (!state.slots.contains("primary") && state.defaultValue != null) {
                s = state.defaultValue;
            } else {
                s = "primary";
            }
        }

        return s;
    }

    /**
     * Builds a fresh AccountStore over the slot's stores on every call.
     */
    public final AccountStore accountForSlot(String slot) {
        Intrinsics.checkNotNullParameter(slot, "slot");
        PreferenceStores stores = slotPreferences(slot);
        SharedPreferences preferences = stores.preferences;
        SharedPreferences fallbackPreferences = stores.fallbackPreferences;
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        PreferenceStores storesCopy = new PreferenceStores(preferences, fallbackPreferences);
        SwitchTask task = new SwitchTask(12, storesCopy);
        return new AccountStore(task);
    }

    /**
     * Pairs the slot's own preferences, from primarySlots, with a fallback that is settingsPrefs
     * for "primary" and null for every other slot.
     */
    public final PreferenceStores slotPreferences(String slot) {
        Intrinsics.checkNotNullParameter(slot, "slot");
        SharedPreferences preferences =
                (SharedPreferences) this.primarySlots.invoke(slot);
        SharedPreferences fallback;
        if (slot.equals("primary")) {
            fallback = this.settingsPrefs;
        } else {
            fallback = null;
        }
        return new PreferenceStores(preferences, fallback);
    }

    /**
     * Saves new settings and an endpoint for the account with accountId, all under
     * AccountStore.lock; loadAccounts takes the same lock again, which Java monitors allow.
     * Returns false if no account has that id, if validation finds any problem, or if the slot's
     * save reports failure.
     */
    public final boolean updateAccount(String accountId,
                                       ProductEndpoint endpoint,
                                       ProductAccountSettings settings) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(settings, "settings");
        synchronized (AccountStore.lock) {
            ArrayList list = loadAccounts();
            int size = list.size();
            int i = 0;
            ProductAccount account = null;
            // Only the first account with a matching id is used.
            while (i < size) {
                ProductAccount candidate = (ProductAccount) list.get(i);
                i++;
                if (Intrinsics.areEqual(candidate.settings.accountId, accountId)) {
                    account = candidate;
                    break;
                }
            }
            if (account != null) {
                // Builds every account's settings as they would be after the change, in list
                // order, so validation sees the edited account among the others;
                // collectionSizeOrDefault only sizes the new list.
                ArrayList updatedSettings =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                int size2 = list.size();

                for (int j = 0; j < size2; ++j) {
                    ProductAccount account1 = (ProductAccount) list.get(j);
                    updatedSettings.add(
                            account1.slot.equals(account.slot)
                                    ? settings
                                    : account1.settings);
                }

                ProductAccount defaultAccount = null;
                for (int j = 0; j < size2; ++j) {
                    ProductAccount candidate = (ProductAccount) list.get(j);
                    if (candidate.isDefault) {
                        defaultAccount = candidate;
                        break;
                    }
                }
                String defaultId;
                // If the default account is the one being edited, its new accountId is validated
                // as the default; with no default account, null is passed.
                if (defaultAccount != null) {
                    if (defaultAccount.slot.equals(account.slot)) {
                        defaultId = settings.accountId;
                    } else {
                        defaultId = defaultAccount.settings.accountId;
                    }
                } else {
                    defaultId = null;
                }

                List problems = AccountUtils.validateAccounts(defaultId, updatedSettings);
                // Any reported problem rejects the update without writing anything.
                if (!problems.isEmpty()) {
                    return false;
                } else {
                    // Only the edited slot is written; the index itself is not rewritten here.
                    return accountForSlot(account.slot).saveEndpoint(endpoint, settings);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Writes the slots joined by "," with no length limit, together with the default slot, in one
     * editor, and removes "default-slot" when the default is null. commit is synchronous and its
     * result is returned. Example: slots [a, primary] with default a store "a,primary" and "a".
     */
    public final boolean saveSlotState(IndexState state) {
        SharedPreferences.Editor editor =
                accountPrefs.edit()
                        .putString(
                                "slots",
                                CollectionsKt.joinToString(
                                        state.slots, ",", "", "", -1, "...", null));
        String defaultSlot = state.defaultValue;
        if (defaultSlot == null) {
            editor.remove("default-slot");
        } else {
            editor.putString("default-slot", defaultSlot);
        }
        if (editor.commit()) {
            return true;
        } else {
            return false;
        }
    }
}
