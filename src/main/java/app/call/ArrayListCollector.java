/*
 * Coroutine continuation that resumes CallManager.searchContacts after it suspends.
 */
package app.call;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for CallManager.searchContacts; result holds the resumed value.
 */
public final class ArrayListCollector extends ContinuationImpl {
   public ArrayList result;
   public Object ex;
   public int exception;
   public final CallManager session;

   public ArrayListCollector(CallManager session, ContinuationImpl continuation) {
      super(continuation);
      this.session = session;
   }

   public final Object invokeSuspend(Object result) {
      this.ex = result;
      // Stores the resumed value in ex and sets the sign bit of exception, then calls
      // searchContacts again with null as its first argument and this continuation.
      this.exception |= Integer.MIN_VALUE;
      return this.session.searchContacts(null, this);
   }
}
