// Stand-in for libGDX Texture: the image file's size; nothing is uploaded or drawn.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Disposable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import com.badlogic.gdx.files.FileHandle;

public class Texture implements Disposable {

    /** TextureFilter */
    public enum TextureFilter {
        Linear
    }

    public final int width;
    public final int height;

    /** Reads the image's size from its header; a missing or unreadable file fails. */
    public Texture(FileHandle file) {
        try (InputStream in = file.read(); ImageInputStream img = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(img);
            if (!readers.hasNext()) throw new IOException("Not an image: " + file);
            ImageReader reader = readers.next();
            reader.setInput(img);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            reader.dispose();
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't load texture: " + file, e);
        }
    }

    /** bind */
    public void bind() {
    }

    /** setFilter */
    public void setFilter(TextureFilter min, TextureFilter mag) {
    }

    /** dispose */
    @Override
    public void dispose() {
    }
}
