// Stand-in for libGDX scene2d.ui Button: a table with a style (its up drawable is the background)
// that a click toggles checked; a change of checked fires a ChangeEvent to its ChangeListeners.
package com.badlogic.gdx.f.a.b;

public class a extends h {

    /** ButtonStyle */
    public static class a_2 {
        public com.badlogic.gdx.f.a.c.f up;
        /** down */
        public com.badlogic.gdx.f.a.c.f b;
        public com.badlogic.gdx.f.a.c.f checked;

        public a_2(com.badlogic.gdx.f.a.c.f up, com.badlogic.gdx.f.a.c.f down, com.badlogic.gdx.f.a.c.f checked) {
            this.up = up;
            this.b = down;
            this.checked = checked;
        }
    }

    /** style */
    public a_2 s;
    private boolean isChecked;

    public a() {
        a(new com.badlogic.gdx.f.a.c.d() {
            @Override
            public void c() {
                clicked();
            }
        });
    }

    public a(com.badlogic.gdx.f.a.c.f up, com.badlogic.gdx.f.a.c.f down) {
        this(up, down, null);
    }

    public a(com.badlogic.gdx.f.a.c.f up, com.badlogic.gdx.f.a.c.f down, com.badlogic.gdx.f.a.c.f checked) {
        this();
        a(new a_2(up, down, checked));
        c(getPrefWidth(), getPrefHeight());
    }

    private void clicked() {
        b(!isChecked);
    }

    /** setStyle */
    public void a(a_2 style) {
        s = style;
        a(style.up);
    }

    /** setChecked: a change fires a ChangeEvent. */
    public void b(boolean checked) {
        if (isChecked == checked) {
            return;
        }
        isChecked = checked;
        fire(new com.badlogic.gdx.f.a.c.c.ChangeEvent());
    }

    /** getPrefWidth */
    public float i() {
        return getPrefWidth();
    }

    /** getPrefHeight */
    public float j() {
        return getPrefHeight();
    }

    @Override
    public float getPrefWidth() {
        float width = super.getPrefWidth();
        if (s != null) {
            width = Math.max(width, minWidth(s.up));
            width = Math.max(width, minWidth(s.b));
            width = Math.max(width, minWidth(s.checked));
        }
        return width;
    }

    @Override
    public float getPrefHeight() {
        float height = super.getPrefHeight();
        if (s != null) {
            height = Math.max(height, minHeight(s.up));
            height = Math.max(height, minHeight(s.b));
            height = Math.max(height, minHeight(s.checked));
        }
        return height;
    }

    private static float minWidth(com.badlogic.gdx.f.a.c.f drawable) {
        return drawable == null ? 0 : drawable.e();
    }

    private static float minHeight(com.badlogic.gdx.f.a.c.f drawable) {
        return drawable == null ? 0 : drawable.f();
    }
}
