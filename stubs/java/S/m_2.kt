// Stand-in for R8's name of foundation's MouseSelectionObserver (text.selection): four of the real
// interface's members take an Offset, so their JVM names carry a '-' and a Java class can't
// implement them. Java implements a..e over the packed Offset (x high, y low); the real members
// hand on to them.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package S

import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.geometry.Offset

internal interface m_2 : MouseSelectionObserver {
    /** onStart(downPosition, adjustment, clickCount). */
    fun a(downPosition: Long, adjustment: SelectionAdjustment, clickCount: Int): Boolean

    /** onDragDone(). */
    fun b()

    /** onExtendDrag(dragPosition). */
    fun c(dragPosition: Long): Boolean

    /** onDrag(dragPosition, adjustment). */
    fun d(dragPosition: Long, adjustment: SelectionAdjustment): Boolean

    /** onExtend(downPosition). */
    fun e(downPosition: Long): Boolean

    override fun onStart(downPosition: Offset, adjustment: SelectionAdjustment, clickCount: Int): Boolean =
        a(pack(downPosition), adjustment, clickCount)

    override fun onDragDone() = b()

    override fun onExtendDrag(dragPosition: Offset): Boolean = c(pack(dragPosition))

    override fun onDrag(dragPosition: Offset, adjustment: SelectionAdjustment): Boolean =
        d(pack(dragPosition), adjustment)

    override fun onExtend(downPosition: Offset): Boolean = e(pack(downPosition))

    private fun pack(offset: Offset): Long =
        (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xffffffffL)
}
