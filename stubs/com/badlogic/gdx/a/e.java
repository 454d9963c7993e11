// Stand-in for libGDX AssetManager: queues assets and loads one per update() from the real files
// (a font's or particle effect's atlas with it), then hands out the loaded objects. A missing file
// fails the load as in libGDX.
package com.badlogic.gdx.a;

import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.utils.g;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class e {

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

    private final com.badlogic.gdx.a.a.a.a resolver;
    private final Map<String, Object> assets = new HashMap<>();
    private final Deque<Task> queue = new ArrayDeque<>();
    private int toLoad;
    private int loaded;

    public e(com.badlogic.gdx.a.a.a.a resolver) {
        this.resolver = resolver;
    }

    /** load */
    public void b(String fileName, Class<?> type) {
        queue(fileName, type, null);
    }

    /** load, with a BitmapFontParameter */
    public void a(String fileName, Class<?> type, com.badlogic.gdx.a.a.c.a params) {
        queue(fileName, type, params);
    }

    /** load, with a ParticleEffectParameter */
    public void a(String fileName, Class<?> type, com.badlogic.gdx.a.a.i.a params) {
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
    public boolean a() {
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
    public void b() {
        while (!a()) {
        }
    }

    /** getProgress */
    public float c() {
        return toLoad == 0 ? 1f : loaded / (float) toLoad;
    }

    /** isLoaded */
    public boolean c(String fileName) {
        return assets.containsKey(fileName);
    }

    /** get: fails when the asset is not loaded. */
    @SuppressWarnings("unchecked")
    public <T> T a(String fileName) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + fileName);
        return (T) asset;
    }

    /** unload: disposes the asset. */
    public void b(String fileName) {
        Object asset = assets.remove(fileName);
        if (asset instanceof g) ((g) asset).d();
    }

    private Object load(Task task) {
        com.badlogic.gdx.c.a file = resolver.resolve(task.fileName);
        if (!file.exists()) throw new RuntimeException("File not found: " + file);
        if (task.type == n.class) return new n(file);
        if (task.type == l.class) return new l(file);
        if (task.type == com.badlogic.gdx.b.a.class) return new com.badlogic.gdx.b.a();
        if (task.type == com.badlogic.gdx.b.b.class) return new com.badlogic.gdx.b.b();
        if (task.type == b.class) {
            com.badlogic.gdx.a.a.c.a p = (com.badlogic.gdx.a.a.c.a) task.params;
            return new b(file, p == null ? null : atlas(p.g));
        }
        if (task.type == f.class) {
            com.badlogic.gdx.a.a.i.a p = (com.badlogic.gdx.a.a.i.a) task.params;
            return new f(file, p == null ? null : atlas(p.b));
        }
        throw new IllegalArgumentException("No loader for type: " + task.type.getName());
    }

    /** The atlas of that name, loaded first when it is not yet. */
    private l atlas(String fileName) {
        if (!assets.containsKey(fileName)) assets.put(fileName, new l(resolver.resolve(fileName)));
        return (l) assets.get(fileName);
    }
}
