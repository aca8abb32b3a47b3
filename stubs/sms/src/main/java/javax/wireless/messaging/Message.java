/*
 * SMS stand-in (stubs/sms): the WMA (JSR-120) message interface, which the emulator lacks. The
 * program is compiled against it and it is never packed; the emulator has no "sms://" protocol,
 * so every SMS the program sends is answered "not sent".
 */
package javax.wireless.messaging;

/**
 * Only getAddress is declared here; the WMA Message also has setAddress and getTimestamp.
 */
public interface Message {
   String getAddress();
}
