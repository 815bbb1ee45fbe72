package app.call;

import kotlin.jvm.functions.Function0;

/**
 * Shows or hides the colleague directory: turns discovery on or off on the discovery's handler
 * thread, then publishes the state. After teardown (registered set by RegistrationTask kind 1)
 * it does nothing.
 */
public final class ShowColleaguesTask implements Runnable {
    public final ServiceDiscovery colleagues;
    public final boolean show;
    public final Function0 onApplied;

    public ShowColleaguesTask(ServiceDiscovery colleagues, boolean show, Function0 onApplied) {
        this.colleagues = colleagues;
        this.show = show;
        this.onApplied = onApplied;
    }

    @Override
    public final void run() {
        ServiceDiscovery host = this.colleagues;
        if (host.registered) {
            return;
        }
        host.discoveryWanted = this.show;
        if (this.show) {
            // The network is looked up first, since startDiscovery needs activeNetwork.
            host.onNetworkChanged();
            host.startDiscovery();
        } else {
            // Hiding the list also forgets the peers seen so far.
            host.stopDiscovery(true);
        }
        host.publishState();
        Function0 done = this.onApplied;
        if (done != null) {
            done.invoke();
        }
    }
}
