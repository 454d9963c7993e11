// Stand-in for libGDX Gdx (obfuscated name): the services a backend installs. Gdx extends it, so
// Gdx.x and g.x are the same field.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class g {

    /** app */
    public static a_2 a;
    /** graphics */
    public static Graphics b;
    /** input */
    public static Input d;
    /** files */
    public static e_2 e;
    /** net */
    public static Net f;
    /** gl */
    public static GL20 g;
}
