/*
 * Camera stand-in (stubs/camera): MMAPI's Manager as MicroEmulator's jar has it, for the
 * emulator's classpath before that jar. The one difference: createPlayer("capture://image") and
 * createPlayer("capture://video") give a CapturePlayer, a camera whose picture is the image file
 * named by the system property camera.image. Other locators still give null; audio from a stream
 * and tones use the emulator's own players, as its Manager does.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

public final class Manager {
   public static final String TONE_DEVICE_LOCATOR = "device://tone";
   private static final PCTone tone = new PCTone();

   public static String[] getSupportedContentTypes(String protocol) {
      return new String[0];
   }

   public static String[] getSupportedProtocols(String contentType) {
      return new String[0];
   }

   /**
    * MMAPI throws IllegalArgumentException for a null locator and MediaException for an unknown
    * one; here both give null.
    */
   public static Player createPlayer(String locator) throws IOException, MediaException {
      if (locator != null && locator.startsWith("capture://")) {
         return new CapturePlayer();
      }
      return null;
   }

   public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
      if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
         SampledAudioPlayer player = new SampledAudioPlayer();
         player.open(stream, type);
         MIDletBridge.addMediaPlayer(player);
         return player;
      }
      if (type.equals("audio/midi")) {
         MidiAudioPlayer player = new MidiAudioPlayer();
         player.open(stream, type);
         MIDletBridge.addMediaPlayer(player);
         return player;
      }
      return null;
   }

   public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
      tone.play(note, duration, volume);
   }
}
