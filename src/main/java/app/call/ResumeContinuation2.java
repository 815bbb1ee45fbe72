/*
 * Carries the resumed result of a suspended step in CallManager.shutdown: invokeSuspend stores it
 * in value, sets the top bit of label, and calls shutdown again with this continuation.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes CallManager.shutdown with the result of the suspended step.
 */
public final class ResumeContinuation2 extends ContinuationImpl {
   public Object value;
   public int label;
   public final CallManager owner;

   public ResumeContinuation2(CallManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= 0x80000000;
      return this.owner.shutdown(this);
   }
}
