// Stand-in for libGDX BitmapFont: reads the .fnt text format for the line height and each glyph's
// advance, from which text is measured at the font's scale. Its page is an atlas region or its own
// texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {

    /** BitmapFontData: the parsed metrics and the scale. */
    public static class BitmapFontData {
        public float lineHeight;
        public float scaleX = 1;
        public float scaleY = 1;
        /** markupEnabled: [COLOR] tags are not drawn (nor measured). */
        public boolean markupEnabled;
        public String pageFile;
        final Map<Integer, Integer> advances = new HashMap<>();

        /** setScale */
        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    private static final Pattern FIELD = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

    /** data */
    public final BitmapFontData data = new BitmapFontData();
    private final com.badlogic.gdx.graphics.g2d.TextureRegion region;

    /** Reads the font; its page is the atlas region named after the page file, or without an atlas that file. */
    public BitmapFont(FileHandle fontFile, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
        for (String line : fontFile.readString().split("\r?\n")) {
            String tag = line.trim().split("\\s+", 2)[0];
            Map<String, String> f = new HashMap<>();
            Matcher mt = FIELD.matcher(line);
            while (mt.find()) f.put(mt.group(1), mt.group(2).replace("\"", ""));
            if (tag.equals("common")) {
                data.lineHeight = Integer.parseInt(f.get("lineHeight"));
            } else if (tag.equals("page") && data.pageFile == null) {
                data.pageFile = f.get("file");
            } else if (tag.equals("char")) {
                data.advances.put(Integer.parseInt(f.get("id")), Integer.parseInt(f.get("xadvance")));
            }
        }
        String file = data.pageFile.substring(data.pageFile.lastIndexOf('/') + 1);
        if (atlas != null) {
            region = atlas.findRegion(file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file);
            if (region == null) throw new IllegalArgumentException("Font page not found in atlas: " + file);
        } else {
            Texture texture = new Texture(fontFile.sibling(file));
            region = new com.badlogic.gdx.graphics.g2d.TextureRegion(texture, 0, 0, texture.width, texture.height);
        }
    }

    /** getRegion */
    public com.badlogic.gdx.graphics.g2d.TextureRegion getRegion() {
        return region;
    }

    public float getLineHeight() {
        return data.lineHeight * data.scaleY;
    }

    /** Width of one line of text: the sum of its glyphs' advances, scaled. */
    public float getTextWidth(CharSequence text) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (data.markupEnabled && ch == '[') {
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
            Integer advance = data.advances.get((int) ch);
            if (advance != null) width += advance;
        }
        return width * data.scaleX;
    }

    public BitmapFontData getData() {
        return data;
    }
}
