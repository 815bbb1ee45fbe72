package app.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.PlatformTextInputInterceptor
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.awaitCancellation

/**
 * The text-input interceptor of the dial field (ToolbarContent2 wraps the field in
 * InterceptPlatformTextInput with it): a request to start the input method is held until it is
 * cancelled and never handed on, so the field takes the dial pad's input and never opens the soft
 * keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
object SuspendWaiter : PlatformTextInputInterceptor {
    /**
     * Never returns normally; it ends only with CancellationException on cancellation.
     */
    suspend fun waitForNext(): Nothing = awaitCancellation()

    override suspend fun interceptStartInputMethod(
        request: PlatformTextInputMethodRequest,
        nextHandler: PlatformTextInputSession,
    ): Nothing = waitForNext()
}
