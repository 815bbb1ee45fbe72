package pl.aldemex.sip;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * startService as Android does it: the service gets a copy of the intent made when it was
 * started (Robolectric records the caller's own object, whose extras AccountProbe removes and
 * wipes once the start was asked for). Bound for every test in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowServiceStarts extends ShadowContextImpl {
    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        Intent copy = new Intent(service);
        Bundle extras = service.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof byte[]) copy.putExtra(key, ((byte[]) value).clone());
            }
        }
        return super.startService(copy);
    }
}
