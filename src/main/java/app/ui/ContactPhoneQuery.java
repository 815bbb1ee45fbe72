package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * e builds a fresh instance through p and runs r on it, so each call works on its own copy of
 * context and uri.
 */
public final class ContactPhoneQuery extends f2.i_2 implements m2.e_2 {
    public final Context context;
    public final Uri uri;

    public ContactPhoneQuery(final Context context, final Uri uri, final d2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object e(final Object o, final Object o2) {
        return ((ContactPhoneQuery) this.p((d2.c_2) o2, (x2.y_2) o)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(final d2.c_2 continuation, final Object o) {
        return new ContactPhoneQuery(context, uri, continuation);
    }

    @Override
    public final Object r(final Object o) {
        // Reads the "data1" column of the first row; a SecurityException or
        // IllegalArgumentException from the provider yields null.
        S.W_2.P(o);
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
                k2.a_2.g(query, t);
                throw t;
            }
            query.close();
            return number;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
