package app.call;

import S.ResultKt;
import Z1.Unit;
import d2.Continuation;
import f2.SuspendLambda;
import m2.Function2;
import x2.CoroutineScope;

/**
 * Coroutine that pushes the session timer back by 2000 ms.
 */
public final class PostponedCoroutine extends SuspendLambda implements Function2 {
   public final CallSession3 service;

   public PostponedCoroutine(CallSession3 service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      PostponedCoroutine coroutine = (PostponedCoroutine) this.p((Continuation) completion, coroutineScope);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation p(Continuation completion, Object value) {
      return new PostponedCoroutine(this.service, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before the timer is touched.
      ResultKt.throwOnFailure(result);
      this.service.timer.postpone(2000L);
      return Unit.INSTANCE;
   }
}
