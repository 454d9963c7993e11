// Stand-in for libGDX SpriteBatch: a Batch with no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.utils.g;

public class k implements a, g {

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(b color) {
    }

    @Override
    public void a(float r, float g, float b, float a) {
    }

    @Override
    public void a(n texture, float[] vertices, int offset, int count) {
    }

    @Override
    public void d() {
    }
}
