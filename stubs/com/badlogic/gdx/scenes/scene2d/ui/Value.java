// Stand-in for libGDX scene2d.ui Value: a size a layout reads (here, only fixed ones).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Value {

    public abstract float get(Actor context);

    /** Value.Fixed */
    public static class Fixed extends Value {
        private final float value;

        public Fixed(float value) {
            this.value = value;
        }

        @Override
        public float get(Actor context) {
            return value;
        }
    }
}
