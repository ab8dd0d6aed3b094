/*
 * Converts an int to four big-endian bytes and back again.
 */
package cn.org.bjca.client.utils;

/**
 * 
 * 
 *         <pre>
 * int与字节数组互转，按网络字节序（高位在前）
 *         </pre>
 */
public class ArrayByteUtil {

	public static byte[] intToByte(int value) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Shifts by 24, 16, 8 and then 0, so 258 gives {0, 0, 1, 2}.
			bytes[i] = (byte) (value >>> (24 - 8 * i));
		}
		return bytes;
	}

	public static int byteToInt(byte[] bytes) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			// The 0xFF mask stops negative bytes from sign-extending; only the first four bytes
			// are read.
			value = (value << 8) | (bytes[i] & 0xFF);
		}
		return value;
	}
}
