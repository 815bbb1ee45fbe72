package app.sip.ui;

import app.call.CallStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.WindowInfoImpl;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;

public final class SelectionSyncHandler implements Function1 {
    public final AccountInfo state;
    public final boolean active;
    public final WindowInfo inputState;
    public final TextFieldSelectionManager selectionState;
    public final d1.y_2 selectionRange;
    public final OffsetMapping offsetMapping;

    public SelectionSyncHandler(final AccountInfo state, final boolean active, final WindowInfo inputState, final TextFieldSelectionManager selectionState, final d1.y_2 selectionRange, final OffsetMapping offsetMapping) {
        this.state = state;
        this.active = active;
        this.inputState = inputState;
        this.selectionState = selectionState;
        this.selectionRange = selectionRange;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object invoke(final Object p0) {
        final AccountInfo state = this.state;
        final MutableState layoutResult = state.offsetState;
        // The new coordinates are stored on the state, and on the session if present, before
        // anything below reads them.
        final LayoutCoordinates coordinates = state.layoutCoordinates = (LayoutCoordinates) p0;
        final TextSession session = state.session();
        if (session != null) {
            session.innerCoordinates = coordinates;
        }
        // When inactive, only the coordinates are updated. Handles, the toolbar and the input
        // session are left as they are.
        if (this.active) {
            final TextFieldSelectionManager selectionState = this.selectionState;
            final d1.y_2 selectionRange = this.selectionRange;
            // In selection mode the toolbar is shown only if it was requested and inputState.isWindowFocused()
            // holds. Otherwise hideSelectionToolbar$foundation_release() is called. Handle visibility is then recomputed for the start
            // and end.
            if (state.mode() == CursorMode.Selection) {
                if ((Boolean) state.toolbarRequested.getValue() && ((WindowInfoImpl) this.inputState).isWindowFocused()) {
                    selectionState.showSelectionToolbar$foundation_release();
                } else {
                    selectionState.hideSelectionToolbar$foundation_release();
                }
                final boolean startVisible = TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, true);
                state.startHandleVisible.setValue(startVisible);
                final boolean endVisible = TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, false);
                state.endHandleVisible.setValue(endVisible);
                layoutResult.setValue(Y0.O_2.d(selectionRange.b));
            } else if (state.mode() == CursorMode.Cursor) {
                layoutResult.setValue(TextFieldSelectionManagerKt.isSelectionHandleInVisibleBound(selectionState, true));
            }
            final OffsetMapping offsetMapping = this.offsetMapping;
            // The focused rect is reported on every active layout change, whatever the cursor
            // mode.
            DensityUtils.notifyFocusedRect(state, selectionRange, offsetMapping);
            final TextSession session2 = state.session();
            if (session2 != null) {
                final d1.D_2 inputSession = state.inputSession;
                // Geometry reaches the input session only when the field is focused, the inner
                // coordinates pass isAttached(), and decoration coordinates are set.
                if (inputSession != null && state.hasFocus()) {
                    final LayoutCoordinates innerCoordinates = session2.innerCoordinates;
                    if (innerCoordinates != null && innerCoordinates.isAttached()) {
                        final LayoutCoordinates decorationCoordinates = session2.decorationCoordinates;
                        if (decorationCoordinates != null) {
                            final TextLayoutResult textLayout = session2.layoutResult;
                            final LayoutCoordinatesMapper mapper = new LayoutCoordinatesMapper(0, innerCoordinates);
                            final Rect innerBounds = CallStateKt.cursorAt(innerCoordinates);
                            final Rect decorationBounds = innerCoordinates.localBoundingBoxOf(decorationCoordinates, false);
                            // only report while this session is still the active one
                            if (Intrinsics.areEqual((d1.D_2) inputSession.a.b.get(), inputSession)) {
                                inputSession.b.c(selectionRange, offsetMapping, textLayout, mapper, innerBounds, decorationBounds);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
