// Stand-in for R8's name of ui.window's PopupPositionProvider: the real interface's one member has a
// JVM name with '-' (calculatePosition-llwVHH4: it takes IntSize and returns IntOffset), which a Java
// class can't implement. Java implements `a` over the packed longs; calculatePosition hands on to it.
package n1

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

interface C_2 : PopupPositionProvider {
    /** calculatePosition with windowSize, popupContentSize and the result packed (x or width high, y or height low). */
    fun a(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val position = a(anchorBounds, pack(windowSize), layoutDirection, pack(popupContentSize))
        return IntOffset((position shr 32).toInt(), (position and 0xffffffffL).toInt())
    }

    private fun pack(size: IntSize): Long =
        (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
}
