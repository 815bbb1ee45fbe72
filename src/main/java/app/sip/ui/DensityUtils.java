package app.sip.ui;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The legacy CoreTextField's input-session helpers (foundation's CoreTextField.kt), for its focus
 * and positioning callbacks (StateSyncHandler, SelectionSyncHandler). They are private to the
 * library file; the calls go through the library's own public static accessors for them, which
 * Java source can't name (they are synthetic), so each is found once by its exact name.
 */
public final class DensityUtils {
    private static final MethodHandle START_INPUT_SESSION;
    private static final MethodHandle END_INPUT_SESSION;
    private static final MethodHandle NOTIFY_FOCUSED_RECT;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            START_INPUT_SESSION = lookup.findStatic(CoreTextFieldKt.class, "access$startInputSession",
                    MethodType.methodType(void.class, TextInputService.class, LegacyTextFieldState.class,
                            TextFieldValue.class, ImeOptions.class, OffsetMapping.class));
            END_INPUT_SESSION = lookup.findStatic(CoreTextFieldKt.class, "access$endInputSession",
                    MethodType.methodType(void.class, LegacyTextFieldState.class));
            NOTIFY_FOCUSED_RECT = lookup.findStatic(CoreTextFieldKt.class, "access$notifyFocusedRect",
                    MethodType.methodType(void.class, LegacyTextFieldState.class, TextFieldValue.class,
                            OffsetMapping.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private DensityUtils() {
    }

    /**
     * Opens a new input session for the field on the text input service (restartInput) and stores
     * it on the state, then reports the focused rect.
     */
    public static void startInputSession(TextInputService textInputService, LegacyTextFieldState state,
            TextFieldValue value, ImeOptions imeOptions, OffsetMapping offsetMapping) {
        try {
            START_INPUT_SESSION.invokeExact(textInputService, state, value, imeOptions, offsetMapping);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Ends the state's input session, if any (onBlur), and clears it. */
    public static void endInputSession(LegacyTextFieldState state) {
        try {
            END_INPUT_SESSION.invokeExact(state);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Tells the input session where the cursor or selection is, while the field has focus and a
     * current layout.
     */
    public static void notifyFocusedRect(LegacyTextFieldState state, TextFieldValue value, OffsetMapping offsetMapping) {
        try {
            NOTIFY_FOCUSED_RECT.invokeExact(state, value, offsetMapping);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }
}
