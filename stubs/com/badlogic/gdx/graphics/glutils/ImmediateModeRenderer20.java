// Stand-in for libGDX ImmediateModeRenderer20: no output.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ImmediateModeRenderer20 implements com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer {

    @Override
    public void begin(Matrix4 projModelView, int primitiveType) {
    }

    @Override
    public void color(float r, float g, float b, float a) {
    }

    @Override
    public void texCoord(float u) {
    }

    @Override
    public void vertex(float x, float y) {
    }

    @Override
    public void end() {
    }

    @Override
    public void dispose() {
    }
}
