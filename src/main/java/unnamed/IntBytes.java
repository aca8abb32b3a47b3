package unnamed;

/**
 * Conversions between an int and its 4 bytes, most significant byte first.
 */
public class IntBytes {

    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >>> 24);
        bytes[1] = (byte) (value >>> 16);
        bytes[2] = (byte) (value >>> 8);
        bytes[3] = (byte) value;
        return bytes;
    }

    public static int toInt(byte b0, byte b1, byte b2, byte b3) {
        // Masking with 0xff stops sign extension: bytes 0x00 0x00 0x01 0xFF give 511, not -1.
        return ((b0 & 0xff) << 24) | ((b1 & 0xff) << 16) | ((b2 & 0xff) << 8) | (b3 & 0xff);
    }
}
