// Stand-in for libGDX BitmapFontLoader; only its parameter class is used.
package com.badlogic.gdx.a.a;

public class c {

    /** BitmapFontParameter */
    public static class a {
        /** atlasName: the atlas holding the font's page */
        public String g;
    }
}
