/*
 * Runs one follow-up action on an NsdAdvertiser against its ServiceDiscovery, chosen by kind. Kind
 * 0 stops the advertiser unless it is still current. Kind 1 releases its lock and drops it from
 * the listeners. Kind 2 marks the manager failed and may schedule a retry. Any other kind also
 * drops the advertiser from the registration map, but only if it is still the mapped entry.
 */
package app.call;

import tasks.RetryTask;

public final class EntryTask implements Runnable {
    public final NsdAdvertiser entry;
    public final ServiceDiscovery manager;
    public final int kind;

    public EntryTask(NsdAdvertiser entry, ServiceDiscovery manager, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NsdAdvertiser entry = this.entry;
                if (!entry.stopRequested) {
                    ServiceDiscovery discovery = manager;
                    // The advertiser survives only while no stop was requested, it is still the
                    // one mapped under its service name, and the manager is not registered; in
                    // every other case it is stopped.
                    if (discovery.registrations.get(entry.serviceName) == entry && !discovery.registered) {
                        break;
                    }
                }
                entry.stop();
                break;
            case 1:
                NsdAdvertiser entry1 = this.entry;
                entry1.releaseLock();
                manager.registrationListeners.remove(entry1);
                break;
            case 2:
                NsdAdvertiser entry2 = this.entry;
                entry2.unregistered = false;
                ServiceDiscovery discovery1 = manager;
                discovery1.failed = true;
                discovery1.publishState();
                // A retry is scheduled 500 ms later only when a stop was requested and fewer than
                // 3 retries have run.
                if (entry2.stopRequested && entry2.retryCount < 3) {
                    discovery1.handler.postDelayed(new RetryTask(3, entry2), 500L);
                }
                break;
            default:
                NsdAdvertiser entry3 = this.entry;
                entry3.releaseLock();
                ServiceDiscovery discovery3 = manager;
                discovery3.registrationListeners.remove(entry3);
                // The identity check keeps a task for a replaced advertiser from removing a newer
                // one registered under the same name.
                if (discovery3.registrations.get(entry3.serviceName) == entry3) {
                    discovery3.registrations.remove(entry3.serviceName);
                    discovery3.failed = true;
                    discovery3.publishState();
                    break;
                }
                break;
        }
    }
}
