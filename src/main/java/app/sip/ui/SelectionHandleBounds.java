package app.sip.ui;

import app.call.tasks.SelectionTasks;
import app.compose.DisposableScope;
import app.focus.FocusEventData;
import app.geometry.SelectionRect;
import app.geometry.TimeSpan;
import app.text.layout.CursorPosition;
import app.ui.foundation.SelectionDisposable;
import app.ui.measure.MeasureScope;
import app.util.SelectionController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 wraps the controller in a disposable, and kind 1 resets it. Any other kind turns focus
 * event data into the selection's bounding rectangle and dispatches it.
 */
public final class SelectionHandleBounds implements Function1 {
    public final int kind;
    public final SelectionController state;

    public SelectionHandleBounds(SelectionController selectionController, int i) {
        this.kind = i;
        this.state = selectionController;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SelectionController state = this.state;
        switch (kind) {
            case 0:
                DisposableScope disposableScope = (DisposableScope) obj;
                // The DisposableScope argument is not used; only the controller is passed on.
                return new SelectionDisposable(4, state);
            case 1:
                TimeSpan pos = (TimeSpan) obj;
                // The TimeSpan argument is ignored, so every call resets the controller.
                state.reset();
                return Unit.INSTANCE;
            default:
                FocusEventData eventData = (FocusEventData) obj;
                AccountInfo accountInfo = state.info;
                SelectionRect selectionRect;
                if (accountInfo != null) {
                    if (accountInfo.detached) {
                        accountInfo = null;
                    }
                    // A detached info is treated like a missing one and gives SelectionRect.EMPTY.
                    // Because info stays non-null, EMPTY can still be dispatched below if
                    // coordinates exist.
                    if (accountInfo != null) {
                        MeasureScope measure = state.density;
                        // The start offset comes from the upper 32 bits of the selection and the
                        // end offset from the lower 32 bits.
                        long selection = state.selectionRange().selection;
                        int unspecified = CursorPosition.UNSPECIFIED;
                        int startOffset = measure.roundToPx((int) (selection >> 32));
                        int endOffset = state.density.roundToPx((int) (state.selectionRange().selection & 0xffffffffL));
                        AccountInfo startInfo = state.info;
                        long endPosition = 0L;
                        FocusEventData startCoordinates;
                        long startPosition;
                        if (startInfo != null && (startCoordinates = startInfo.coordinates()) != null) {
                            // If there are no coordinates, a handle position falls back to 0L,
                            // which is x = 0 and y = 0. The rectangle then stretches to the
                            // origin.
                            startPosition = startCoordinates.mapOffset(state.handlePosition(true));
                        } else {
                            startPosition = 0L;
                        }
                        AccountInfo endInfo = state.info;
                        if (endInfo != null) {
                            FocusEventData endCoordinates = endInfo.coordinates();
                            if (endCoordinates != null) {
                                endPosition = endCoordinates.mapOffset(state.handlePosition(false));
                            }
                        }
                        // Packed offsets: x in the upper 32 bits, y in the lower 32 bits.
                        AccountInfo startTopInfo = state.info;
                        float endTop = 0.0F;
                        FocusEventData startTopCoordinates;
                        float startTop;
                        if (startTopInfo != null && (startTopCoordinates = startTopInfo.coordinates()) != null) {
                            TextLayoutHolder textLayout = accountInfo.textLayout();
                            // Without a text layout the line top is taken as 0.
                            float lineTop = textLayout != null ? textLayout.layout.boxAt(startOffset).top : 0.0F;
                            // The offset passed in has x = 0 in the upper half and the line top in
                            // the lower half, and only the mapped y (lower half) is kept. For
                            // example, a lineTop of 12.5f packs to 0x0000000041480000.
                            int zeroBits = Float.floatToRawIntBits(0.0F);
                            startTop = Float.intBitsToFloat((int) (startTopCoordinates.mapOffset(Float.floatToRawIntBits(lineTop)
                                    & 0xffffffffL | (long) zeroBits << 32) & 0xffffffffL));
                        } else {
                            startTop = 0.0F;
                        }
                        AccountInfo endTopInfo = state.info;
                        if (endTopInfo != null) {
                            FocusEventData endTopCoordinates = endTopInfo.coordinates();
                            if (endTopCoordinates != null) {
                                TextLayoutHolder textLayout = accountInfo.textLayout();
                                float lineTop = textLayout != null ? textLayout.layout.boxAt(endOffset).top : 0.0F;
                                endTop = Float.intBitsToFloat((int) (endTopCoordinates.mapOffset((long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(lineTop) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        int startX = (int) (startPosition >> 32);
                        float startXValue = Float.intBitsToFloat(startX);
                        int endX = (int) (endPosition >> 32);
                        // Taking min and max of the two handle x values keeps the width
                        // non-negative whichever handle is further left.
                        float left = Math.min(startXValue, Float.intBitsToFloat(endX));
                        float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float top = Math.min(startTop, endTop);
                        float lowestY = Math.max(Float.intBitsToFloat((int) (startPosition & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endPosition & 0xffffffffL)));
                        // The bottom sits 25 dp below the lower handle. With dpToPx() = 2.0 and
                        // lowestY = 100, the bottom is 150.
                        float bottom = accountInfo.settings.metrics.dpToPx() * 25 + lowestY;
                        selectionRect = new SelectionRect(left, top, right, bottom);
                    } else {
                        selectionRect = SelectionRect.EMPTY;
                    }
                } else {
                    selectionRect = SelectionRect.EMPTY;
                }
                AccountInfo accountInfo6 = state.info;
                if (accountInfo6 != null) {
                    FocusEventData coordinates = accountInfo6.coordinates();
                    if (coordinates != null) {
                        return SelectionTasks.dispatch(selectionRect, coordinates, eventData);
                    }
                }
                // Returns null when there are no coordinates to dispatch against, even though a
                // rectangle was computed.
                return null;
        }
    }
}
