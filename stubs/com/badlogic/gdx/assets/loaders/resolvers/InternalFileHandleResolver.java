// Stand-in for libGDX InternalFileHandleResolver: asset names are internal files.
package com.badlogic.gdx.assets.loaders.resolvers;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class InternalFileHandleResolver {

    public FileHandle resolve(String fileName) {
        return Gdx.files.getFileHandle(fileName, Files.FileType.Internal);
    }
}
