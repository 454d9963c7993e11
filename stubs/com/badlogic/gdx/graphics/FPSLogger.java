// Stand-in for libGDX FPSLogger: logs nothing.
package com.badlogic.gdx.graphics;

public class FPSLogger {
}
