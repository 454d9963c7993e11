// Stand-in for libGDX BitmapFontLoader; only its parameter class is used.
package com.badlogic.gdx.assets.loaders;

public class BitmapFontLoader {

    /** BitmapFontParameter */
    public static class BitmapFontParameter {
        /** atlasName: the atlas holding the font's page */
        public String atlasName;
    }
}
