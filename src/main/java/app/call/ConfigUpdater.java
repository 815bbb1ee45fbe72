/*
 * Applies a requested on/off flag and service value to a ServiceDiscovery. Discovery is restarted
 * when the selected service changes, and the new state is published. Nothing happens once the
 * manager is registered, when disabling a service other than the selected one, or when nothing
 * would change.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigUpdater implements Runnable {
    public final ServiceDiscovery manager;
    public final boolean enabled;
    public final String value;

    public ConfigUpdater(ServiceDiscovery manager, boolean enabled, String value) {
        this.manager = manager;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void run() {
        ServiceDiscovery discovery = manager;
        if (discovery.registered) {
            return;
        }
        boolean enabled = this.enabled;
        String desired = value;
        // Disabling only applies to the currently selected service; a disable for any other value
        // is dropped.
        if (!enabled && !Intrinsics.areEqual(desired, discovery.selectedService)) {
            return;
        }
        if (discovery.discoveryWanted == enabled
                && Intrinsics.areEqual(discovery.selectedService, desired)) {
            return;
        }
        // The old selection's discovery is stopped before the new value is stored, so it is not
        // left running under a replaced selection.
        if (!Intrinsics.areEqual(discovery.selectedService, desired)) {
            discovery.stopDiscovery(true);
            discovery.selectedService = desired;
        }
        discovery.discoveryWanted = enabled;
        if (enabled) {
            discovery.onNetworkChanged();
            discovery.startDiscovery();
        } else {
            discovery.stopDiscovery(true);
        }
        discovery.publishState();
    }
}
