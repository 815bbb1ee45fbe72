/*
 * Answers phone-contact queries against the Contacts provider: text search, listing all numbers,
 * and name lookup by number. It answers only while lookup is both requested and permitted by
 * READ_CONTACTS, and publishes that status as a StateFlow. Every change of either flag raises the
 * status revision, clears the search cache and cancels the latest search, so results read under an
 * older status are not cached. lock guards the status, cache, signal, observer registration and
 * counters, while the provider queries run outside it. On SecurityException the queries call
 * refresh, so a revoked permission becomes a new status.
 */
package app.call;

import androidx.core.content.ContextCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.sip.support.CallHelpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ContactsObserver {

    public final Context appContext;

    public final ContentResolver contentResolver;

    /**
     * Registered on the contacts URI only while lookup is requested and permitted;
     * observerRegistered records whether it currently is.
     */
    public final ChangeObserver contentObserver;

    public final Object lock = new Object();

    public final Mutex mutex = MutexKt.Mutex(false);

    /**
     * Maps a trimmed query to its result list, holding at most 32 entries and evicting in
     * insertion order. It is cleared whenever a new revision is published.
     */
    public final LinkedHashMap pendingCache = new LinkedHashMap();

    public boolean observerRegistered;

    /**
     * Once true, update does nothing and every lookup returns an empty list or null.
     */
    public boolean closed;

    public final MutableStateFlow stateFlow;

    /**
     * Read-only view of stateFlow for observers; only this class writes the status.
     */
    public final StateFlow state;

    /**
     * Signal of the most recent search that missed the cache. Only that one is held, so a status
     * change can cancel that search alone.
     */
    public CancellationSignal cancellationSignal;

    /** Lookup statistics, written to the debug diagnostics. */
    public long observerChanges;

    /**
     * Incremented under lock once per provider query, i.e. per cache miss, per loadNumbers run or
     * per lookupName run.
     */
    public long queries;

    /**
     * Counts searches answered from pendingCache without a provider query.
     */
    public long cacheHits;

    /**
     * Starts as (enabled, not granted, revision 0), then update checks the real permission. With
     * enabled true and permission granted, the status becomes (true, true, 1) and the observer
     * registers. With enabled false and no permission, nothing changes and the revision stays 0.
     */
    public ContactsObserver(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context.getApplicationContext();
        this.contentResolver = appContext.getContentResolver();
        this.stateFlow = StateFlowKt.MutableStateFlow(new ContactLookupStatus(enabled, false, 0L));
        this.state = FlowKt.asStateFlow(stateFlow);
        this.contentObserver = new ChangeObserver(this);
        update(enabled);
    }

    /**
     * Re-runs update with the currently requested flag, so only the permission is checked again; a
     * changed permission publishes a new revision.
     */
    public static void refresh(ContactsObserver observer) {
        ContactLookupStatus s = (ContactLookupStatus) observer.stateFlow.getValue();
        observer.update(s.requestedEnabled);
    }

    /**
     * Forces a new revision without changing either flag. A search already under way then finds a
     * different revision at its end and does not cache its result.
     */
    public static final void invalidate(ContactsObserver observer) {
        StateFlow state = observer.state;
        observer.pendingCache.clear();
        CancellationSignal signal = observer.cancellationSignal;
        if (signal != null) {
            signal.cancel();
        }
        MutableStateFlow flow = observer.stateFlow;
        ContactLookupStatus s = (ContactLookupStatus) state.getValue();
        ContactLookupStatus t = ContactLookupStatus.copy(s, s.revision + 1L, 3);
        flow.getClass();
        flow.setValue(t);
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(
                this.appContext, "android.permission.READ_CONTACTS")
                == 0;
    }

    public final Object queryContacts(String query, Continuation continuation) {
        CoroutineDispatcher io = Dispatchers.getDefault();
        // Runs ContactQueryLambda with the query on the IO dispatcher and suspends the caller
        // until it finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), new ContactQueryLambda(query, this, null), continuation);
    }

    /**
     * Phone contacts whose name or number matches query, at most 50, as suggestions with the
     * number's type label. Empty while lookup is off or READ_CONTACTS is missing, and when the
     * query fails or is cancelled by a status change. A result is cached per query until the
     * status changes (pendingCache is cleared with every new revision). Blocking: callers run it
     * off the main thread.
     */
    public final List searchContacts(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // The cache is keyed by the trimmed text, so " ann" and "ann" share an entry, and a blank
        // query returns an empty list.
        String key = query.trim();
        CancellationSignal signal = new CancellationSignal();
        long revision;
        synchronized (this.lock) {
            ContactLookupStatus status = (ContactLookupStatus) this.stateFlow.getValue();
            if (this.closed || !status.isLookupReady() || key.length() == 0) {
                return new ArrayList();
            }
            List cached = (List) this.pendingCache.get(key);
            if (cached != null) {
                this.cacheHits++;
                // Returns a copy so a caller changing its list cannot alter the cached one.
                return new ArrayList(cached);
            }
            this.queries++;
            // The revision is read at the start so the end of the search can tell whether the
            // status changed meanwhile. Installing this search's signal lets update or invalidate
            // cancel it.
            revision = status.revision;
            this.cancellationSignal = signal;
        }
        ArrayList result = new ArrayList();
        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(key));
        String[] projection = {"display_name", "data1", "data2", "data3"};
        try (Cursor cursor = this.contentResolver.query(uri, projection, null, null, "display_name", signal)) {
            if (cursor != null) {
                // Stops after 50 kept rows. Rows with a blank number are skipped and do not count
                // toward the limit.
                while (cursor.moveToNext() && result.size() < 50) {
                    String number = cursor.getString(1);
                    if (number == null || number.trim().length() == 0) {
                        continue;
                    }
                    String name = cursor.getString(0);
                    String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.appContext.getResources(), cursor.getInt(2), cursor.getString(3)).toString();
                    // A contact with a blank name is shown under its number.
                    result.add(new ContactSuggestion(name == null || name.trim().length() == 0 ? number : name, number, type));
                }
            }
        } catch (SecurityException e) {
            // Permission was revoked while lookup was on: publish the new status.
            refresh(this);
            return new ArrayList();
        } catch (OperationCanceledException | IllegalArgumentException e) {
            return new ArrayList();
        }
        synchronized (this.lock) {
            // Clears the signal only if it is still this search's, since a later search may have
            // replaced it.
            if (this.cancellationSignal == signal) {
                this.cancellationSignal = null;
            }
            // A result read under an older status is not kept.
            if (((ContactLookupStatus) this.stateFlow.getValue()).revision == revision) {
                // With 32 entries present, storing a new key first removes the earliest inserted
                // key, so the cache never grows past 32.
                if (this.pendingCache.size() >= 32) {
                    Iterator eldest = this.pendingCache.keySet().iterator();
                    eldest.next();
                    eldest.remove();
                }
                this.pendingCache.put(key, new ArrayList(result));
            }
        }
        return result;
    }

    /**
     * Every phone number of the phone's contacts (at most 2000 rows), or null while lookup is off,
     * READ_CONTACTS is missing or the query fails. Blocking.
     */
    public final List loadNumbers() {
        synchronized (this.lock) {
            if (this.closed || !((ContactLookupStatus) this.stateFlow.getValue()).isLookupReady()) {
                return null;
            }
            // loadNumbers has no cache and no cancellation signal, so a status change does not
            // abort a listing under way.
            this.queries++;
        }
        ArrayList rows = new ArrayList();
        String[] projection = {"contact_id", "display_name", "data1", "data2", "data3"};
        try (Cursor cursor = this.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name")) {
            if (cursor == null) {
                return null;
            }
            // Stops after 2000 kept rows, skipping rows with a blank number. A blank name falls
            // back to the number.
            while (cursor.moveToNext() && rows.size() < 2000) {
                String number = cursor.getString(2);
                if (number == null || number.trim().length() == 0) {
                    continue;
                }
                String name = cursor.getString(1);
                String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.appContext.getResources(), cursor.getInt(3), cursor.getString(4)).toString();
                rows.add(new ContactNumber(cursor.getLong(0), name == null || name.trim().length() == 0 ? number : name, number, type));
            }
        } catch (SecurityException e) {
            refresh(this);
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
        return rows;
    }

    /**
     * The name of the phone contact with this number (numbers compared after
     * CallHelpers.normalizeNumber), or null when there is none or lookup is not available.
     * Blocking.
     */
    public final String lookupName(String number) {
        String wanted = CallHelpers.normalizeNumber(number);
        // A number that normalizes to null or empty returns before counting a query.
        if (wanted == null || wanted.length() == 0) {
            return null;
        }
        synchronized (this.lock) {
            if (this.closed || !((ContactLookupStatus) this.stateFlow.getValue()).isLookupReady()) {
                return null;
            }
            this.queries++;
        }
        // The raw number goes into the lookup URI. Returned rows are then compared after
        // normalizing, and the first row with a non-blank name and an equal normalized number
        // wins.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = this.contentResolver.query(uri, new String[]{"display_name", "number"}, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null && name.trim().length() > 0 && wanted.equals(CallHelpers.normalizeNumber(cursor.getString(1)))) {
                    return name;
                }
            }
        } catch (SecurityException e) {
            refresh(this);
        } catch (IllegalArgumentException e) {
            // An unusable number has no contact.
        }
        return null;
    }

    public final void update(boolean enabled) {
        // The whole update runs under lock, so status, cache, cancellation and observer
        // registration change together.
        synchronized (this.lock) {
            if (closed) {
                return;
            }
            boolean isPermissionGranted = hasReadPermission();
            ContactLookupStatus value = (ContactLookupStatus) this.stateFlow.getValue();
            // Only a change of either flag publishes a status; repeated calls with the same values
            // publish nothing. For example, from (true, true, 4), update(false) publishes (false,
            // true, 5), clears the cache and then unregisters the observer.
            if (value.requestedEnabled != enabled || value.permissionGranted != isPermissionGranted) {
                this.pendingCache.clear();
                CancellationSignal signal = this.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                }
                MutableStateFlow flow = this.stateFlow;
                ContactLookupStatus newStatus = new ContactLookupStatus(enabled, isPermissionGranted, value.revision + 1);
                flow.getClass();
                flow.setValue(newStatus);
            }
            boolean shouldObserve = enabled && isPermissionGranted;
            if (this.observerRegistered && !shouldObserve) {
                this.contentResolver.unregisterContentObserver(this.contentObserver);
                this.observerRegistered = false;
            } else if (!this.observerRegistered && shouldObserve) {
                try {
                    // true also reports changes to URIs below the contacts URI.
                    this.contentResolver.registerContentObserver(
                            ContactsContract.Contacts.CONTENT_URI, true, this.contentObserver);
                    this.observerRegistered = true;
                } catch (SecurityException e) {
                    this.pendingCache.clear();
                    MutableStateFlow flow = this.stateFlow;
                    ContactLookupStatus newStatus = new ContactLookupStatus(enabled, false, value.revision + 1);
                    flow.getClass();
                    flow.setValue(newStatus);
                }
            }
        }
    }
}
