package app.coroutine

import android.content.ClipDescription
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.SystemClock
import android.widget.Toast

import java.util.UUID
import java.util.concurrent.ExecutorService

import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import app.call.DdiEntry
import app.call.ProductAccountSettings
import app.call.AlertServiceFactory
import app.call.AlertSettings
import app.call.AudioRouteManager
import app.call.IncomingCallNotifier
import app.call.InternalNumbers
import app.call.ProductEventJournal
import app.call.SecondCallPolicy
import app.call.Protocol
import app.sip.support.CallHelpers
import app.call.StateListener
import app.call.MediaPlayerHolder
import app.call.RingtonePlayer
import app.call.VibrationPattern
import app.main.SipCallbackTask
import app.ui.ToneController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pl.aldemex.sip.MainActivity
import pl.aldemex.sip.R
import pl.aldemex.sip.product.ProductSipService
import recording.MediaSourceAdapter
import recording.RecordingStore
import report.ReportHandle
import session.AudioSession

/**
 * One function type that dispatches on kind. Each branch casts payload and o to its own types, so
 * a mismatched pair throws ClassCastException. Branches without their own return give Unit.
 */
class SwitchLambda(private val kind: Int, private val payload: Any?) : (Any?) -> Any? {

    /**
     * The third argument is discarded.
     */
    constructor(kind: Int, payload: Any?, ignored: Any?) : this(kind, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                payload as NetworkChangeTask
                return DisposeCallback(0, payload)
            }
            1 -> {
                payload as TargetNode
                return DisposeCallback(2, payload)
            }
            2 -> {
                // A null payload makes this accept every input.
                payload as SaveableStateRegistry? ?: return true
                return payload.canBeSaved(o!!)
            }
            3 -> {
                payload as Ref.ObjectRef<MutableList<A.Q_2>?>
                val subcompositionRoot = (o as A.r0_2).r
                // The list is created on first use and appended in place after that.
                payload.element = payload.element?.apply { add(subcompositionRoot) } ?: mutableListOf(subcompositionRoot)

                return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            4 -> {
                payload as S.n_2
                o as SemanticsPropertyReceiver
                o.set(S.O_2.c, S.N_2(E.n0_2.Cursor, payload.a(), S.M_2.Middle, true))
            }
            5 -> {
                payload as E.f1_2
                var delta = o as Float
                val offset = payload.a
                val newOffset = offset.g() + delta
                val maximum = payload.b

                // Keep the offset between 0 and the maximum.
                if (newOffset > maximum.g()) {
                    // For example, offset 80, maximum 100 and delta 30 give delta 20, landing
                    // exactly on 100.
                    delta = maximum.g() - offset.g()
                } else if (newOffset < 0f) {
                    delta = -offset.g()
                }
                offset.h(offset.g() + delta)
                // This returns the delta actually applied, which can be smaller than the one
                // passed in.
                return delta
            }
            6 -> {
                payload as Mutex
                payload.unlock(null)
            }
            7 -> {
                payload as MainActivity
                o as Boolean
                val journal = ProductEventJournal.get(payload)
                // commit() writes synchronously and reports failure. Memory state changes only
                // after a successful write, so the stored flag and the in-memory flag agree.
                val wrote = journal.prefs.edit().putBoolean("enabled", o).commit()
                if (!wrote) {
                    Toast.makeText(payload, payload.getString(R.string.product_journal_save_failed), Toast.LENGTH_LONG)
                        .show()
                } else {
                    // The flag and the event buffer change together under the journal lock.
                    synchronized(journal.journalFile) {
                        journal.enabled = o
                        if (!o) {
                            journal.pendingEvents.clear()
                            journal.droppedCount.set(0)
                        }
                    }
                    // This is logged only on enabling, after the flag is already set.
                    if (o) journal.logEvent("JOURNAL_ENABLED")
                }
                // This runs whether or not the write succeeded.
                payload.refreshPhonePermissions()
            }
            8 -> {
                payload as Drawable
                o as DrawScope
                val canvas = o.drawContext.canvas
                payload.setBounds(
                    0,
                    0,
                    o.size.width.toInt(),
                    o.size.height.toInt()
                )
                payload.draw(canvas.nativeCanvas)
            }
            9 -> {
                payload as K.c_2
                payload.t.e(o as G.a_2, N0.l_2.h(payload, O0.H_2.b))
            }
            10 -> {
                payload as G.a_2
                (o as (G.a_2) -> Any?).invoke(payload)
            }
            11 -> {
                payload as SwitchLambda
                if (o !is K.a_2) {
                    error("TextContextMenuDataNode.TraverseKey key must only be attached " +
                            "to instances of TextContextMenuDataNode.")
                }
                payload.invoke(o.r)
                return true
            }
            12 -> {
                payload as IncomingCallNotifier
                o as AlertSettings
                val context = payload.context
                val logNetwork = payload::logNetwork
                val applicationContext = context.applicationContext
                // Each factory exists only when its setting asks for it.
                val ringFactory = if (o.ringtoneUri != null) {
                    AlertServiceFactory(applicationContext, o, 0)
                } else {
                    null
                }
                val vibrationFactory = if (o.vibrate) {
                    AlertServiceFactory(applicationContext, o, 1)
                } else {
                    null
                }
                val controller = RingtonePlayer(logNetwork) { SystemClock.elapsedRealtime() }
                var result: RingtonePlayer? = null
                synchronized(controller) {
                    try {
                        val ringPlayer = ringFactory?.invoke() as MediaPlayerHolder?
                        controller.player = ringPlayer
                        // Prepared starts the sound, a preparation error fails it and a routing change
                        // checks the output again (SipCallbackTask 10, 11 and 12).
                        ringPlayer?.startPlayback(
                            SipCallbackTask(0, controller, RingtonePlayer::class.java, "prepared", "prepared()V", 0, 0, 10),
                            SipCallbackTask(0, controller, RingtonePlayer::class.java, "failedPreparation", "failedPreparation()V", 0, 0, 11),
                            SipCallbackTask(0, controller, RingtonePlayer::class.java, "routingChanged", "routingChanged()V", 0, 0, 12)
                        )
                    } catch (e: Exception) {
                        // If create succeeds but prepare throws, ringPlayer stays assigned and
                        // still counts below. A ring failure never skips the vibration attempt.
                        controller.fail("START")
                    }
                    try {
                        val vibrationPlayer = vibrationFactory?.invoke() as VibrationPattern?
                        controller.vibrationPlayer = vibrationPlayer
                        if (vibrationPlayer != null) {
                            val attributes = AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .build()
                            vibrationPlayer.vibrator.vibrate(vibrationPlayer.effect, attributes)
                            controller.vibrationStarted = true
                        }
                    } catch (e: Exception) {
                        controller.vibrationFailed = true
                        // Cleanup errors are caught so the failure is still logged. cleanup=false
                        // means cancel or the reset threw.
                        val cleanup = runCatching {
                            controller.vibrationPlayer?.vibrator?.cancel()
                            controller.vibrationPlayer = null
                        }
                        controller.log("INCOMING_ALERT_FAILURE operation=VIBRATE cleanup=" + cleanup.isSuccess)
                    }
                    // The result is null when neither player remains, so the caller gets no
                    // controller at all.
                    if (controller.player != null || controller.vibrationPlayer != null) {
                        result = controller
                    }
                }
                return result
            }
            13 -> {
                payload as InternalNumbers
                o as ProductAccountSettings
                // Only the first myNumbers entry takes the city-routed flag as its preferred flag,
                // and an empty list stays empty. Mask 4582 keeps every other field.
                return ProductAccountSettings.copy(
                    o, null, null, payload,
                    ArrayList(o.myNumbers.mapIndexed { index, number ->
                        if (index == 0) DdiEntry.copy(number as DdiEntry, null, payload.cityRouted, 1) else number
                    }),
                    null, null, false, null, 4582
                )
            }
            14 -> {
                payload as SecondCallPolicy
                o as ProductAccountSettings
                // Mask 4574 keeps every field but the second-call policy.
                return ProductAccountSettings.copy(o, null, null, null, null, payload, null, false, null, 4574)
            }
            15 -> {
                payload as List<*>
                o as ProductAccountSettings
                return CallHelpers.withEntries(o, payload)
            }
            16 -> {
                payload as Protocol
                o as ProductAccountSettings
                // Mask 4602 keeps every field but the service profile.
                return ProductAccountSettings.copy(o, null, payload, null, null, null, null, false, null, 4602)
            }
            17 -> {
                val journal = payload as ProductEventJournal
                var line = o as String
                val created = journal.lastDefaultChangeMs
                // age is -1 when no default change was recorded, and 0 if the clock reads earlier
                // than created. For example, created 1000 and now 4500 give network_age_ms=3500.
                val age = if (created < 0L) -1L else {
                    android.os.SystemClock.elapsedRealtime().minus(created).takeIf { it >= 0L } ?: 0L
                }

                // The trailing space in the prefix means only this exact event name gets the age
                // appended.
                if (line.startsWith("REGISTER_FAILURE ")) {
                    line += " network_age_ms=$age"
                }

                journal.logEvent(line)
            }
            18 -> {
                payload as ExecutorService
                val task = o as () -> Any?
                payload.execute { task() }
            }
            19 -> {
                payload as RecordingStore
                o as UUID
                return MediaSourceAdapter(payload.openForReading(o))
            }
            20 -> {
                payload as ProductSipService
                o as String
                ProductEventJournal.get(payload).logEvent(o)
            }
            21 -> {
                payload as AudioRouteManager
                o as AudioSession
                // The router and settings are in place before any of the three jobs start. The
                // jobs run in the session's scope and are cancelled with it.
                payload.router = o
                payload.settings.reload()
                payload.sharedDispatcher.attach(o)
                o.launch { payload.flowCollectCoroutine() }
                o.launch { payload.requestSender() }
                o.launch { payload.observeRegistrationJob() }
            }
            22 -> {
                payload as ReportHandle
                return DisposeCallback(6, payload)
            }
            23 -> {
                payload as Rect
                // Packs the truncated coordinates into one long, x in the high 32 bits.
                return IntOffset(
                    (payload.left.toInt().toLong() shl 32) or (payload.top.toInt().toLong() and 0xffffffffL)
                )
            }
            24 -> {
                payload as TextFieldState
                o as Char

                // The key replaces the selection, or goes in at the cursor.
                payload.edit { replace(selection.start, selection.end, o.toString()) }
            }
            25 -> {
                payload as StateListener
                return DisposeCallback(8, payload)
            }
            26 -> {
                payload as ToneController
                return DisposeCallback(9, payload)
            }
            27 -> {
                payload as O.W_2
                o as d1.g_2

                payload.a(o)
            }
            28 -> {
                payload as O.g0_2
                o as LayoutCoordinates

                // A missing value falls back to Rect.Zero.
                val bounds = payload.x.x.value as Rect? ?: Rect.Zero
                val coordinates = payload.v.e()
                if (coordinates == null) {
                    w.b_2.d("Required value was null.")
                    throw NoWhenBranchMatchedException()
                }
                return K.i_2.e(bounds, coordinates, o)
            }
            else -> {
                payload as O.k0_2

                val clipDescription: ClipDescription? = (o as DragAndDropEvent).toAndroidDragEvent().clipDescription
                // A clip with no description matches only MediaType.All. Otherwise any media type the
                // clip declares also counts.
                val hasSupportedTypes = (payload.b() as Iterable<MediaType>).any { mediaType ->
                    mediaType == MediaType.All ||
                        (clipDescription != null && clipDescription.hasMimeType(mediaType.representation))
                }

                return hasSupportedTypes
            }
        }

        // Only branches without their own return reach this.
        return Unit
    }
}
