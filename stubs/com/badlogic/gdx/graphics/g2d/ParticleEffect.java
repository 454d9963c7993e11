// Stand-in for libGDX ParticleEffect: loads the emitters of a .p file (their images from an atlas
// or from files beside it; a missing one fails) and starts and times them; no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.files.FileHandle;

public class ParticleEffect {

    /** emitters */
    public final Array<com.badlogic.gdx.graphics.g2d.ParticleEmitter> emitters = new Array<>();

    public ParticleEffect(FileHandle effectFile, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
        com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = null;
        String section = "";
        for (String raw : (effectFile.readString() + "\n").split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                emitter = null;
            } else if (emitter == null) {
                emitter = new com.badlogic.gdx.graphics.g2d.ParticleEmitter();
                section = "";
                emitters.add(emitter);
            } else if (line.startsWith("- ") && line.endsWith(" -")) {
                section = line.substring(2, line.length() - 2).trim();
            } else if (section.startsWith("Image Path")) {
                emitter.imagePaths.add(line);
            } else {
                read(emitter, section, line);
            }
        }
        for (com.badlogic.gdx.graphics.g2d.ParticleEmitter e : emitters) {
            for (String path : e.imagePaths) {
                String file = path.replace('\\', '/').substring(path.replace('\\', '/').lastIndexOf('/') + 1);
                if (atlas != null) {
                    String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
                    if (atlas.findRegion(name) == null) throw new IllegalArgumentException("SpriteSheet missing image: " + name);
                } else {
                    new Texture(effectFile.sibling(file));
                }
            }
        }
    }

    private static void read(com.badlogic.gdx.graphics.g2d.ParticleEmitter e, String section, String line) {
        int colon = line.indexOf(':');
        if (colon < 0) return;
        String key = line.substring(0, colon).trim();
        String value = line.substring(colon + 1).trim();
        com.badlogic.gdx.graphics.g2d.ParticleEmitter.RangedNumericValue ranged = section.equals("Delay") ? e.delayValue : section.equals("Duration") ? e.durationValue : null;
        if (ranged != null) {
            if (key.equals("active")) ranged.active = Boolean.parseBoolean(value);
            if (key.equals("lowMin")) ranged.lowMin = Float.parseFloat(value);
            if (key.equals("lowMax")) ranged.lowMax = Float.parseFloat(value);
        } else if (section.equals("Tint")) {
            if (key.equals("colorsCount")) e.tintValue.colors = new float[Integer.parseInt(value)];
            if (key.startsWith("colors") && !key.equals("colorsCount")) e.tintValue.colors[Integer.parseInt(key.substring(6))] = Float.parseFloat(value);
        } else if (section.equals("Options") && key.equals("continuous")) {
            e.continuous = Boolean.parseBoolean(value);
        }
    }

    /** start */
    public void start() {
        for (com.badlogic.gdx.graphics.g2d.ParticleEmitter e : emitters) e.start();
    }

    /** reset */
    public void reset() {
        start();
    }

    /** setPosition */
    public void setPosition(float x, float y) {
    }

    /** update */
    public void update(float delta) {
        for (com.badlogic.gdx.graphics.g2d.ParticleEmitter e : emitters) e.update(delta);
    }

    /** draw: no output */
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
    }

    public Array<com.badlogic.gdx.graphics.g2d.ParticleEmitter> getEmitters() {
        return emitters;
    }
}
