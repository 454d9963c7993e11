// Stand-in for libGDX ParticleEffectLoader; only its parameter class is used.
package com.badlogic.gdx.assets.loaders;

public class ParticleEffectLoader {

    /** ParticleEffectParameter */
    public static class ParticleEffectParameter {
        /** atlasFile: the atlas holding the emitters' images */
        public String atlasFile;
    }
}
