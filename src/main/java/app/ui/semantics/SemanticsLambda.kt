/*
 * Each instance picks one behaviour by the code stored in arity, and invoke casts its input to the
 * type that branch expects. The behaviours are setting semantics flags on a
 * SemanticsPropertyReceiver, pairing a link annotation with a plain style range, listing
 * text-processing activities, and formatting directory and DDI entries as tab-separated lines.
 * Several codes, and any unlisted code, do nothing and return Unit. Callers must pass an input of
 * the type the chosen branch casts to, or the cast throws ClassCastException.
 */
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
import V0.y_2
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * The arity value is fixed per instance and only selects a branch; every instance accepts exactly
 * one argument.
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
            10 -> {
                val ann = input as AnnotatedString.Range<*>
                val hdr = ann.item
                if (hdr is LinkAnnotation) {
                    val linkStyles = hdr.styles
                    // A second range is added only when the link has a styles object with at least
                    // one of its four styles set. For example, a link over 3..8 with only
                    // hoveredStyle set yields [link, Range(SpanStyle(), 3, 8)].
                    if (linkStyles != null &&
                        (linkStyles.style != null || linkStyles.focusedStyle != null || linkStyles.hoveredStyle != null || linkStyles.pressedStyle != null)
                    ) {
                        // the link's base style, or an empty style, applied over the same range
                        val finalStyles = (ann.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        val finalRange = AnnotatedString.Range(finalStyles, ann.start, ann.end)
                        return listOf(ann, finalRange)
                    }
                }
                // Non-links and unstyled links come back alone in a one-element list, so callers
                // can flatten the result either way.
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
                // Queries, with no flags, for activities that accept the PROCESS_TEXT action on
                // plain text.
                val resolveInfo = resolveInf.queryIntentActivities(shareIntent, 0)
                // Presized to the query count; the filtered result can be shorter.
                val outList = ArrayList<ResolveInfo>(resolveInfo.size)
                for (ri in resolveInfo) {
                    // Activities in this app's own package are kept unchecked. Others must be
                    // exported, and if they declare a permission, this app must hold it (0 means
                    // granted).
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
                // Unlike the other no-op codes, this one returns true instead of Unit.
                return true
            }
            15 -> {
                val e = input as DirectoryEntry
                // For example, number "100" and name "Desk" give "100\tDesk".
                return "${e.phoneNumber}\t${e.displayName}"
            }
            16 -> {
                val d = input as DdiEntry
                // The preferred flag is written as "1" or "0", so number "200", label "Main",
                // preferred gives "200\tMain\t1".
                return "${d.number}\t${d.label}\t" + if (d.preferred) "1" else "0"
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
                // The description text is looked up through CallHelpers.getText by key.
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
                return cb.contactId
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
