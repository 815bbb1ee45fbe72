package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.call.AccountStore;
import app.call.CallAccountChoice;
import app.call.ProductAccountSettings;
import app.call.ProductSettings;
import app.call.Skin;

/**
 * The app's own settings in "product-settings-v1" (default speaker, high availability, contact
 * names, do not disturb, skin, call-account choice), joined with the saved account's presentation
 * settings into one ProductSettings. Writers edit preferences, commit, and then take a fresh
 * snapshot; current is the last snapshot taken.
 */
public final class SettingsStore {
    public final SharedPreferences preferences;
    public final AccountStore accountStore;
    private volatile ProductSettings last;

    public SettingsStore(Context context, AccountStore accountStore) {
        this.preferences = context.getApplicationContext().getSharedPreferences("product-settings-v1", 0);
        this.accountStore = accountStore;
    }

    /**
     * Reads the settings now. Unset keys take ProductSettings' defaults (speaker off, high
     * availability and contact names on, do not disturb off, CLASSIC, DEFAULT); a stored name that
     * no longer matches an enum constant counts as unset. The account part comes from the saved
     * account when there is one.
     */
    public ProductSettings snapshot() {
        SharedPreferences prefs = preferences;
        int defaults = 0x100 | 0x200 | 0x400 | 0x800 | 0x1000;
        Skin skin = Skin.CLASSIC;
        String skinName = prefs.getString("skin", null);
        if (skinName != null) {
            try {
                skin = Skin.valueOf(skinName);
            } catch (IllegalArgumentException unused) {
                skin = Skin.CLASSIC;
            }
        }
        CallAccountChoice choice = CallAccountChoice.DEFAULT;
        String choiceName = prefs.getString("call-account-choice", null);
        if (choiceName != null) {
            try {
                choice = CallAccountChoice.valueOf(choiceName);
            } catch (IllegalArgumentException unused) {
                choice = CallAccountChoice.DEFAULT;
            }
        }
        ProductSettings base = new ProductSettings(
                prefs.getBoolean("default-speaker", false),
                prefs.getBoolean("high-availability", true),
                prefs.getBoolean("contact-names", true),
                prefs.getBoolean("do-not-disturb", false),
                skin, choice, null, null, null, null, null, defaults);
        ProductAccountSettings account = accountStore == null ? null : accountStore.loadAccount();
        ProductSettings settings = account == null ? base : base.copyWith(true, account.serviceProfile, account);
        last = settings;
        return settings;
    }

    /**
     * The last snapshot, or a fresh one when none was taken yet.
     */
    public ProductSettings current() {
        ProductSettings settings = last;
        return settings != null ? settings : snapshot();
    }
}
