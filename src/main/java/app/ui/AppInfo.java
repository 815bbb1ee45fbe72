package app.ui;

/**
 * What the About page shows of the installed app: version code and name, the label chosen by the
 * signer check, and the APK path whose SHA-256 it computes (CachedFileLoader).
 */
public final class AppInfo {
    public final long versionCode;
    public final String versionName;
    public final String label;
    public final String sourceDir;

    public AppInfo(long versionCode, String versionName, String label, String sourceDir) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.label = label;
        this.sourceDir = sourceDir;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) obj;
        return this.versionCode == other.versionCode && this.versionName.equals(other.versionName)
                && this.label.equals(other.label) && this.sourceDir.equals(other.sourceDir);
    }

    @Override
    public final int hashCode() {
        return ((Long.hashCode(this.versionCode) * 31 + this.versionName.hashCode()) * 31 + this.label.hashCode()) * 31 + this.sourceDir.hashCode();
    }
}
