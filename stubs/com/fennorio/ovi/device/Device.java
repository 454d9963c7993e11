// Stand-in for an Android device: launches AndroidLauncher under Robolectric on a landscape 4:3 screen
// of 800 x 600 pixels, the app's clock being the device's, and reads typed commands from standard input:
//   tap X Y | down X Y | up X Y   touches in screen pixels, y down (down again while down drags there)
//   key back                      the back key (it cancels a dialog that is showing)
//   press TEXT                    presses the showing dialog's button with that text (while a dialog
//                                 shows, touches don't reach the game)
//   home | open                   leaves the app as by the Home button (the activity is paused and
//                                 stopped) | comes back to it (restarted, started and resumed)
//   wait SECONDS                  runs the frames of that time
//   screen                        the current stage's visible actors: type (and the game's class), bounds
//                                 in screen pixels (left, top, width, height), label text, the atlas
//                                 region shown, checked / selected / disabled; during a run also the
//                                 play field's two stages
//   restart                       stops the activity and starts a new one, keeping the app's data
//   quit                          (or the end of the input)
// The game's log lines are printed as it logs them; after each command the device prints every
// activity the app started, every toast and dialog shown, and what changed in the analytics events
// and sessions, the game services connection, the music playing, the sounds played and the ads.
package com.fennorio.ovi.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector3;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.android.AndroidLauncher;
import com.fennorio.ovi.android.gameservices.AndroidGamePlayService;
import com.fennorio.ovi.android.standin.NoAdResponder;
import com.fennorio.ovi.android.standin.NoAdTrigger;
import com.flurry.android.FlurryAgent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h600dp-land-mdpi", instrumentedPackages = "com.fennorio.ovi")
public class Device {

    private static final String COMMANDS = "device: commands are tap X Y, down X Y, up X Y, key back, press TEXT,"
            + " home, open, wait SECONDS, screen, restart, quit";
    /** The game's atlases, whose drawables the screen names by region. */
    private static Skin[] skins = {};
    private ActivityController<AndroidLauncher> controller;
    /** The activity last started, still looked at once it has stopped. */
    public AndroidLauncher activity;
    private long downTime = -1;
    private boolean away;
    private int toastsSeen;
    private int dialogsSeen;
    private int eventsSeen;
    private int sessionsSeen;
    private boolean sessionActive;
    private final Map<Object, String> seen = new IdentityHashMap<>();
    private static final long FRAME_MILLIS = 1000 / 60;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        System.out.println(COMMANDS);
        start();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("device: the app crashed");
                e.printStackTrace(System.out);
                stop();
            }
            report();
        }
        stop();
        report();
    }

    /** Carries out one typed command, then runs what is due on the main looper. */
    public void command(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("restart")) {
            stop();
            report();
            start();
        } else if (w[0].isEmpty()) {
            return;
        } else if (controller == null) {
            System.out.println("device: the app is not running (restart or quit)");
        } else if (w[0].equals("open") && away) {
            away = false;
            controller.restart().resume();
        } else if (away && !w[0].matches("wait|screen")) {
            System.out.println("device: the app is in the background (open, wait, restart or quit)");
        } else if (w[0].equals("home")) {
            away = true;
            downTime = -1;
            // Only pause and stop run here. On an Android device, leaving an activity by the Home
            // button also has the system call its onSaveInstanceState, which this device never
            // calls, so nothing the activity saves there is tested.
            controller.pause().stop();
        } else if (w[0].equals("press") && w.length > 1) {
            press(line.trim().substring(5).trim());
        } else if (w[0].matches("tap|down|up") && w.length == 3 && showingDialog() != null) {
            System.out.println("device: a dialog is showing; it takes the touch");
        } else if (w[0].matches("tap|down|up") && w.length == 3) {
            float x = Float.parseFloat(w[1]);
            float y = Float.parseFloat(w[2]);
            if (!w[0].equals("up")) {
                touch(downTime < 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            }
            if (w[0].equals("tap")) {
                idle(0.05f);
            }
            if (!w[0].equals("down")) {
                touch(MotionEvent.ACTION_UP, x, y);
            }
        } else if (w[0].equals("key") && w.length == 2 && w[1].equals("back")) {
            Dialog dialog = showingDialog();
            if (dialog != null) {
                dialog.cancel();
            } else {
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (w[0].equals("wait") && w.length == 2) {
            idle(Float.parseFloat(w[1]));
        } else if (w[0].equals("screen")) {
            System.out.print(screen());
        } else {
            System.out.println(COMMANDS);
        }
        if (controller != null) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (controller.get().isFinishing()) {
                stop();
                System.out.println("device: the app finished");
            }
        }
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses the showing dialog's button that has the given text. */
    private static void press(String text) {
        Dialog dialog = showingDialog();
        if (dialog instanceof AlertDialog) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                android.widget.Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == android.view.View.VISIBLE
                        && text.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        System.out.println("device: no button \"" + text + "\" on a showing dialog");
    }

    public void start() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
    }

    private void stop() {
        if (controller != null) {
            ActivityController<AndroidLauncher> old = controller;
            controller = null;
            downTime = -1;
            try {
                if (away) {
                    away = false;
                    old.destroy();
                } else {
                    old.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                System.out.println("device: the app crashed on stopping");
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Runs the frames of that time on the main looper. While the game's assets load in the
     * background, the frames take real time, as a device's do.
     */
    private void idle(float seconds) {
        long end = Math.round(seconds * 1000);
        for (long done = 0; done < end; done += FRAME_MILLIS) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MILLIS, end - done)));
            if (loading()) {
                try {
                    Thread.sleep(FRAME_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private boolean loading() {
        Object game = controller == null ? null : controller.get().getApplicationListener();
        return game instanceof OviGame && ((OviGame) game).assets != null
                && !((OviGame) game).assets.assetManager.isFinished();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime < 0 ? now : downTime, now, action, x, y, 0);
        controller.get().dispatchTouchEvent(event);
        event.recycle();
        if (action == MotionEvent.ACTION_UP) {
            downTime = -1;
        }
    }

    /** Prints what the app started, showed and changed since the last report. */
    private void report() {
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("device: activity started: " + describe(intent));
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("device: toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<FlurryAgent.Event> events = FlurryAgent.getEvents();
        for (; eventsSeen < events.size(); eventsSeen++) {
            System.out.println("device: analytics event: " + events.get(eventsSeen).id() + " "
                    + events.get(eventsSeen).params());
        }
        if (sessionActive && (FlurryAgent.getSessionsStarted() > sessionsSeen || !FlurryAgent.isSessionActive())) {
            System.out.println("device: analytics session ended");
        }
        if (FlurryAgent.getSessionsStarted() > sessionsSeen) {
            System.out.println("device: analytics session started");
        }
        sessionsSeen = FlurryAgent.getSessionsStarted();
        sessionActive = FlurryAgent.isSessionActive();
        if (activity != null && activity.getApplicationListener() != null) {
            AndroidGamePlayService services = (AndroidGamePlayService) valueOfType(activity, AndroidLauncher.class,
                    AndroidGamePlayService.class);
            changed("game services", "disconnected", "game services", services.isSignedIn() ? "connected" : "disconnected");
            OviGame game = (OviGame) activity.getApplicationListener();
            AssetManager assets = game.assets.assetManager;
            for (String name : new TreeSet<>(Arrays.asList(assets.getAssetNames().toArray(String.class)))) {
                Object asset = assets.get(name);
                if (asset instanceof Music) {
                    Music music = (Music) asset;
                    changed(music, "stopped", "music " + name, (music.isPlaying()
                            ? String.format("playing, volume %.1f%s", music.getVolume(), music.isLooping() ? ", looping" : "")
                            : "stopped"));
                } else if (asset instanceof AndroidSound) {
                    changed(asset, "0", "sound " + name + " played", ((AndroidSound) asset).plays);
                }
            }
            NoAdTrigger trigger = (NoAdTrigger) valueOfType(game, OviGame.class, NoAdTrigger.class);
            NoAdResponder responder = (NoAdResponder) valueOfType(game, OviGame.class, NoAdResponder.class);
            changed(trigger, "off", "ad trigger", trigger.active ? "on" : "off");
            changed(responder, "0", "an ad asked for", responder.requests);
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            if (dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("device: dialog: " + Shadows.shadowOf(alert).getTitle() + ": "
                        + Shadows.shadowOf(alert).getMessage() + " ["
                        + alert.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
                        + alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "] (press one, or key back to cancel)");
            }
        }
    }

    /** Prints the thing's state when it is not the one last seen (at first, the given one). */
    private void changed(Object thing, String first, String label, String state) {
        if (!state.equals(seen.getOrDefault(thing, first))) {
            System.out.println("device: " + label + ": " + state);
        }
        seen.put(thing, state);
    }

    /** Prints the line when the count has grown since it was last seen. */
    private void changed(Object thing, String first, String line, int count) {
        String last = seen.getOrDefault(thing, first);
        if (count > Integer.parseInt(last)) {
            System.out.println("device: " + line + (count - Integer.parseInt(last) > 1
                    ? " (" + (count - Integer.parseInt(last)) + " times)" : ""));
        }
        seen.put(thing, Integer.toString(count));
    }

    private static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            s.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                s.append(' ').append(key).append('=').append(value instanceof Intent
                        ? "[" + describe((Intent) value) + "]" : value instanceof Object[]
                        ? Arrays.toString((Object[]) value) : "\"" + value + "\"");
            }
        }
        return s.toString();
    }

    /** The current screen's stage as text: each actor on screen, indented under its parent. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Object game = controller.get().getApplicationListener();
        Object current = ((Game) game).getScreen();
        Stage stage = (Stage) valueOfType(current, current == null ? null : current.getClass(), Stage.class);
        if (stage == null) {
            return "device: no stage on screen\n";
        }
        out.append("device: screen ").append(current.getClass().getSimpleName()).append('\n');
        GameAssets assets = ((OviGame) game).assets;
        skins = new Skin[] {assets.gameAtlas, assets.uiAtlas, assets.backgroundAtlas, assets.effectAtlas, assets.loadingAtlas};
        print(stage, out);
        GameScreen world = (GameScreen) valueOfType(current, current.getClass(), GameScreen.class);
        if (world != null) {
            out.append("device: play field, background stage\n");
            print(world.backgroundStage, out);
            out.append("device: play field, foreground stage\n");
            print(world.foregroundStage, out);
        }
        return out.toString();
    }

    /** Prints the stage's actors, mapped to screen pixels through its own viewport. */
    private static void print(Stage stage, StringBuilder out) {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        Vector3 origin = stage.getViewport().unproject(new Vector3());
        Vector3 corner = stage.getViewport().unproject(vector(width, height));
        float[] toScreen = {width / (corner.x - origin.x), origin.x, height / (corner.y - origin.y), origin.y};
        print(stage.getRoot(), 0, 0, 1, 1, 1, toScreen, new float[] {0, 0, width, height}, "", out);
    }

    /** The name of the atlas region a drawable shows, or null. */
    private static String regionName(Drawable drawable) {
        for (Skin skin : skins) {
            String name = skin == null || drawable == null ? null : skin.find(drawable);
            if (name != null) {
                return name;
            }
        }
        if (drawable instanceof NinePatchDrawable) {
            NinePatch patch = ((NinePatchDrawable) drawable).getPatch();
            for (Skin skin : skins) {
                for (AtlasRegion atlasRegion : skin == null ? new Array<AtlasRegion>() : skin.getAtlas().getRegions()) {
                    if (atlasRegion.findValue("split") != null && atlasRegion.getTexture() == patch.getTexture()
                            && atlasRegion.getRegionWidth() == patch.getTotalWidth()
                            && atlasRegion.getRegionHeight() == patch.getTotalHeight()) {
                        return atlasRegion.name;
                    }
                }
            }
        }
        TextureRegion region = drawable instanceof TextureRegionDrawable ? ((TextureRegionDrawable) drawable).getRegion()
                : drawable instanceof SpriteDrawable ? ((SpriteDrawable) drawable).getSprite() : null;
        return region instanceof AtlasRegion ? ((AtlasRegion) region).name
                : region instanceof AtlasSprite ? ((AtlasSprite) region).getAtlasRegion().name : null;
    }

    private static Vector3 vector(float x, float y) {
        Vector3 v = new Vector3();
        v.x = x;
        v.y = y;
        return v;
    }

    /**
     * Prints the actor and its children if they show within the clip (left, top, right, bottom on
     * screen; a scroll pane clips its widget); px, py, sx, sy take the parent's coordinates to the stage's.
     */
    private static void print(Actor actor, float px, float py, float sx, float sy, float alpha, float[] toScreen,
            float[] clip, String indent, StringBuilder out) {
        alpha *= actor.getColor().a;
        if (alpha <= 0) {
            return;
        }
        float x = px + sx * (actor.getX() + actor.getOriginX() - actor.getOriginX() * actor.getScaleX());
        float y = py + sy * (actor.getY() + actor.getOriginY() - actor.getOriginY() * actor.getScaleY());
        sx *= actor.getScaleX();
        sy *= actor.getScaleY();
        float left = (x - toScreen[1]) * toScreen[0];
        float right = (x + sx * actor.getWidth() - toScreen[1]) * toScreen[0];
        float top = (y + sy * actor.getHeight() - toScreen[3]) * toScreen[2];
        float bottom = (y - toScreen[3]) * toScreen[2];
        float[] bounds = {Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom)};
        boolean shown = bounds[0] < clip[2] && bounds[2] > clip[0] && bounds[1] < clip[3] && bounds[3] > clip[1];
        if (shown) {
            StringBuilder s = new StringBuilder("  " + indent + role(actor));
            if (!actor.getClass().getName().startsWith("com.badlogic.")) {
                s.append(' ').append(actor.getClass().getName().replaceAll(".*\\.", ""));
            }
            s.append(String.format(" [%.0f %.0f %.0f %.0f]", bounds[0], bounds[1], bounds[2] - bounds[0],
                    bounds[3] - bounds[1]));
            if (actor instanceof Label) {
                s.append(" \"").append(((Label) actor).getText()).append('"');
            }
            String region = regionName(actor instanceof Image
                    ? ((Image) actor).getDrawable()
                    : actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button && ((com.badlogic.gdx.scenes.scene2d.ui.Button) actor).getStyle() != null
                    ? ((com.badlogic.gdx.scenes.scene2d.ui.Button) actor).getStyle().up : null);
            if (region != null) {
                s.append(' ').append(region);
            }
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button && ((com.badlogic.gdx.scenes.scene2d.ui.Button) actor).isChecked()) {
                s.append(" checked");
            }
            if (Boolean.TRUE.equals(valueNamed(actor, "selected"))) {
                s.append(" selected");
            }
            if (actor.getTouchable() == Touchable.disabled) {
                s.append(" disabled");
            }
            out.append(s).append('\n');
        }
        if (actor instanceof ScrollPane) {
            clip = new float[] {Math.max(clip[0], bounds[0]), Math.max(clip[1], bounds[1]),
                    Math.min(clip[2], bounds[2]), Math.min(clip[3], bounds[3])};
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                print(child, x, y, sx, sy, alpha, toScreen, clip, shown ? indent + "  " : indent, out);
            }
        }
    }

    private static String role(Actor actor) {
        return actor instanceof Label ? "Label"
                : actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button ? "Button"
                : actor instanceof Window ? "Window"
                : actor instanceof ScrollPane ? "ScrollPane"
                : actor instanceof Table ? "Table"
                : actor instanceof Image ? "Image"
                : actor instanceof Group ? "Group" : "Actor";
    }

    /** The first non-null field value of the given type, declared in the class or its superclasses. */
    private static Object valueOfType(Object owner, Class<?> from, Class<?> type) {
        for (Class<?> c = from; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (type.isAssignableFrom(field.getType()) || field.getType().isAssignableFrom(type)) {
                    field.setAccessible(true);
                    try {
                        Object value = field.get(owner);
                        if (type.isInstance(value)) {
                            return value;
                        }
                    } catch (IllegalAccessException | IllegalArgumentException | NullPointerException e) {
                        // a static field of another kind
                    }
                }
            }
        }
        return null;
    }

    private static Object valueNamed(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // look further up
            }
        }
        return null;
    }
}
