// Stand-in for libGDX TextureAtlas: reads the atlas text format (pages, then regions with their
// position and size, old "xy:/size:" or new "bounds:" fields) and finds regions by name.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas implements Disposable {

    private final List<Texture> textures = new ArrayList<>();
    private final Map<String, com.badlogic.gdx.graphics.g2d.TextureRegion> regions = new HashMap<>();

    public TextureAtlas(FileHandle file) {
        Texture page = null;
        String name = null;
        int[] bounds = new int[4];
        for (String raw : (file.readString() + "\n\n").split("\r?\n", -1)) {
            String line = raw.trim();
            int colon = line.indexOf(':');
            if (line.isEmpty() || colon < 0) {
                if (name != null) regions.putIfAbsent(name, new com.badlogic.gdx.graphics.g2d.TextureRegion(page, bounds[0], bounds[1], bounds[2], bounds[3]));
                name = null;
                if (line.isEmpty()) {
                    page = null;
                } else if (page == null) {
                    page = new Texture(file.sibling(line));
                    textures.add(page);
                } else {
                    name = line;
                    bounds = new int[4];
                }
                continue;
            }
            if (name == null) continue; // page fields
            String key = line.substring(0, colon).trim();
            String[] v = line.substring(colon + 1).split(",");
            if (key.equals("xy") || key.equals("bounds")) {
                bounds[0] = Integer.parseInt(v[0].trim());
                bounds[1] = Integer.parseInt(v[1].trim());
            }
            if (key.equals("size") || key.equals("bounds")) {
                int at = key.equals("size") ? 0 : 2;
                bounds[2] = Integer.parseInt(v[at].trim());
                bounds[3] = Integer.parseInt(v[at + 1].trim());
            }
        }
    }

    /** The region of that name, or null. */
    public com.badlogic.gdx.graphics.g2d.TextureRegion findRegion(String name) {
        return regions.get(name);
    }

    /** dispose */
    @Override
    public void dispose() {
        for (Texture t : textures) t.dispose();
    }
}
