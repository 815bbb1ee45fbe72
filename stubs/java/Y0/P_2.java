package Y0;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Stand-in for R8's name of ui-text's TextStyle: its {@code copy(...)} with defaults, handed to the
 * real {@code TextStyle.copy-p1EtxEg$default} (24 parameters; the app's masks are 24 bits wide).
 */
public final class P_2 {
    private static final MethodHandle COPY_DEFAULT;

    static {
        try {
            COPY_DEFAULT = MethodHandles.publicLookup().findStatic(TextStyle.class, "copy-p1EtxEg$default",
                    MethodType.methodType(TextStyle.class, TextStyle.class, long.class, long.class, FontWeight.class,
                            FontStyle.class, FontSynthesis.class, FontFamily.class, String.class, long.class,
                            BaselineShift.class, TextGeometricTransform.class, LocaleList.class, long.class,
                            TextDecoration.class, Shadow.class, DrawStyle.class, int.class, int.class, long.class,
                            TextIndent.class, PlatformTextStyle.class, LineHeightStyle.class, int.class, int.class,
                            TextMotion.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private P_2() {
    }

    /**
     * {@code style.copy(color, fontSize, fontWeight, ..., lineHeight, ...)} with the app's default mask.
     * R8 kept color (bit 0), fontSize (1), fontWeight (2), lineHeight (17) and three slots whose bits
     * are "default" at every call site (fontStyle, letterSpacing, textIndent here). The parameters R8
     * dropped are put back at their places; all are "default" in the masks except textAlign (bit 15)
     * at ToolbarContent2 (mask 16613372), where the constant R8 folded in is the one every call site
     * passed: 0, the placeholder of the defaulted sites.
     */
    public static TextStyle a(TextStyle style, long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            long letterSpacing, long lineHeight, TextIndent textIndent, int mask) {
        try {
            return (TextStyle) COPY_DEFAULT.invokeExact(style, color, fontSize, fontWeight, fontStyle,
                    (FontSynthesis) null, (FontFamily) null, (String) null, letterSpacing, (BaselineShift) null,
                    (TextGeometricTransform) null, (LocaleList) null, 0L, (TextDecoration) null, (Shadow) null,
                    (DrawStyle) null, 0, 0, lineHeight, textIndent, (PlatformTextStyle) null,
                    (LineHeightStyle) null, 0, 0, (TextMotion) null, mask, (Object) null);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
