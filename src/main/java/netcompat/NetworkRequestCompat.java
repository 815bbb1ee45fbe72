package netcompat;

import android.net.NetworkRequest;

import androidx.annotation.RequiresApi;

/**
 * NetworkRequest.Builder calls that exist only on newer platforms, kept in their own class so the
 * caller loads on older ones.
 */
public final class NetworkRequestCompat {
    private NetworkRequestCompat() {
    }

    /**
     * Drops every capability a default request carries (NOT_RESTRICTED, TRUSTED, NOT_VPN and
     * INTERNET), so the callback also sees VPN, restricted and local-only networks such as a
     * Wi-Fi without internet, where colleagues are still reachable.
     */
    @RequiresApi(30)
    public static void relaxCapabilities(NetworkRequest.Builder builder) {
        builder.clearCapabilities();
    }
}
