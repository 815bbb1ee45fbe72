package app.call;

/**
 * Key of one call in SipRequestCache: two longs, the call's generation (or call id) and the
 * second id or code the cache pairs with it. Equal pairs are the same key.
 */
public final class RequestPair {
    public final long first;
    public final long second;

    public RequestPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestPair)) {
            return false;
        }
        RequestPair other = (RequestPair) obj;
        return this.first == other.first && this.second == other.second;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.first) * 31 + Long.hashCode(this.second);
    }
}
