/*
 * Builds a single-argument function whose behaviour is fixed at construction by a kind code and a
 * captured payload. Each call to invoke casts the payload and the argument to the types the chosen
 * branch expects. The branch then either returns a computed value or performs a side effect and
 * returns Unit. The branches cover saveable-state checks, mutex release, toggling the event
 * journal, drawing, building the incoming-call alert player, rewriting account settings, journal
 * logging, executor dispatch, opening recordings, rectangle-to-offset packing and text entry.
 */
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

/**
 * The payload is captured once and reused on every call, while o changes per call. A payload or
 * argument of the wrong type for the kind throws ClassCastException at the branch's cast.
 */
class SwitchLambda(private val kind: Int, private val payload: Any?) : (Any?) -> Any? {

    /**
     * The third argument is discarded, so this builds exactly what the primary constructor builds.
     */
    constructor(kind: Int, payload: Any?, ignored: Any?) : this(kind, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Kinds without a branch, such as 0, 1 or 3, do nothing and fall through to return Unit.
        when (kind) {
            2 -> {
                // A null registry answers true for every value. Otherwise o must be non-null, or
                // the !! throws.
                payload as SaveableStateRegistry? ?: return true
                return payload.canBeSaved(o!!)
            }
            6 -> {
                payload as Mutex
                // Kotlin's Mutex throws IllegalStateException when it is unlocked while not
                // locked, so this kind must only run after a matching lock.
                payload.unlock(null)
            }
            7 -> {
                payload as MainActivity
                o as Boolean
                val journal = ProductEventJournal.get(payload)
                // commit writes synchronously and reports failure, so the in-memory flag changes
                // only once the stored preference has changed, and the two stay in agreement.
                val wrote = journal.prefs.edit().putBoolean("enabled", o).commit()
                if (!wrote) {
                    Toast.makeText(payload, payload.getString(R.string.product_journal_save_failed), Toast.LENGTH_LONG)
                        .show()
                } else {
                    // The flag and the queue are changed under the journal file's monitor. Turning
                    // the journal off also drops pending events and resets the dropped counter to
                    // 0.
                    synchronized(journal.journalFile) {
                        journal.enabled = o
                        if (!o) {
                            journal.pendingEvents.clear()
                            journal.droppedCount.set(0)
                        }
                    }
                    // The enable event is logged only after enabled is already true, outside the
                    // lock.
                    if (o) journal.logEvent("JOURNAL_ENABLED")
                }
                // Permissions are refreshed whether or not the write succeeded.
                payload.refreshPhonePermissions()
            }
            8 -> {
                payload as Drawable
                o as DrawScope
                val canvas = o.drawContext.canvas
                // Bounds come from the draw size truncated to whole pixels, so a 100.7 by 50.2
                // area gives bounds of 100 by 50.
                payload.setBounds(
                    0,
                    0,
                    o.size.width.toInt(),
                    o.size.height.toInt()
                )
                payload.draw(canvas.nativeCanvas)
            }
            12 -> {
                payload as IncomingCallNotifier
                o as AlertSettings
                val context = payload.context
                val logNetwork = payload::logNetwork
                val applicationContext = context.applicationContext
                // A ring factory exists only when a ringtone URI is set, and a vibration factory
                // only when vibrate is true. Each factory gets the same settings with a different
                // final argument.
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
                // The clock is passed as a lambda, so the player reads elapsedRealtime whenever it
                // needs a time.
                val controller = RingtonePlayer(logNetwork) { SystemClock.elapsedRealtime() }
                var result: RingtonePlayer? = null
                // Both start attempts and the final check run while holding the controller's
                // monitor.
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
                        // A ring start failure is reported through fail, and the vibration attempt
                        // still follows.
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
                        // runCatching keeps a failing cancel from escaping, and the log line
                        // records cleanup=true or cleanup=false.
                        val cleanup = runCatching {
                            controller.vibrationPlayer?.vibrator?.cancel()
                            controller.vibrationPlayer = null
                        }
                        controller.log("INCOMING_ALERT_FAILURE operation=VIBRATE cleanup=" + cleanup.isSuccess)
                    }
                    // The result stays null when no player is left attached, for example with no
                    // ringtone URI and vibrate false, or when vibration failed and no ring player
                    // was created.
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
                // A negative lastDefaultChangeMs gives an age of -1. A clock reading earlier than
                // the stored time gives 0. Otherwise the age is the difference, so stored 5000 and
                // now 7500 give 2500.
                val journal = payload as ProductEventJournal
                var line = o as String
                val created = journal.lastDefaultChangeMs
                val age = if (created < 0L) -1L else {
                    android.os.SystemClock.elapsedRealtime().minus(created).takeIf { it >= 0L } ?: 0L
                }

                // The prefix includes a trailing space, so a bare "REGISTER_FAILURE" line gets no
                // age suffix.
                if (line.startsWith("REGISTER_FAILURE ")) {
                    line += " network_age_ms=$age"
                }

                journal.logEvent(line)
            }
            // The task runs on an executor thread and its return value is discarded.
            18 -> {
                payload as ExecutorService
                // The cast to a function type is unchecked, so a wrong argument type fails only
                // when the task is invoked.
                val task = o as () -> Any?
                payload.execute { task() }
            }
            19 -> {
                payload as RecordingStore
                o as UUID
                // The stream opened for this id is wrapped as a media source.
                return MediaSourceAdapter(payload.openForReading(o))
            }
            20 -> {
                payload as ProductSipService
                o as String
                // The journal is looked up from the service on every call.
                ProductEventJournal.get(payload).logEvent(o)
            }
            23 -> {
                // For left 3.9 and top -2.7 the result holds x 3 and y -2. Masking top to its low
                // 32 bits keeps a negative y from overwriting x.
                payload as Rect
                // Packs the truncated coordinates into one long, x in the high 32 bits.
                return IntOffset(
                    (payload.left.toInt().toLong() shl 32) or (payload.top.toInt().toLong() and 0xffffffffL)
                )
            }
            24 -> {
                // The argument must be a single Char. Any selection, even an empty one, is
                // replaced in a single edit.
                payload as TextFieldState
                o as Char

                // The key replaces the selection, or goes in at the cursor.
                payload.edit { replace(selection.start, selection.end, o.toString()) }
            }
        }

        // Side-effect branches end here, so callers receive Unit rather than null.
        return Unit
    }
}
