/*
 * Runs one read or write on an AccountStore's preferences, picked by kind when invoke is called.
 * Kind 0 rebuilds the stored ProductEndpoint and kind 1 wipes the account and checks the wipe.
 * Kinds 2 and 3 read the deletion flags, and kind 4 rebuilds ProductAccountSettings, rewriting the
 * store when it finds old keys or an outdated format. Kind 5 marks a deletion as pending, and any
 * other kind records that unregistering was confirmed. Results come back as Object: an endpoint or
 * settings, null when nothing usable is stored, or a Boolean.
 */
package app.call;

import android.content.SharedPreferences;

import app.account.AccountUtils;
import app.sip.support.CallHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class AccountStateLoader implements Function0 {
    /**
     * Selects the branch run by invoke. The default branch itself creates a loader with kind 2 to
     * read its flag back.
     */
    public final int kind;

    public final AccountStore store;

    public AccountStateLoader(AccountStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Protocol ototelefon = Protocol.OTOTELEFON;
        ProductAccountSettings settings = null;
        boolean result = true;
        AccountStore store = this.store;
        boolean flag;
        switch (kind) {
            case 0: {
                // Returns null unless both server and transport are stored and
                // AccountUtils.checkEndpoint accepts the endpoint. A missing port reads as 0.
                String server = store.getAccountPrefs().getString("server", null);
                if (server != null) {
                    int port = store.getAccountPrefs().getInt("port", 0);
                    String transport = store.getAccountPrefs().getString("transport", null);
                    if (transport != null) {
                        ProductEndpoint accountEndpoint = new ProductEndpoint(port, server, transport);
                        if (AccountUtils.checkEndpoint(accountEndpoint) != null) {
                            String serviceProfile = store.getAccountPrefs().getString("service-profile", null);
                            // For the ototelefon protocol and these server values, the stored
                            // server entry is overwritten and a copy of the endpoint is returned
                            // instead. loaded becomes false only when that write commits.
                            if (CallUtils.findServerTypeByName(serviceProfile, server) == ototelefon
                                    && (server.equalsIgnoreCase("sip.voip.example")
                                    || store.loaded && server.equals(""))) {
                                store.loaded = !store.getAccountPrefs().edit().putString("server", "").commit();
                                accountEndpoint = ProductEndpoint.copy(accountEndpoint, 0, 6);
                            }
                            return accountEndpoint;
                        }
                    }
                }
                return null;
            }
            case 1:
                // Each step runs only if the previous one succeeded: clear presentation data,
                // clear all account prefs, then confirm that no endpoint and no account id remain.
                return store.clearPresentation(true) && store.getAccountPrefs().edit().clear().commit()
                        && store.loadEndpoint() == null
                        && store.getAccountPrefs().getString("account-id", null) == null;
            case 2:
                // Both deletion flags read as false when they were never written.
                flag = store.getAccountPrefs().getBoolean("deletion_unregister_confirmed", false);
                break;
            case 3:
                flag = store.getAccountPrefs().getBoolean("deletion_pending", false);
                break;
            case 4: {
                // Without a stored endpoint nothing else is read, and the method returns null.
                ProductEndpoint loadEndpoint = store.loadEndpoint();
                if (loadEndpoint != null) {
                    String server = loadEndpoint.server;
                    String accountId = store.getAccountPrefs().getString("account-id", null);
                    if (accountId != null) {
                        // A blank account id counts as missing and leads to the legacy branch
                        // after this block.
                        if (StringsKt.isBlank(accountId)) {
                            accountId = null;
                        }
                        if (accountId != null) {
                            String serviceProfile = store.getAccountPrefs().getString("service-profile", null);
                            Protocol serverType = CallUtils.findServerTypeByName(serviceProfile, server);
                            String cityNumber = store.getAccountPrefs().getString("internal-city", "");
                            if (cityNumber == null) {
                                cityNumber = "";
                            }
                            List contactList = CallHelpers.parseAccountList(
                                    store.getAccountPrefs().getString("my-numbers-v1", null));
                            List ddiList;
                            // The "my-numbers-v1" list wins when it parses. Otherwise
                            // "ddi-numbers" is used, and for the ototelefon protocol the stored
                            // city number is merged into that list first.
                            if (contactList == null) {
                                if (serverType == ototelefon) {
                                    ddiList = CallHelpers.updateDdiList(cityNumber, CallHelpers.parseContactList(
                                            store.getAccountPrefs().getString("ddi-numbers", null)));
                                } else {
                                    ddiList = CallHelpers.parseContactList(
                                            store.getAccountPrefs().getString("ddi-numbers", null));
                                }
                            } else {
                                ddiList = contactList;
                            }
                            Protocol serverProtocol = CallUtils.findServerTypeByName(
                                    store.getAccountPrefs().getString("service-profile", null), server);
                            boolean internalEnabled = store.getAccountPrefs().getBoolean("internal-enabled", false);
                            String internalExtension = store.getAccountPrefs().getString("internal-extension", "");
                            String extension = internalExtension == null ? "" : internalExtension;
                            // For the ototelefon protocol, the city number is replaced by the
                            // first DDI entry's number, or by an empty string when the list is
                            // empty.
                            if (serverType == ototelefon) {
                                DdiEntry firstEntry = (DdiEntry) CollectionsKt.firstOrNull(ddiList);
                                if (firstEntry != null) {
                                    cityNumber = firstEntry.number;
                                } else {
                                    cityNumber = null;
                                }
                                if (cityNumber == null) {
                                    cityNumber = "";
                                }
                            }
                            boolean internalConfirmed = store.getAccountPrefs().getBoolean("internal-confirmed", false);
                            boolean extensionConfirmed = store.getAccountPrefs().getBoolean("extension-confirmed", false);
                            boolean colleagueVisible = store.getAccountPrefs().getBoolean("colleague-visible", true);
                            String directory = store.getAccountPrefs().getString("internal-directory", null);
                            List emptyList = CollectionsKt.emptyList();
                            List directoryEntries;
                            parseDirectory: {
                                if (directory != null && !directory.equals("") && directory.length() <= 20000
                                        && StringsKt.startsWith(directory, "v1\n", false)) {
                                    // As AccountStore writes it: "v1", then a line per entry, "number TAB name".
                                    Iterable rows = StringsKt.split(StringsKt.removePrefix(directory, "v1\n"), new char[]{'\n'}, false, 0);
                                    ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                                    Iterator rowIterator = rows.iterator();
                                    while (true) {
                                        if (!rowIterator.hasNext()) {
                                            // The parsed rows are still checked as a whole by
                                            // AccountUtils.areEntriesValid. A rejected set falls
                                            // back to the empty list just like a parse failure.
                                            if (!AccountUtils.areEntriesValid(entries)) {
                                                entries = null;
                                            }
                                            if (entries == null) {
                                                break;
                                            }
                                            directoryEntries = entries;
                                            break parseDirectory;
                                        }
                                        List parts = StringsKt.split((String) rowIterator.next(), new char[]{'\t'}, false, 0);
                                        // A row that is not exactly two tab-separated parts, such
                                        // as a blank trailing line, abandons the whole directory.
                                        if (parts.size() != 2) {
                                            break;
                                        }
                                        entries.add(new DirectoryEntry((String) parts.get(1), (String) parts.get(0)));
                                    }
                                }
                                // Missing, oversized or malformed directory falls back to an empty list
                                directoryEntries = emptyList;
                            }
                            InternalNumbers internalNumbers = new InternalNumbers(internalEnabled, extension, cityNumber,
                                    internalConfirmed, extensionConfirmed, directoryEntries, colleagueVisible);
                            ArrayList myNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ddiList, 10));
                            Iterator ddiIterator = ddiList.iterator();
                            int index = 0;
                            while (ddiIterator.hasNext()) {
                                Object item = ddiIterator.next();
                                int nextIndex = index + 1;
                                DdiEntry entry = (DdiEntry) item;
                                // Only the first entry can gain the preferred flag, when
                                // internal-confirmed is set; the other entries keep their own
                                // flag. For example, [A(false), B(false)] with the flag set
                                // becomes [A(true), B(false)].
                                myNumbers.add(DdiEntry.copy(entry, null, entry.preferred
                                        || index == 0 && store.getAccountPrefs().getBoolean("internal-confirmed", false), 3));
                                index = nextIndex;
                            }
                            String presentedName = store.getAccountPrefs().getString("account-presented-name", "");
                            String validatedName = CallHelpers.validateDisplayName(presentedName == null ? "" : presentedName);
                            // A stored name that CallHelpers.validateDisplayName rejects becomes
                            // an empty name rather than failing the load.
                            if (validatedName == null) {
                                validatedName = "";
                            }
                            String secondCallPolicy = store.getAccountPrefs().getString("account-second-call-policy", null);
                            SecondCallPolicy callState = CallUtils.findBusyStateByName(secondCallPolicy);
                            String accountLabel = store.getAccountPrefs().getString("account-label", "");
                            String trimmedLabel = StringsKt.trim(accountLabel == null ? "" : accountLabel).toString();
                            checkLabel: {
                                // The trimmed label is kept only if it has at most 30 code points
                                // and no ISO control characters; otherwise it becomes empty. Code
                                // points are counted, so a character outside the BMP counts once,
                                // not twice.
                                if (trimmedLabel.codePointCount(0, trimmedLabel.length()) <= 30) {
                                    int position = 0;
                                    while (true) {
                                        if (position >= trimmedLabel.length()) {
                                            break checkLabel;
                                        }
                                        if (Character.isISOControl(trimmedLabel.charAt(position))) {
                                            break;
                                        }
                                        position++;
                                    }
                                }
                                trimmedLabel = null;
                            }
                            String label = trimmedLabel == null ? "" : trimmedLabel;
                            boolean receivesCalls = store.getAccountPrefs().getBoolean("receives-calls", true);
                            boolean managedPassword = store.getAccountPrefs().getBoolean("managed_password_v1", false);
                            String recordingSignature = store.getAccountPrefs().getString("recording_signature_v1", null);
                            String recordingValidUntil = store.getAccountPrefs().getString("recording_valid_until_v2", null);
                            String recordingPolicy = store.getAccountPrefs().getString("recording_policy_v1", null);
                            String serviceCodeGrant = store.getAccountPrefs().getString("service_code_grant_v1", null);
                            settings = new ProductAccountSettings(accountId, validatedName, serverProtocol, internalNumbers,
                                    myNumbers, callState, label, receivesCalls, managedPassword, recordingSignature,
                                    serviceCodeGrant, recordingValidUntil, recordingPolicy);
                            SharedPreferences settingsPrefs = store.getSettingsPrefs();
                            // Rewrite the stored account when legacy keys remain or the stored format is outdated
                            if (settingsPrefs != null && (settingsPrefs.contains("presented-name")
                                    || settingsPrefs.contains("second-call-policy"))
                                    || !store.getAccountPrefs().contains("service-profile") || contactList == null
                                    || store.changed) {
                                SharedPreferences.Editor editor = store.getAccountPrefs().edit();
                                boolean commit = AccountStore.saveAccount(editor, settings).commit();
                                // changed stays true after a failed write, so the next load tries
                                // the rewrite again. Old presentation data is cleared only after a
                                // successful commit.
                                store.changed = !commit;
                                if (commit) {
                                    store.clearPresentation(false);
                                    return settings;
                                }
                            }
                            return settings;
                        }
                    }
                    // Reached when no usable account id is stored. The settings are built from the
                    // server's type and the older settings preferences, with no account id, then
                    // saved. They are returned even when the save fails.
                    Protocol endpointType = CallUtils.serverTypeFor(server);
                    SharedPreferences legacyPrefs = store.getSettingsPrefs();
                    String storedName;
                    if (legacyPrefs != null) {
                        storedName = legacyPrefs.getString("presented-name", "");
                    } else {
                        storedName = null;
                    }
                    String checkedName = CallHelpers.validateDisplayName(storedName == null ? "" : storedName);
                    String displayName = checkedName == null ? "" : checkedName;
                    SharedPreferences policyPrefs = store.getSettingsPrefs();
                    String storedPolicy = policyPrefs != null ? policyPrefs.getString("second-call-policy", null) : null;
                    SecondCallPolicy legacyCallState = CallUtils.findBusyStateByName(storedPolicy);
                    settings = new ProductAccountSettings(null, displayName, endpointType, null, null, legacyCallState,
                            null, false, 8153);
                    SharedPreferences.Editor legacyEditor = store.getAccountPrefs().edit();
                    if (AccountStore.saveAccount(legacyEditor, settings).commit()) {
                        store.clearPresentation(false);
                    }
                }
                return settings;
            }
            case 5:
                // Returns true at once if a deletion is already pending. Otherwise it writes
                // pending=true and unregister-confirmed=false, and returns true only if the commit
                // succeeds and the pending flag now reads true.
                return !store.isDeletionPending() && (!store.getAccountPrefs().edit().putBoolean("deletion_pending", true)
                        .putBoolean("deletion_unregister_confirmed", false).commit() || !store.isDeletionPending()) ? false : result;
            default:
                // Requires a pending deletion. It then commits the confirmed flag and reads it
                // back through store.withPreferences with a kind-2 loader, returning true only if
                // every step holds.
                return !store.isDeletionPending()
                        || !store.getAccountPrefs().edit().putBoolean("deletion_unregister_confirmed", true).commit()
                        || !((Boolean) store.withPreferences(new AccountStateLoader(store, 2))).booleanValue()
                        ? false : result;
        }
        return flag;
    }
}
