// Stand-in for libGDX ImmediateModeRenderer20: no output.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class i implements h {

    @Override
    public void a(Matrix4 projModelView, int primitiveType) {
    }

    @Override
    public void a(float r, float g, float b, float a) {
    }

    @Override
    public void b(float u) {
    }

    @Override
    public void a(float x, float y) {
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }
}
