// Stand-in for libGDX SpriteBatch: a Batch with no output.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class SpriteBatch implements com.badlogic.gdx.graphics.g2d.Batch, Disposable {

    @Override
    public void begin() {
    }

    @Override
    public void end() {
    }

    @Override
    public void setColor(Color color) {
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
    }

    @Override
    public void draw(Texture texture, float[] vertices, int offset, int count) {
    }

    @Override
    public void dispose() {
    }
}
