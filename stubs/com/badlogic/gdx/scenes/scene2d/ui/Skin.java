// Stand-in for libGDX scene2d.ui Skin, as the game uses it: a wrapper of one texture atlas that
// gives its regions by name, as regions, as drawables and as tinted drawables.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Skin {

    private final TextureAtlas atlas;
    private final Map<String, Drawable> drawables = new HashMap<>();

    public Skin(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** getRegion: a missing region fails. */
    public TextureRegion getRegion(String name) {
        TextureRegion region = atlas.findRegion(name);
        if (region == null) {
            throw new IllegalArgumentException("No TextureRegion registered with name: " + name);
        }
        return region;
    }

    /** getDrawable: one drawable per name. */
    public Drawable getDrawable(String name) {
        return drawables.computeIfAbsent(name, key -> new TextureRegionDrawable(getRegion(key), null));
    }

    /** newDrawable(name, tint): a new drawable of that region with the tint. */
    public Drawable newDrawable(String name, Color tint) {
        return new TextureRegionDrawable(getRegion(name), tint);
    }

    /** dispose: disposes the atlas. */
    public void dispose() {
        atlas.dispose();
    }
}
