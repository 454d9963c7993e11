// Stand-in for the services libGDX's Android backend installs in Gdx: the application (logging,
// type, preferences kept in files, runnables posted to the next frame, exit), graphics (the
// screen's size, the frame's delta time, the GL stand-in), input (the processor the activity feeds,
// the caught keys), files (internal files are the app's assets, copied to a folder), net (openURI
// as an ACTION_VIEW intent) and audio (music and sounds that keep their state). Its graphics, input
// and audio build on gdx-backend-headless's mocks; what the game and the engine don't call stays
// plain.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.IntSet;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AndroidServices implements Application {

    /** The screen's size and the frame's delta time, set by the activity (or a test), and the GL. */
    public static class ScreenGraphics extends MockGraphics {
        public int width;
        public int height;
        public float deltaTime;
        private final GL20 gl = AndroidGL20.create();

        @Override
        public GL20 getGL20() {
            return gl;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getBackBufferWidth() {
            return width;
        }

        @Override
        public int getBackBufferHeight() {
            return height;
        }

        @Override
        public float getDeltaTime() {
            return deltaTime;
        }
    }

    /** The input processor the activity hands touches and keys to, and the keys the game catches. */
    public static class TouchInput extends MockInput {
        private final IntSet caught = new IntSet();
        private InputProcessor processor;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        @Override
        public void setCatchKey(int keycode, boolean catchKey) {
            if (catchKey) {
                caught.add(keycode);
            } else {
                caught.remove(keycode);
            }
        }

        @Override
        public boolean isCatchKey(int keycode) {
            return caught.contains(keycode);
        }
    }

    /** Internal files are the app's assets in a folder; the other kinds are plain paths. */
    public static class AssetFiles implements Files {
        private final File assets;

        public AssetFiles(File assets) {
            this.assets = assets;
        }

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            File file = type == FileType.Internal ? new File(assets, path) : new File(path);
            return new FileHandle(file, type) {
            };
        }

        @Override
        public FileHandle classpath(String path) {
            return getFileHandle(path, FileType.Classpath);
        }

        @Override
        public FileHandle internal(String path) {
            return getFileHandle(path, FileType.Internal);
        }

        @Override
        public FileHandle external(String path) {
            return getFileHandle(path, FileType.External);
        }

        @Override
        public FileHandle absolute(String path) {
            return getFileHandle(path, FileType.Absolute);
        }

        @Override
        public FileHandle local(String path) {
            return getFileHandle(path, FileType.Local);
        }

        @Override
        public String getExternalStoragePath() {
            return null;
        }

        @Override
        public boolean isExternalStorageAvailable() {
            return false;
        }

        @Override
        public String getLocalStoragePath() {
            return null;
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return false;
        }
    }

    /** openURI starts an ACTION_VIEW intent; this stand-in has no network. */
    public static class IntentNet implements Net {
        private final Context context;

        public IntentNet(Context context) {
            this.context = context;
        }

        @Override
        public boolean openURI(String uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public void sendHttpRequest(HttpRequest httpRequest, HttpResponseListener httpResponseListener) {
            // Always throws here; libGDX's Android backend performs the request.
            throw new UnsupportedOperationException("no network here");
        }

        @Override
        public void cancelHttpRequest(HttpRequest httpRequest) {
        }

        @Override
        public boolean isHttpRequestPending(HttpRequest httpRequest) {
            return false;
        }

        @Override
        public ServerSocket newServerSocket(Protocol protocol, String hostname, int port, ServerSocketHints hints) {
            throw new UnsupportedOperationException("no network here");
        }

        @Override
        public ServerSocket newServerSocket(Protocol protocol, int port, ServerSocketHints hints) {
            throw new UnsupportedOperationException("no network here");
        }

        @Override
        public Socket newClientSocket(Protocol protocol, String host, int port, SocketHints hints) {
            throw new UnsupportedOperationException("no network here");
        }
    }

    public final ScreenGraphics graphics = new ScreenGraphics();
    public final TouchInput input = new TouchInput();
    public final Audio audio = new MockAudio() {
        @Override
        public Music newMusic(FileHandle file) {
            return new AndroidMusic();
        }

        @Override
        public Sound newSound(FileHandle file) {
            return new AndroidSound();
        }
    };
    public ApplicationListener listener;
    /** Set by exit(); the activity finishes when it sees it. */
    public boolean exitRequested;
    private final ApplicationType type;
    private final File preferencesDir;
    private final Files files;
    private final Net net;
    private final Map<String, Preferences> preferences = new HashMap<>();
    private final Array<Runnable> runnables = new Array<>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<>();
    private ApplicationLogger logger;
    private int logLevel = LOG_INFO;

    /**
     * Services of an app of that type: its assets in a folder, its preferences in another, intents
     * started from the context (null: no net).
     */
    public AndroidServices(ApplicationType type, File assets, File preferencesDir, Context context) {
        GdxNativesLoader.load();
        this.type = type;
        this.preferencesDir = preferencesDir;
        files = new AssetFiles(assets);
        net = context == null ? null : new IntentNet(context);
    }

    /** Puts these services in Gdx, with the screen's size. */
    public AndroidServices install(int width, int height) {
        graphics.width = width;
        graphics.height = height;
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.net = net;
        Gdx.audio = audio;
        Gdx.gl = Gdx.gl20 = graphics.getGL20();
        return this;
    }

    /** Runs the runnables posted so far; the activity calls it once a frame, before render. */
    public void runPosted() {
        Array<Runnable> due;
        synchronized (runnables) {
            due = new Array<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : due) {
            runnable.run();
        }
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return net;
    }

    @Override
    public void log(String tag, String message) {
        // Prints straight to System.out or System.err; the logger set through setApplicationLogger
        // is stored but never used, unlike libGDX, which logs through it.
        if (logLevel >= LOG_INFO) System.out.println(tag + ": " + message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        log(tag, message + ": " + exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) System.err.println(tag + ": " + message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        error(tag, message + ": " + exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) System.out.println(tag + ": " + message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        debug(tag, message + ": " + exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        logger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return logger;
    }

    @Override
    public ApplicationType getType() {
        return type;
    }

    @Override
    public int getVersion() {
        // Always 0 here; libGDX's Android backend returns the device's SDK level.
        return 0;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        // Always 0 here; libGDX's Android backend reports the native heap's allocated size.
        return 0;
    }

    @Override
    public Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name,
                n -> new HeadlessPreferences(new FileHandle(new File(preferencesDir, n))));
    }

    @Override
    public Clipboard getClipboard() {
        // Null here; libGDX's Android backend returns a clipboard.
        return null;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        exitRequested = true;
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        // Listeners are only stored: nothing here calls their pause, resume or dispose, which
        // libGDX's backend does with the activity's lifecycle.
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }
}
