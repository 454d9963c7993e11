// Stand-in for libGDX BitmapFont: reads the .fnt text format for the line height and each glyph's
// advance, from which text is measured at the font's scale. Its page is an atlas region or its own
// texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.n;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b {

    /** BitmapFontData: the parsed metrics and the scale. */
    public static class BitmapFontData {
        public float lineHeight;
        public float scaleX = 1;
        public float scaleY = 1;
        /** markupEnabled: [COLOR] tags are not drawn (nor measured). */
        public boolean p;
        public String pageFile;
        final Map<Integer, Integer> advances = new HashMap<>();

        /** setScale */
        public void a(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    private static final Pattern FIELD = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

    /** data */
    public final BitmapFontData a = new BitmapFontData();
    private final m region;

    /** Reads the font; its page is the atlas region named after the page file, or without an atlas that file. */
    public b(com.badlogic.gdx.c.a fontFile, l atlas) {
        for (String line : fontFile.readString().split("\r?\n")) {
            String tag = line.trim().split("\\s+", 2)[0];
            Map<String, String> f = new HashMap<>();
            Matcher mt = FIELD.matcher(line);
            while (mt.find()) f.put(mt.group(1), mt.group(2).replace("\"", ""));
            if (tag.equals("common")) {
                a.lineHeight = Integer.parseInt(f.get("lineHeight"));
            } else if (tag.equals("page") && a.pageFile == null) {
                a.pageFile = f.get("file");
            } else if (tag.equals("char")) {
                a.advances.put(Integer.parseInt(f.get("id")), Integer.parseInt(f.get("xadvance")));
            }
        }
        String file = a.pageFile.substring(a.pageFile.lastIndexOf('/') + 1);
        if (atlas != null) {
            region = atlas.findRegion(file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file);
            if (region == null) throw new IllegalArgumentException("Font page not found in atlas: " + file);
        } else {
            n texture = new n(fontFile.sibling(file));
            region = new m(texture, 0, 0, texture.width, texture.height);
        }
    }

    /** getRegion */
    public m a() {
        return region;
    }

    public float getLineHeight() {
        return a.lineHeight * a.scaleY;
    }

    /** Width of one line of text: the sum of its glyphs' advances, scaled. */
    public float getTextWidth(CharSequence text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (a.p && ch == '[') {
                if (i + 1 < text.length() && text.charAt(i + 1) == '[') {
                    i++; // "[[" draws one '['
                } else {
                    int close = text.toString().indexOf(']', i);
                    if (close > 0) {
                        i = close;
                        continue;
                    }
                }
            }
            Integer advance = a.advances.get((int) ch);
            if (advance != null) width += advance;
        }
        return width * a.scaleX;
    }
}
