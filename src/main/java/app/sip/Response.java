/*
 * A PartyInfo that pairs a CompletableDeferred with the PageResponse it relates to. Both parts
 * take part in equality, and the hash is completion hash × 31 + reply hash.
 */
package app.sip;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

public final class Response implements PartyInfo {

    public final CompletableDeferred completion;

    public final PageResponse reply;

    public Response(CompletableDeferred completion, PageResponse pageResponse) {
        this.completion = completion;
        this.reply = pageResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Response)) {
            return false;
        }
        Response response = (Response) obj;
        if (!Intrinsics.areEqual(this.completion, response.completion)) {
            return false;
        }
        return Intrinsics.areEqual(this.reply, response.reply);
    }

    @Override
    public final int hashCode() {
        return this.reply.hashCode() + (this.completion.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Response(completion=" + this.completion + ", reply=" + this.reply + ')';
    }
}
