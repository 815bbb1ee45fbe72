package app.coroutine

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring

/**
 * The value goes to 0f on a spring of stiffness 400f (StiffnessMediumLow, default damping) with a
 * visibility threshold of 0.5f. The animation is sequential: it starts from the state's current
 * value and velocity.
 */
internal suspend fun AnimationState<Float, AnimationVector1D>.animateOffset() {
    animateTo(
        0f,
        spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 0.5f),
        sequentialAnimation = true,
    )
}
