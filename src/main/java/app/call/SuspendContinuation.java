package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation for owner.emit (a flow collector); result holds the resumed value.
 */
public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollector owner;

   public SuspendContinuation(FlowCollector owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this continuation as resumed, so owner.emit continues from its saved
      // state.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
