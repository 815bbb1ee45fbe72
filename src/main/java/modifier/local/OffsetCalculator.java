/*
 * Places a popup at an offset from its anchor's top-left corner, taking the offset from provider
 * and fitting each axis inside the window.
 */
package modifier.local;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

import n1.C_2;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProviderKt;
import kotlin.jvm.functions.Function0;

public final class OffsetCalculator implements C_2 {
    public final Function0 provider;

    public OffsetCalculator(Function0 provider) {
        this.provider = provider;
    }

    @Override
    public long a(IntRect anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        long packedValue = ((IntOffset) this.provider.invoke()).getPackedValue();
        // Sizes and offsets are packed longs, x in the high 32 bits and y in the low 32. Only the
        // x axis honors layout direction. For example, offset (10, 20) on an anchor at (100, 50)
        // starts x at 110 and y at 70 before alignment.
        return ((long) ContextMenuPopupPositionProviderKt.alignPopupAxis(anchorBounds.getLeft() + (int) (packedValue >> 32), (int) (popupContentSize >> 32), (int) (windowSize >> 32), layoutDirection == LayoutDirection.Ltr) << 32) | (ContextMenuPopupPositionProviderKt.alignPopupAxis(anchorBounds.getTop() + (int) (packedValue & 4294967295L), (int) (popupContentSize & 4294967295L), (int) (windowSize & 4294967295L), true) & 4294967295L);
    }
}
