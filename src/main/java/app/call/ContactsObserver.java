package app.call;

import androidx.core.content.ContextCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.os.CancellationSignal;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;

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

/**
 * Publishes contact lookup status (enabled, permission, generation) and keeps the content observer
 * registered only while lookup is enabled and READ_CONTACTS is granted.
 */
public final class ContactsObserver {

    public final Context appContext;

    public final ContentResolver contentResolver;

    public final ChangeObserver contentObserver;

    public final Object lock = new Object();

    public final Mutex mutex = MutexKt.Mutex(false);

    public final LinkedHashMap pendingCache = new LinkedHashMap();

    public boolean observerRegistered;

    public boolean closed;

    public final MutableStateFlow stateFlow;

    public final StateFlow state;

    public CancellationSignal cancellationSignal;

    public long lastSyncTime;

    public long lastRefreshTime;

    public long lastChangeTime;

    public ContactsObserver(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context.getApplicationContext();
        this.contentResolver = appContext.getContentResolver();
        this.stateFlow = StateFlowKt.MutableStateFlow(new ContactLookupStatus(enabled, false, 0L));
        this.state = FlowKt.asStateFlow(stateFlow);
        this.contentObserver = new ChangeObserver(this);
        // The initial status has permission false, so if permission is already granted this
        // publishes generation 1 and registers the observer.
        update(enabled);
    }

    public static void refresh(ContactsObserver observer) {
        ContactLookupStatus s = (ContactLookupStatus) observer.stateFlow.getValue();
        observer.update(s.enabled);
    }

    /**
     * Drops cached results and cancels any running query, then publishes the same status with the
     * generation raised by one.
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
        ContactLookupStatus t = ContactLookupStatus.copy(s, s.generation + 1L, 3);
        flow.getClass();
        flow.setValue(t);
    }

    public final boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(
                this.appContext, "android.permission.READ_CONTACTS")
                == 0;
    }

    public final Object queryContacts(String query, Continuation continuation) {
        CoroutineDispatcher io = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new ContactQueryLambda(query, this, null), continuation);
    }

    public final void update(boolean enabled) {
        // All status and registration changes happen under this lock; after close an update does
        // nothing.
        synchronized (this.lock) {
            if (closed) {
                return;
            }
            boolean isPermissionGranted = hasReadPermission();
            ContactLookupStatus value = (ContactLookupStatus) this.stateFlow.getValue();
            // Only a change in enabled or permission clears the cache and raises the generation;
            // an unchanged call leaves a running query alone.
            if (value.enabled != enabled || value.permissionGranted != isPermissionGranted) {
                this.pendingCache.clear();
                CancellationSignal signal = this.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                }
                MutableStateFlow flow = this.stateFlow;
                ContactLookupStatus newStatus = new ContactLookupStatus(enabled, isPermissionGranted, value.generation + 1);
                flow.getClass();
                flow.setValue(newStatus);
            }
            // The two branches keep observerRegistered equal to whether the observer is actually
            // registered.
            boolean shouldObserve = enabled && isPermissionGranted;
            if (this.observerRegistered && !shouldObserve) {
                this.contentResolver.unregisterContentObserver(this.contentObserver);
                this.observerRegistered = false;
            } else if (!this.observerRegistered && shouldObserve) {
                try {
                    this.contentResolver.registerContentObserver(
                            ContactsContract.Contacts.CONTENT_URI, true, this.contentObserver);
                    this.observerRegistered = true;
                } catch (SecurityException e) {
                    this.pendingCache.clear();
                    MutableStateFlow flow = this.stateFlow;
                    ContactLookupStatus newStatus = new ContactLookupStatus(enabled, false, value.generation + 1);
                    flow.getClass();
                    flow.setValue(newStatus);
                }
            }
        }
    }
}
