/*
 * Save outcome that carries an account id and a message, both checked for null in the constructor,
 * with equality over both fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class SavedMessage implements SaveOutcome {
   public final String accountId;
   public final String message;

   public SavedMessage(String accountId, String message) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      Intrinsics.checkNotNullParameter(message, "message");
      this.accountId = accountId;
      this.message = message;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof SavedMessage)) {
         result = false;
      } else {
         SavedMessage saved = (SavedMessage)other;
         if (!Intrinsics.areEqual(this.accountId, saved.accountId)) {
            result = false;
         } else if (!Intrinsics.areEqual(this.message, saved.message)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   public final int hashCode() {
      // The hash is accountId * 31 plus message, in the same field order that equals uses.
      return this.message.hashCode() + this.accountId.hashCode() * 31;
   }

   public final String toString() {
      return "Saved(accountId=" + this.accountId + ", message=" + this.message + ")";
   }
}
