/*
 * Snapshot of the available audio endpoints and the id of the one in use, with lookups for the
 * current endpoint and for a Bluetooth output. The no-argument constructor gives an empty list and
 * no current id. Equality and hashing cover both fields.
 */
package app.call;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCallAudioState {
    public final List endpoints;
    public final String currentId;

    public ProductCallAudioState(List endpoints, String currentId) {
        this.endpoints = endpoints;
        this.currentId = currentId;
    }

    /**
     * Linear search that returns the first endpoint whose id equals currentId, or null when none
     * does, as with an empty list; a null currentId matches an endpoint whose id is also null.
     */
    public final AudioEndpoint findCurrentEndpoint() {
        Object found;
        Iterator it = this.endpoints.iterator();
        while (true) {
            found = null;
            if (!it.hasNext()) {
                break;
            }
            Object candidate = it.next();
            if (Intrinsics.areEqual(((AudioEndpoint) candidate).id, this.currentId)) {
                found = candidate;
                break;
            }
        }
        return (AudioEndpoint) found;
    }

    public final boolean hasBluetooth() {
        List list = this.endpoints;
        boolean hasBluetooth = false;
        // An empty list returns false at once; otherwise the scan stops at the first endpoint
        // whose output is BLUETOOTH.
        if (list != null && list.isEmpty()) {
            return false;
        }
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((AudioEndpoint) it.next()).output == AudioOutput2.BLUETOOTH) {
                    hasBluetooth = true;
                    break;
                }
            } else {
                break;
            }
        }
        return hasBluetooth;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductCallAudioState)) {
            return false;
        }
        ProductCallAudioState productCallAudioState = (ProductCallAudioState) obj;
        if (!Intrinsics.areEqual(this.endpoints, productCallAudioState.endpoints) || !Intrinsics.areEqual(this.currentId, productCallAudioState.currentId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31 times the list hash, plus the currentId hash, or 0 when currentId is null.
        int endpointsHash = this.endpoints.hashCode() * 31;
        String id = this.currentId;
        return endpointsHash + (id == null ? 0 : id.hashCode());
    }

    public String toString() {
        return "ProductCallAudioState(endpoints=" + this.endpoints + ", currentId=" + this.currentId + ")";
    }

    public ProductCallAudioState() {
        this(CollectionsKt.emptyList(), (String) null);
    }
}
