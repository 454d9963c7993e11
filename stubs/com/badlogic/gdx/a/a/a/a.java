// Stand-in for libGDX InternalFileHandleResolver: asset names are internal files.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.g;

public class a {

    public com.badlogic.gdx.c.a resolve(String fileName) {
        return g.e.a(fileName, e_2.a.Internal);
    }
}
