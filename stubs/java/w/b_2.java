package w;

import androidx.compose.foundation.internal.InlineClassHelperKt;

/** Stand-in for R8's merged class of foundation's InlineClassHelperKt throw helpers: hands each call to the real member. */
public final class b_2 {
    private b_2() {
    }

    /** throwIllegalArgumentException(message). */
    public static void a(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }

    /** throwIllegalStateException(message). */
    public static void c(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }

    /** throwIllegalStateExceptionForNullCheck(message): never returns. */
    public static Void d(String message) {
        return InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
    }

    /** throwIndexOutOfBoundsException(message). */
    public static void e(String message) {
        InlineClassHelperKt.throwIndexOutOfBoundsException(message);
    }
}
