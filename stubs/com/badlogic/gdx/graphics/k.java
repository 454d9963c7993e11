// Stand-in for libGDX OrthographicCamera.
package com.badlogic.gdx.graphics;

public class k extends a_2 {
}
