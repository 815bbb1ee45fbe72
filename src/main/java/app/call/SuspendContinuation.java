package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for owner.a; result holds the resumed value.
 */
public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final A2.B_2 owner;

   public SuspendContinuation(A2.B_2 owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this continuation as resumed, so owner.a continues from its saved
      // state.
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
