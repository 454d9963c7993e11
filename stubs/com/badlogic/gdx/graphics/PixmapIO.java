// Stand-in for libGDX PixmapIO: writes a Pixmap as a real PNG through javax.imageio.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import com.badlogic.gdx.files.FileHandle;

public class PixmapIO {

    /** writePNG */
    public static void writePNG(FileHandle file, Pixmap pixmap) {
        int w = pixmap.getWidth();
        int h = pixmap.getHeight();
        ByteBuffer px = pixmap.getPixels();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = (y * w + x) * 4;
                int r = px.get(i) & 0xff, g = px.get(i + 1) & 0xff, b = px.get(i + 2) & 0xff, a = px.get(i + 3) & 0xff;
                image.setRGB(x, y, a << 24 | r << 16 | g << 8 | b);
            }
        }
        try (OutputStream out = file.write()) {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException("Error writing PNG: " + file, e);
        }
    }
}
