package app.call;

import java.util.ArrayList;

import app.flow.impl.ObjectHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Coroutine state for AccountResolver.resolve. The L$ fields hold its locals across suspension.
 */
public final class ProfileContinuation extends ContinuationImpl {
    public Object L$0;
    public ArrayList L$1;
    public ObjectHolder L$2;
    public Mutex L$3;
    public Object result;
    public int label;
    public final AccountResolver this$0;

    public ProfileContinuation(AccountResolver profileStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so resolve treats the call as a resumption and reuses this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, null, null, this);
    }
}
