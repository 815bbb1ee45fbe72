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
import androidx.profileinstaller.ProfileInstallReceiver
import app.call.CallBlocking
import app.flow.internal.CheckedCollector
import app.flow.internal.FlowAbortedException
import checks.Preconditions
import core.TaggedTask
import geometry.IntBounds
import geometry.VelocityBits
import input.PositionConverter
import keyboard.KeyboardController
import keyboard.ViewTask
import layout.CallSet
import layout.NodeOrdering
import layout.TreeNode
import model.TaggedPair
import pointer.PointerChange
import pointer.PointerSample
import pointer.PreviousPointerData
import profile.DiagnosticsListener
import recording.Failed
import recording.RecorderState
import recording.Recording
import recording.RecordingEngine
import recording.RecordingFailure
import recording.RecordingInfo
import recording.RecordingMetadata
import recording.RecordingStore
import recording.StopReason
import retained.ManagedValuesStore
import retained.RetainedValue
import runtime.RuntimeErrors
import scopes.WatchKey
import snapshot.ChannelSubscription
import snapshot.MultiChannelObserverManager
import snapshot.ObserverManager
import snapshot.RuntimeChecks
import snapshot.SingleChannelObserverManager
import snapshot.StateFactory
import snapshot.ValueState
import snapshots.ReadSnapshot
import snapshots.Snapshots
import support.VelocityMath
import tasks.RecorderTask
import velocity.PointerVelocityTracker
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// Holds one of several unrelated objects; `kind` tells which.
class ObjectHolder : Flow<Any?>, RetainedValue, DiagnosticsListener {
    val kind: Int
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Tag 24 leaves target null, and any tag without its own case gets a CopyOnWriteArrayList.
     */
    constructor(tag: Int) {
        this.kind = tag
        when (tag) {
            8 -> this.target = LongSparseArray<Any?>()
            10 -> this.target = PointerVelocityTracker()
            16 -> this.target = CallSet(NodeOrdering.comparator)
            18 -> {
                val c = ManagedValuesStore()
                target = c
                // A closed store is held but never entered. A store already marked installed is
                // reported before it is entered and marked again.
                if (!c.isClosed) {
                    if (c.isInstalled) {
                        RuntimeErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    c.enterComposition()
                    c.isInstalled = true
                }
            }
            21 -> this.target = StateFactory.create(false)
            22 -> this.target = Region()
            24 -> {}
            25 -> this.target = AtomicReference<Any?>(null)
            27 -> this.target = TaggedTask(21)
            else -> {
                target = CopyOnWriteArrayList<Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    constructor(block: suspend (FlowCollector<Any?>) -> Unit) {
        this.kind = 1
        this.target = block
    }

    override fun reportResult(resultCode: Int, throwable: Any?) {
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
        // Only results 6, 7 and 8 are logged as errors with the throwable. Unknown codes log an
        // empty message.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, throwable as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    constructor(contentView: View) {
        this.kind = 4
        // From API 30 the keyboard goes through a KeyboardController. Older versions wrap the view
        // in a kind-3 holder, whose keyboard calls use the view directly.
        if (Build.VERSION.SDK_INT >= 30) {
            this.target = KeyboardController(3, contentView).apply {
                view = contentView
            }
        } else {
            this.target = ObjectHolder(3, contentView)
        }
    }

    override suspend fun collect(receiver: FlowCollector<Any?>) {
        when (this.kind) {
            0 -> {
                // A fresh token per call, so an abort raised for another collection carries a
                // different owner and is rethrown.
                val token = Any()
                val j = Ref.ObjectRef<Any?>()
                try {
                    val j2 = ForwardingCollector(j, receiver, token, 2)
                    (this.target as Flow<Any?>).collect(j2)
                } catch (a1: FlowAbortedException) {
                    // Only swallow the abort raised for this collection.
                    if (a1.owner !== token) {
                        throw a1
                    }
                }
            }

            else -> {
                // Any other kind treats target as a block. The checked collector is released even
                // when the block throws.
                val c = CheckedCollector(receiver, coroutineContext)
                try {
                    (this.target as suspend (FlowCollector<Any?>) -> Unit).invoke(c)
                } finally {
                    c.release()
                }
            }
        }
    }

    constructor(context: Context, objectType: Int) {
        this.kind = objectType
        when (objectType) {
            // Kind 12 holds private preferences. Every other kind passed here holds the
            // blocked-numbers file in no-backup storage.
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

    override fun toString(): String = when (kind) {
        16 -> (target as CallSet).toString()
        else -> super.toString()
    }

    fun mapPointerInputs(
        changes: TaggedPair,
        density: PositionConverter,
    ): TaggedPair {
        // Per-pointer state kept across calls and keyed by pointer id.
        val metadataStore = this.target as LongSparseArray<PreviousPointerData>
        val pointers = changes.first as List<*>
        val customChanges = LongSparseArray<PointerChange>(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val src = pointers[index] as PointerSample
            val key = src.id
            val customMetadata = metadataStore[key]
            val offsetX: Long
            val prevX: Long
            val isTouchEvent: Boolean
            // A pointer without a stored entry is new. Its previous uptime and position equal the
            // current ones, and it counts as previously up.
            if (customMetadata == null) {
                offsetX = src.uptime
                prevX = src.position
                isTouchEvent = false
            } else {
                offsetX = customMetadata.uptime
                isTouchEvent = customMetadata.down
                // The stored position is screen-based, so it is converted to local coordinates to
                // match src.position.
                prevX = density.toLocal(customMetadata.positionOnScreen)
            }

            val target = PointerChange(
                src.id,
                src.uptime,
                src.position,
                src.down,
                src.pressure,
                offsetX,
                prevX,
                isTouchEvent,
                src.type,
                src.activeHover,
                src.historical,
                src.scrollDelta,
                src.originalEventPosition,
                src.classification
            )
            customChanges.put(src.id, target)
            // Only pointers still down keep an entry. Lifting one removes it, so a later touch
            // with the same id starts fresh.
            if (src.down) {
                metadataStore.put(key, PreviousPointerData(src.uptime, src.positionOnScreen, src.down))
            } else {
                metadataStore.remove(key)
            }
        }

        return TaggedPair(9, customChanges, changes)
    }

    fun startRecording(
        generation: Long,
        callId: Long,
        metadata: RecordingMetadata,
    ): RecorderState {
        val existing = target as RecordingEngine
        // Holding the recorder's lock makes the session check and the start one step, so two
        // callers cannot both start.
        synchronized(existing) {
            if (existing.session == null) {
                val start = existing.start(generation, callId, metadata)
                // A failure is published to state before it is returned.
                if (start is Failed) {
                    (existing.state as MutableStateFlow<Any?>).value = start
                    return start
                }
                val started = start as Recording
                (existing.state as MutableStateFlow<Any?>).value = started
                val recording = existing.session
                    ?: error("Required value was null.")

                // The recorder thread is a daemon, so it does not keep the process alive. It is
                // stored while the lock is still held.
                val thread = Thread(
                    RecorderTask(existing, recording, started, 2),
                    "example-recorder"
                )
                thread.isDaemon = true
                thread.start()
                existing.thread = thread
                return started
            }
            // A session already exists.
            return Failed(RecordingFailure.ALREADY_RECORDING)
        }
    }

    fun setRegion(bounds: IntBounds) {
        val region = target as Region
        region.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    @Synchronized
    @Throws(ErrnoException::class, IOException::class)
    fun writeState(
        state: CallBlocking,
    ) {
        // Bytes go to a side file. finishWrite replaces the old file only on success and failWrite
        // discards it, so readers never see a partial write.
        val out = (target as AtomicFile).startWrite()
        try {
            // The stream is flushed rather than closed, because finishWrite syncs and closes the
            // underlying stream.
            DataOutputStream(out).apply {
                // format version
                writeInt(1)
                writeBoolean(state.blockUnknown)

                // The count comes first, then the numbers in sorted order, so equal sets give
                // equal bytes. For example, {"b","a"} writes 2, "a", "b".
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
            // The exception is rethrown after the partial file is discarded.
            throw t
        }
    }

    fun setRecordingListener(listener: StopReason) {
        val existing = this.target as RecordingEngine

        // Only the session read holds the lock. A listener that is already set is never replaced.
        val recording = synchronized(existing) {
            existing.session
        } ?: return

        if (recording.stopRequest == null) {
            recording.stopRequest = listener
        }
    }

    fun pruneOldEntries(days: Int) {
        val repo = target as RecordingStore

        val now = (repo.clockSource.invoke() as Number).toLong()
        require(days >= 1)

        // In milliseconds, days = 7 subtracts 604,800,000. An entry exactly at the cutoff is kept,
        // and only older ones are deleted.
        val cutoff = now - days.toLong() * 86_400_000L
        repo.list().count { entry ->
            entry as RecordingInfo
            entry.timestampMs() < cutoff && repo.delete(entry.id)
        }
    }

    fun deleteStaleFiles() {
        val repo = target as RecordingStore

        val valid = repo.listRecordingFiles()

        // Files with a known id are kept. A failing delete counts as not deleted instead of
        // stopping the sweep.
        valid.count { entry ->
            val (id, file) = entry as Pair<UUID, File>
            if (!repo.isActive(id)) {
                runCatching { repo.recover(id, file) }.getOrDefault(false)
            } else {
                false
            }
        }
    }

    fun computeMaxVelocity(density: Long): Long {
        val tracker = this.target as PointerVelocityTracker
        // The negated "> 0" form also rejects NaN, which a plain "<= 0" test would let through.
        if (!(VelocityBits.x(density) > 0f) || !(VelocityBits.y(density) > 0f)) {
            Preconditions.fail(
                "maximumVelocity should be a positive value. " +
                        "You specified=${VelocityBits.describe(density)}"
            )
        }
        return VelocityMath.velocityOf(
            tracker.xTracker.calculateVelocity(VelocityBits.x(density)),
            tracker.yTracker.calculateVelocity(VelocityBits.y(density))
        )
    }

    fun inputModality() {
        target as ValueState
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            // A view that is not a text editor uses whatever has focus in its window. An editor,
            // or a view in edit mode, requests focus itself.
            var focused: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                view.rootView.findFocus()
            } else {
                view.requestFocus()
                view
            }
            if (focused == null) {
                // With nothing focused, the window's content root is used.
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            // Showing is posted to the view's queue and skipped when the window lacks focus.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewTask(0, focused))
            }
        }
    }

    fun addNode(node: TreeNode) {
        // Attachment is checked before the set is touched.
        if (!node.isAttached()) {
            Preconditions.fail("DepthSortedSet.add called on an unattached node")
        }
        (target as CallSet).add(node)
    }

    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Preconditions.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (target as CallSet).remove(node)
    }

    fun runAndWatch(key: WatchKey, body: () -> Any?): Any? {
        // A null target means the manager was disposed.
        if ((this.target as ObserverManager?) == null) {
            RuntimeChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val current = this.target as ObserverManager?
        if (current is SingleChannelObserverManager) {
            val tempLocal = current
            val channel = tempLocal.channel
            // Promotion happens only when a different key arrives while a channel is tracked. The
            // same key, or no channel, keeps the single-channel manager.
            if (channel != null && !channel.equals(key)) {
                // A second channel appeared: move the subscriptions to a multi-channel manager.
                val promoted = MultiChannelObserverManager()
                val previousChannel = tempLocal.channel
                if (previousChannel == null) {
                    RuntimeChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                // One subscription lives in singleValue and several in valueSet. Either way each
                // is filed under the previous channel.
                val values = tempLocal.valueSet
                val subscriptions = promoted.subscriptions
                if (values == null) {
                    val single = tempLocal.singleValue!!
                    subscriptions.add(ChannelSubscription(single, previousChannel))
                } else {
                    values.forEach { value ->
                        subscriptions.add(ChannelSubscription(value, previousChannel))
                    }
                }
                // The new manager is started before the old one is disposed and replaced.
                promoted.start()
                tempLocal.dispose()
                this.target = promoted
            }
        }
        val activeLocal = this.target as ObserverManager

        val flow = activeLocal.readObserver(key)
        // Reads made by body go through a nested snapshot whose observer records them for this
        // key.
        val appSubscriber = Snapshots.current().takeNested(flow)

        activeLocal.beginRun(key)
        val result = try {
            // The previous snapshot is restored even if body throws, and the nested snapshot is
            // disposed after that.
            val previous = appSubscriber.makeCurrent()
            try {
                body()
            } finally {
                ReadSnapshot.restoreCurrent(previous)
            }
        } finally {
            appSubscriber.dispose()
        }
        activeLocal.endRun()
        return result
    }
}
