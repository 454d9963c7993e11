// Stand-in for libGDX ParticleEffect: loads the emitters of a .p file (their images from an atlas
// or from files beside it; a missing one fails) and starts and times them; no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.utils.a_2;

public class f {

    /** emitters */
    public final a_2<g> a = new a_2<>();

    public f(com.badlogic.gdx.c.a effectFile, l atlas) {
        g emitter = null;
        String section = "";
        for (String raw : (effectFile.readString() + "\n").split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                emitter = null;
            } else if (emitter == null) {
                emitter = new g();
                section = "";
                a.add(emitter);
            } else if (line.startsWith("- ") && line.endsWith(" -")) {
                section = line.substring(2, line.length() - 2).trim();
            } else if (section.startsWith("Image Path")) {
                emitter.imagePaths.add(line);
            } else {
                read(emitter, section, line);
            }
        }
        for (g e : a) {
            for (String path : e.imagePaths) {
                String file = path.replace('\\', '/').substring(path.replace('\\', '/').lastIndexOf('/') + 1);
                if (atlas != null) {
                    String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
                    if (atlas.findRegion(name) == null) throw new IllegalArgumentException("SpriteSheet missing image: " + name);
                } else {
                    new n(effectFile.sibling(file));
                }
            }
        }
    }

    private static void read(g e, String section, String line) {
        int colon = line.indexOf(':');
        if (colon < 0) return;
        String key = line.substring(0, colon).trim();
        String value = line.substring(colon + 1).trim();
        g.RangedNumericValue ranged = section.equals("Delay") ? e.delayValue : section.equals("Duration") ? e.a : null;
        if (ranged != null) {
            if (key.equals("active")) ranged.active = Boolean.parseBoolean(value);
            if (key.equals("lowMin")) ranged.a = Float.parseFloat(value);
            if (key.equals("lowMax")) ranged.b = Float.parseFloat(value);
        } else if (section.equals("Tint")) {
            if (key.equals("colorsCount")) e.c.a = new float[Integer.parseInt(value)];
            if (key.startsWith("colors") && !key.equals("colorsCount")) e.c.a[Integer.parseInt(key.substring(6))] = Float.parseFloat(value);
        } else if (section.equals("Options") && key.equals("continuous")) {
            e.x = Boolean.parseBoolean(value);
        }
    }

    /** start */
    public void a() {
        for (g e : a) e.start();
    }

    /** reset */
    public void b() {
        a();
    }

    /** setPosition */
    public void a(float x, float y) {
    }

    /** update */
    public void a(float delta) {
        for (g e : a) e.update(delta);
    }

    /** draw: no output */
    public void a(com.badlogic.gdx.graphics.g2d.a batch) {
    }
}
