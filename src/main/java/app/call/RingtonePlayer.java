package app.call;

import android.media.AudioDeviceInfo;
import android.media.MediaPlayer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Owns one alert player. Once failed or released is set, checkRoute does nothing further.
 */
public final class RingtonePlayer {
    public final Function1 logger;
    public final Function0 clock;
    public AlertPlayer player;
    public boolean ringing;
    public boolean pending;
    public boolean retried;
    public boolean failed;
    public boolean released;
    public AudioRoute lastRoute;
    public Long routeStartMs;
    public VibrationPattern routeHint;

    /**
     * If reading the route throws, the route counts as NONE with no device id.
     */
    public final synchronized void checkRoute() {
        if (this.released || this.failed || !this.ringing) {
            return;
        }
        AlertPlayer alertPlayer = this.player;
        if (alertPlayer == null) {
            return;
        }
        Object result;
        try {
            MediaPlayer mediaPlayer = alertPlayer.player;
            // The device is read only while playing. A stopped player therefore never matches a
            // requested output.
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
            // A volume failure ends the alert with operation PLAY.
            fail("PLAY");
            return;
        }
        // Logs only when the observed route changes, not on every check.
        if (!Intrinsics.areEqual(this.lastRoute, observed)) {
            this.lastRoute = observed;
            log("INCOMING_ALERT_ROUTE requested=" + alertPlayer.outputName + " observed=" + observed.type);
        }
        // The mismatch timer starts at the first mismatch, retries once at 3000 and fails at 6000.
        // Example: first mismatch at 10000, retry from 13000, fail from 16000.
        if (!expectedRoute) {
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
        // Matching again resets the timer, but retried stays true, so a later mismatch gets no
        // second retry.
        this.routeStartMs = null;
    }

    public RingtonePlayer(Function1 logger, Function0 clock) {
        this.logger = logger;
        this.clock = clock;
    }

    /**
     * Logger exceptions are swallowed so logging cannot break alert handling.
     */
    public final void log(String message) {
        try {
            this.logger.invoke(message);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * failed is set before cleanup so checkRoute stops at once. A cleanup error shows as
     * cleanup=false instead of being thrown.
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
     * Mutes before releasing. A setVolume error is ignored, but a release error propagates and
     * leaves player set.
     */
    public final void releasePlayer() {
        AlertPlayer alertPlayer = this.player;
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
