/*
 * Packs a callback as a zero-argument function object: three untyped slots (obj, arg1 and arg2)
 * plus a kind number that picks which branch invoke runs. Each branch casts the slots to the types
 * it expects, so the caller must fill them in that branch's order or the cast throws
 * ClassCastException. Most branches write their outcome into Compose MutableState holders owned by
 * the caller, so the UI recomposes. Others hand work to the account, recording, locale or call
 * managers. Kind 1 returns a Boolean and kind 4 can return null; every other branch, including any
 * unlisted kind, yields Unit.
 */
package app.actions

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
import app.call.ProductSipUiState
import app.call.AccountStore
import app.call.ProductEndpoint
import app.call.CallAccountChoice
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
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.aldemex.sip.MainActivity
import recording.RecordingCopyResult
import recording.RecordingInfo
import recording.RecordingStore

/** Runs one of several bundled callbacks, chosen by [kind]. */
class ActionRunner(
    val obj: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> run {
        val bindingInfo = obj as ProductEndpoint
        val settings = arg1 as ProductAccountSettings
        val accountStore = arg2 as AccountStore
        var isValid: Boolean
        // The account is saved only when the endpoint resolves and the account id is not blank; if
        // either check fails, isValid stays false and nothing is written.
        if (AccountUtils.resolve(bindingInfo) != null && !settings.accountId.isBlank()) {
            val trimmed = settings.presentedName.trim()
            var acceptedName: String? = null
            // codePointCount counts a surrogate pair once, so a name of 30 emoji (60 chars) still
            // passes the limit of 30.
            if (trimmed.codePointCount(0, trimmed.length) <= 30) {
                var index = 0
                // Scans the UTF-16 chars, and any ISO control char such as a tab or newline
                // rejects the name by breaking with acceptedName still null. An empty trimmed name
                // passes, because the loop ends at once.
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
                // Server, port and transport from the endpoint go into the same editor as the
                // settings, so one commit writes them all; isValid is that commit's result.
                val editor = accountStore.getAccountPrefs().edit().putString("server", bindingInfo.server).putInt("port", bindingInfo.port).putString("transport", bindingInfo.transport)
                isValid = AccountStore.saveAccount(editor, settings).commit()
            } else {
                isValid = false
            }
        } else {
            isValid = false
        }
        if (isValid) {
            // The presentation is cleared only after a successful commit.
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
        // On success the state carries no message. Any exception is caught, and the state then
        // carries a message instead.
        val result = try {
            manager.mutex.write(content, document)
            RecordingCopyState(document, null, 5)
        } catch (error: Exception) {
            val ioError = if (error is IOException) error else null
            // An IOException's own message is shown when it has one; any other exception, or an
            // IOException with a null message, falls back to the localized text.
            val fallback = ioError?.message ?: CallHelpers.getText("pr_could_not_save_the_document")
            RecordingCopyState(document, fallback, 9)
        }
        // automaticState is set once, after the write has finished or failed, so observers see
        // only the final state.
        targetFlow.value = result
        return@run Unit
            }
            3 -> run {
        val showError = obj as MutableState<Boolean>
        val displayText = arg1 as MutableState<String>
        val flag = arg2 as MutableState<Boolean>
        // Clears the error and the text and sets the flag; all three states belong to the caller.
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
                // Without an audio manager the touch still vibrates, but the branch returns null
                // instead of Unit.
                return@run null
            }
        }
            }
            5 -> run {
        val inputState = obj as TextFieldState
        val text = arg1 as String?
        val successAction = arg2 as () -> Any?
        val length = inputState.text.length
        // An empty field is filled with text when text is non-null. A field that already has
        // content runs successAction instead, and text is ignored.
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
        // The selection flag is cleared first, so the picker closes even when the change is
        // skipped below.
        languageSelected.value = false
        var activity: Activity? = null
        // Unwraps ContextWrapper layers until an Activity appears. A context that is neither ends
        // the search with no activity, and nothing changes.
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
            // A MainActivity without sipActions also skips the change.
            val appState = activity.sipActions ?: return@run Unit
            val uiState = appState.uiState.value as ProductSipUiState
            // In MainActivity the change is ignored while a call is up, a waiting call is pending or
            // an account operation is in progress.
            if (uiState.call != null || uiState.waitingCall != null || uiState.accountOperationInProgress) {
                return@run Unit
            }
        }
        // require throws IllegalArgumentException for a tag not in AppLocale.LANGUAGES. By this
        // point the selection flag has already been cleared.
        require(AppLocale.LANGUAGES.containsKey(language))
        val savedLanguage = AppLocale.getSavedLanguage(activity)
        // Choosing the language that is already saved does nothing.
        if (savedLanguage != language) {
            // From API 33 the platform LocaleManager stores and applies the per-app locale itself.
            // Older versions store the tag in the app's own preferences and recreate the activity.
            if (Build.VERSION.SDK_INT >= 33) {
                val systemManager = activity.getSystemService(LocaleManager::class.java) as LocaleManager
                systemManager.setApplicationLocales(LocaleList.forLanguageTags(language))
            } else {
                val preferences = activity.getSharedPreferences("application-language", 0)
                // commit is synchronous, so its result decides between showing the error toast and
                // applying the locale.
                val saved = preferences.edit().putString("language", language).commit()
                if (!saved) {
                    Toast.makeText(activity, 2131362544, 1).show()
                } else {
                    val application = activity.application
                    AppLocale.applyLocale(application)
                    CallUtils.getCallHistoryErrorText()
                    // recreate comes last, so the new activity is built with the locale applied
                    // just before.
                    activity.recreate()
                }
            }
        }
        return@run Unit
            }
            8 -> run {
        val dialogContext = obj as Context
        val chosenTimestamp = arg1 as MutableState<Long?>
        val fromDateToClear = arg2 as MutableState<Any?>
        val calendar = Calendar.getInstance()
        val currentTime = chosenTimestamp.value
        // A null timestamp leaves the calendar at the current time, so the dialog opens on today.
        if (currentTime != null) {
            calendar.setTimeInMillis(currentTime)
        }
        val listener = DateTimePickerListener(calendar, dialogContext, chosenTimestamp, fromDateToClear)
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
        // is what DatePickerDialog expects.
        val year = calendar.get(1)
        val month = calendar.get(2)
        val day = calendar.get(5)
        val datePicker = DatePickerDialog(dialogContext, listener, year, month, day)
        val picker = datePicker.getDatePicker()
        val now = System.currentTimeMillis()
        // The maximum date is now, so future days cannot be picked.
        picker.setMaxDate(now)
        datePicker.show()
        return@run Unit
            }
            9 -> run {
        val screenContext = obj as Context
        val dataToShare = arg1 as ProblemReport
        val errorToShow = arg2 as MutableState<Int?>
        // A successful start clears any earlier error. Each catch stores a different string
        // resource id for the UI to show.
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
        // While a save is busy, the reset and the error clearing are both skipped.
        val isBusy = saveState.value.busy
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
        // The dialog flag is cleared before deletion starts.
        showPurgeDialog.value = false
        val currentRecordingId = recording.id
        val manager = actions as RecordingController
        val player = manager.recorder
        val currentPlayback = player.playbackState.value as RecordingPlaybackState
        val isSameRecording = currentPlayback.recordingId == currentRecordingId
        // The player is released only when its playback state refers to this recording id, so
        // playback of another recording continues.
        if (isSameRecording) {
            player.release()
        }
        // The file is deleted on the recording executor, then the library is read again.
        manager.dispatcher.invoke {
            // runCatching swallows a failed delete, so storage usage is refreshed either way.
            runCatching { (manager.storage.target as RecordingStore).delete(currentRecordingId) }
            manager.refreshStorageUsage()
        }
        return@run Unit
            }
            13 -> run {
        val manager = obj as ReportActions
        val account = arg1 as AccountEntry
        val makeDefault = arg2 as MutableState<Boolean>
        // The flag is set and the account id is read before the coroutine is launched.
        makeDefault.value = true
        val targetAccountId = account.settings.accountId
        val callManager = manager as CallManager
        val scope = callManager.scope
        // launch returns at once, and the default account is set later on the call manager's
        // scope.
        scope.launch { SetDefaultAccountCoroutine(callManager, targetAccountId) }
        return@run Unit
            }
            14 -> run {
        val manager = obj as ReportActions
        val isOnCurrentTab = arg1 as MutableState<Boolean>
        val selectHistoryTab = arg2 as MutableState<Boolean>
        // Moves from the current tab to the history tab, then refreshes storage usage.
        CallScreens.setBooleanState(isOnCurrentTab, false)
        CallScreens.setBooleanState(selectHistoryTab, true)
        val callManager = manager as CallManager
        callManager.refreshStorageUsage()
        return@run Unit
            }
            15 -> run {
        val closeAction = obj as SoftwareKeyboardController?
        val saveFilter = arg1 as (Any?) -> Any?
        val draftText = arg2 as String
        // A null keyboard controller only skips hiding; the draft text is passed to saveFilter in
        // both cases.
        if (closeAction != null) {
            (closeAction as SoftwareKeyboardController).hide()
        }
        saveFilter(draftText)
        return@run Unit
            }
            else -> Unit
        }
    }
}
