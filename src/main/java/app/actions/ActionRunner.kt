package app.actions

import A.f0_2
import A.m_2
import A.o_2
import A.t_2
import B.l_2
import N0.j0_2
import U.Z1_2
import U.k1_2
import U.n3
import V.v_2
import X.F_2
import X.T_2
import android.app.Activity
import android.app.DatePickerDialog
import android.app.LocaleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.call.AccountEntry
import app.call.ProductAccountSettings
import app.call.AccountStore
import app.call.ProductEndpoint
import app.call.CallAccountChoice
import app.call.CallEntry
import app.call.CallHistory
import app.call.CallManager
import app.call.CallMarker
import app.call.CallScreens
import app.call.CallState
import app.call.CallUiState
import app.call.CallUtils
import app.call.ProblemReport
import app.call.RecordingController
import app.call.RecordingPlaybackState
import app.call.ReportActions
import app.call.RecordingCopyState
import app.call.StateListener
import app.call.SetDefaultAccountCoroutine
import app.account.AccountUtils
import app.main.AppLocale
import app.sip.support.CallHelpers
import app.ui.DateTimePickerListener
import app.ui.HapticUtils
import b0.K_2
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l.D_2
import l.M_2
import pl.aldemex.sip.MainActivity
import recording.RecordingCopyResult
import recording.RecordingInfo
import recording.RecordingStore
import u.R1_2

/** Runs one of several bundled callbacks, chosen by [kind]. */
class ActionRunner(
    val obj: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * This constructor always selects kind 18, and its fourth argument is not stored.
     */
    constructor(composer: F_2, scope: b0.a_2, owner: a0.g_2, unusedState: T_2) : this(composer, scope, owner, 18)

    /**
     * Each branch casts obj, arg1 and arg2 to the types its kind expects, so a mismatched
     * combination throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
        val parent = obj as l_2
        val childCoordinates = arg1 as j0_2
        val boundsProvider = arg2 as H0.d_2
        // Returns null without scrolling when Y0 yields no rect.
        val localRect = l_2.Y0(parent, childCoordinates, boundsProvider) ?: return@run null
        val responder = parent.r
        // This is only reported through w.b_2.c, and the scroll is still computed afterwards.
        if (k1.l_2.a(responder.x, u.j_2.a)) {
            w.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
        }
        // Negates both packed offset components before translating.
        val scrollAmount = responder.c1(localRect, responder.Z0(), 0L) xor -0x7FFFFFFF80000000L
        return@run localRect.j(scrollAmount)
            }
            1 -> run {
        val bindingInfo = obj as ProductEndpoint
        val settings = arg1 as ProductAccountSettings
        val accountStore = arg2 as AccountStore
        var isValid: Boolean
        // Settings are written only when an endpoint matches the binding and the account id is not
        // blank.
        if (AccountUtils.resolve(bindingInfo) != null && !settings.accountId.isBlank()) {
            val trimmed = settings.presentedName.trim()
            var acceptedName: String? = null
            // The trimmed name must be at most 30 code points long and contain no ISO control
            // characters. For example, 30 emoji are 60 chars but only 30 code points, so they
            // pass.
            if (trimmed.codePointCount(0, trimmed.length) <= 30) {
                var index = 0
                while (true) {
                    if (index >= trimmed.length) {
                        acceptedName = trimmed
                        break
                    }
                    if (Character.isISOControl(trimmed[index])) {
                        break
                    }
                    index++
                }
            }
            if (acceptedName != null) {
                // Server, port and transport share one editor with the settings, so a single
                // commit writes all of them or none.
                val editor = accountStore.getAccountPrefs().edit().putString("server", bindingInfo.server).putInt("port", bindingInfo.port).putString("transport", bindingInfo.transport)
                // commit() is synchronous, and a failed write makes the result false.
                isValid = AccountStore.saveAccount(editor, settings).commit()
            } else {
                isValid = false
            }
        } else {
            isValid = false
        }
        // Presentation is cleared only after a successful commit.
        if (isValid) {
            accountStore.clearPresentation(false)
        }
        return@run isValid
            }
            2 -> run {
        val manager = obj as RecordingController
        // The document the user chose for the copy notice, and the copy it describes.
        val content = arg1 as String
        val document = arg2 as RecordingCopyResult
        val targetFlow = manager.automaticState
        // Any exception becomes an error result instead of propagating. Only an IOException's
        // non-null message is kept; otherwise the localized text is used.
        val result = try {
            manager.mutex.write(content, document)
            RecordingCopyState(document, null, 5)
        } catch (error: Exception) {
            val ioError = if (error is IOException) error else null
            val fallback = ioError?.message ?: CallHelpers.getText("pr_could_not_save_the_document")
            RecordingCopyState(document, fallback, 9)
        }
        // The flow is updated on both paths, so observers always receive an outcome for this
        // document.
        targetFlow.value = result
        return@run Unit
            }
            3 -> run {
        val showError = obj as MutableState<Boolean>
        val displayText = arg1 as MutableState<String>
        val flag = arg2 as MutableState<Boolean>
        showError.value = false
        displayText.value = ""
        flag.value = true
        return@run Unit
            }
            4 -> run {
        val clickAction = obj as Function2<Any?, Any?, Any?>?
        val viewWrapper = arg1 as View
        val audioManager = arg2 as AudioManager?
        if (clickAction != null) {
            clickAction(null, false)
            return@run Unit
        } else {
            HapticUtils.vibrateOnTouch(viewWrapper)
            if (audioManager != null) {
                audioManager.playSoundEffect(7)
                return@run Unit
            } else {
                // Returns null rather than Unit when there is neither a click action nor an audio
                // manager.
                return@run null
            }
        }
            }
            5 -> run {
        val inputState = obj as TextFieldState
        val text = arg1 as String?
        val successAction = arg2 as () -> Any?
        val length = inputState.text.length
        // With empty input only the given text, if any, is applied to the state. With non-empty
        // input only the success action runs.
        if (length == 0) {
            if (text != null) {
                CallScreens.updateTextFieldState(inputState, text)
                return@run Unit
            }
            return@run Unit
        } else {
            successAction()
            return@run Unit
        }
            }
            6 -> run {
        var currentContext = obj as Context
        val languageSelected = arg1 as MutableState<Boolean>
        val language = arg2 as String
        // The flag is cleared before any early return, so it ends up false even when the language
        // is not applied.
        languageSelected.value = false
        var activity: Activity? = null
        // Unwraps ContextWrapper layers until an Activity is found. A context that is not a
        // wrapper ends the search with no activity.
        while (true) {
            if (currentContext is Activity) {
                activity = currentContext
                break
            }
            if (currentContext !is ContextWrapper) {
                break
            }
            currentContext = currentContext.baseContext
        }
        if (activity == null) {
            return@run Unit
        }
        if (activity is MainActivity) {
            val appState = activity.viewModel ?: return@run Unit
            val uiState = appState.uiState.value as CallUiState
            // In MainActivity the change is ignored while a pending action, a pending request or
            // the busy flag is present.
            if (uiState.pendingAction != null || uiState.pendingRequest != null || uiState.busy) {
                return@run Unit
            }
        }
        // A language missing from AppLocale.LANGUAGES throws IllegalArgumentException.
        require(AppLocale.LANGUAGES.containsKey(language))
        val savedLanguage = AppLocale.getSavedLanguage(activity)
        if (savedLanguage != language) {
            // From API 33 the choice goes to the platform LocaleManager. Earlier versions store it
            // in shared preferences and recreate the activity themselves.
            if (Build.VERSION.SDK_INT >= 33) {
                val systemManager = activity.getSystemService(LocaleManager::class.java)
                systemManager.setApplicationLocales(LocaleList.forLanguageTags(language))
            } else {
                val preferences = activity.getSharedPreferences("application-language", 0)
                val saved = preferences.edit().putString("language", language).commit()
                if (!saved) {
                    // If the commit fails, only a toast is shown and the activity is not
                    // recreated.
                    Toast.makeText(activity, 2131362544, 1).show()
                } else {
                    val application = activity.application
                    AppLocale.applyLocale(application)
                    CallUtils.getCallHistoryErrorText()
                    activity.recreate()
                }
            }
        }
        return@run Unit
            }
            7 -> run {
        val calls = obj as List<*>
        val statusToShow = arg1 as MutableState<CallEntry?>
        val rowIdToBlock = arg2 as MutableState<Any?>
        val selectedCall = calls.firstOrNull() as CallEntry?
        statusToShow.value = selectedCall
        rowIdToBlock.value = null
        return@run Unit
            }
            8 -> run {
        val dialogContext = obj as Context
        val chosenTimestamp = arg1 as MutableState<Long?>
        val fromDateToClear = arg2 as MutableState<Any?>
        val calendar = Calendar.getInstance()
        val currentTime = chosenTimestamp.value
        // Without a chosen timestamp the dialog opens on the current date.
        if (currentTime != null) {
            calendar.setTimeInMillis(currentTime)
        }
        val listener = DateTimePickerListener(calendar, dialogContext, chosenTimestamp, fromDateToClear)
        val year = calendar.get(1)
        val month = calendar.get(2)
        val day = calendar.get(5)
        val datePicker = DatePickerDialog(dialogContext, listener, year, month, day)
        val picker = datePicker.getDatePicker()
        val now = System.currentTimeMillis()
        // Later dates cannot be picked. The limit is the time when the dialog is built, not when a
        // date is chosen.
        picker.setMaxDate(now)
        datePicker.show()
        return@run Unit
            }
            9 -> run {
        val screenContext = obj as Context
        val dataToShare = arg1 as ProblemReport
        val errorToShow = arg2 as MutableState<Int?>
        // The error is cleared only after the activity has started. The two failure types set
        // different messages.
        try {
            val feedbackIntent = CallScreens.createFeedbackIntent(screenContext, dataToShare)
            screenContext.startActivity(feedbackIntent)
            errorToShow.value = null
            return@run Unit
        } catch (error: ActivityNotFoundException) {
            errorToShow.value = 2131361982
            return@run Unit
        } catch (securityError: SecurityException) {
            errorToShow.value = 2131361926
            return@run Unit
        }
            }
            10 -> run {
        val recordingController = obj as RecordingController
        val saveState = arg1 as MutableState<RecordingCopyState>
        val errorToShow = arg2 as MutableState<Any?>
        val isBusy = saveState.value.busy
        // Ignored while a save is in progress.
        if (isBusy) {
            return@run Unit
        }
        recordingController.resetAutomatic()
        errorToShow.value = null
        return@run Unit
            }
            11 -> run {
        val actions = obj as StateListener
        val recording = arg1 as RecordingInfo
        val showPurgeDialog = arg2 as MutableState<Boolean>
        showPurgeDialog.value = false
        val currentRecordingId = recording.id
        val manager = actions as RecordingController
        val player = manager.recorder
        val currentPlayback = player.playbackState.value as RecordingPlaybackState
        // Playback is stopped first, and only if it is playing the recording being purged, before
        // the task for it is queued.
        val isSameRecording = currentPlayback.recordingId == currentRecordingId
        if (isSameRecording) {
            player.release()
        }
        // The file is deleted on the recording executor, then the library is read again.
        manager.dispatcher.invoke {
            runCatching { (manager.storage.target as RecordingStore).delete(currentRecordingId) }
            manager.refreshStorageUsage()
        }
        return@run Unit
            }
            12 -> run {
        val manager = obj as ReportActions
        val phoneNumber = arg1 as String
        val accountId = arg2 as String?
        val callManager = manager as CallManager
        val uiState = callManager.uiState.value as CallUiState
        val mode = uiState.settings.accountChoice
        val availableAccounts = uiState.callAccounts
        // Only CallMarker and CallHistory results are handled; any other type throws.
        val marker = CallHelpers.chooseDefaultAccount(mode, CallAccountChoice.REDIAL, accountId, availableAccounts)
        val selectedAccountId = when (marker) {
            is CallMarker -> marker.accountId
            is CallHistory -> marker.accountId
            else -> throw NoWhenBranchMatchedException()
        }
        callManager.dialTo(null, phoneNumber, selectedAccountId)
        return@run Unit
            }
            13 -> run {
        val manager = obj as ReportActions
        val account = arg1 as AccountEntry
        val makeDefault = arg2 as MutableState<Boolean>
        // The flag is set synchronously, while the account change itself runs later in the
        // manager's scope.
        makeDefault.value = true
        val targetAccountId = account.settings.accountId
        val callManager = manager as CallManager
        val scope = callManager.scope
        scope.launch { SetDefaultAccountCoroutine(callManager, targetAccountId) }
        return@run Unit
            }
            14 -> run {
        val manager = obj as ReportActions
        val isOnCurrentTab = arg1 as MutableState<Boolean>
        val selectHistoryTab = arg2 as MutableState<Boolean>
        CallState.setOnCurrentTab(isOnCurrentTab, false)
        CallState.setSelectHistoryTab(selectHistoryTab, true)
        val callManager = manager as CallManager
        callManager.refreshStorageUsage()
        return@run Unit
            }
            15 -> run {
        val closeAction = obj as SoftwareKeyboardController?
        val saveFilter = arg1 as (Any?) -> Any?
        val draftText = arg2 as String
        // The close action runs before the draft text is passed on.
        if (closeAction != null) {
            (closeAction as SoftwareKeyboardController).hide()
        }
        saveFilter(draftText)
        return@run Unit
            }
            16 -> run {
        val currentSheet = obj as U.Y1_2
        val expandScope = arg1 as CoroutineScope
        val sheetToExpand = arg2 as U.Y1_2
        // The expand is launched only if the sheet state accepts Expanded. The result is true
        // either way.
        val isExpandable = currentSheet.d.d.invoke(Z1_2.Expanded) as Boolean
        if (isExpandable) {
            expandScope.launch(block = k1_2(sheetToExpand, null))
        }
        return@run true
            }
            17 -> run {
        val tooltip = obj as n3
        val scrollScope = arg1 as CoroutineScope
        val scrollRequested = arg2 as MutableState<Boolean>
        val isActive = tooltip.b()
        // When b() is false, the flag is left unchanged.
        if (!isActive) {
            return@run Unit
        }
        scrollScope.launch(block = v_2(tooltip, null))
        // The flag is cleared right after launching, not when the launched work finishes.
        scrollRequested.value = false
        return@run Unit
            }
            18 -> run {
        val targetWrapper = obj as F_2
        val content = arg1 as b0.a_2
        val owner = arg2 as a0.g_2
        // Every field changed below is restored in a finally block, in reverse order, so the prior
        // values hold however the block exits.
        val tracker = targetWrapper.M
        val oldContent = tracker.b
        tracker.b = content
        try {
            val oldOwner = targetWrapper.G
            val oldIndices = targetWrapper.o
            val oldMap = targetWrapper.v
            targetWrapper.o = null
            targetWrapper.v = null
            try {
                targetWrapper.G = owner
                val oldFlag = tracker.e
                tracker.e = false
                try {
                    // Always fails; the saved state is restored on the way out.
                    throw NullPointerException()
                } finally {
                    tracker.e = oldFlag
                }
            } finally {
                targetWrapper.G = oldOwner
                targetWrapper.o = oldIndices
                targetWrapper.v = oldMap
            }
        } finally {
            tracker.b = oldContent
        }
            }
            19 -> run {
        val boundary = obj as a0.b_2?
        val source = arg1 as a0.k_2
        val pending = arg2 as K_2
        if (boundary != null) {
            source.a(source.c(boundary) - source.t)
        }
        val nodes = k2.b_2.j(source, null, source.t, null)
        var lastFullToken: Int? = null
        val lastNode = nodes.lastOrNull() as m0.b_2?
        if (lastNode != null) {
            lastFullToken = lastNode.c
        }
        var foundNodes: List<*> = pending.c(lastFullToken)
        // When a last token exists and nodes were found, the node from first() is rebuilt with that
        // token as its third field. It is then prepended to the rest from drop(1).
        if (lastFullToken != null && !foundNodes.isEmpty()) {
            val partial = foundNodes.first() as m0.b_2
            val presumed = foundNodes.drop(1)
            val header = m0.b_2(partial.a, partial.b, lastFullToken)
            foundNodes = listOf(header) + presumed
        }
        val joined = nodes + foundNodes
        val hasNextItems = pending.f()
        return@run m0.a_2(joined, hasNextItems)
            }
            20 -> run {
        val holder = obj as h0.b_2
        val current = arg1 as K1.b_2
        val lock = arg2 as Ref.IntRef
        holder.a()
        val counter: AtomicInteger = current.c as h0.a_2
        val tok = lock.element
        // Decrements the counter only while its stored token matches.
        do {
            val value = counter.get()
            // Bits 27 to 30 hold the token. For example, with tok 2, 0x10000005 has (0x10000005
            // >>> 27) and 0xf equal to 2, so it becomes 0x10000004.
            val newValue = if ((value ushr 27 and 0xf) == tok) value - 1 else value
        } while (!counter.compareAndSet(value, newValue))
        return@run Unit
            }
            21 -> run {
        val rendered = obj as u.i_2
        val currentRequest = arg1 as R1_2
        val handler = arg2 as u.c_2
        val queue: m_2 = rendered.v
        // Resumes requests from the end of the queue while their bounds are null or accepted by
        // a1, and stops at the first rejected one.
        while (true) {
            val requests = queue.a
            var size = requests.f
            if (size == 0) {
                break
            }
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            size--
            val requestBounds = (requests.d[size] as u.f_2).a.invoke() as Rect?
            if (requestBounds != null && !u.i_2.a1(rendered, requestBounds, 0L, 0L, 3)) {
                break
            }
            val latest = queue.a
            (latest.k(latest.f - 1) as u.f_2).b.resume(Unit)
        }
        // w is cleared only once the focused bounds pass a1.
        if (rendered.w) {
            val focusedBounds = rendered.u.invoke() as Rect?
            if (focusedBounds != null && u.i_2.a1(rendered, focusedBounds, 0L, 0L, 3)) {
                rendered.w = false
            }
        }
        currentRequest.e = u.i_2.Y0(rendered, handler, 0L)
        return@run Unit
            }
            else -> run {
        val stateHolder = obj as State<*>
        val persistence = arg1 as z.p_2
        val data = arg2 as z.c_2
        val baseState = stateHolder.value as z.f_2
        val savedState = (persistence.e.e as A.K_2).value as IntRange
        val cache = f0_2()
        val bounds = baseState.a
        val first = savedState.first
        if (first < 0) {
            w.b_2.c("negative nearestRange.first")
        }
        // The range end is clamped to the item count. For example, range 5..20 with 12 items
        // becomes 5..11, which is 7 slots.
        val clampedLast = Math.min(savedState.last, bounds.a - 1)
        // An empty clamped range yields an empty cache whose offset is 0.
        if (clampedLast < first) {
            cache.b = M_2.a
            cache.c = arrayOfNulls<Any>(0)
            cache.a = 0
        } else {
            val rangeSize = clampedLast - first + 1
            cache.c = arrayOfNulls<Any>(rangeSize)
            cache.a = first
            val targetMap = D_2(rangeSize)
            val intervals = bounds.b as Y.e_2
            if (first < 0 || first >= bounds.a) {
                w.b_2.e(t_2.n(first, "Index ", ", size ").append(bounds.a).toString())
            }
            if (clampedLast < 0 || clampedLast >= bounds.a) {
                w.b_2.e(t_2.n(clampedLast, "Index ", ", size ").append(bounds.a).toString())
            }
            if (clampedLast < first) {
                w.b_2.a("toIndex ($clampedLast) should be not smaller than fromIndex ($first)")
            }
            // Starts from the interval o_2.e picks for first, and stops once an interval starts
            // past clampedLast.
            var intervalIndex = o_2.e(first, intervals)
            var intervalStart = (intervals.d[intervalIndex] as A.k_2).a
            while (intervalStart <= clampedLast) {
                val interval = intervals.d[intervalIndex] as A.k_2
                val keyFactory = interval.c.d as ((Any?) -> Any?)?
                val start = interval.a
                var index = Math.max(first, start)
                // An interval covers start to start + b - 1, cut to the range. For example, an
                // interval at 8 with 6 items in range 5..11 fills 8..11.
                val end = Math.min(clampedLast, interval.b + start - 1)
                if (index <= end) {
                    while (true) {
                        // Without a key factory the slot falls back to A.i_2(index). The map is
                        // keyed by absolute index, while the array uses index - cache.a.
                        val cachedSlot = keyFactory?.invoke(index - start) ?: A.i_2(index)
                        targetMap.g(index, cachedSlot)
                        val valuesArray = cache.c as Array<Any?>
                        valuesArray[index - cache.a] = cachedSlot
                        if (index == end) {
                            break
                        }
                        index++
                    }
                }
                intervalStart += interval.b
                intervalIndex++
            }
            cache.b = targetMap
        }
        return@run z.g_2(persistence, baseState, data, cache)
            }
        }
    }
}
