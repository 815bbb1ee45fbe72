/*
 * Plays an incoming-call alert: a ringtone through a MediaPlayerHolder, plus an optional vibration
 * pattern. checkRoute, stopAudio and start are synchronized on this object. checkRoute compares
 * the device the player is actually routed to with the requested output, and keeps the volume at
 * zero while they differ. It retries routing once after 3 seconds and calls fail after 6 seconds.
 * fail marks the alert failed, releases the player and logs the outcome. Log messages go through
 * the supplied logger with its exceptions swallowed, and clock supplies the milliseconds used by
 * the route timer.
 */
package app.call;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.MediaPlayer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RingtonePlayer {
    public final Function1 logger;
    public final Function0 clock;
    public MediaPlayerHolder player;
    /**
     * checkRoute and start act on the ringtone only while this is set. fail clears it.
     */
    public boolean ringing;
    public boolean pending;
    /**
     * Once checkRoute's retry sets this, no code here clears it, so at most one route retry
     * happens.
     */
    public boolean retried;
    /**
     * Set by fail. After that, checkRoute and start return at once.
     */
    public boolean failed;
    public boolean released;
    /**
     * Last observed route, so an INCOMING_ALERT_ROUTE line is logged only when the route changes.
     */
    public AudioRoute lastRoute;
    /**
     * Clock time when a mismatched route was first seen. It is null while the route matches.
     */
    public Long routeStartMs;
    public VibrationPattern vibrationPlayer;
    /**
     * Set when the vibration could not start; the ringtone part keeps going.
     */
    public boolean vibrationFailed;
    public boolean vibrationStarted;

    public final synchronized void checkRoute() {
        if (this.released || this.failed || !this.ringing) {
            return;
        }
        MediaPlayerHolder alertPlayer = this.player;
        if (alertPlayer == null) {
            return;
        }
        Object result;
        try {
            MediaPlayer mediaPlayer = alertPlayer.player;
            // The routed device is queried only while playing, so a paused player counts as routed
            // nowhere. Any Throwable here turns into the route (null, "NONE").
            AudioDeviceInfo device = mediaPlayer.isPlaying() ? mediaPlayer.getRoutedDevice() : null;
            Integer valueOf = device != null ? Integer.valueOf(device.getId()) : null;
            result = new AudioRoute(valueOf, CallUtils.audioDeviceTypeName(device));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        AudioRoute observed = (AudioRoute) (result instanceof Result.Failure ? new AudioRoute(null, "NONE") : result);
        Number number = alertPlayer.outputDeviceId;
        // The alert stays muted while it plays on another output than the requested one
        boolean expectedRoute = number == null || (observed.deviceId != null && number.intValue() == observed.deviceId.intValue());
        float volume = expectedRoute ? 1.0f : 0.0f;
        try {
            alertPlayer.player.setVolume(volume, volume);
        } catch (Exception e) {
            fail("PLAY");
            return;
        }
        if (!Intrinsics.areEqual(this.lastRoute, observed)) {
            this.lastRoute = observed;
            log("INCOMING_ALERT_ROUTE requested=" + alertPlayer.outputName + " observed=" + observed.type);
        }
        if (!expectedRoute) {
            // The timer starts at the first mismatch. For example, if the mismatch is first seen
            // at 10000 ms, a check at 13200 ms sees 3200 and retries once, and a check at 16000 ms
            // sees 6000 and fails with ROUTE_TIMEOUT.
            long nowMs = ((Number) this.clock.invoke()).longValue();
            Long l = this.routeStartMs;
            long startMs;
            if (l != null) {
                startMs = l.longValue();
            } else {
                this.routeStartMs = Long.valueOf(nowMs);
                startMs = nowMs;
            }
            long elapsedMs = nowMs - startMs;
            if (elapsedMs >= 6000) {
                fail("ROUTE_TIMEOUT");
                return;
            } else if (!this.retried && elapsedMs >= 3000) {
                this.retried = true;
                log("INCOMING_ALERT_RECOVERY operation=ROUTE_RETRY");
                try {
                    alertPlayer.routeToAlertOutput();
                    return;
                } catch (Exception e2) {
                    fail("ROUTE_RETRY");
                    return;
                }
            } else {
                return;
            }
        }
        // Reaching the expected route clears the timer, so a later mismatch gets a fresh 6-second
        // window, though not a second retry.
        this.routeStartMs = null;
    }

    /**
     * Stops the sound. After release (IncomingRingtonePlayer.stopRinging sets released first) the
     * player is released for good; otherwise it is paused and kept, so start() can play it again.
     */
    public final synchronized void stopAudio() {
        MediaPlayerHolder alertPlayer = this.player;
        if (alertPlayer == null) {
            return;
        }
        // The released flag decides between freeing the player for good and only pausing it.
        if (this.released) {
            releasePlayer();
        } else if (alertPlayer.player.isPlaying()) {
            alertPlayer.player.pause();
        }
    }

    /**
     * Rings again in place after stopAudio and a cancelled vibration (same settings): the
     * ringtone from its start once it has been prepared (before that the prepared callback
     * starts it), and the vibration pattern. Errors propagate to the caller, which logs them.
     */
    public final synchronized void start() {
        if (this.released || this.failed) {
            return;
        }
        MediaPlayerHolder alertPlayer = this.player;
        if (alertPlayer != null && this.ringing) {
            // Muted until checkRoute confirms the requested output, as on the first start.
            alertPlayer.player.setVolume(0.0f, 0.0f);
            alertPlayer.routeToAlertOutput();
            // Rewinding to 0 restarts the ringtone from the beginning. Clearing routeStartMs gives
            // the route timer a fresh window, and checkRoute unmutes at once if the route is
            // already correct.
            alertPlayer.player.seekTo(0);
            alertPlayer.player.start();
            this.routeStartMs = null;
            checkRoute();
        }
        VibrationPattern vibration = this.vibrationPlayer;
        if (vibration != null && !this.vibrationFailed) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            vibration.vibrator.vibrate(vibration.effect, attributes);
            this.vibrationStarted = true;
        }
    }

    public RingtonePlayer(Function1 logger, Function0 clock) {
        this.logger = logger;
        this.clock = clock;
    }

    public final void log(String message) {
        try {
            this.logger.invoke(message);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Not synchronized itself; the synchronized checkRoute calls it while already holding the
     * lock. The logged cleanup flag is true when releasePlayer returned normally, for example
     * "INCOMING_ALERT_FAILURE operation=ROUTE_TIMEOUT cleanup=true".
     */
    public final void fail(String operation) {
        this.failed = true;
        this.ringing = false;
        Object cleanup;
        try {
            releasePlayer();
            cleanup = Unit.INSTANCE;
        } catch (Throwable th) {
            cleanup = ResultKt.createFailure(th);
        }
        log("INCOMING_ALERT_FAILURE operation=" + operation + " cleanup=" + !(cleanup instanceof Result.Failure));
    }

    /**
     * The volume is zeroed first, with any failure ignored, so release still runs. If release
     * throws, player stays set and the exception reaches the caller. Otherwise player becomes
     * null, and later calls do nothing.
     */
    public final void releasePlayer() {
        MediaPlayerHolder alertPlayer = this.player;
        if (alertPlayer != null) {
            try {
                alertPlayer.player.setVolume(0.0f, 0.0f);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            alertPlayer.player.release();
            this.player = null;
        }
    }
}
