package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends a text message through the phone (WMA, "sms://number"). Kept apart so that a phone
 * without WMA fails when loading this class, that is when sending, and not when the screens
 * load.
 */
final class SmsSender {
   private SmsSender() {
   }

   /**
    * True when the phone sent the message.
    */
   static boolean send(String number, String text) {
      try {
         MessageConnection connection = (MessageConnection)Connector.open(new StringBuffer("sms://").append(number).toString());
         TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
         message.setPayloadText(text);
         connection.send(message);
         connection.close();
         return true;
      } catch (Throwable ex) {
         Log.debug(SmsSender.class, ex);
         return false;
      }
   }
}
