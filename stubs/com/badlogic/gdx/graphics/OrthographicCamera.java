// Stand-in for libGDX OrthographicCamera.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends com.badlogic.gdx.graphics.Camera {
}
