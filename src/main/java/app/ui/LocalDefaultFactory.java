package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Default values of the app's composition locals, read only where no provider is in scope. kind 14
 * is SkinStyles.classicPalette: the all-defaults SkinStyle, which is the CLASSIC skin's style.
 * kind 25 is HapticUtils.FEEDBACK_KEY, which has no default: reading it without a provider throws.
 */
public final class LocalDefaultFactory implements Function0 {
    public final int kind;

    public LocalDefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 14:
                // Every default bit set, as in SkinStyles.SkinPreview for ordinal 0.
                return new SkinStyle(null, null, 0.0f, null, 0.0f, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, 65535);
            default:
                throw new IllegalStateException("CompositionLocal FEEDBACK_KEY not present");
        }
    }
}
