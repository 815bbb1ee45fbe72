/*
 * Runnable that carries one deferred action, picked by mode, and casts its two untyped arguments
 * back to the types that branch expects. Mode 0 resumes or restarts playback of a recording. Mode
 * 1 applies a new config list to ServiceDiscovery and restarts discovery when the selected config
 * or network changes. Mode 2 flushes the event journal and then completes a job. Mode 4 attaches a
 * lifecycle observer to the activity. Every other mode, 3 included, passes translation responses
 * to Compose's content capture manager. A caller must pair each mode with the matching argument
 * types, or the cast throws ClassCastException.
 */
package app.call;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Network;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.UUID;

import androidx.lifecycle.Lifecycle;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.sip.SubmitTask;
import kotlinx.coroutines.CompletableJob;
import app.ui.LifecycleStateObserver;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.MainActivity;

public final class MainTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public MainTask(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RecordingPlayer recordingPlayer = (RecordingPlayer) this.first;
                UUID uuid = (UUID) this.second;
                MutableStateFlow playbackState = recordingPlayer.playbackState;
                MediaPlayer mediaPlayer = recordingPlayer.player;
                // Resumes only when the same recording's player is prepared. Otherwise playback is
                // restarted from scratch.
                if (mediaPlayer != null && recordingPlayer.prepared && Intrinsics.areEqual(((RecordingPlaybackState) playbackState.getValue()).recordingId, uuid)) {
                    // If the prepared player is already playing, there is nothing to do.
                    if (!mediaPlayer.isPlaying()) {
                        AudioManager audioManager = recordingPlayer.audioManager;
                        // requestAudioFocus returns 1 (AUDIOFOCUS_REQUEST_GRANTED) on success.
                        // Without focus, playback does not start and the state is left as it was.
                        if (audioManager != null && audioManager.requestAudioFocus(recordingPlayer.focusRequest) == 1) {
                            mediaPlayer.start();
                            Object value;
                            // Retries the compare-and-set until the copy built with true is stored
                            // over the exact value it was derived from. A concurrent update in
                            // between forces another round.
                            while (!playbackState.compareAndSet(value = playbackState.getValue(), RecordingPlaybackState.copy$default((RecordingPlaybackState) value, true, 0L, 59))) {
                            }
                            // Progress ticks are posted to the player's handler only after
                            // playback has started and the state has been updated.
                            recordingPlayer.handler.post(recordingPlayer.progressTicker);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Restart path: the old player is released and the generation counter is bumped.
                // The state is then reset to the new recording id, and the bumped generation
                // travels with the SubmitTask handed to stateListener.
                recordingPlayer.release();
                int generation = ++recordingPlayer.generation;
                playbackState.setValue(new RecordingPlaybackState(uuid, 0L, null, 60));
                recordingPlayer.stateListener.invoke(new SubmitTask(generation, recordingPlayer, uuid));
                return;
            case 1:
                ServiceDiscovery serviceDiscovery = (ServiceDiscovery) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                // Skipped while registered, or when the new list equals the current one, so an
                // identical list causes no restart.
                if (serviceDiscovery.registered || Intrinsics.areEqual(serviceDiscovery.configs, arrayList)) {
                    return;
                }
                // The selected config and network are captured before the list is swapped, so
                // changed can compare before and after.
                ColleagueConfig previousConfig = serviceDiscovery.findSelectedConfig();
                Network activeNetwork = serviceDiscovery.activeNetwork;
                serviceDiscovery.configs = arrayList;
                serviceDiscovery.activeNetwork = serviceDiscovery.findActiveNetwork();
                // Either difference counts as a change. For example, the same selected config on a
                // different active network still sets changed.
                boolean changed = !serviceDiscovery.findSelectedConfig().equals(previousConfig) || !Intrinsics.areEqual(serviceDiscovery.activeNetwork, activeNetwork);
                if (changed) {
                    // Old discovery is stopped before registrations are synced. It is started
                    // again afterwards only if it is still wanted.
                    serviceDiscovery.stopDiscovery(true);
                }
                serviceDiscovery.syncRegistrations();
                if (changed && serviceDiscovery.discoveryWanted) {
                    serviceDiscovery.startDiscovery();
                }
                // State is published even when nothing changed.
                serviceDiscovery.publishState();
                return;
            case 2:
                ProductEventJournal productEventJournal = (ProductEventJournal) this.first;
                CompletableJob switchTask = (CompletableJob) this.second;
                try {
                    productEventJournal.safeFlush();
                    return;
                } finally {
                    switchTask.complete();
                }
            case 4:
                MainActivity activity = (MainActivity) this.first;
                OnBackPressedDispatcher component = (OnBackPressedDispatcher) this.second;
                activity.getLifecycle().addObserver(new LifecycleStateObserver(1, component, activity));
                return;
            default:
                // Every mode above 4, and any negative mode, lands here.
                // Compose's content capture translation responses, posted to the view's thread: on
                // the main thread the library applies them at once.
                AndroidContentCaptureManager contentCaptureManager = (AndroidContentCaptureManager) this.first;
                contentCaptureManager.onVirtualViewTranslationResponses$ui_release(contentCaptureManager, (LongSparseArray) this.second);
                return;
        }
    }
}
