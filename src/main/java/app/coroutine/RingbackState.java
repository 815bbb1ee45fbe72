package app.coroutine;

/**
 * Transfer ringback of the service: CallStateUpdater starts the tone while the transfer target
 * rings (an attended consultation dialling B, or a blind transfer with status 180) and stops it
 * otherwise. pool starts a tone and hands back the action that stops it; logger takes the
 * TRANSFER_RINGBACK journal lines; action is that stop action while the tone plays.
 */
public final class RingbackState {
    public final Object pool;
    public final Object logger;
    public boolean active;
    public Object action;

    public RingbackState(Object pool, Object logger) {
        this.pool = pool;
        this.logger = logger;
    }
}
