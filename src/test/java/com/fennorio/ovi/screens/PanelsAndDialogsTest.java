package com.fennorio.ovi.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.l;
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

/** Dialogs, the carousel and panels on a stage, driven by touches as the device gives them. */
public class PanelsAndDialogsTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private GameAssets assets;
    private SoundController sound;
    private ViewportActorBounds stage;

    @Before
    public void setUp() {
        com.badlogic.gdx.g.a = new a_2(a_2.a.a, home.getRoot());
        com.badlogic.gdx.g.b = new Graphics(800, 480);
        com.badlogic.gdx.g.e = new e_2(new File("src/main/assets"));
        assets = new GameAssets();
        assets.uiAtlas = new com.badlogic.gdx.f.a.b.g(atlas("data/SD/menu.txt"));
        assets.effectAtlas = new com.badlogic.gdx.f.a.b.g(atlas("data/ninepatch.txt"));
        l fonts = atlas("data/font/fonts.txt");
        assets.normalTint = new b(file("data/font/fontmedium.fnt"), fonts);
        assets.whiteTint = new b(file("data/font/small.fnt"), fonts);
        // Both at the scale the loading screen gives them.
        assets.normalTint.a.a(0.6f, 0.6f);
        assets.whiteTint.a.a(0.6f, 0.6f);
        GameSettings settings = new GameSettings();
        settings.soundOn = false;
        sound = new SoundController(assets, settings);
        // An 800 x 480 screen shows the world 800 x 480, so stage y is 479 - screen y.
        stage = new ViewportActorBounds(new AdaptiveViewport(), new com.badlogic.gdx.graphics.g2d.k());
        stage.b.a(800, 480, true);
    }

    @Test
    public void aDialogButtonActsOnATapOnItAndNotBesideIt() {
        int[] runs = {0};
        PremiumDialog dialog = new PremiumDialog(assets, sound, new Color(0, 1, 0, 1), () -> runs[0]++);
        dialog.a(100, 40);
        stage.a(dialog);
        b_2 buy = child(dialog, com.badlogic.gdx.f.a.b.a.class);
        float[] at = centre(buy);

        tap(at[0], at[1]);
        assertEquals(1, runs[0]);
        // Beside the button, inside the dialog.
        tap(at[0] - buy.i_3 / 2 - 5, at[1]);
        assertEquals(1, runs[0]);
    }

    @Test
    public void theCarouselSelectsTheSlotBroughtToTheCentre() {
        AvatarCarousel carousel = new AvatarCarousel(assets, sound);
        List<com.badlogic.gdx.graphics.b> selected = new ArrayList<>();
        carousel.listener = selected::add;
        Color[] colors = {new Color(1, 0, 0, 1), new Color(0, 1, 0, 1), new Color(0, 0, 1, 1)};
        Array<AvatarCarousel.AvatarEntry> entries = new Array<>();
        for (Color color : colors) {
            entries.add(new AvatarCarousel.AvatarEntry(new com.badlogic.gdx.f.a.b.d(assets.uiAtlas.c("gold")), color, color));
        }
        carousel.c(800, 370);
        stage.a(carousel);
        carousel.setEntries(entries);
        com.badlogic.gdx.f.a.e content = (com.badlogic.gdx.f.a.e) ((com.badlogic.gdx.f.a.e) carousel.q_3.get(0)).q_3.get(0);
        b_2[] slots = {content.q_3.get(0), content.q_3.get(1), content.q_3.get(2)};

        stage.a(0.02f);
        assertEquals(List.of(colors[0]), selected);
        // A tap on the next slot, half in view, scrolls it to the centre.
        float[] next = centre(slots[1]);
        assertTrue(next[0] < 800);
        tap(next[0], next[1]);
        stage.a(0.02f);
        stage.a(0.02f);
        assertEquals(List.of(colors[0], colors[1]), selected);
        assertEquals(400, centre(slots[1])[0], 1);
        assertEquals(1.2f, slots[1].m_3, 0.001f);
        assertEquals(0.6f, slots[0].m_3, 0.001f);
        // Dragging one slot's width to the left brings the third one to the centre.
        stage.a(400, screenY(185), 0, 0);
        stage.a(300, screenY(185), 0);
        stage.a(136, screenY(185), 0);
        stage.b(136, screenY(185), 0, 0);
        stage.a(0.02f);
        assertEquals(List.of(colors[0], colors[1], colors[2]), selected);
        assertEquals(400, centre(slots[2])[0], 1);
    }

    @Test
    public void aMessagePanelStaysForATapOnItAndGoesForATapBesideIt() {
        MessagePanel panel = new MessagePanel(assets, stage, "Saved", new Color(0, 0, 1, 1));
        panel.show();
        assertTrue(Panel2.isShown(panel));
        b_2 body = stage.d.q_3.get(1);
        float[] at = centre(body);
        tap(at[0], body.h_3 + body.j_3 - 15);
        assertTrue(Panel2.isShown(panel));
        tap(at[0], body.h_3 - 10);
        assertFalse(Panel2.isShown(panel));
        assertEquals(0, stage.d.q_3.size);

        panel.show();
        body = stage.d.q_3.get(1);
        b_2 ok = child((com.badlogic.gdx.f.a.e) child(body, com.badlogic.gdx.f.a.b.h.class), com.badlogic.gdx.f.a.b.a.class);
        at = centre(ok);
        tap(at[0], at[1]);
        assertFalse(Panel2.isShown(panel));
        assertEquals(0, stage.d.q_3.size);
    }

    @Test
    public void aFadingPanelIsShownOnceFadedInAndRemovedOnceFadedOut() {
        RateDialog dialog = new RateDialog(null, assets, stage, new Color(0, 0, 1, 1));
        dialog.show();
        b_2 window = stage.d.q_3.get(1);
        assertTrue(Panel2.isTransitioning(dialog));
        assertEquals(0, window.p.L, 0.001f);
        frames(2);
        assertFalse(Panel2.isShown(dialog));
        frames(3);
        assertTrue(Panel2.isShown(dialog));
        assertEquals(1, window.p.L, 0.001f);

        dialog.hide();
        frames(1);
        // A show while it fades out is dropped.
        dialog.show();
        frames(3);
        assertFalse(Panel2.isShown(dialog));
        assertFalse(Panel2.isTransitioning(dialog));
        assertEquals(0, stage.d.q_3.size);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            stage.a(0.1f);
        }
    }

    private void tap(float x, float y) {
        stage.a(screenX(x), screenY(y), 0, 0);
        stage.b(screenX(x), screenY(y), 0, 0);
    }

    private static int screenX(float stageX) {
        return Math.round(stageX);
    }

    private static int screenY(float stageY) {
        return 479 - Math.round(stageY);
    }

    /** The actor's centre in stage coordinates, scaled about its origin. */
    private static float[] centre(b_2 actor) {
        float x = actor.g_3 + actor.k + (actor.i_3 / 2 - actor.k) * actor.m_3;
        float y = actor.h_3 + actor.l + (actor.j_3 / 2 - actor.l) * actor.n;
        for (b_2 a = actor.b_3; a != null; a = a.b_3) {
            x += a.g_3;
            y += a.h_3;
        }
        return new float[] {x, y};
    }

    private static b_2 child(b_2 parent, Class<?> type) {
        for (b_2 child : ((com.badlogic.gdx.f.a.e) parent).q_3) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static com.badlogic.gdx.c.a file(String path) {
        return com.badlogic.gdx.g.e.a(path, e_2.a.Internal);
    }

    private static l atlas(String path) {
        return new l(file(path));
    }
}
