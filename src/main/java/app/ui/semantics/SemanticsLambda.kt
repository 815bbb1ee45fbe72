package app.ui.semantics

import app.call.ContactNumber
import app.call.DdiEntry
import app.call.DirectoryEntry
import app.call.ProductSipUiState
import app.call.RegistrationStatus
import app.call.ResultKind
import app.sip.support.CallHelpers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import E.f1_2
import E.v0_2
import S.Y_2
import V0.y_2
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * Each arity value selects one fixed behaviour. Any value without its own branch, and several that
 * have one, just return Unit.
 */
public final class SemanticsLambda(@JvmField val arity: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val unit = Unit
        when (this.arity) {
            0 -> {
                val bldr = input as SemanticsPropertyReceiver
                bldr.set(SemanticsProperties.SelectableGroup, unit)
                return unit
            }
            1 -> {
                return unit
            }
            2 -> {
                return unit
            }
            3 -> {
                val state = input as Y_2
                val txt = state.g.e
                // Only the low 32 bits of f are used as the cursor offset. For f =
                // 0x0000000500000007 the offset is 7.
                val end = (state.f and 0xffffffffL).toInt()
                // index of the preceding character, keeping emoji sequences whole
                val prevStart = if (end > 0) {
                    // Without a segmenter, stepping back one code point still keeps a surrogate
                    // pair together as one step.
                    val segmenter = v0_2.u()
                    if (segmenter == null) {
                        Character.offsetByCodePoints(txt, end, -1)
                    } else {
                        val boundary = segmenter.b(txt, end - 1)
                        // A negative boundary from the segmenter falls back to the same code-point
                        // step.
                        if (boundary < 0) Character.offsetByCodePoints(txt, end, -1) else boundary
                    }
                } else {
                    -1
                }
                // At offset 0 nothing precedes the cursor, so no range is built.
                if (prevStart == -1) return null
                // The first argument counts backwards from the cursor. With the cursor at 5 and
                // the boundary at 3 it is 2.
                return DeleteSurroundingTextCommand((state.f and 0xffffffffL).toInt() - prevStart, 0)
            }
            4 -> {
                val state = input as Y_2
                val t = state.g.e
                val n = (state.f and 0xffffffffL).toInt()
                val next = v0_2.q(n, t)
                // -1 means no character follows the cursor.
                if (next == -1) return null
                // The second argument counts forwards. With the cursor at 4 and the next boundary
                // at 6 it is 2.
                return DeleteSurroundingTextCommand(0, next - (state.f and 0xffffffffL).toInt())
            }
            5 -> {
                val state = input as Y_2
                // A missing position yields null here and in the branches below, as in the
                // boundary cases.
                val anch = state.e() ?: return null
                return DeleteSurroundingTextCommand((state.f and 0xffffffffL).toInt() - anch.toInt(), 0)
            }
            6 -> {
                val state = input as Y_2
                val pos = state.d() ?: return null
                return DeleteSurroundingTextCommand(0, pos.toInt() - (state.f and 0xffffffffL).toInt())
            }
            7 -> {
                val state = input as Y_2
                val pos = state.c() ?: return null
                return DeleteSurroundingTextCommand((state.f and 0xffffffffL).toInt() - pos.toInt(), 0)
            }
            8 -> {
                val v = input as Y_2
                val anch = v.b() ?: return null
                return DeleteSurroundingTextCommand(0, anch.toInt() - (v.f and 0xffffffffL).toInt())
            }
            9 -> {
                val l = input as List<*>
                // The list must hold a Float at index 0 and a Boolean at index 1. Any other layout
                // fails the cast or the index.
                val orientation = if (l[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val f = l[0] as Float
                return f1_2(orientation, f)
            }
            10 -> {
                val ann = input as AnnotatedString.Range<*>
                val hdr = ann.item
                if (hdr is LinkAnnotation) {
                    val linkStyles = hdr.styles
                    // The annotation is only rebuilt when at least one style slot is set.
                    // Otherwise it is passed through alone.
                    if (linkStyles != null &&
                        (linkStyles.style != null || linkStyles.focusedStyle != null || linkStyles.hoveredStyle != null || linkStyles.pressedStyle != null)
                    ) {
                        // the link's base style, or an empty style, applied over the same range
                        val finalStyles = (ann.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        val finalRange = AnnotatedString.Range(finalStyles, ann.start, ann.end)
                        return listOf(ann, finalRange)
                    }
                }
                return listOf(ann)
            }
            11 -> {
                val bldr = input as SemanticsPropertyReceiver
                bldr.set(SemanticsProperties.LinkTestMarker, unit)
                return unit
            }
            12 -> {
                val ctx = input as Context
                val resolveInf = ctx.getPackageManager()
                val shareIntent = Intent()
                    .setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain")
                val resolveInfo = resolveInf.queryIntentActivities(shareIntent, 0)
                // The list is presized to the query result, since filtering can only shrink it.
                val outList = ArrayList<ResolveInfo>(resolveInfo.size)
                for (ri in resolveInfo) {
                    // Activities from this package are kept unchecked. Others must be exported,
                    // and any permission they declare must be granted (0 is the granted result).
                    val matchesPkg = ctx.getPackageName() == ri.activityInfo.packageName
                    if (!matchesPkg) {
                        val ai = ri.activityInfo
                        if (!ai.exported) continue
                        val perm = ai.permission
                        if (perm != null && ctx.checkSelfPermission(perm) != 0) continue
                    }
                    outList.add(ri)
                }
                return outList
            }
            13 -> {
                return unit
            }
            14 -> {
                return true
            }
            15 -> {
                val e = input as DirectoryEntry
                // The fields are tab-separated, with the number first.
                return "${e.phoneNumber}\t${e.displayName}"
            }
            16 -> {
                val d = input as DdiEntry
                // The preferred flag is written as "1" or "0".
                return "${d.number}\t${d.label}\t" + if (d.preferred) "1" else "0"
            }
            17 -> {
                val st = input as ProductSipUiState
                // This ends a save attempt by clearing isSaving and marking registration as ERROR.
                return st.copy(
                    isSaving = false,
                    settingsFlow = CallHelpers.getText("pr_save_valid_account"),
                    statusFlow = ResultKind.GENERAL,
                    registrationStatus = RegistrationStatus.ERROR
                )
            }
            18 -> {
                val st = input as ProductSipUiState
                val error: Int? = -2147483646
                val detailedErrors = st.detailedErrors
                // The same error value and detailedErrors feed both the kind and the text, so the
                // two stay consistent.
                val kind = CallHelpers.getErrorKind(error, detailedErrors)
                return st.copy(
                    settingsFlow = CallHelpers.getErrorText(error, detailedErrors),
                    statusFlow = kind,
                    registrationStatus = RegistrationStatus.ERROR,
                    errorsFlow = null
                )
            }
            19 -> {
                val st = input as ProductSipUiState
                // Moving to UNREGISTERED also clears errorsFlow.
                return st.copy(registrationStatus = RegistrationStatus.UNREGISTERED, errorsFlow = null)
            }
            20 -> {
                val bldr = input as SemanticsPropertyReceiver
                bldr.set(SemanticsProperties.Heading, unit)
                return unit
            }
            21 -> {
                return unit
            }
            22 -> {
                return unit
            }
            23 -> {
                val bldr = input as SemanticsPropertyReceiver
                bldr.contentDescription = CallHelpers.getText("pr_no_audio_the_other_person_may")
                return unit
            }
            24 -> {
                val bldr = input as SemanticsPropertyReceiver
                y_2.j(bldr, 0)
                return unit
            }
            25 -> {
                return unit
            }
            26 -> {
                val cb = input as ContactNumber
                return cb.connId
            }
            27 -> {
                return unit
            }
            28 -> {
                val bldr = input as SemanticsPropertyReceiver
                y_2.j(bldr, 0)
                return unit
            }
            else -> {
                return unit
            }
        }
    }
}
