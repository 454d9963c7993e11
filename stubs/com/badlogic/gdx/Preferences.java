// Stand-in for libGDX Preferences: values kept by name, written to a properties file on flush and
// read back from it when the app starts again.
package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Preferences {

    private final File file;
    private final Properties values = new Properties();

    public Preferences(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException("Error reading preferences: " + file, e);
            }
        }
    }

    /** putBoolean */
    public void putBoolean(String key, boolean value) {
        values.setProperty(key, Boolean.toString(value));
    }


    /** putInteger */
    public void putInteger(String key, int value) {
        values.setProperty(key, Integer.toString(value));
    }

    /** putLong */
    public void putLong(String key, long value) {
        values.setProperty(key, Long.toString(value));
    }

    /** putString */
    public void putString(String key, String value) {
        values.setProperty(key, value);
    }

    /** getBoolean */
    public boolean getBoolean(String key, boolean defValue) {
        String v = values.getProperty(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }


    public int getInteger(String key, int defValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(values.getProperty(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    /** flush */
    public void flush() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException("Error writing preferences: " + file, e);
        }
    }
}
