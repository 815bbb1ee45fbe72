package app.sip.ui;

import app.call.CallStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionSyncHandler implements Function1 {
    public final AccountInfo state;
    public final boolean active;
    public final O0.i1_2 inputState;
    public final S.i0_2 selectionState;
    public final d1.y_2 selectionRange;
    public final d1.r_2 offsetMapping;

    public SelectionSyncHandler(final AccountInfo state, final boolean active, final O0.i1_2 inputState, final S.i0_2 selectionState, final d1.y_2 selectionRange, final d1.r_2 offsetMapping) {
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
        final X.i0_2 layoutResult = state.offsetState;
        // The new coordinates are stored on the state, and on the session if present, before
        // anything below reads them.
        final L0.w_2 coordinates = state.layoutCoordinates = (L0.w_2) p0;
        final TextSession session = state.session();
        if (session != null) {
            session.innerCoordinates = coordinates;
        }
        // When inactive, only the coordinates are updated. Handles, the toolbar and the input
        // session are left as they are.
        if (this.active) {
            final S.i0_2 selectionState = this.selectionState;
            final d1.y_2 selectionRange = this.selectionRange;
            // In selection mode the toolbar is shown only if it was requested and inputState.a()
            // holds. Otherwise o() is called. Handle visibility is then recomputed for the start
            // and end.
            if (state.mode() == CursorMode.Selection) {
                if ((Boolean) state.toolbarRequested.getValue() && ((O0.K0_2) this.inputState).a()) {
                    selectionState.r();
                } else {
                    selectionState.o();
                }
                final boolean startVisible = S.W_2.B(selectionState, true);
                state.startHandleVisible.setValue(startVisible);
                final boolean endVisible = S.W_2.B(selectionState, false);
                state.endHandleVisible.setValue(endVisible);
                layoutResult.setValue(Y0.O_2.d(selectionRange.b));
            } else if (state.mode() == CursorMode.Cursor) {
                layoutResult.setValue(S.W_2.B(selectionState, true));
            }
            final d1.r_2 offsetMapping = this.offsetMapping;
            // The focused rect is reported on every active layout change, whatever the cursor
            // mode.
            DensityUtils.notifyFocusedRect(state, selectionRange, offsetMapping);
            final TextSession session2 = state.session();
            if (session2 != null) {
                final d1.D_2 inputSession = state.inputSession;
                // Geometry reaches the input session only when the field is focused, the inner
                // coordinates pass S(), and decoration coordinates are set.
                if (inputSession != null && state.hasFocus()) {
                    final L0.w_2 innerCoordinates = session2.innerCoordinates;
                    if (innerCoordinates != null && innerCoordinates.S()) {
                        final L0.w_2 decorationCoordinates = session2.decorationCoordinates;
                        if (decorationCoordinates != null) {
                            final Y0.L_2 textLayout = session2.layoutResult;
                            final LayoutCoordinatesMapper mapper = new LayoutCoordinatesMapper(0, innerCoordinates);
                            final t0.c_2 innerBounds = CallStateKt.cursorAt(innerCoordinates);
                            final t0.c_2 decorationBounds = innerCoordinates.W(decorationCoordinates, false);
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
