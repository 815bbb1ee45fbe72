/*
 * Serves as many small lambdas in one Function1 class, selected by kind. Most kinds ignore p1 and
 * return Unit; the rest cast p1 to the type they expect, then either set semantics on it (live
 * region or button role) or return a value derived from it. Passing the wrong argument type for a
 * kind fails with ClassCastException.
 */
package app.ui

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextRange
import app.call.ContactSuggestion
import app.sip.support.keepDialableChars

internal class ActionLambda(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            // Returns a pair of the trimmed name and the number passed through keepDialableChars;
            // contactSearch drops duplicate suggestions using the same pair.
            10 -> run {
                val suggestion = p1 as ContactSuggestion
                suggestion.name.trim() to suggestion.number.keepDialableChars()
            }
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> run {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.liveRegion = LiveRegionMode.Polite
                Unit
            }
            15 -> run {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.liveRegion = LiveRegionMode.Polite
                Unit
            }
            16 -> Unit
            // Each Int becomes the initial position of a new ScrollState, and copying into a
            // LinkedHashMap keeps the input map's key order.
            17 -> run {
                val cards = p1 as Map<String, Int>
                LinkedHashMap(cards.mapValues { ScrollState(it.value) })
            }
            19 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> run {
                p1 == null
            }
            // The high 32 bits become v1 and the low 32 bits become v2, so Offset(1f, 2f) gives
            // AnimationVector2D(1f, 2f).
            25 -> {
                val offset = p1 as Offset
                val packed = offset.packedValue
                // both halves set to the packed NaN pattern mark a missing value
                if ((packed and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
                    AnimationVector2D(Float.fromBits((packed shr 32).toInt()), Float.fromBits((offset.packedValue and 0xffffffffL).toInt()))
                } else {
                    AnimationVector2D(Float.NaN, Float.NaN)
                }
            }
            // v1 goes into the high half and v2 into the low half. Masking v2 keeps a set sign
            // bit, as in -1f, from spreading into v1's half.
            26 -> {
                val vector = p1 as AnimationVector2D
                // pack both floats into one long
                val packed = (vector.v1.toRawBits().toLong() shl 32) or (vector.v2.toRawBits().toLong() and 0xffffffffL)
                Offset(packed)
            }
            28 ->
                run {
                    val semantics = p1 as SemanticsPropertyReceiver
                    semantics.role = Role.Button
                    Unit
                }
            else -> {
                // Kinds with no branch of their own land here: p1 must be a
                // SemanticsPropertyReceiver, and nothing is set on it.
                p1 as SemanticsPropertyReceiver
                Unit
            }
        }
}
