package modifier.local;

import k1.j_2;
import k1.k_2;
import k1.m_2;

import n1.C_2;

import util.PopupPositionUtils;
import kotlin.jvm.functions.Function0;

public final class OffsetCalculator implements C_2 {
    public final Function0 provider;

    public OffsetCalculator(Function0 provider) {
        this.provider = provider;
    }

    /**
     * The provider's packed offset splits into high and low 32-bit halves, each shifting one
     * anchor coordinate; only the high half follows layout direction.
     */
    @Override
    public long a(k_2 anchorBounds, long windowSize, m_2 layoutDirection, long popupContentSize) {
        long packedValue = ((j_2) this.provider.invoke()).a;
        // The low half is masked so a negative value cannot spill into the high half.
        return ((long) PopupPositionUtils.calculatePositionInWindow(anchorBounds.a + (int) (packedValue >> 32), (int) (popupContentSize >> 32), (int) (windowSize >> 32), layoutDirection == m_2.Ltr) << 32) | (PopupPositionUtils.calculatePositionInWindow(anchorBounds.b + (int) (packedValue & 4294967295L), (int) (popupContentSize & 4294967295L), (int) (windowSize & 4294967295L), true) & 4294967295L);
    }
}
