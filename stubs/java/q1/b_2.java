package q1;

import android.app.PendingIntent;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Stand-in for R8's NotificationCompat.Action.Builder of androidx.core: its constructor yields the real Builder. */
public final class b_2 {
    private b_2() {
    }

    /**
     * {@code new NotificationCompat.Action.Builder(icon, title, intent)}; R8 dropped the icon, the same in every
     * call: none (null).
     */
    public static NotificationCompat.Action.Builder create(CharSequence title, PendingIntent intent) {
        return new NotificationCompat.Action.Builder((IconCompat) null, title, intent);
    }
}
