package app.config;

/**
 * The facts the screen state machine decides by (CallStateKt.factsOf): whether the user is signed
 * in, and whether the introduction was passed. Until onboarding is done the start screen is the
 * introduction; a signed-in user starts on the dialer (CallStateKt.defaultScreen).
 */
public final class AppConfig {
    public final boolean signedIn;
    public final boolean onboarded;

    public AppConfig(boolean signedIn, boolean onboarded) {
        this.signedIn = signedIn;
        this.onboarded = onboarded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppConfig)) {
            return false;
        }
        AppConfig other = (AppConfig) obj;
        return this.signedIn == other.signedIn && this.onboarded == other.onboarded;
    }

    @Override
    public final int hashCode() {
        return (Boolean.hashCode(this.signedIn) * 31) + Boolean.hashCode(this.onboarded);
    }

    @Override
    public final String toString() {
        return "AppConfig(signedIn=" + this.signedIn + ", onboarded=" + this.onboarded + ")";
    }
}
