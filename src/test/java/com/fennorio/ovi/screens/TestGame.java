package com.fennorio.ovi.screens;

import com.badlogic.gdx.backends.android.AndroidServices;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.GameScreen;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.android.standin.UnpaidPremium;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.Labeled;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.marker.ReviewMarker;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerResponder;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * OviGame as the launcher builds it, on an 800 x 480 screen of the backend stand-in, loaded to world
 * selection; its hooks record each call as "Type.method[args]" (signed out, not premium).
 */
public final class TestGame {
    public final List<String> calls = new ArrayList<>();
    public final UnpaidPremium premium = new UnpaidPremium();
    public final OviGame game;
    public final AndroidServices services;

    public TestGame(File home) throws Exception {
        // Assets are read from src/main/assets, relative to the working directory, and preferences
        // go under home. The null context leaves Gdx.net null.
        services = new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), home, null)
                .install(800, 480);
        services.graphics.deltaTime = 1 / 30f;
        game = new OviGame(hook(AnalyticsTracker.class), premium, hook(ReviewPrompt.class),
                hook(ActivatableTrigger.class), hook(TriggerResponder.class), hook(Labeled.class),
                hook(ReviewListener.class), hook(ReviewMarker.class), hook(PositionListener.class));
        game.create();
        // Bounded at 20000 frames, about 667 s of game time. If world selection never appears, the
        // loop just ends and tests see whichever screen is current.
        for (int i = 0; i < 20000 && !(screen() instanceof WorldSelectionScreen); i++) frames(1);
        // the dimmer over world selection fades out and is removed
        frames(15);
    }

    @SuppressWarnings("unchecked")
    private <T> T hook(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object methods are answered here and not recorded: equals and hashCode by
                // identity, toString with the interface's name.
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            calls.add(type.getSimpleName() + "." + m.getName() + (args == null ? "" : Arrays.toString(args)));
            // Boolean queries answer false, String ones "1.0", and all others null.
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == String.class ? "1.0" : null;
        });
    }

    /** Frames of 1/30 s, as the backend runs them. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            services.runPosted();
            game.render();
        }
    }

    public AbstractCreditsScreen screen() throws Exception {
        // currentScreen is private to the game, so field finds it by reflection. A screen that is
        // not an AbstractCreditsScreen fails the cast.
        return (AbstractCreditsScreen) field(game, "currentScreen");
    }

    /** The gameplay screen for the world and level, as the level dialog's Go starts it. */
    public GameplayScreen play(WorldId world, Avatar.Level level) throws Exception {
        ObjectMap<ParamKey, Object> params = new ObjectMap<>();
        params.put(ParamKey.WORLDSETTINGS, world);
        params.put(ParamKey.LEVELNUMBER, level);
        game.showScreen(ScreenId.GAMEPLAY_SCREEN, params);
        // One frame runs after showScreen before the current screen is read and cast to gameplay.
        frames(1);
        return (GameplayScreen) screen();
    }

    /** A touch down (held) or up anywhere on the screen. */
    public static void touch(boolean down) {
        if (down) {
            Gdx.input.getInputProcessor().touchDown(400, 240, 0, 0);
        } else {
            Gdx.input.getInputProcessor().touchUp(400, 240, 0, 0);
        }
    }

    /** A tap at the middle of the actor, through the screen's input as the device gives it. */
    public static void click(Actor actor) {
        // Starts at the actor's centre in its own coordinates. Each step to the parent scales
        // about the origin and adds the position, ending in stage coordinates; rotation is not
        // applied. Example: a 100 x 40 actor at (10, 20) in an unscaled root at (0, 0) gives (60,
        // 40).
        float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
        for (Actor a = actor; a != null; a = a.getParent()) {
            x = (x - a.getOriginX()) * a.getScaleX() + a.getOriginX() + a.getX();
            y = (y - a.getOriginY()) * a.getScaleY() + a.getOriginY() + a.getY();
        }
        // Unprojecting device pixels (0, 0) and (1, 1) gives a stage origin and the stage size of
        // one pixel on each axis, signed where the viewport flips y. Dividing by it turns the
        // stage point back into device pixels, which holds while the viewport maps linearly.
        Vector3 o = actor.getStage().getViewport().unproject(new Vector3(0, 0, 0));
        Vector3 u = actor.getStage().getViewport().unproject(new Vector3(1, 1, 0));
        int sx = Math.round((x - o.x) / (u.x - o.x));
        int sy = Math.round((y - o.y) / (u.y - o.y));
        Gdx.input.getInputProcessor().touchDown(sx, sy, 0, 0);
        Gdx.input.getInputProcessor().touchUp(sx, sy, 0, 0);
    }

    public static GameScreen world(GameplayScreen play) {
        return play.world;
    }

    public static GameplayScreen.GameState state(GameplayScreen play) {
        return play.state;
    }

    public static Object field(Object owner, String name) throws Exception {
        // Walks the class and then each superclass, so private fields declared in a parent are
        // found; NoSuchFieldException names the field when none declares it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
