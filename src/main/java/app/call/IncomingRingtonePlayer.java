/*
 * Starts, restarts and stops the incoming-call ringtone, building a RingtonePlayer through the
 * factory from whatever config the policy returns. startRinging asks the policy on every call: no
 * config stops playback, the running player's config restarts that player in place, and a new
 * config stops the old player before building another. stopRinging releases audio and vibration,
 * and on failure it records that the next startRinging must retry the stop first. Both methods
 * lock this object and then the player.
 */
package app.call;

import app.coroutine.SwitchLambda;
import app.main.SipCallbackTask;
import app.sip.ui.ProductCallbackAdapter;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * Plays the incoming-call ringtone using a config returned by the policy. startRinging and
 * stopRinging are synchronized; logState reads the player without that lock.
 */
public final class IncomingRingtonePlayer {

    public CallKey currentCall;

    public boolean stopped;

    public boolean suppressed;

    public RingtonePlayer player;

    /**
     * Config the current player was built from. Each policy result is compared with it to choose
     * between restarting and rebuilding, and it is cleared whenever the player is dropped.
     */
    public Object activeConfig;

    /**
     * Set once a SUPPRESSED entry is logged, so repeated policy refusals log only once. It is
     * reset as soon as the policy returns a config.
     */
    public boolean suppressionLogged;

    /**
     * Set when stopRinging failed; the player reference is kept so the stop can be retried.
     */
    public boolean stopFailed;

    public final SipCallbackTask policy;

    public final SwitchLambda playerFactory;

    public final ProductCallbackAdapter logger;

    public IncomingRingtonePlayer(SipCallbackTask sipCallbackTask, SwitchLambda switchLambda, ProductCallbackAdapter productCallbackAdapter) {
        this.policy = sipCallbackTask;
        this.playerFactory = switchLambda;
        this.logger = productCallbackAdapter;
    }

    /**
     * Logs the operation and reason along with whether the player's media is playing at that
     * moment. A missing player, a missing media holder or any exception while reading reports
     * false.
     */
    public final void logState(String str, String str2) {
        RingtonePlayer ringtonePlayer = this.player;
        boolean playing = false;
        if (ringtonePlayer != null) {
            Object result;
            try {
                synchronized (ringtonePlayer) {
                    Object inner;
                    try {
                        MediaPlayerHolder mediaPlayerHolder = ringtonePlayer.player;
                        if (mediaPlayerHolder != null && mediaPlayerHolder.player.isPlaying()) {
                            playing = true;
                        }
                        inner = playing;
                    } catch (Throwable th) {
                        inner = ResultKt.createFailure(th);
                    }
                    result = (Boolean) (inner instanceof Result.Failure ? Boolean.FALSE : inner);
                }
            } catch (Throwable th2) {
                result = ResultKt.createFailure(th2);
            }
            playing = (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
        }
        this.logger.invoke("INCOMING_RINGTONE operation=" + str + " reason=" + str2 + " playing=" + playing);
    }

    public final synchronized void startRinging() {
        // A failed stop is retried before anything else is played
        if (this.stopFailed && !stopRinging("PLATFORM")) {
            return;
        }
        // Nothing plays without a current call or once stopped or suppressed.
        if (this.currentCall != null && !this.stopped && !this.suppressed) {
            SipCallbackTask sipCallbackTask = this.policy;
            Object config;
            try {
                config = sipCallbackTask.invoke();
            } catch (Throwable th) {
                config = ResultKt.createFailure(th);
            }
            // A throwing policy is treated like one that returned no config.
            boolean failed = config instanceof Result.Failure;
            Object restartResult = null;
            if (failed) {
                config = null;
            }
            // Without a config the ringtone is stopped even if it is playing, and SUPPRESSED is
            // logged only on the first refusal in a row.
            if (config == null) {
                stopRinging("POLICY");
                if (!this.suppressionLogged) {
                    logState("SUPPRESSED", "POLICY");
                }
                this.suppressionLogged = true;
                return;
            }
            this.suppressionLogged = false;
            // When the config equals the running player's, that player is restarted instead of
            // rebuilt. Audio and vibration are stopped first, each with its errors swallowed, and
            // then start runs. A released player is left alone.
            if (Intrinsics.areEqual(this.activeConfig, config)) {
                try {
                    RingtonePlayer ringtonePlayer = this.player;
                    if (ringtonePlayer != null) {
                        synchronized (ringtonePlayer) {
                            if (!ringtonePlayer.released) {
                                if (ringtonePlayer.ringing) {
                                    try {
                                        ringtonePlayer.stopAudio();
                                    } catch (Throwable th2) {
                                        ResultKt.createFailure(th2);
                                    }
                                }
                                if (ringtonePlayer.vibrationStarted) {
                                    try {
                                        VibrationPattern playbackHandle = ringtonePlayer.vibrationPlayer;
                                        if (playbackHandle != null) {
                                            playbackHandle.vibrator.cancel();
                                        }
                                        ringtonePlayer.vibrationStarted = false;
                                    } catch (Throwable th3) {
                                        ResultKt.createFailure(th3);
                                    }
                                }
                                ringtonePlayer.start();
                            }
                        }
                        restartResult = Unit.INSTANCE;
                    }
                } catch (Throwable th4) {
                    restartResult = ResultKt.createFailure(th4);
                }
                // Only an exception outside the swallowed stop steps, such as one from start,
                // lands here. With no player, restartResult stays null and nothing is logged.
                if (restartResult instanceof Result.Failure) {
                    logState("FAILED", "PLATFORM");
                }
                return;
            }
            // A different config replaces the player. If the old player can't be stopped, no new
            // one is built and stopFailed stays set.
            if (!stopRinging("SETTINGS")) {
                return;
            }
            Object created;
            try {
                created = (RingtonePlayer) this.playerFactory.invoke(config);
            } catch (Throwable th5) {
                created = ResultKt.createFailure(th5);
            }
            // restartResult is still null on this path, so a factory exception leaves player and
            // activeConfig null and logs FAILED. On success the player is stored with its config
            // and PLAY is logged.
            RingtonePlayer newPlayer = this.player = (RingtonePlayer) (!(created instanceof Result.Failure) ? created : restartResult);
            this.activeConfig = newPlayer == null ? null : config;
            logState(newPlayer == null ? "FAILED" : "PLAY", "RINGING");
        }
    }

    /**
     * Returns true once no player is held. If the stop fails, it keeps the player, sets stopFailed
     * and returns false, which makes startRinging retry the stop before playing again.
     */
    public final synchronized boolean stopRinging(String reason) {
        RingtonePlayer ringtonePlayer = this.player;
        if (ringtonePlayer == null) {
            this.activeConfig = null;
            return true;
        }
        Object result;
        try {
            synchronized (ringtonePlayer) {
                // The player is marked released and not ringing before stopping, so the restart
                // path skips it even if stopping throws.
                ringtonePlayer.released = true;
                ringtonePlayer.ringing = false;
                Exception error;
                try {
                    ringtonePlayer.stopAudio();
                    error = null;
                } catch (Exception e3) {
                    error = e3;
                }
                // Vibration is cancelled even when stopping audio failed. Of the two exceptions,
                // the first is the one rethrown.
                try {
                    VibrationPattern playbackHandle = ringtonePlayer.vibrationPlayer;
                    if (playbackHandle != null) {
                        playbackHandle.vibrator.cancel();
                    }
                    ringtonePlayer.vibrationStarted = false;
                } catch (Exception e4) {
                    if (error == null) {
                        error = e4;
                    }
                }
                if (error != null) {
                    throw error;
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            this.stopFailed = true;
            logState("FAILED", "PLATFORM");
            return false;
        }
        this.player = null;
        this.activeConfig = null;
        this.stopFailed = false;
        logState("STOP", reason);
        return true;
    }
}
