// Stand-in for libGDX scene2d.ui Label: text in a style's font, sized by the font's metrics (lines
// of glyph advances, wrapped at the label's width when wrap is on); drawing has no output.
package com.badlogic.gdx.scenes.scene2d.ui;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {

    /** LabelStyle */
    public static class LabelStyle {
        /** font */
        public BitmapFont font;
        /** fontColor */
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final LabelStyle style;
    private String text;
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        this.text = text.toString();
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** setText */
    public void setText(CharSequence text) {
        this.text = text.toString();
        invalidateHierarchy();
    }

    /** setWrap: lines break at the label's width, and a layout gives the label its width. */
    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        invalidateHierarchy();
    }

    /** setAlignment: one of the text's alignments, which only moves where it is drawn (no output). */
    public void h() {
    }

    /** setAlignment: another of the text's alignments (no output). */
    public void m() {
    }

    /** layout: the text is measured when the label is sized. */
    public void layout() {
    }

    private List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            if (!wrap || width <= 0) {
                lines.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && style.font.getTextWidth(longer) > width) {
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
        if (wrap || style.font == null) {
            return 0;
        }
        float width = 0;
        for (String line : lines()) {
            width = Math.max(width, style.font.getTextWidth(line));
        }
        return width;
    }

    @Override
    public float getPrefHeight() {
        return style.font == null ? 0 : lines().size() * style.font.getLineHeight();
    }
}
