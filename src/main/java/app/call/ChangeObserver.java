package app.call;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;

/** A {@link ContentObserver} with two uses; {@code kind} selects which. */
public final class ChangeObserver extends ContentObserver {

    public final int kind;

    public final Object target;

    /** Observer for {@link ContactsObserver}; {@code target} is that observer. */
    public ChangeObserver(ContactsObserver contactsObserver) {
        // With a null handler, onChange runs on a binder thread, hence the lock below.
        super(null);
        this.kind = 0;
        this.target = contactsObserver;
    }

    /** Observer that sends {@code Unit} to {@code channel} on each change. */
    public ChangeObserver(kotlinx.coroutines.channels.SendChannel channel, Handler handler) {
        super(handler);
        this.kind = 1;
        this.target = channel;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (kind) {
            case 0 -> {
                ContactsObserver contactsObserver = (ContactsObserver) target;
                // The counter bump and the reset happen under one lock, so readers of that lock
                // never see only one of them.
                synchronized (contactsObserver.lock) {
                    contactsObserver.observerChanges++;
                    ContactsObserver.invalidate(contactsObserver);
                }
            }
            default -> super.onChange(selfChange);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            // Kind 0 is reached through the base class, whose two-argument onChange calls the
            // one-argument one.
            case 1 -> z2.e_2.B((kotlinx.coroutines.channels.SendChannel) target, Unit.INSTANCE);
            default -> super.onChange(selfChange, uri);
        }
    }
}
