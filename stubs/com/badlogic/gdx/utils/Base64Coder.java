// Stand-in for libGDX's utils.Base64Coder. Its only caller decodes the game's hidden strings, which
// this project does not decode, so the stand-in provides no decoder.
package com.badlogic.gdx.utils;

public class Base64Coder {
    /** decode(text): not provided. */
    public static byte[] decode(String text) {
        throw new UnsupportedOperationException("Base64 decoding is not part of the stand-in");
    }
}
