package app.call;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * Session result carrying an endpoint and two nonce arrays; it keeps identity equality.
 */
public final class EndpointProbe implements SessionResult {
   public final AccountSaveRequest accountStore;
   public final ProductAccount settingsRef;
   public final Endpoint endpoint;
   public final byte[] nonceA;
   public final byte[] nonceB;

   public EndpointProbe(AccountSaveRequest accountStore, ProductAccount settingsRef, Endpoint endpoint, byte[] nonceA, byte[] nonceB) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      this.accountStore = accountStore;
      this.settingsRef = settingsRef;
      this.endpoint = endpoint;
      this.nonceA = nonceA;
      this.nonceB = nonceB;
   }

   public final void clearSecrets() {
      ArraysKt.fill(this.nonceA, (byte) 0, 0, this.nonceA.length);
      ArraysKt.fill(this.nonceB, (byte) 0, 0, this.nonceB.length);
   }

   /**
    * Fixed text, so neither the endpoint nor the nonces appear in logs.
    */
   public final String toString() {
      return "Probe(redacted)";
   }
}
