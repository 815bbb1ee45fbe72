/*
 * Plays the configured ringtone in a loop through a MediaPlayer as a call alert. startPlayback
 * registers the three callbacks, sets ringtone audio attributes and the data source, and calls
 * routeToAlertOutput. That method checks that ringing will be audible and pins the chosen output
 * device before asynchronous preparation starts. The onPrepared callback is the caller's signal
 * that the player is ready. outputName starts as "DEFAULT" and becomes the device type name once a
 * requested device is found.
 */
package app.call;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.main.SipCallbackTask;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerHolder {
   public final Context context;
   public final AlertSettings settings;
   public final MediaPlayer player;
   public String outputName;
   /**
    * Copied from the settings at construction, though routeToAlertOutput reads
    * settings.outputDeviceId directly.
    */
   public final Integer outputDeviceId;

   public MediaPlayerHolder(Context context, AlertSettings settings) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(settings, "settings");
      this.context = context;
      this.settings = settings;
      this.player = new MediaPlayer();
      this.outputName = "DEFAULT";
      this.outputDeviceId = settings.outputDeviceId;
   }

   /**
    * Any failure, including checked exceptions from setDataSource and the IllegalStateException
    * from routeToAlertOutput, is rethrown unchanged to the caller.
    */
   public final void startPlayback(SipCallbackTask onPrepared, SipCallbackTask onError, SipCallbackTask onRoutingChanged) {
      try {
         PlaybackReadyListener readyListener = new PlaybackReadyListener(onPrepared);
         MediaPlayer player = this.player;
         player.setOnPreparedListener(readyListener);
         player.setOnErrorListener(new PlaybackErrorListener(onError));
         // In AudioAttributes, content type 4 is sonification and usage 6 is notification
         // ringtone.
         AudioAttributes attributes = (new AudioAttributes.Builder()).setContentType(4).setUsage(6).build();
         Intrinsics.checkNotNullExpressionValue(attributes, "build(...)");
         player.setAudioAttributes(attributes);
         Uri ringtoneUri = this.settings.ringtoneUri;
         if (ringtoneUri == null) {
            throw new IllegalStateException("Required value was null.");
         }

         player.setDataSource(this.context, ringtoneUri);
         // The output is pinned before prepareAsync, so the preferred device applies from the
         // start of playback.
         this.routeToAlertOutput();
         // Routing-change callbacks are delivered on the main thread's looper.
         player.addOnRoutingChangedListener(new RoutingChangeListener(onRoutingChanged), new Handler(Looper.getMainLooper()));
         player.setLooping(true);
         player.prepareAsync();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void routeToAlertOutput() {
      Context context = this.context;
      AudioManager audioManager = context.getSystemService(AudioManager.class);
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      // Ringing must be audible: normal ringer mode, unmuted ring stream and no interruption filter.
      if (audioManager.getRingerMode() != 2 || audioManager.getStreamVolume(2) <= 0 || audioManager.isStreamMute(2)
            || notificationManager.getCurrentInterruptionFilter() != 1) {
         throw new IllegalStateException("Check failed.");
      }

      Number deviceId = this.settings.outputDeviceId;
      if (deviceId != null) {
         int requestedId = deviceId.intValue();
         Object service = context.getSystemService(AudioManager.class);
         if (service == null) {
            throw new IllegalStateException("Required value was null.");
         }

         // Flag 2 asks for output devices only. The first device with the requested id that is
         // also a sink is chosen.
         AudioDeviceInfo[] devices = ((AudioManager)service).getDevices(2);
         Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
         int count = devices.length;
         int index = 0;

         AudioDeviceInfo device;
         while (true) {
            if (index >= count) {
               device = null;
               break;
            }

            device = devices[index];
            if (device.getId() == requestedId && device.isSink()) {
               break;
            }

            ++index;
         }

         if (device == null) {
            throw new IllegalStateException("Requested alert output is unavailable");
         }

         // The name is recorded before setPreferredDevice, so it reflects the requested device
         // even when the player rejects it.
         this.outputName = CallUtils.audioDeviceTypeName(device);
         if (!this.player.setPreferredDevice(device)) {
            throw new IllegalStateException("Requested alert output was rejected");
         }
      }
   }

   // Rethrows checked exceptions (such as from setDataSource) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
