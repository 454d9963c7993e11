// Stand-in for libGDX scene2d.ui Value: a size a layout reads (here, only fixed ones).
package com.badlogic.gdx.f.a.b;

public abstract class i {

    public abstract float get(com.badlogic.gdx.f.a.b_2 context);

    /** Value.Fixed */
    public static class a extends i {
        private final float value;

        public a(float value) {
            this.value = value;
        }

        @Override
        public float get(com.badlogic.gdx.f.a.b_2 context) {
            return value;
        }
    }
}
