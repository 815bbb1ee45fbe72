/*
 * An immutable value for one call account: its id, an optional name and main number, and the
 * ddiEnabled flag. Equality and hashing cover all four fields, so two summaries built from the
 * same data compare equal and hash alike, and can stand in for each other as map keys.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CallAccountSummary {
   public final String accountId;
   public final String name;
   public final boolean ddiEnabled;
   public final String mainNumber;

   public CallAccountSummary(String accountId, String name, boolean ddiEnabled, String mainNumber) {
      // Only accountId is checked for null; name and mainNumber may be null and are compared and
      // hashed null-safely.
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      this.accountId = accountId;
      this.name = name;
      this.ddiEnabled = ddiEnabled;
      this.mainNumber = mainNumber;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CallAccountSummary)) {
         return false;
      } else {
         CallAccountSummary summary = (CallAccountSummary) other;
         if (!Intrinsics.areEqual(this.accountId, summary.accountId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, summary.name)) {
            return false;
         } else if (this.ddiEnabled != summary.ddiEnabled) {
            return false;
         } else if (!Intrinsics.areEqual(this.mainNumber, summary.mainNumber)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from accountId's hash times 31, folds in name and then ddiEnabled through the
      // ColumnLayoutHelper steps with factor 31, and adds mainNumber's hash, or 0 when it is null.
      int combined = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString(this.accountId.hashCode() * 31, 31, this.name), 31, this.ddiEnabled);
      String mainNumber = this.mainNumber;
      return combined + (mainNumber == null ? 0 : mainNumber.hashCode());
   }

   @Override
   public final String toString() {
      return "ProductCallAccountSummary(accountId=" + this.accountId + ", name=" + this.name + ", ddiEnabled=" + this.ddiEnabled + ", mainNumber=" + this.mainNumber + ")";
   }
}
