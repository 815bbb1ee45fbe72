/*
 * Immutable status code paired with a timestamp. isUsable needs a status other than 3 and a
 * positive timestamp, so (1, 0) and (3, 5000) are not usable.
 */
package app.call;

public final class StatusStamp {

    public final int status;

    public final long timestamp;

    public StatusStamp(int i3, long j3) {
        this.status = i3;
        this.timestamp = j3;
    }

    public final boolean isUsable() {
        return this.status != 3 && this.timestamp > 0;
    }
}
