// Stand-in for libGDX scene2d.ui Image: shows a Drawable, sized at first to the drawable's minimum
// size; drawing has no output.
package com.badlogic.gdx.f.a.b;

public class d extends com.badlogic.gdx.f.a.b_2 {

    private com.badlogic.gdx.f.a.c.f drawable;

    public d() {
    }

    public d(com.badlogic.gdx.f.a.c.f drawable) {
        a(drawable);
        c(getPrefWidth(), getPrefHeight());
    }

    /** setDrawable */
    public void a(com.badlogic.gdx.f.a.c.f drawable) {
        this.drawable = drawable;
        invalidateHierarchy();
    }

    @Override
    public float getPrefWidth() {
        return drawable != null ? drawable.e() : 0;
    }

    @Override
    public float getPrefHeight() {
        return drawable != null ? drawable.f() : 0;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        if (drawable != null) {
            batch.a(p.I, p.J, p.K, p.L * parentAlpha);
            drawable.a(batch, g_3, h_3, i_3 * m_3, j_3 * n);
        }
    }
}
