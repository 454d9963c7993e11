// Stand-in for libGDX Gdx: the services a backend installs.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {

    /** app */
    public static com.badlogic.gdx.Application app;
    /** graphics */
    public static Graphics graphics;
    /** input */
    public static Input input;
    /** files */
    public static com.badlogic.gdx.Files files;
    /** net */
    public static Net net;
    /** gl */
    public static GL20 gl;
}
