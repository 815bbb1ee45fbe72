/*
 * Holds one object in `target`, picked by `kind` and chosen by the constructor used. Each method
 * casts `target` to the one type it needs, so a method called on a holder of another kind fails
 * with ClassCastException. Recording methods lock on the shared RecordingEngine, so starting a
 * session and setting its stop request cannot interleave. Store methods prune or recover
 * RecordingStore entries, and the blocked-number state is written through an AtomicFile. The
 * holder also acts as a ProfileInstaller callback that logs results and passes them on to a
 * receiver.
 */
package app.flow.impl

import android.content.Context
import android.graphics.Region
import android.os.Build
import android.provider.BlockedNumberContract
import android.system.ErrnoException
import android.system.Os
import android.telecom.TelecomManager
import android.util.AtomicFile
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntRect
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import app.call.CallBlocking
import recording.Failed
import recording.RecorderState
import recording.Recording
import recording.RecordingEngine
import recording.RecordingFailure
import recording.RecordingInfo
import recording.RecordingMetadata
import recording.RecordingStore
import recording.StopReason
import tasks.RecorderTask
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

// Holds one of several unrelated objects; `kind` tells which.
class ObjectHolder : ProfileInstaller.DiagnosticsCallback {
    val kind: Int
    /**
     * Mutable; its runtime type depends on `kind` and must match the cast in whichever method is
     * called.
     */
    var target: Any? = null

    /**
     * Wraps the given object as is; nothing checks that `target` suits `kind`.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Tags 8, 10, 22 and 25 create a fresh object, tag 24 leaves `target` null, and any other tag
     * gets an empty CopyOnWriteArrayList.
     */
    constructor(tag: Int) {
        this.kind = tag
        when (tag) {
            8 -> this.target = LongSparseArray<Any?>()
            10 -> this.target = VelocityTracker()
            22 -> this.target = Region()
            24 -> {}
            25 -> this.target = AtomicReference<Any?>(null)
            else -> {
                target = CopyOnWriteArrayList<Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Codes 6, 7 and 8 are logged at error level with the throwable and all others at debug level;
     * a code with no name logs an empty message. The code is then passed on, so `target` must be a
     * ProfileInstallReceiver.
     */
    override fun onResultReceived(resultCode: Int, throwable: Any?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, throwable as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Kind 12 holds the settings preferences. Any other kind holds an AtomicFile in
     * noBackupFilesDir, which Android excludes from automatic backup.
     */
    constructor(context: Context, objectType: Int) {
        this.kind = objectType
        when (objectType) {
            12 -> {
                this.target = context.getSharedPreferences(
                    "recording-settings-v1", Context.MODE_PRIVATE
                )
            }

            else -> {
                this.target = AtomicFile(
                    File(context.applicationContext.noBackupFilesDir, "blocked-numbers-v1.bin")
                )

                // Whether this app may block numbers; the result is not kept.
                runCatching {
                    val telephonyManager = context.getSystemService(TelecomManager::class.java)

                    telephonyManager?.defaultDialerPackage == context.packageName
                            && BlockedNumberContract.canCurrentUserBlockNumbers(context)
                }
                    .getOrDefault(false)
            }
        }
    }

    /**
     * Holding the engine lock means two callers cannot both see no session and start twice. A
     * Failed result is published to `state` and returned. A Recording is published, then a
     * RecorderTask runs it on a new thread. Any other result type throws ClassCastException.
     */
    fun startRecording(
        generation: Long,
        callId: Long,
        metadata: RecordingMetadata,
    ): RecorderState {
        val existing = target as RecordingEngine
        synchronized(existing) {
            if (existing.session == null) {
                val start = existing.start(generation, callId, metadata)
                if (start is Failed) {
                    (existing.state as MutableStateFlow<Any?>).value = start
                    return start
                }
                val started = start as Recording
                (existing.state as MutableStateFlow<Any?>).value = started
                // `start` is expected to have set `session`; if it is still null this throws
                // IllegalStateException.
                val recording = existing.session
                    ?: error("Required value was null.")

                val thread = Thread(
                    RecorderTask(existing, recording, started, 2),
                    "example-recorder"
                )
                // A daemon thread does not keep the process alive on its own.
                thread.isDaemon = true
                thread.start()
                existing.thread = thread
                return started
            }
            // Reached only while a session exists; `state` is left unchanged.
            return Failed(RecordingFailure.ALREADY_RECORDING)
        }
    }

    fun setRegion(bounds: IntRect) {
        val region = target as Region
        region.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * Locks on the holder so writes to the same file run one at a time. The layout is an int
     * version, the boolean, an int count, then each number in modified UTF-8, sorted so that equal
     * sets give identical bytes.
     */
    @Synchronized
    @Throws(ErrnoException::class, IOException::class)
    fun writeState(
        state: CallBlocking,
    ) {
        // Bytes go to a side file that finishWrite swaps in and failWrite discards, so readers see
        // either the old file or the complete new one.
        val out = (target as AtomicFile).startWrite()
        try {
            DataOutputStream(out).apply {
                // format version
                writeInt(1)
                writeBoolean(state.blockUnknown)

                writeInt(state.numbers.size)
                for (normalized in state.numbers.map { it as String }.sorted()) {
                    writeUTF(normalized)
                }
            }.flush()

            // Owner read/write only (0600).
            Os.fchmod(out.fd, 384)

            (target as AtomicFile).finishWrite(out)
        } catch (t: Exception) {
            (target as AtomicFile).failWrite(out)
            // Rethrown after the rollback so the caller still sees the failure.
            throw t
        }
    }

    fun setRecordingListener(listener: StopReason) {
        val existing = this.target as RecordingEngine

        // The session read, the check and the write all hold the lock. A listener that is already set is never replaced.
        synchronized(existing) {
            // With no active session the listener is dropped silently.
            val recording = existing.session ?: return

            if (recording.stopRequest == null) {
                recording.stopRequest = listener
            }
        }
    }

    /**
     * Days below 1 throw IllegalArgumentException after the clock is read. For example, days = 7
     * gives cutoff = now − 604,800,000 ms. Because `&&` short-circuits, `delete` is called only
     * for entries older than the cutoff.
     */
    fun pruneOldEntries(days: Int) {
        val repo = target as RecordingStore

        val now = (repo.clockSource.invoke() as Number).toLong()
        require(days >= 1)

        val cutoff = now - days.toLong() * 86_400_000L
        repo.list().count { entry ->
            entry as RecordingInfo
            entry.timestampMs() < cutoff && repo.delete(entry.id)
        }
    }

    /**
     * Tries to recover each listed file whose id is not active. An exception counts as false, so
     * one bad file does not stop the rest.
     */
    fun deleteStaleFiles() {
        val repo = target as RecordingStore

        val valid = repo.listRecordingFiles()

        valid.count { entry ->
            val (id, file) = entry as Pair<UUID, File>
            if (!repo.isActive(id)) {
                runCatching { repo.recover(id, file) }.getOrDefault(false)
            } else {
                false
            }
        }
    }

    /**
     * A null view does nothing; otherwise the keyboard is hidden for that view's window with no
     * flags.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
