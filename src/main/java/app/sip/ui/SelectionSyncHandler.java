package app.sip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.WindowInfoImpl;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class SelectionSyncHandler implements Function1 {
    private static final MethodHandle GET_SELECTION;
    private static final MethodHandle COLLAPSED;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            GET_SELECTION = lookup.findVirtual(TextFieldValue.class, "getSelection-d9O1mEE",
                    MethodType.methodType(long.class));
            COLLAPSED = lookup.findStatic(TextRange.class, "getCollapsed-impl",
                    MethodType.methodType(boolean.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final LegacyTextFieldState state;
    public final boolean active;
    public final WindowInfo inputState;
    public final TextFieldSelectionManager selectionState;
    public final TextFieldValue selectionRange;
    public final OffsetMapping offsetMapping;

    public SelectionSyncHandler(final LegacyTextFieldState state, final boolean active, final WindowInfo inputState, final TextFieldSelectionManager selectionState, final TextFieldValue selectionRange, final OffsetMapping offsetMapping) {
        this.state = state;
        this.active = active;
        this.inputState = inputState;
        this.selectionState = selectionState;
        this.selectionRange = selectionRange;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object invoke(final Object p0) {
        final LegacyTextFieldState state = this.state;
        // The new coordinates are stored on the state, and on the session if present, before
        // anything below reads them.
        final LayoutCoordinates coordinates = (LayoutCoordinates) p0;
        state.setLayoutCoordinates(coordinates);
        final TextLayoutResultProxy session = state.getLayoutResult();
        if (session != null) {
            session.setInnerTextFieldCoordinates(coordinates);
        }
        // When inactive, only the coordinates are updated. Handles, the toolbar and the input
        // session are left as they are.
        if (this.active) {
            final TextFieldSelectionManager selectionState = this.selectionState;
            final TextFieldValue selectionRange = this.selectionRange;
            // In selection mode the toolbar is shown only if it was requested and inputState.isWindowFocused()
            // holds. Otherwise hideSelectionToolbar$foundation_release() is called. Handle visibility is then recomputed for the start
            // and end.
            if (state.getHandleState() == HandleState.Selection) {
                if (state.getShowFloatingToolbar() && ((WindowInfoImpl) this.inputState).isWindowFocused()) {
                    selectionState.showSelectionToolbar$foundation_release();
                } else {
                    selectionState.hideSelectionToolbar$foundation_release();
                }
                final boolean startVisible = TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, true);
                state.setShowSelectionHandleStart(startVisible);
                final boolean endVisible = TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, false);
                state.setShowSelectionHandleEnd(endVisible);
                // The cursor handle shows when the selection is collapsed.
                state.setShowCursorHandle(isCollapsed(selectionRange));
            } else if (state.getHandleState() == HandleState.Cursor) {
                state.setShowCursorHandle(TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, true));
            }
            final OffsetMapping offsetMapping = this.offsetMapping;
            // The focused rect is reported on every active layout change, whatever the cursor
            // mode.
            DensityUtils.notifyFocusedRect(state, selectionRange, offsetMapping);
            final TextLayoutResultProxy session2 = state.getLayoutResult();
            if (session2 != null) {
                final TextInputSession inputSession = state.getInputSession();
                // Geometry reaches the input session only when the field is focused. The
                // library's updateTextLayoutResult then goes on only when the inner coordinates
                // pass isAttached() and decoration coordinates are set, and reports (while this
                // session is still the active one) the layout, the inner-to-root transform, the
                // visible inner bounds and the decoration bounds in inner coordinates.
                if (inputSession != null && state.getHasFocus()) {
                    TextFieldDelegate.Companion.updateTextLayoutResult$foundation_release(inputSession, selectionRange, offsetMapping, session2);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * value.selection.collapsed: the selection getter and TextRange's collapsed carry value-class
     * suffixes in their JVM names, which Java can't spell.
     */
    private static boolean isCollapsed(TextFieldValue value) {
        try {
            final long selection = (long) GET_SELECTION.invokeExact(value);
            return (boolean) COLLAPSED.invokeExact(selection);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
