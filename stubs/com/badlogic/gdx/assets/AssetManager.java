// Stand-in for libGDX AssetManager: queues assets and loads one per update() from the real files
// (a font's or particle effect's atlas with it), then hands out the loaded objects. A missing file
// fails the load as in libGDX.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class AssetManager {

    private static final class Task {
        final String fileName;
        final Class<?> type;
        final Object params;

        Task(String fileName, Class<?> type, Object params) {
            this.fileName = fileName;
            this.type = type;
            this.params = params;
        }
    }

    private final InternalFileHandleResolver resolver;
    private final Map<String, Object> assets = new HashMap<>();
    private final Deque<Task> queue = new ArrayDeque<>();
    private int toLoad;
    private int loaded;

    public AssetManager(InternalFileHandleResolver resolver) {
        this.resolver = resolver;
    }

    /** load */
    public void load(String fileName, Class<?> type) {
        queue(fileName, type, null);
    }

    /** load, with a BitmapFontParameter */
    public void load(String fileName, Class<?> type, BitmapFontLoader.BitmapFontParameter params) {
        queue(fileName, type, params);
    }

    /** load, with a ParticleEffectParameter */
    public void load(String fileName, Class<?> type, ParticleEffectLoader.ParticleEffectParameter params) {
        queue(fileName, type, params);
    }

    private void queue(String fileName, Class<?> type, Object params) {
        if (queue.isEmpty()) {
            toLoad = 0;
            loaded = 0;
        }
        toLoad++;
        queue.add(new Task(fileName, type, params));
    }

    /** update: loads the next queued asset; true once nothing is left. */
    public boolean update() {
        Task task = queue.poll();
        if (task != null) {
            if (!assets.containsKey(task.fileName)) {
                try {
                    assets.put(task.fileName, load(task));
                } catch (RuntimeException ex) {
                    throw new RuntimeException("Couldn't load asset: " + task.fileName, ex);
                }
            }
            loaded++;
        }
        return queue.isEmpty();
    }

    /** finishLoading */
    public void finishLoading() {
        while (!update()) {
        }
    }

    /** getProgress */
    public float getProgress() {
        return toLoad == 0 ? 1f : loaded / (float) toLoad;
    }

    /** isLoaded */
    public boolean isLoaded(String fileName) {
        return assets.containsKey(fileName);
    }

    /** get: fails when the asset is not loaded. */
    @SuppressWarnings("unchecked")
    public <T> T get(String fileName) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return (T) asset;
    }

    /** unload: disposes the asset. */
    public void unload(String fileName) {
        Object asset = assets.remove(fileName);
        if (asset instanceof Disposable) ((Disposable) asset).dispose();
    }

    private Object load(Task task) {
        FileHandle file = resolver.resolve(task.fileName);
        if (!file.exists()) throw new RuntimeException("File not found: " + file);
        if (task.type == Texture.class) return new Texture(file);
        if (task.type == TextureAtlas.class) return new TextureAtlas(file);
        if (task.type == Music.class) return new Music();
        if (task.type == Sound.class) return new Sound();
        if (task.type == BitmapFont.class) {
            BitmapFontLoader.BitmapFontParameter p = (BitmapFontLoader.BitmapFontParameter) task.params;
            return new BitmapFont(file, p == null ? null : atlas(p.atlasName));
        }
        if (task.type == ParticleEffect.class) {
            ParticleEffectLoader.ParticleEffectParameter p = (ParticleEffectLoader.ParticleEffectParameter) task.params;
            return new ParticleEffect(file, p == null ? null : atlas(p.atlasFile));
        }
        throw new IllegalArgumentException("No loader for type: " + task.type.getName());
    }

    /** The atlas of that name, loaded first when it is not yet. */
    private TextureAtlas atlas(String fileName) {
        if (!assets.containsKey(fileName)) assets.put(fileName, new TextureAtlas(resolver.resolve(fileName)));
        return (TextureAtlas) assets.get(fileName);
    }
}
