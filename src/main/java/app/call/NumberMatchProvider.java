/*
 * Checks the stored account against one number and updates it when it matches. It returns true
 * only when an account is stored, its id equals accountId (or accountId is null), its profile is
 * OTOTELEFON, the number equals one of its myNumbers entries, and updateAccount then commits a
 * StateUpdateAction built from the number and the commit flag. Every other path returns false,
 * including an empty number list.
 */
package app.call;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NumberMatchProvider implements Function0 {
   public final AccountStore accountStore;
   public final String accountId;
   public final String number;
   public final boolean commit;

   public NumberMatchProvider(AccountStore accountStore, String accountId, String number, boolean commit) {
      this.accountStore = accountStore;
      this.accountId = accountId;
      this.number = number;
      this.commit = commit;
   }

   public final Object invoke() {
      AccountStore accountStore = this.accountStore;
      ProductAccountSettings settings = accountStore.loadAccount();
      boolean updated;
      if (settings != null) {
         String accountId = this.accountId;
         if ((accountId == null || Intrinsics.areEqual(settings.accountId, accountId)) && settings.serviceProfile == Protocol.OTOTELEFON) {
            List numbers = settings.myNumbers;
            if (numbers == null || !numbers.isEmpty()) {
               Iterator iterator = numbers.iterator();
               String entryNumber;
               String number;

               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }

                  entryNumber = ((DdiEntry)iterator.next()).number;
                  number = this.number;
               } while (!Intrinsics.areEqual(entryNumber, number));

               // updateAccount loads the settings again in its own session and can still return
               // false, for example while deletion is pending.
               updated = accountStore.updateAccount(new StateUpdateAction(number, this.commit, 0));
               return updated;
            }
         }
      }

      updated = false;
      return updated;
   }
}
