// Stand-in for libGDX Gdx under its real name (same fields as com.badlogic.gdx.g).
package com.badlogic.gdx;

public class Gdx extends g {
}
