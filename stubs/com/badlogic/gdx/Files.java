// Stand-in for libGDX Files: internal files are the app's assets under a settable folder,
// absolute files are plain paths.
package com.badlogic.gdx;

import java.io.File;
import com.badlogic.gdx.files.FileHandle;

public class Files {

    /** FileType */
    public enum FileType {
        Internal, Absolute
    }

    private final File internalBase;

    public Files(File internalBase) {
        this.internalBase = internalBase;
    }

    /** getFileHandle */
    public FileHandle getFileHandle(String path, FileType type) {
        File file = type == FileType.Internal ? new File(internalBase, path) : new File(path);
        return new FileHandle(path, type, file);
    }
}
