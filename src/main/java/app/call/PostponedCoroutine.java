package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shutdown step: stops the recording and waits up to 2000 ms for its worker thread to end.
 */
public final class PostponedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CallManager service;

   public PostponedCoroutine(CallManager service, Continuation completion) {
      super(2, completion);
      this.service = service;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      PostponedCoroutine coroutine = (PostponedCoroutine) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PostponedCoroutine(this.service, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown before the recording is touched.
      ResultKt.throwOnFailure(result);
      this.service.recordingController.stopAndWait(2000L);
      return Unit.INSTANCE;
   }
}
