package W;

import androidx.compose.material3.tokens.ColorDarkTokens;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's copy of material3's ColorDarkTokens: the colours R8 kept, as fields named in the
 * tokens' alphabetical order, read once from the real getters (their JVM names have a '-': Color is a
 * value class).
 */
public final class d_2 {
    /** {@code ColorDarkTokens.ErrorContainer}. */
    public static final long a = color("ErrorContainer");
    /** {@code ColorDarkTokens.InverseOnSurface}. */
    public static final long b = color("InverseOnSurface");
    /** {@code ColorDarkTokens.InversePrimary}. */
    public static final long c = color("InversePrimary");
    /** {@code ColorDarkTokens.InverseSurface}. */
    public static final long d = color("InverseSurface");
    /** {@code ColorDarkTokens.OnErrorContainer}. */
    public static final long e = color("OnErrorContainer");
    /** {@code ColorDarkTokens.OnPrimaryFixed}. */
    public static final long f = color("OnPrimaryFixed");
    /** {@code ColorDarkTokens.OnPrimaryFixedVariant}. */
    public static final long g = color("OnPrimaryFixedVariant");
    /** {@code ColorDarkTokens.OnSecondaryFixed}. */
    public static final long h = color("OnSecondaryFixed");
    /** {@code ColorDarkTokens.OnSecondaryFixedVariant}. */
    public static final long i = color("OnSecondaryFixedVariant");
    /** {@code ColorDarkTokens.OnTertiaryFixed}. */
    public static final long j = color("OnTertiaryFixed");
    /** {@code ColorDarkTokens.OnTertiaryFixedVariant}. */
    public static final long k = color("OnTertiaryFixedVariant");
    /** {@code ColorDarkTokens.PrimaryFixed}. */
    public static final long l = color("PrimaryFixed");
    /** {@code ColorDarkTokens.PrimaryFixedDim}. */
    public static final long m = color("PrimaryFixedDim");
    /** {@code ColorDarkTokens.Scrim}. */
    public static final long n = color("Scrim");
    /** {@code ColorDarkTokens.SecondaryFixed}. */
    public static final long o = color("SecondaryFixed");
    /** {@code ColorDarkTokens.SecondaryFixedDim}. */
    public static final long p = color("SecondaryFixedDim");
    /** {@code ColorDarkTokens.SurfaceBright}. */
    public static final long q = color("SurfaceBright");
    /** {@code ColorDarkTokens.SurfaceDim}. */
    public static final long r = color("SurfaceDim");
    /** {@code ColorDarkTokens.TertiaryFixed}. */
    public static final long s = color("TertiaryFixed");
    /** {@code ColorDarkTokens.TertiaryFixedDim}. */
    public static final long t = color("TertiaryFixedDim");

    private d_2() {
    }

    private static long color(String name) {
        try {
            return (long) MethodHandles.publicLookup().findVirtual(ColorDarkTokens.class, "get" + name + "-0d7_KjU",
                    MethodType.methodType(long.class)).invokeExact(ColorDarkTokens.INSTANCE);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new ExceptionInInitializerError(t);
        }
    }
}
