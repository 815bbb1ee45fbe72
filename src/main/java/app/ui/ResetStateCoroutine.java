package app.ui;

/**
 * When r runs it sets stateHolder to null; super(2, ...) matches the two-argument e().
 */
public final class ResetStateCoroutine extends f2.i_2 implements m2.e_2
{
    public final X.Y_2 stateHolder;
    
    public ResetStateCoroutine(final X.Y_2 stateHolder, final d2.c_2 continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }
    
    @Override
    public final Object e(final Object o, final Object o2) {
        final x2.y_2 scope = (x2.y_2)o;
        // Each e() call builds a new instance through p with the given continuation, then runs r
        // on it with the unit value.
        final ResetStateCoroutine coroutine = (ResetStateCoroutine)this.p((d2.c_2)o2, scope);
        final Z1.n_2 unit = Z1.n_2.a;
        coroutine.r(unit);
        return unit;
    }
    
    @Override
    public final d2.c_2 p(final d2.c_2 continuation, final Object o) {
        return new ResetStateCoroutine(this.stateHolder, continuation);
    }
    
    @Override
    public final Object r(final Object o) {
        S.W_2.P(o);
        this.stateHolder.setValue(null);
        return Z1.n_2.a;
    }
}
