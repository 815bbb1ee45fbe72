package app.call;

public final class ServiceRecord {

    public final String key;

    public final Object payload;

    /**
     * Null between attempts. attempts counts starts and caps retries at three.
     */
    public ServiceAttempt attempt;

    public int attempts;

    public m2.a_2 retryHandle;

    public ServiceRecord(Object payload, String key) {
        this.key = key;
        this.payload = payload;
    }
}
