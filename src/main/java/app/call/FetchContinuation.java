/*
 * Holds the suspended state of FlowLambda.emitLatest, with fields for a CallEndpointCompat, a
 * Mutex, a CallRoute, a CoroutineScope and an int count. Each resumption stores the value in
 * result, sets the top bit of stateFlags and calls emitLatest again with a null first argument and
 * this object.
 */
package app.call;

import kotlinx.coroutines.sync.Mutex;
import app.flow.impl.FlowLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.core.telecom.CallEndpointCompat;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public CallEndpointCompat plan;
    public Mutex source;
    public CallRoute config;
    public int resumeCount;
    public Object result;
    public int stateFlags;
    public CoroutineScope session;

    public final FlowLambda service;

    public FetchContinuation(FlowLambda service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.service.emitLatest(null, this);
    }
}
