/*
 * Performs one small action on its payload, picked by an integer kind. Depending on the kind it
 * returns a rectangle, reads a lazy value, sends a remote action's pending intent, resolves the
 * default account slot, clears stored credentials and their key, finishes a broadcast, stops a
 * tone, closes an action, bumps a capped counter, or builds the initial screen state.
 * ViewportRequester.runTasks wraps each Rect in kind 0 and uses the task as the rectangle provider
 * for bringIntoView. An unknown kind returns Unit and does nothing.
 */
package app.actions

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.media.ToneGenerator
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Rect
import app.config.AppConfig
import app.ui.Screen
import app.call.CallStateKt
import sip.credentials.CredentialError
import sip.credentials.CredentialException
import sip.credentials.CredentialFiles
import sip.credentials.CredentialStore
import app.layout.LazyValue
import app.call.PreferenceStores
import app.call.AccountRepository
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import app.actionmode.CloseableAction
import java.io.IOException
import java.security.GeneralSecurityException

// Runs one of several small actions on its payload, chosen by kind.
class SwitchTask(
    val kind: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * Each kind casts its payload to one type, so a mismatched payload throws ClassCastException.
     * Kinds 0 and 12 return the payload itself once the cast succeeds.
     */
    override fun invoke(): Any? =
        when (kind) {
            // ViewportRequester relies on this kind: each time bringIntoView calls the task, it
            // gets back the same rectangle.
            0 -> payload as Rect

            4 -> (payload as LazyValue).get()

            7 -> {
                val actionIntent = (payload as RemoteAction).actionIntent
                // On API 34 and later, the send carries options that allow a background activity
                // start, and a canceled intent is only logged.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(
                            ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
                    // Below API 34 the CanceledException is not caught, so it reaches whoever
                    // invoked the task.
                    actionIntent.send()
                }
                Unit
            }

            8 -> {
                // The slot of the default account, read under the account store's lock; without
                // a default it is "primary".
                AccountRepository(payload as Context).resolveDefaultSlot()
            }

            9 -> {
                // Removes the stored credentials and their key; fails if any of them is left
                val store = payload as CredentialStore
                // filesCleared is true only when none of the first three candidate files still
                // exists. The result of delete() is ignored, and any RuntimeException, including
                // one from indexing the candidates, counts as not cleared.
                val filesCleared = try {
                    store.getFile().delete()
                    val files = store.candidateFiles()
                    var noneLeft = true
                    for (i in 0 until 3) {
                        if (files[i].exists()) {
                            noneLeft = false
                            break
                        }
                    }
                    noneLeft
                } catch (e: RuntimeException) {
                    false
                }
                // keyCleared starts as true. If the directory listing is null, or the
                // foreign-files check fails, the key is left in place and that still counts as
                // success.
                var keyCleared = true
                try {
                    val list = store.baseDir.list()?.toList()
                    if (list != null) {
                        // With no active slot this throws IllegalStateException, which the
                        // RuntimeException handler turns into keyCleared = false.
                        val name = checkNotNull(store.activeSlot)
                        if (CredentialFiles.hasNoForeignFiles(name, list)) {
                            val keyStore = CredentialStore.openKeyStore()
                            if (CredentialStore.hasKey(keyStore)) {
                                keyStore.deleteEntry("pl.aldemex.sip.credentials.aes.v1")
                            }
                            // The key store is checked again after the delete, so an entry that
                            // survives deleteEntry is reported as a failure.
                            keyCleared = !CredentialStore.hasKey(keyStore)
                        }
                    }
                } catch (e: CredentialException) {
                    keyCleared = false
                } catch (e: GeneralSecurityException) {
                    keyCleared = false
                } catch (e: IOException) {
                    keyCleared = false
                } catch (e: RuntimeException) {
                    keyCleared = false
                }
                // Both steps always run. A failure in either one, or in both, produces the same
                // CLEAR_FAILED error.
                if (!keyCleared || !filesCleared) {
                    throw CredentialException(CredentialError.CLEAR_FAILED)
                }
                Unit
            }

            // The payload is returned unchanged once the cast succeeds.
            12 -> payload as PreferenceStores

            13 -> {
                (payload as BroadcastReceiver.PendingResult).finish()
                Unit
            }

            14 -> {
                val tone = payload as ToneGenerator
                // The tone is stopped before release() frees the generator. The generator must not
                // be used after this.
                tone.stopTone()
                tone.release()
                Unit
            }

            16 -> {
                (payload as CloseableAction).close()
                Unit
            }

            17 -> {
                val counter = payload as MutableIntState
                // The counter is capped at 7. For example, 6 becomes 7, and 7 or any higher value
                // is left unchanged.
                if (counter.intValue < 7) {
                    counter.intValue = counter.intValue + 1
                }
                Unit
            }

            18 -> {
                val config = payload as AppConfig
                // Returns a new mutable state holding a screen name. Without onboarding it holds
                // the name of INTRO, otherwise the name of the screen that defaultScreen picks for
                // the config.
                mutableStateOf((if (!config.onboarded) Screen.INTRO else CallStateKt.defaultScreen(config)).name)
            }

            else -> Unit
        }
}
