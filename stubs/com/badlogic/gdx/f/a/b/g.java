// Stand-in for libGDX scene2d.ui Skin, as the game uses it: a wrapper of one texture atlas that
// gives its regions by name, as regions, as drawables and as tinted drawables.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import java.util.HashMap;
import java.util.Map;

public class g {

    private final l atlas;
    private final Map<String, com.badlogic.gdx.f.a.c.f> drawables = new HashMap<>();

    public g(l atlas) {
        this.atlas = atlas;
    }

    /** getRegion: a missing region fails. */
    public m a(String name) {
        m region = atlas.findRegion(name);
        if (region == null) {
            throw new IllegalArgumentException("No TextureRegion registered with name: " + name);
        }
        return region;
    }

    /** getDrawable: one drawable per name. */
    public com.badlogic.gdx.f.a.c.f c(String name) {
        return drawables.computeIfAbsent(name, key -> new com.badlogic.gdx.f.a.c.m(a(key), null));
    }

    /** newDrawable(name, tint): a new drawable of that region with the tint. */
    public com.badlogic.gdx.f.a.c.f a(String name, com.badlogic.gdx.graphics.b tint) {
        return new com.badlogic.gdx.f.a.c.m(a(name), tint);
    }

    /** dispose: disposes the atlas. */
    public void d() {
        atlas.d();
    }
}
