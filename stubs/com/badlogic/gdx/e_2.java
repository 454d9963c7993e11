// Stand-in for libGDX Files: internal files are the app's assets under a settable folder,
// absolute files are plain paths.
package com.badlogic.gdx;

import java.io.File;

public class e_2 {

    /** FileType */
    public enum a {
        Internal, Absolute
    }

    private final File internalBase;

    public e_2(File internalBase) {
        this.internalBase = internalBase;
    }

    /** getFileHandle */
    public com.badlogic.gdx.c.a a(String path, a type) {
        File file = type == a.Internal ? new File(internalBase, path) : new File(path);
        return new com.badlogic.gdx.c.a(path, type, file);
    }
}
