// Stand-in for libGDX FileHandle: a path of a file type, read and written through java.io.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileHandle {

    private final String path;
    private final com.badlogic.gdx.Files.FileType type;
    private final File file;

    public FileHandle(String path, com.badlogic.gdx.Files.FileType type, File file) {
        this.path = path;
        this.type = type;
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    /** A file of the same type in this file's folder. */
    public FileHandle sibling(String name) {
        int slash = path.lastIndexOf('/');
        String p = slash < 0 ? name : path.substring(0, slash + 1) + name;
        return new FileHandle(p, type, new File(file.getParentFile(), name));
    }

    public InputStream read() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException("File not found: " + path + " (" + type + ")", e);
        }
    }

    public String readString() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path + " (" + type + ")", e);
        }
    }

    public OutputStream write() {
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            return new FileOutputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Error writing file: " + path + " (" + type + ")", e);
        }
    }

    @Override
    public String toString() {
        return path;
    }
}
