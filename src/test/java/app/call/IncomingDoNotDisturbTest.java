package app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import app.sip.support.CallHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Do not disturb: while it is on, an incoming call is announced only on the silent channel (no
 * sound, no heads-up, no full screen); once it is off, the same call rings on the visual channel.
 * Texts come from the app's resources (CallHelpers.context).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingDoNotDisturbTest {


    @Before
    public void createManager() {
        CallHelpers.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void dropManager() {
        CallHelpers.context = null;
    }

    @Test
    public void announcesIncomingCallsSilentlyWhileOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        IncomingCallNotifier notifier = new IncomingCallNotifier(app, true);
        notifier.onIncomingCall(7L, "Anna", 1L, "token-7", null, null);
        notifier.postNotification(true, true);
        assertEquals("incoming_silent", shadowOf(notifications).getNotification(2002).getChannelId());

        notifier.silent = false;
        notifier.postNotification(true, true);
        assertEquals("incoming_visual_v3", shadowOf(notifications).getNotification(2002).getChannelId());
    }
}
