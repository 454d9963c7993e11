/*
 * Stage tests for a purchase dialog, the avatar carousel, a message panel and a fading rate
 * dialog, each driven by the touches a device would send. setUp installs the engine services over
 * a temporary home, loads the menu and nine-patch atlases and two fonts from src/main/assets, and
 * builds an 800 x 480 stage. The helpers turn stage positions into screen pixels (tap, screenX,
 * screenY), find an actor's centre across its parents (centre) and pick children by type (child).
 * frames and settle move time forward so that fades and scrolls can finish before the asserts.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.GameSettings;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.dialog.AvatarCarousel;
import com.fennorio.ovi.dialog.PremiumDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Dialogs, the carousel and panels on a stage, driven by touches as the device gives them. */
public class PanelsAndDialogsTest {

    /**
     * A fresh directory for each test, given to the engine as its local storage in place of a
     * device's files directory.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private GameAssets assets;
    private SoundController sound;
    private ViewportActorBounds stage;

    @Before
    public void setUp() {
        // Must come before the asset loads below, which read through Gdx.files.internal relative
        // to src/main/assets; no activity is passed.
        new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"), home.getRoot(), null)
                .install(800, 480);
        assets = new GameAssets();
        // Wrapping the atlas in a Skin lets its regions be looked up by name, such as the "gold"
        // drawable the carousel test uses.
        assets.uiAtlas = new Skin(atlas("data/SD/menu.txt"));
        assets.effectAtlas = new Skin(atlas("data/ninepatch.txt"));
        TextureAtlas fonts = atlas("data/font/fonts.txt");
        assets.mediumFont = new BitmapFont(file("data/font/fontmedium.fnt"), fonts.findRegion("fontmedium"));
        assets.smallFont = new BitmapFont(file("data/font/small.fnt"), fonts.findRegion("small"));
        // Both at the scale the loading screen gives them.
        assets.mediumFont.getData().setScale(0.6f, 0.6f);
        assets.smallFont.getData().setScale(0.6f, 0.6f);
        GameSettings settings = new GameSettings();
        settings.soundOn = false;
        sound = new SoundController(assets, settings);
        // An 800 x 480 screen shows the world 800 x 480, so stage y is 479 - screen y.
        stage = new ViewportActorBounds(new AdaptiveViewport(), new SpriteBatch());
        // Passing true centres the camera on the world, so stage (0, 0) is the screen's
        // bottom-left corner.
        stage.getViewport().update(800, 480, true);
    }

    @Test
    public void aDialogButtonActsOnATapOnItAndNotBesideIt() {
        // A one-element array, because the lambda cannot assign a captured local but can change an
        // element.
        int[] runs = {0};
        PremiumDialog dialog = new PremiumDialog(assets, sound, new Color(0, 1, 0, 1), () -> runs[0]++);
        dialog.setPosition(100, 40);
        stage.addActor(dialog);
        Actor buy = child(dialog, Button.class);
        // The button's centre in stage coordinates, with the dialog's offset of (100, 40) added
        // in.
        float[] at = centre(buy);

        tap(at[0], at[1]);
        assertEquals(1, runs[0]);
        // Beside the button, inside the dialog.
        tap(at[0] - buy.getWidth() / 2 - 5, at[1]);
        assertEquals(1, runs[0]);
    }

    @Test
    public void theCarouselSelectsTheSlotBroughtToTheCentre() {
        AvatarCarousel carousel = new AvatarCarousel(assets, sound);
        List<com.badlogic.gdx.graphics.Color> selected = new ArrayList<>();
        carousel.listener = selected::add;
        Color[] colors = {new Color(1, 0, 0, 1), new Color(0, 1, 0, 1), new Color(0, 0, 1, 1)};
        Array<AvatarCarousel.AvatarEntry> entries = new Array<>();
        for (Color color : colors) {
            entries.add(new AvatarCarousel.AvatarEntry(new Image(assets.uiAtlas.getDrawable("gold")), color, color));
        }
        // At 800 wide the carousel's centre is at stage x 400, where the later asserts look for
        // the selected slot.
        carousel.setSize(800, 370);
        stage.addActor(carousel);
        carousel.setEntries(entries);
        // The carousel's first child, then that child's first child: the group that holds one slot
        // per entry, in the order of the entries.
        Group content = (Group) ((Group) carousel.getChildren().get(0)).getChildren().get(0);
        Actor[] slots = {content.getChildren().get(0), content.getChildren().get(1), content.getChildren().get(2)};

        // One frame is enough for the listener to report the first entry before any touch.
        stage.act(0.02f);
        assertEquals(List.of(colors[0]), selected);
        // A tap on the next slot, half in view, scrolls it to the centre.
        float[] next = centre(slots[1]);
        assertTrue(next[0] < 800);
        tap(next[0], next[1]);
        settle();
        assertEquals(List.of(colors[0], colors[1]), selected);
        assertEquals(400, centre(slots[1])[0], 1);
        // The centred slot is drawn at 1.2 and the one moved out of the centre at 0.6.
        assertEquals(1.2f, slots[1].getScaleX(), 0.001f);
        assertEquals(0.6f, slots[0].getScaleX(), 0.001f);
        // Dragging one slot's width to the left brings the third one to the centre.
        stage.touchDown(400, screenY(185), 0, 0);
        stage.touchDragged(300, screenY(185), 0);
        stage.touchDragged(136, screenY(185), 0);
        stage.touchUp(136, screenY(185), 0, 0);
        settle();
        assertEquals(List.of(colors[0], colors[1], colors[2]), selected);
        assertEquals(400, centre(slots[2])[0], 1);
    }

    @Test
    public void aMessagePanelStaysForATapOnItAndGoesForATapBesideIt() {
        MessagePanel panel = new MessagePanel(assets, stage, "Saved", new Color(0, 0, 1, 1));
        panel.show();
        // The message panel is shown as soon as show() returns, with no fade to wait for.
        assertTrue(Panel2.isShown(panel));
        // show() adds actors to the root, and the panel body is the one at index 1.
        Actor body = stage.getRoot().getChildren().get(1);
        float[] at = centre(body);
        // 15 pixels below the body's top edge is inside it, so the panel stays; 10 pixels below
        // its bottom edge is outside it, so the panel goes.
        tap(at[0], body.getY() + body.getHeight() - 15);
        assertTrue(Panel2.isShown(panel));
        tap(at[0], body.getY() - 10);
        assertFalse(Panel2.isShown(panel));
        // Hiding takes every one of the panel's actors off the root.
        assertEquals(0, stage.getRoot().getChildren().size);

        panel.show();
        body = stage.getRoot().getChildren().get(1);
        // The OK button is the first Button inside the body's first Table.
        Actor ok = child((Group) child(body, Table.class), Button.class);
        at = centre(ok);
        tap(at[0], at[1]);
        assertFalse(Panel2.isShown(panel));
        assertEquals(0, stage.getRoot().getChildren().size);
    }

    @Test
    public void aFadingPanelIsShownOnceFadedInAndRemovedOnceFadedOut() {
        RateDialog dialog = new RateDialog(null, assets, stage, new Color(0, 0, 1, 1));
        dialog.show();
        Actor window = stage.getRoot().getChildren().get(1);
        // Right after show() the window is fully transparent and the panel counts as changing, not
        // as shown.
        assertTrue(Panel2.isTransitioning(dialog));
        assertEquals(0, window.getColor().a, 0.001f);
        // At 0.1 s a frame, the panel is not shown after 0.2 s but is shown after 0.5 s, so the
        // fade in ends between those times.
        frames(2);
        assertFalse(Panel2.isShown(dialog));
        frames(3);
        assertTrue(Panel2.isShown(dialog));
        assertEquals(1, window.getColor().a, 0.001f);

        dialog.hide();
        // The dialog is 0.1 s into its fade out when show() is called.
        frames(1);
        // A show while it fades out is dropped.
        dialog.show();
        frames(3);
        assertFalse(Panel2.isShown(dialog));
        // The fade out still completes, and no actor is left on the root.
        assertFalse(Panel2.isTransitioning(dialog));
        assertEquals(0, stage.getRoot().getChildren().size);
    }

    /**
     * Each frame moves time on by 0.1 s.
     */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            stage.act(0.1f);
        }
    }

    /** Two seconds of frames: the scroll pane's smooth scroll reaches where it was sent. */
    private void settle() {
        // 100 frames of 0.02 s give the two seconds; each frame both acts and draws, as the render
        // loop would.
        for (int i = 0; i < 100; i++) {
            stage.act(0.02f);
            stage.draw();
        }
    }

    private void tap(float x, float y) {
        // A press and a release at the same pixel with pointer 0 and button 0 make a tap.
        stage.touchDown(screenX(x), screenY(y), 0, 0);
        stage.touchUp(screenX(x), screenY(y), 0, 0);
    }

    private static int screenX(float stageX) {
        return Math.round(stageX);
    }

    private static int screenY(float stageY) {
        // Screen rows run downward, so stage y 0 maps to screen y 479 and stage y 479 maps to
        // screen y 0.
        return 479 - Math.round(stageY);
    }

    /** The actor's centre in stage coordinates, scaled about its origin. */
    private static float[] centre(Actor actor) {
        // The half-size is scaled about the origin. For example, x 10, width 40, origin 0 and
        // scale 1.2 give 10 + (20 - 0) * 1.2 = 34. Parents add only their position, not their
        // scale.
        float x = actor.getX() + actor.getOriginX() + (actor.getWidth() / 2 - actor.getOriginX()) * actor.getScaleX();
        float y = actor.getY() + actor.getOriginY() + (actor.getHeight() / 2 - actor.getOriginY()) * actor.getScaleY();
        for (Actor a = actor.getParent(); a != null; a = a.getParent()) {
            x += a.getX();
            y += a.getY();
        }
        return new float[] {x, y};
    }

    /**
     * Returns the first direct child of that type; a missing one fails the test with the type's
     * name.
     */
    private static Actor child(Actor parent, Class<?> type) {
        for (Actor child : ((Group) parent).getChildren()) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static FileHandle file(String path) {
        // Internal paths resolve against the assets directory given to install in setUp.
        return Gdx.files.internal(path);
    }

    private static TextureAtlas atlas(String path) {
        return new TextureAtlas(file(path));
    }
}
