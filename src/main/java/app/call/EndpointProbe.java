package app.call;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * Session result of a checked account save that stores credentials: the request, the account it
 * edits (null for a new one), the endpoint and copies of the login and password, which
 * clearSecrets zeroes. It keeps identity equality.
 */
public final class EndpointProbe implements SessionResult {
   public final AccountSaveRequest request;
   public final ProductAccount existing;
   public final ProductEndpoint endpoint;
   public final byte[] login;
   public final byte[] password;

   public EndpointProbe(AccountSaveRequest request, ProductAccount existing, ProductEndpoint endpoint, byte[] login, byte[] password) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      this.request = request;
      this.existing = existing;
      this.endpoint = endpoint;
      this.login = login;
      this.password = password;
   }

   public final void clearSecrets() {
      ArraysKt.fill(this.login, (byte) 0, 0, this.login.length);
      ArraysKt.fill(this.password, (byte) 0, 0, this.password.length);
   }

   /**
    * Fixed text, so neither the endpoint nor the credentials appear in logs.
    */
   public final String toString() {
      return "Probe(redacted)";
   }
}
