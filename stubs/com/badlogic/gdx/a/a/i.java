// Stand-in for libGDX ParticleEffectLoader; only its parameter class is used.
package com.badlogic.gdx.a.a;

public class i {

    /** ParticleEffectParameter */
    public static class a {
        /** atlasFile: the atlas holding the emitters' images */
        public String b;
    }
}
