/*
 * Stores one account's settings in SharedPreferences, using a session of preference stores that
 * lasts only as long as each call needs it. Every public reader and writer runs its work through
 * withPreferences. That method holds a class-wide lock and opens a PreferenceStores from the
 * provider only when none is already open, so nested calls such as updateAccount calling
 * loadAccount share one session. getAccountPrefs and getSettingsPrefs read from that session and
 * fail outside it. saveAccount only fills an editor; callers commit it, and updateAccount rolls
 * back when the commit fails.
 */
package app.call;

import android.content.SharedPreferences;

import java.util.List;

import app.account.AccountUtils;
import app.actions.ActionRunner;
import app.coroutine.Disposer;
import app.sip.support.CallHelpers;
import app.ui.semantics.SemanticsLambda;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccountStore {
   /**
    * Static, so calls are serialized across every AccountStore instance in the process, not only
    * on one object.
    */
   public static final Object lock = new Object();
   public boolean loaded;
   public boolean changed;
   /**
    * Non-null only while withPreferences is running; the two preference getters read it.
    */
   public PreferenceStores session;
   public final Function0 preferencesProvider;

   public AccountStore(Function0 preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * Writes every account field into the editor under its key and returns the same chain for the
    * caller to commit; nothing reaches storage here. When the number list or the directory fails
    * validation it throws IllegalArgumentException and leaves the editor partly filled, so that
    * editor must not be committed after catching.
    */
   public static SharedPreferences.Editor saveAccount(SharedPreferences.Editor editor, ProductAccountSettings settings) {
      // For the OTOTELEFON profile the settings are first rebuilt through CallHelpers.withEntries
      // with their own number list, and the rebuilt value is what gets stored.
      if (settings.serviceProfile == Protocol.OTOTELEFON) {
         settings = CallHelpers.withEntries(settings, settings.myNumbers);
      }

      InternalNumbers internal = settings.internalNumbers;
      SharedPreferences.Editor withInternal = editor.putString("account-id", settings.accountId).putString("service-profile", settings.serviceProfile.name()).putBoolean("internal-enabled", internal.active).putString("internal-extension", internal.extension).putString("internal-city", internal.cityNumber).putBoolean("internal-confirmed", internal.cityRouted).putBoolean("extension-confirmed", internal.extensionRouted).putBoolean("colleague-visible", internal.enabled);
      List myNumbers = settings.myNumbers;
      Intrinsics.checkNotNullParameter(myNumbers, "entries");
      if (!CallHelpers.isValidNumberList(myNumbers)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Numbers are stored under the "my-numbers-v1" key as a "v2" header line followed by one
      // line per entry. The "ddi-numbers" key is removed in the same edit.
      SharedPreferences.Editor withNumbers = withInternal.putString("my-numbers-v1", "v2\n" + CollectionsKt.joinToString(myNumbers, "\n", "", "", -1, "...", (Function1) new SemanticsLambda(16))).remove("ddi-numbers");
      List directory = internal.directory;
      Intrinsics.checkNotNullParameter(directory, "entries");
      if (!AccountUtils.isValidDirectory(directory)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // The directory uses the same layout with a "v1" header line.
      SharedPreferences.Editor withDirectory = withNumbers.putString("internal-directory", "v1\n" + CollectionsKt.joinToString(directory, "\n", "", "", -1, "...", (Function1) new SemanticsLambda(15))).putString("account-presented-name", settings.presentedName).putString("account-second-call-policy", settings.secondCallPolicy.name());
      String label = settings.label;
      Intrinsics.checkNotNullParameter(label, "value");
      // Example: "  Front desk  " trims to "Front desk", which has 10 code points and no control
      // characters, so it is stored as is. "Desk\tA" keeps its inner tab after trimming, so it is
      // stored as "".
      String trimmed = StringsKt.trim(label).toString();
      int length = trimmed.length();
      int index = 0;

      // A label longer than 30 code points or containing control characters is stored as empty.
      labelCheck: {
         if (trimmed.codePointCount(0, length) <= 30) {
            while (true) {
               if (index >= trimmed.length()) {
                  break labelCheck;
               }

               if (Character.isISOControl(trimmed.charAt(index))) {
                  break;
               }

               ++index;
            }
         }

         trimmed = null;
      }

      // A rejected label is written as an empty string rather than skipped, so the key is still
      // set.
      SharedPreferences.Editor result = withDirectory.putString("account-label", trimmed == null ? "" : trimmed).putBoolean("receives-calls", settings.receivesCalls).putBoolean("managed_password_v1", settings.managedPassword).putString("recording_signature_v1", settings.recordingSignature).putString("recording_valid_until_v2", settings.recordingValidUntil).putString("recording_policy_v1", settings.recordingPolicy).putString("service_code_grant_v1", settings.serviceCodeGrant);
      Intrinsics.checkNotNullExpressionValue(result, "putString(...)");
      return result;
   }

   public final ProductAccountSettings loadAccount() {
      // Delegates to AccountStateLoader with selector 4 inside withPreferences. The cast assumes
      // that selector yields settings or null, and updateAccount and NumberMatchProvider treat
      // null as no account.
      return (ProductAccountSettings)this.withPreferences(new AccountStateLoader(this, 4));
   }

   public final boolean clearStoredAccount() {
      // Same delegation with selector 1; the Boolean cast assumes that selector returns one.
      return (Boolean)this.withPreferences(new AccountStateLoader(this, 1));
   }

   /**
    * Removes the two presentation keys from the fallback preferences and returns the commit
    * result. It needs an open session, because getSettingsPrefs throws without one. It returns
    * true without writing when there are no fallback preferences or, unless force is set, when
    * neither key is present.
    */
   public final boolean clearPresentation(boolean force) {
      SharedPreferences preferences = this.getSettingsPrefs();
      if (preferences != null) {
         if (!force) {
            SharedPreferences current = this.getSettingsPrefs();
            if (current == null || !current.contains("presented-name") && !current.contains("second-call-policy")) {
               return true;
            }
         }

         return preferences.edit().remove("presented-name").remove("second-call-policy").commit();
      }

      return true;
   }

   public final boolean isDeletionPending() {
      return (Boolean)this.withPreferences(new AccountStateLoader(this, 3));
   }

   /**
    * Throws IllegalStateException outside withPreferences. It may return null, which
    * clearPresentation handles.
    */
   public final SharedPreferences getSettingsPrefs() {
      PreferenceStores session = this.session;
      if (session == null) {
         throw new IllegalStateException("Required value was null.");
      }

      return session.fallbackPreferences;
   }

   /**
    * Same contract, for the main account preferences.
    */
   public final SharedPreferences getAccountPrefs() {
      PreferenceStores session = this.session;
      if (session == null) {
         throw new IllegalStateException("Required value was null.");
      }

      return session.preferences;
   }

   public final ProductEndpoint loadEndpoint() {
      return (ProductEndpoint)this.withPreferences(new AccountStateLoader(this, 0));
   }

   public final boolean saveEndpoint(ProductEndpoint endpoint, ProductAccountSettings settings) {
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      Intrinsics.checkNotNullParameter(settings, "settings");
      // ActionRunner performs the write inside a session once both arguments have passed their
      // null checks.
      return (Boolean)this.withPreferences(new ActionRunner(endpoint, settings, this, 1));
   }

   public final boolean saveAccountDetails(InternalNumbers internal) {
      return (Boolean)this.withPreferences(new Disposer(16, this, internal));
   }

   public final boolean setServiceProfile(Protocol profile) {
      Intrinsics.checkNotNullParameter(profile, "profile");
      return (Boolean)this.withPreferences(new Disposer(15, profile, this));
   }

   /**
    * Writes only when isDeletionPending() is false and the stored "account-id" matches the loaded
    * account; otherwise returns false. It runs inside withPreferences, which reuses a session
    * the caller already holds.
    */
   public final boolean updateAccount(Function1 transform) {
      return (Boolean)this.withPreferences(() -> {
      if (!this.isDeletionPending()) {
         ProductAccountSettings current = this.loadAccount();
         if (current != null && Intrinsics.areEqual(this.getAccountPrefs().getString("account-id", null), current.accountId)) {
            SharedPreferences.Editor editor = this.getAccountPrefs().edit();
            Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
            // The transform receives the current settings, and saveAccount validates and writes
            // its result. A validation failure throws out of the lambda before anything is
            // committed.
            if (saveAccount(editor, (ProductAccountSettings)transform.invoke(current)).commit()) {
               return true;
            }

            // Restore the previous settings when the update could not be committed.
            SharedPreferences.Editor rollback = this.getAccountPrefs().edit();
            Intrinsics.checkNotNullExpressionValue(rollback, "edit(...)");
            // The result of the rollback commit is ignored; false is returned either way.
            saveAccount(rollback, current).commit();
            return false;
         }
      }

      return false;
      });
   }

   // Runs the action with the preferences open, opening them only for its duration when no session is active.
   public final Object withPreferences(Function0 action) {
      Object result;
      // Java monitors are reentrant, so an action that calls another AccountStore method on the
      // same thread takes the lock again and reaches the first branch.
      synchronized (lock) {
         if (this.session != null) {
            result = action.invoke();
         } else {
            // The session is opened only here and cleared in finally even when the action throws,
            // so the next outermost call opens a fresh one.
            this.session = (PreferenceStores)this.preferencesProvider.invoke();

            try {
               result = action.invoke();
            } finally {
               this.session = null;
            }
         }
      }

      return result;
   }
}
