/*
 * Keeps the suspended state of ContinuationOwner.syncSettings: L$0 a Set, L$1 to L$3 objects, I$0
 * an int and J$0 a long saved across suspension. Resuming re-enters syncSettings with 0L, null and
 * this object, flagged by the sign bit set on label.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SettingsSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final /* synthetic */ ContinuationOwner owner;
    public int state;
    public int I$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public Set L$0;

    public SettingsSuspendContinuation(ContinuationOwner callSettingsNotificationManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = callSettingsNotificationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncSettings(0L, null, this);
    }
}
