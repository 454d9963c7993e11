/*
 * Base64-decodes the text, then XORs byte i with key byte i modulo the key length, returning the
 * result as a string in the platform charset.
 */
package com.fennorio.ovi.util;

import com.badlogic.gdx.utils.Base64Coder;

public final class XorCipher {

	public static String xorString(String text, String key) {
		byte[] bTextXor = xorBytes(Base64Coder.decode(text), key.getBytes());
		return new String(bTextXor);
	}

	public static byte[] xorBytes(byte[] bytes, byte[] key) {
		byte[] outputBytes = new byte[bytes.length];

		for (int i = 0; i < bytes.length; i++) {
			outputBytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
		}
		return outputBytes;
	}
}
