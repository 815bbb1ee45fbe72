package app.result

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The frame of a result: [content] laid out in a box that takes [modifier] (the plain sibling of
 * app.ui.SkinStyles.ThemedContainer; app.ui.DualContent kind 1 restarts it).
 */
object ResultLayout {
    @JvmStatic
    @Composable
    fun ResultContent(modifier: Modifier, content: @Composable () -> Unit) {
        Box(modifier) {
            content()
        }
    }
}
