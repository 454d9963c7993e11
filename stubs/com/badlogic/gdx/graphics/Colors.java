// Stand-in for libGDX's graphics.Colors under its real name; all members are in graphics.c.
package com.badlogic.gdx.graphics;

public class Colors extends c {
}
