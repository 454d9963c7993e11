// Stand-in for libGDX scene2d.ui Button: a table with a style (its up drawable is the background)
// that a click toggles checked; a change of checked fires a ChangeEvent to its ChangeListeners.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {

    /** ButtonStyle */
    public static class ButtonStyle {
        public Drawable up;
        /** down */
        public Drawable down;
        public Drawable checked;

        public ButtonStyle(Drawable up, Drawable down, Drawable checked) {
            this.up = up;
            this.down = down;
            this.checked = checked;
        }
    }

    /** style */
    public ButtonStyle style;
    private boolean isChecked;

    public Button() {
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Button.this.clicked();
            }
        });
    }

    public Button(Drawable up, Drawable down) {
        this(up, down, null);
    }

    public Button(Drawable up, Drawable down, Drawable checked) {
        this();
        setStyle(new ButtonStyle(up, down, checked));
        setSize(getPrefWidth(), getPrefHeight());
    }

    private void clicked() {
        setChecked(!isChecked);
    }

    /** setStyle */
    public void setStyle(ButtonStyle style) {
        this.style = style;
        setBackground(style.up);
    }

    /** setChecked: a change fires a ChangeEvent. */
    public void setChecked(boolean checked) {
        if (isChecked == checked) {
            return;
        }
        isChecked = checked;
        fire(new ChangeListener.ChangeEvent());
    }



    @Override
    public float getPrefWidth() {
        float width = super.getPrefWidth();
        if (style != null) {
            width = Math.max(width, minWidth(style.up));
            width = Math.max(width, minWidth(style.down));
            width = Math.max(width, minWidth(style.checked));
        }
        return width;
    }

    @Override
    public float getPrefHeight() {
        float height = super.getPrefHeight();
        if (style != null) {
            height = Math.max(height, minHeight(style.up));
            height = Math.max(height, minHeight(style.down));
            height = Math.max(height, minHeight(style.checked));
        }
        return height;
    }

    private static float minWidth(Drawable drawable) {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    private static float minHeight(Drawable drawable) {
        return drawable == null ? 0 : drawable.getMinHeight();
    }

    public ButtonStyle getStyle() {
        return style;
    }
}
