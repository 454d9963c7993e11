// Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication): an
// Activity that installs the engine's services (AndroidServices: the window's size, the app's assets
// as internal files, preferences in the app's files, net, audio, the GL stand-in), creates the
// game, renders it once a frame on the main looper, hands touches and keys to the input processor,
// passes pause, resume and dispose on with the activity's lifecycle, and finishes when the game
// exits.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AndroidApplication extends Activity {

    private static final long FRAME_MILLIS = 1000 / 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private AndroidServices services;
    private long lastFrame;
    private boolean resumedOnce;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            services.graphics.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            services.runPosted();
            listener.render();
            if (services.exitRequested) {
                finish();
            } else {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    /**
     * Gives the game the whole window (no title bar), installs the engine's services, then creates
     * the game and gives it the window's size.
     */
    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        File assets = new File(getCacheDir(), "assets");
        copyAssets("", assets);
        services = new AndroidServices(Application.ApplicationType.Android, assets, new File(getFilesDir(), "prefs"), this)
                .install(metrics.widthPixels, metrics.heightPixels);
        services.listener = listener;
        listener.create();
        listener.resize(services.graphics.getWidth(), services.graphics.getHeight());
    }

    public ApplicationListener getApplicationListener() {
        return listener;
    }

    /** The assets are packed in the app; the engine's internal files read them from a copy. */
    private void copyAssets(String path, File to) {
        try {
            String[] names = getAssets().list(path);
            if (names == null || names.length == 0) {
                to.getParentFile().mkdirs();
                try (InputStream in = getAssets().open(path)) {
                    Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return;
            }
            for (String name : names) {
                copyAssets(path.isEmpty() ? name : path + "/" + name, new File(to, name));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading asset: " + path, e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) {
            listener.resume();
        }
        resumedOnce = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        listener.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputProcessor processor = services.input.getInputProcessor();
        if (processor == null) {
            return true;
        }
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Keys go to the input processor; back leaves the activity unless the game catches it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (services.input.getInputProcessor() != null) {
            services.input.getInputProcessor().keyDown(keyCode);
        }
        return services.input.isCatchKey(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (services.input.getInputProcessor() != null) {
            services.input.getInputProcessor().keyUp(keyCode);
        }
        return services.input.isCatchKey(keyCode) || super.onKeyUp(keyCode, event);
    }
}
