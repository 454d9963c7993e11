// Stand-in for libGDX scene2d Actions under its real name; all members are in f.a.a.a.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends com.badlogic.gdx.f.a.a.a {
}
