/*
 * Suspend lambda that pairs a contact call key with its lookup status and never actually suspends.
 */
package app.call;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ResultBuilder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public ContactCallKey key;
   public ContactLookupStatus status;

   public ResultBuilder(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   public final Object invoke(Object first, Object second, Object third) {
      ContactCallKey key = (ContactCallKey)first;
      ContactLookupStatus status = (ContactLookupStatus)second;
      Continuation continuation = (Continuation)third;
      // Each call builds a new instance, so key and status are not shared between concurrent
      // invocations.
      ResultBuilder builder = new ResultBuilder(3, continuation);
      builder.key = key;
      builder.status = status;
      return builder.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows if resumed with a failure; otherwise it returns the Pair at once.
      ResultKt.throwOnFailure(result);
      ContactCallKey key = this.key;
      ContactLookupStatus status = this.status;
      return new Pair(key, status);
   }
}
