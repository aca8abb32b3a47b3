/*
 * SMS stand-in (stubs/sms): the WMA text message interface; see Message.
 */
package javax.wireless.messaging;

/**
 * The WMA TextMessage also has getPayloadText; this stub only sets the text.
 */
public interface TextMessage extends Message {
   void setPayloadText(String text);
}
