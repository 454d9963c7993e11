// Stand-in for libGDX scene2d.ui Label: text in a style's font, sized by the font's metrics (lines
// of glyph advances, wrapped at the label's width when wrap is on); drawing has no output.
package com.badlogic.gdx.f.a.b;

import java.util.ArrayList;
import java.util.List;

public class e extends com.badlogic.gdx.f.a.b_2 {

    /** LabelStyle */
    public static class a {
        /** font */
        public com.badlogic.gdx.graphics.g2d.b a;
        /** fontColor */
        public com.badlogic.gdx.graphics.b b;

        public a() {
        }

        public a(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.b fontColor) {
            this.a = font;
            this.b = fontColor;
        }
    }

    private final a style;
    private String text;
    private boolean wrap;

    public e(CharSequence text, a style) {
        this.style = style;
        this.text = text.toString();
        c(getPrefWidth(), getPrefHeight());
    }

    /** setText */
    public void a(CharSequence text) {
        this.text = text.toString();
        invalidateHierarchy();
    }

    /** setWrap(true): lines break at the label's width, and a layout gives the label its width. */
    public void g() {
        wrap = true;
        invalidateHierarchy();
    }

    /** setAlignment: one of the text's alignments, which only moves where it is drawn (no output). */
    public void h() {
    }

    /** setAlignment: another of the text's alignments (no output). */
    public void m() {
    }

    /** layout: the text is measured when the label is sized. */
    public void b_() {
    }

    private List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            if (!wrap || i_3 <= 0) {
                lines.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && style.a.getTextWidth(longer) > i_3) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        return lines;
    }

    @Override
    public float getPrefWidth() {
        if (wrap || style.a == null) {
            return 0;
        }
        float width = 0;
        for (String line : lines()) {
            width = Math.max(width, style.a.getTextWidth(line));
        }
        return width;
    }

    @Override
    public float getPrefHeight() {
        return style.a == null ? 0 : lines().size() * style.a.getLineHeight();
    }
}
