package app.sip;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The answer to one request: status 0 with the reply frame, or an error status without one. items
 * are frames that belong to the reply and are applied before it. consumed is true when the event
 * loop already applied them and the frame, so the waiting caller must not apply them again.
 */
public final class PageResponse {

    public final int status;

    public final NativeRuntimeFrame frame;

    public final List<NativeRuntimeFrame> items;

    public final boolean consumed;

    public PageResponse(int status, NativeRuntimeFrame frame, List<NativeRuntimeFrame> items, boolean consumed) {
        this.status = status;
        this.frame = frame;
        this.items = items;
        this.consumed = consumed;
    }

    /**
     * The error status, or the reply's result when the request was answered.
     */
    public final int resultCode() {
        NativeRuntimeFrame reply = this.frame;
        return (this.status != 0 || reply == null) ? this.status : reply.result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageResponse)) {
            return false;
        }
        PageResponse pageResponse = (PageResponse) other;
        return this.status == pageResponse.status && Intrinsics.areEqual(this.frame, pageResponse.frame) && this.items.equals(pageResponse.items) && this.consumed == pageResponse.consumed;
    }

    public final int hashCode() {
        NativeRuntimeFrame reply = this.frame;
        return Boolean.hashCode(this.consumed) + ((this.items.hashCode() + (((Integer.hashCode(this.status) * 31) + (reply == null ? 0 : reply.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        return "PageResponse(status=" + this.status + ", frame=" + this.frame + ", items=" + this.items + ", consumed=" + this.consumed + ")";
    }
}
