/*
 * Pairs a sync state with optional transfer content, a deliveries map and a target draft string as
 * one immutable value. copy derives a new view from an existing one. The constructor rejects null
 * sync, deliveries or draft, while content may be null.
 */
package call.transfer;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TransferView {
    public final SyncState sync;
    public final TransferContent content;
    public final Map deliveries;
    public final String targetDraft;

    public TransferView(SyncState sync, TransferContent content, Map deliveries, String targetDraft) {
        Intrinsics.checkNotNullParameter(sync, "sync");
        Intrinsics.checkNotNullParameter(deliveries, "deliveries");
        Intrinsics.checkNotNullParameter(targetDraft, "targetDraft");
        this.sync = sync;
        this.content = content;
        this.deliveries = deliveries;
        this.targetDraft = targetDraft;
    }

    // Bit 2 keeps the current content, bit 4 the current deliveries.
    public static TransferView copy(TransferView view, SyncState sync, TransferContent content, Map deliveries, int mask) {
        // sync always comes from the argument and targetDraft always from the old view. For
        // example, mask 6 changes only sync, while mask 0 also replaces content and deliveries
        // with the arguments.
        if ((mask & 2) != 0) {
            content = view.content;
        }
        if ((mask & 4) != 0) {
            deliveries = view.deliveries;
        }
        String targetDraft = view.targetDraft;
        // With bit 4 clear, a null deliveries argument fails this check; with bit 2 clear, a null
        // content yields a view with no content.
        Intrinsics.checkNotNullParameter(deliveries, "deliveries");
        Intrinsics.checkNotNullParameter(targetDraft, "targetDraft");
        return new TransferView(sync, content, deliveries, targetDraft);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferView)) {
            return false;
        }
        TransferView transferView = (TransferView) obj;
        return this.sync == transferView.sync && Intrinsics.areEqual(this.content, transferView.content) && Intrinsics.areEqual(this.deliveries, transferView.deliveries) && Intrinsics.areEqual(this.targetDraft, transferView.targetDraft);
    }

    public final int hashCode() {
        int hash = this.sync.hashCode() * 31;
        TransferContent transferContent = this.content;
        hash = (hash + (transferContent == null ? 0 : transferContent.hashCode())) * 31;
        // 961 is 31 times 31.
        hash = (this.deliveries.hashCode() + hash) * 961;
        return this.targetDraft.hashCode() + hash;
    }

    public final String toString() {
        // Shows only the sync state; deliveries and the draft are left out.
        return "TransferView(sync=" + this.sync + ", content=<private>)";
    }
}
