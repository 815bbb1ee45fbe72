/*
 * Immutable session result that ties an account id to its endpoint and settings. Equality compares
 * all three fields, so two results with the same data are equal. Only the id is checked for null
 * when the object is built.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMetadata implements SessionResult {
   public final String accountId;
   public final ProductEndpoint endpoint;
   public final ProductAccountSettings settings;

   public AccountMetadata(String accountId, ProductEndpoint endpoint, ProductAccountSettings settings) {
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      this.accountId = accountId;
      this.endpoint = endpoint;
      this.settings = settings;
   }

   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof AccountMetadata)) {
         result = false;
      } else {
         AccountMetadata metadata = (AccountMetadata)other;
         if (!Intrinsics.areEqual(this.accountId, metadata.accountId)) {
            result = false;
         } else if (!Intrinsics.areEqual(this.endpoint, metadata.endpoint)) {
            result = false;
         } else if (!Intrinsics.areEqual(this.settings, metadata.settings)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   public final int hashCode() {
      // Combines the three hashes in field order with multiplier 31, as (accountId * 31 +
      // endpoint) * 31 + settings, matching the fields that equals compares.
      return this.settings.hashCode() + (this.endpoint.hashCode() + this.accountId.hashCode() * 31) * 31;
   }

   public final String toString() {
      return "Metadata(accountId=" + this.accountId + ", endpoint=" + this.endpoint + ", settings=" + this.settings + ")";
   }
}
