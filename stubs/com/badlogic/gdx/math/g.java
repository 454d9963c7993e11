// Stand-in for libGDX's math.MathUtils under its obfuscated name; all members are in MathUtils.
package com.badlogic.gdx.math;

public class g extends MathUtils {
}
