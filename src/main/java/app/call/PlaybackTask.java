/*
 * Runnable with two uses, chosen by the constructor that built it: a seek within a RecordingPlayer
 * (mode 0), or a discovery timeout check for ServiceDiscovery (mode 1). stamp holds the seek
 * position in mode 0 and a discovery generation in mode 1.
 */
package app.call;

import android.media.MediaPlayer;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackTask implements Runnable {
    public final int mode;
    public final Object target;
    public final long stamp;

    public PlaybackTask(RecordingPlayer target, long stamp) {
        this.mode = 0;
        this.target = target;
        this.stamp = stamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RecordingPlayer recordingPlayer = (RecordingPlayer) this.target;
                MediaPlayer mediaPlayer = recordingPlayer.player;
                if (mediaPlayer != null && recordingPlayer.prepared) {
                    long position = this.stamp;
                    // The position is clamped to the int range before the cast. For example, -500
                    // becomes 0 and 3000000000 becomes 2147483647. The state below still receives
                    // the unclamped position.
                    mediaPlayer.seekTo((int) RangesKt.coerceIn(position, 0L, 2147483647L));
                    MutableStateFlow playbackState = recordingPlayer.playbackState;
                    Object value;
                    // Compare-and-set retry loop that stores the copy built with false and the new
                    // position without losing a concurrent update.
                    while (!playbackState.compareAndSet(value = playbackState.getValue(), RecordingPlaybackState.copy$default((RecordingPlaybackState) value, false, position, 55))) {
                    }
                }
                return;
            default:
                ServiceDiscovery serviceDiscovery = (ServiceDiscovery) this.target;
                // A timeout whose generation no longer matches was scheduled for an earlier round
                // and does nothing. A matching one stops discovery, marks it failed and publishes
                // the new state.
                if (this.stamp == serviceDiscovery.generation) {
                    serviceDiscovery.stopDiscovery(true);
                    serviceDiscovery.failed = true;
                    serviceDiscovery.publishState();
                    return;
                }
                return;
        }
    }

    public PlaybackTask(long j, ServiceDiscovery serviceDiscovery) {
        this.mode = 1;
        this.stamp = j;
        this.target = serviceDiscovery;
    }
}
