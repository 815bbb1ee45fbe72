package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * invoke builds a fresh instance through create and runs invokeSuspend on it, so each call
 * works on its own copy of context and uri.
 */
public final class ContactPhoneQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public ContactPhoneQuery(final Context context, final Uri uri, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ContactPhoneQuery) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ContactPhoneQuery(context, uri, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Reads the "data1" column of the first row; a SecurityException or
        // IllegalArgumentException from the provider yields null.
        ResultKt.throwOnFailure(o);
        try {
            final ContentResolver contentResolver = this.context.getContentResolver();
            // The projection holds only data1, so index 0 is that column. A null cursor or an
            // empty one both give null.
            final Cursor query = contentResolver.query(this.uri, new String[]{"data1"}, null, null, null);
            if (query == null) {
                return null;
            }
            String number;
            try {
                number = query.moveToFirst() ? query.getString(0) : null;
            } catch (Throwable t) {
                CloseableKt.closeFinally(query, t);
                throw t;
            }
            query.close();
            return number;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
