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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Do not disturb: while it is on, an incoming call is announced only on the silent channel (no
 * sound, no heads-up, no full screen); once it is off, the same call rings on the visual channel.
 * Texts come from the app's resources through the CallManager singleton, shadowed down to its
 * application context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IncomingDoNotDisturbTest.ShadowCallManager.class, instrumentedPackages = "app.call")
public class IncomingDoNotDisturbTest {

    @Implements(CallManager.class)
    public static class ShadowCallManager {
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected Context getAppContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    @Before
    public void createManager() {
        CallManager.Companion.setInstance(new CallManager(RuntimeEnvironment.getApplication()));
    }

    @After
    public void dropManager() {
        CallManager.Companion.setInstance(null);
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
