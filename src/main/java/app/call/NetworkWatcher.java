/*
 * Routes network callbacks in one of two modes, chosen by kind. With kind 0 the target is a
 * ServiceDiscovery, and every callback only posts a RegistrationTask with code 2 onto its handler.
 * Any other kind treats the target as a ProductSipService. There, each callback pushes the bridge
 * account's network details to the CallManager and keeps the service's cached current network,
 * capabilities and link properties in step. Availability and loss also run the NetworkGraceState
 * check, whose result goes to applyRecoveryState. The service's controller and callNetworkGrace
 * must be set before any callback arrives, or the lateinit checks throw.
 */
package app.call;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.product.ProductSipService;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    /**
     * Cast to ServiceDiscovery when kind is 0 and to ProductSipService for every other value; a
     * mismatched pair fails with ClassCastException on the first callback.
     */
    public final Object target;
    /**
     * Only 0 is tested, so any non-zero value gets the service behaviour.
     */
    public final int kind;

    public NetworkWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(final Network network) {
        switch (kind) {
            // In discovery mode the network argument is only null-checked; each availability,
            // capability, link or loss change posts the same task and runs on the discovery
            // handler's thread.
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                ((app.call.ServiceDiscovery)target).handler.post(new app.call.RegistrationTask(((app.call.ServiceDiscovery)target), 2));
                break;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                ProductSipService productSipService = (ProductSipService)target;
                CallManager controller = productSipService.controller;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // Pushes the bridge account's network info to the native side: no network to skip,
                // only the new one (its link properties are looked up).
                controller.pushNetworkInfo(controller.getBridgeAccount(), null, network, null);
                // Compared against the previously stored network before setCurrentNetwork replaces
                // it, so onNetworkValidated(network, false) runs only on a real switch, and a
                // repeated onAvailable for the same network keeps its validation state.
                if (!Intrinsics.areEqual(productSipService.getCurrentNetwork(), network)) {
                    productSipService.onNetworkValidated(network, false);
                }
                productSipService.setCurrentNetwork(network);
                // Drops values cached from the previous network; they are filled again only by
                // onCapabilitiesChanged and onLinkPropertiesChanged for this network.
                productSipService.setNetworkCapabilities(null);
                productSipService.setLinkProperties(null);
                ProductEventJournal.get(productSipService.getApplicationContext()).logEvent("DEFAULT_AVAILABLE");
                NetworkGraceState networkGraceState = productSipService.callNetworkGrace;
                if (networkGraceState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callNetworkGrace");
                    throw null;
                }
                long networkHandle = network.getNetworkHandle();
                CallManager callManager = productSipService.controller;
                if (callManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                CallUiState activeCall = ((ProductSipUiState) callManager.state.getValue()).call;
                int graceResult = 1;
                boolean inCall = activeCall != null;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Here graceUntil is given the network handle; a new positive handle restarts the
                // check, while a repeat of the same handle or a handle of 0 or less leaves
                // graceResult at 1.
                if (networkHandle > 0L && networkHandle != networkGraceState.graceUntil) {
                    networkGraceState.graceUntil = networkHandle;
                    networkGraceState.currentCode = -1;
                    networkGraceState.currentReason = null;
                    // Outside a call the outcome comes straight from resolveOutcome(false), and
                    // pendingSinceMs is neither read nor changed on this path.
                    if (!inCall) {
                        graceResult = networkGraceState.resolveOutcome(false);
                    } else {
                        // During a call, wait up to 10 s before acting on the network change
                        if (networkGraceState.pendingSinceMs < 0L) {
                            networkGraceState.pendingSinceMs = 10000L + elapsedRealtime;
                        }
                        // Example: at elapsedRealtime 5000 with pendingSinceMs -1 the deadline
                        // becomes 15000 and 2 is returned; a later different network at 16000
                        // finds the deadline passed and uses resolveOutcome(true). The deadline is
                        // only set while negative, and this class never resets it.
                        graceResult = elapsedRealtime >= networkGraceState.pendingSinceMs ? networkGraceState.resolveOutcome(true) : 2;
                    }
                }
                // Called on every service-mode onAvailable, repeats included, with 1 whenever the
                // grace check was skipped.
                productSipService.applyRecoveryState(graceResult);
        }
    }

    @Override
    public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "caps");
                ((app.call.ServiceDiscovery)target).handler.post(new app.call.RegistrationTask(((app.call.ServiceDiscovery)target), 2));
                break;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "capabilities");
                ProductSipService productSipService = (ProductSipService)target;
                // Capability updates for any network other than the stored current one are ignored
                // entirely, including the push to the controller.
                if (Intrinsics.areEqual(productSipService.getCurrentNetwork(), network)) {
                    productSipService.setNetworkCapabilities(networkCapabilities);
                    CallManager controller = productSipService.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                    controller.pushNetworkInfo(controller.getBridgeAccount(), null, network, null);
                    // The new capabilities are stored before refreshNetworkState and
                    // onNetworkValidated run, so the cached value is already current when they are
                    // called.
                    productSipService.refreshNetworkState(network);
                    // 16: NET_CAPABILITY_VALIDATED
                    productSipService.onNetworkValidated(network, networkCapabilities.hasCapability(16));
                    // Runs on every capability change of the current network.
                    productSipService.scheduleRegistrationWatchdog();
                }
        }
    }

    @Override
    public void onLinkPropertiesChanged(final Network network, final LinkProperties linkProperties) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(linkProperties, "properties");
                ((app.call.ServiceDiscovery) target).handler.post(new RegistrationTask(((app.call.ServiceDiscovery) target), 2));
                break;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(linkProperties, "properties");
                ProductSipService productSipService = (ProductSipService) target;
                if (Intrinsics.areEqual(productSipService.getCurrentNetwork(), network)) {
                    productSipService.setLinkProperties(linkProperties);
                    CallManager controller = productSipService.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                    // Passes both the network and its link properties; no network is skipped.
                    // (Nothing is reported unless the network is still the active one.)
                    controller.pushNetworkInfo(controller.getBridgeAccount(), null, network, linkProperties);
                    // Unlike capability changes, link changes touch neither the validated state
                    // nor the registration watchdog.
                    productSipService.refreshNetworkState(network);
                }
        }
    }

    @Override
    public void onLost(final Network network) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(network, "network");
                ((app.call.ServiceDiscovery)target).handler.post(new app.call.RegistrationTask(((app.call.ServiceDiscovery)target), 2));
                break;
            default:
                Intrinsics.checkNotNullParameter(network, "network");
                ProductSipService productSipService = (ProductSipService)target;
                CallManager controller = productSipService.controller;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // Passes only the lost network, as the one to skip. This runs for any
                // lost network, not just the current default.
                controller.pushNetworkInfo(controller.getBridgeAccount(), network, null, null);
                NetworkGraceState networkGraceState;
                // The cached state is cleared only if the lost network is the stored current one;
                // losing any other network leaves it in place, yet still logs DEFAULT_LOST and
                // runs the grace check below.
                if (Intrinsics.areEqual(productSipService.getCurrentNetwork(), network)) {
                    productSipService.onNetworkValidated(null, false);
                    productSipService.setCurrentNetwork(null);
                    productSipService.setNetworkCapabilities(null);
                    productSipService.setLinkProperties(null);
                }
                ProductEventJournal.get(productSipService.getApplicationContext()).logEvent("DEFAULT_LOST");
                networkGraceState = productSipService.callNetworkGrace;
                if (networkGraceState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callNetworkGrace");
                    throw null;
                }
                long networkHandle = network.getNetworkHandle();
                CallManager callManager = productSipService.controller;
                if (callManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                CallUiState activeCall = ((ProductSipUiState) callManager.state.getValue()).call;
                int graceResult = 1;
                boolean inCall = activeCall != null;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Only the loss of the network whose handle the grace state last recorded restarts
                // the check; graceUntil goes back to 0, so a later onAvailable with any positive
                // handle counts as new. The in-call deadline works as in onAvailable.
                if (networkHandle > 0L && networkHandle == networkGraceState.graceUntil) {
                    networkGraceState.graceUntil = 0L;
                    networkGraceState.currentCode = -1;
                    networkGraceState.currentReason = null;
                    if (!inCall) {
                        graceResult = networkGraceState.resolveOutcome(false);
                    } else {
                        // During a call, wait up to 10 s before acting on the network loss
                        if (networkGraceState.pendingSinceMs < 0L) {
                            networkGraceState.pendingSinceMs = 10000L + elapsedRealtime;
                        }
                        graceResult = elapsedRealtime >= networkGraceState.pendingSinceMs ? networkGraceState.resolveOutcome(true) : 2;
                    }
                }
                productSipService.applyRecoveryState(graceResult);
        }
    }
}
