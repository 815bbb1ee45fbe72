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
import app.compat.ActivityOptionsSupport
import app.config.AppConfig
import app.config.StartScreen
import app.control.ToggleNode
import sip.credentials.CredentialError
import sip.credentials.CredentialException
import sip.credentials.CredentialFiles
import sip.credentials.CredentialStore
import app.draw.Attribute
import app.draw.EventObject
import app.effects.EffectHost
import app.effects.ValueHolder
import app.geometry.Bounds
import app.geometry.Point
import app.call.tasks.CleanupHooks
import app.hooks.HookResolver
import app.input.InputState
import app.layout.AnchorOffset
import app.layout.LazyValue
import app.math.MathUtils
import app.node.NodeUpdates
import app.owner.OwnerObserver
import app.owner.StateOwner
import app.progress.Dimensions
import app.progress.ProgressSource
import app.resources.HookDefaults
import app.resources.ResourceHandle
import app.result.ResultValue
import app.scroll.LayoutAnchor
import app.selection.HandleNode
import app.selection.PointerKind
import app.shape.Shape
import app.sip.CommonOps
import app.sip.InputUtils
import app.call.PreferenceStores
import app.call.AccountRepository
import app.sip.UncheckedSystemService
import app.state.CounterState
import app.state.StateFactory
import app.actionmode.CloseableAction
import app.text.DualValue
import app.text.ResourceLoader
import app.text.TextInputHost
import app.units.Length
import app.units.PackedSize
import app.units.SizeSource
import java.io.IOException
import java.security.GeneralSecurityException

// Runs one of several small actions on its payload, chosen by kind.
class SwitchTask(
    val kind: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * Each kind casts its payload to one type, so a mismatched payload throws ClassCastException.
     * Kinds 0, 2 and 12 return the payload itself once the cast succeeds.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> payload as Bounds

            1 -> {
                val toggle = payload as ToggleNode
                toggle.checkedState.update(!toggle.checked)
                Unit
            }

            2 -> payload as ResultValue

            3 -> AnchorOffset(payload as LayoutAnchor, 0.0f)

            4 -> (payload as LazyValue).get()

            5 -> PackedSize((payload as SizeSource).packedSize())

            6 -> {
                (payload as ResourceHandle).close()
                Unit
            }

            7 -> {
                val actionIntent = (payload as RemoteAction).actionIntent
                // From API 34 the intent may start an activity from the background, and a
                // cancelled intent is only logged; below 34 a CanceledException reaches the
                // caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(
                            ActivityOptionsSupport.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                    }
                } else {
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
                // Any RuntimeException here, including fewer than three backup files, counts as
                // files not cleared.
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
                // The key counts as cleared when the listing is null or does not match the name,
                // because the key is then left alone.
                var keyCleared = true
                try {
                    val list = store.baseDir.list()?.toList()
                    if (list != null) {
                        // A null name throws IllegalStateException, which the RuntimeException
                        // handler below turns into a failure.
                        val name = checkNotNull(store.activeSlot)
                        if (CredentialFiles.hasNoForeignFiles(name, list)) {
                            val keyStore = CredentialStore.openKeyStore()
                            if (CredentialStore.hasKey(keyStore)) {
                                keyStore.deleteEntry("pl.aldemex.sip.credentials.aes.v1")
                            }
                            // Checked again after deleting, so an entry that survives still
                            // reports failure.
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
                // Both steps run before this check, so a failed file deletion does not stop the
                // key removal.
                if (!keyCleared || !filesCleared) {
                    throw CredentialException(CredentialError.CLEAR_FAILED)
                }
                Unit
            }

            10 -> {
                val hooks = payload as CleanupHooks
                if (hooks.isAttached) HookResolver.resolve(hooks) else HookDefaults.NONE
            }

            11 -> {
                (payload as UncheckedSystemService).setPayload()
                Unit
            }

            12 -> payload as PreferenceStores

            13 -> {
                (payload as BroadcastReceiver.PendingResult).finish()
                Unit
            }

            14 -> {
                val tone = payload as ToneGenerator
                // Stopped before release, since the generator cannot be used after release.
                tone.stopTone()
                tone.release()
                Unit
            }

            15 -> {
                // Puts a "+" in front when the cursor is at the start
                val input = payload as InputState
                val value = InputUtils.currentValue(input)
                InputUtils.updateValue(
                    input,
                    if (minOf(value.selectionStart, value.selectionEnd) == 0) CommonOps.insertText(value, "+") else value
                )
                Unit
            }

            16 -> {
                (payload as CloseableAction).close()
                Unit
            }

            17 -> {
                val counter = payload as CounterState
                // Capped at 7: a count of 6 becomes 7, and 7 or more stays unchanged.
                if (counter.current() < 7) {
                    counter.update(counter.current() + 1)
                }
                Unit
            }

            18 -> {
                val config = payload as AppConfig
                // Until onboarding is done the start screen is always INTRO, whatever the config
                // says.
                StateFactory.of((if (!config.onboarded) StartScreen.INTRO else CommonOps.startScreenFor(config)).name)
            }

            19 -> (payload as ResourceLoader).load()

            20 -> ((payload as DualValue).first as View).context.getSystemService("input_method") as InputMethodManager

            21 -> BaseInputConnection((payload as TextInputHost).view, false)

            22 -> {
                val handle = payload as HandleNode
                // A hidden handle under a non-touch pointer gets a fixed point, and its position
                // is not computed.
                if (!handle.visible && handle.selection.pointerKind.value != PointerKind.Touch) {
                    Point(9205357640488583168L)
                } else {
                    Point(
                        CommonOps.handlePosition(
                            handle.textState,
                            handle.selection,
                            handle.handle,
                            handle.layoutSize.value.packed
                        )
                    )
                }
            }

            23 -> {
                val owner = payload as StateOwner
                owner.lifecycle.addObserver(OwnerObserver(0, owner))
                Unit
            }

            24 -> {
                val node = payload as EventObject
                // The cached layout is dropped first so the next measure recomputes it. Kind 25
                // does the same for an Attribute.
                node.cachedLayout = null
                NodeUpdates.invalidateMeasure(node)
                NodeUpdates.invalidateLayer(node)
                NodeUpdates.invalidateDraw(node)
                true
            }

            25 -> {
                val node = payload as Attribute
                node.cachedLayout = null
                NodeUpdates.invalidateMeasure(node)
                NodeUpdates.invalidateLayer(node)
                NodeUpdates.invalidateDraw(node)
                true
            }

            26 -> {
                NodeUpdates.invalidateDraw(payload as Shape)
                Unit
            }

            27 -> {
                (payload as EffectHost).effect.run()
                Unit
            }

            // With a fraction of 0 this gives START and with 1 it gives END; 0.5 falls halfway
            // between.
            28 -> Length(MathUtils.lerp(Dimensions.START, Dimensions.END, (payload as ProgressSource).fraction()))

            else -> (payload as ValueHolder).value
        }
}
