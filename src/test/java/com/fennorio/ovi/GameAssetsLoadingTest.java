/*
 * Checks that after loading, GameAssets supplies every looked-up region, drawable, font, particle
 * effect, sound and music clip at each of three screen sizes. load starts OviGame with all nine
 * platform hooks built as dynamic proxies, renders until the game atlas is set, and returns the
 * assets. The test then calls each getter and fails on any exception, empty font, effect without
 * emitters or null clip.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.backends.android.AndroidServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Difficulty;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.platform.Labeled;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.manager.ReviewManager;
import com.fennorio.ovi.platform.marker.ReviewMarker;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerResponder;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/** What GameAssets hands out once LoadingScreen, as OviGame shows it first, has loaded the assets. */
public class GameAssetsLoadingTest {

    /**
     * A new folder for each screen size keeps preferences from one load out of the next.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /** The regions other classes ask of the main, menu and background atlases by name. */
    private static final String[] MAIN = {"shadow", "highscoredot", "pentarect", "pentarectglow", "polyrect",
            "polyrectglow", "eyeglow", "pause", "menupause", "music", "playpause", "resultshome", "share",
            "rankings", "watchreplay", "everyplaylogo", "enablereplays"};
    /**
     * These names, like MAIN, are only looked up; the test relies on the lookup failing for an
     * absent region.
     */
    private static final String[] MENU = {"check", "puff", "rankingssquared", "editavatar", "gold", "rifter",
            "libgdx", "tutojump", "tutoupwards", "tutodownwards", "tutogravity", "tutotappy", "tutowave",
            "tutobounce", "tutosaw", "signinon", "signinoff", "signouton", "signoutoff", "gamecenter",
            "controller", "dtp2", "credits", "moregames", "rate", "facebooksmall", "twittersmall"};

    @Test
    public void everyRegionFontSoundAndEffectIsThereAtEachResolution() throws Exception {
        // The sizes are in the order of GameAssets.Resolution, as the assertion below checks by
        // index.
        int[][] screens = {{800, 480}, {1024, 768}, {1920, 1080}};
        for (int r = 0; r < screens.length; r++) {
            GameAssets assets = load(screens[r][0], screens[r][1], home.newFolder());
            assertEquals(GameAssets.Resolution.values()[r], assets.resolution);
            // Getters are called for every enum value, and results are not inspected, so only a
            // thrown error fails here.
            for (Skin skin : Skin.values()) assets.getAvatarFrame(skin);
            for (BallStyle ball : BallStyle.values()) assets.getBall(ball);
            for (TrailType trail : TrailType.values()) assets.getTrailDrawable(trail);
            for (Difficulty difficulty : Difficulty.values()) assets.getDifficultyDrawable(difficulty);
            // Six sample velocities from 0 to 70 are passed to each of the four velocity-dependent
            // getters.
            for (float velocity : new float[] {0, 12, 18, 28, 44, 70}) {
                assets.getCircle(velocity);
                assets.getCircleGlow(velocity);
                assets.getTriangle(velocity);
                assets.getTriangleGlow(velocity);
            }
            assets.getWatchVideo();
            assets.getSelected();
            assets.getLock();
            assets.getLockedAvatar();
            assets.getAchievement();
            assets.getSquare();
            assets.getSquareGlow();
            assets.getBackground();
            assets.getBackArrow();
            // Getters that take a colour are exercised with white only.
            assets.getOverlay(Color.WHITE);
            assets.getOverlayRegion();
            assets.getWhiteBorder(Color.WHITE);
            assets.getSelectorArrowLeft(Color.WHITE);
            assets.getSelectorArrowRight(Color.WHITE);
            for (String name : MAIN) assets.gameAtlas.getDrawable(name);
            for (String name : MENU) assets.uiAtlas.getDrawable(name);
            assets.backgroundAtlas.getDrawable("groundgrey");
            assets.getBicolorTrail();
            assets.getBlinkingTrail();
            for (BitmapFont font : new BitmapFont[] {assets.mediumFont,
                    assets.smallFont, assets.bigNumbersFont, assets.bigLettersFont}) {
                // A font counts as loaded when it has a positive line height and a texture region.
                assertTrue(font.getLineHeight() > 0 && font.getRegion() != null);
            }
            for (ParticleEffect effect : new ParticleEffect[] {assets.puffEffect,
                    assets.etherEffect, assets.frictionEffect, assets.bigPuffEffect, assets.lineBreakEffect}) {
                // Each effect must have at least one emitter.
                assertTrue(effect.getEmitters().size > 0);
            }
            for (Object clip : new Object[] {assets.clickSound, assets.gameStartSound, assets.gameOverSound,
                    assets.levelUpSound, assets.swooshSound, assets.accomplishedSound, assets.menuMusic, assets.conclusionMusic,
                    assets.gloriousMorningMusic, assets.falconArmadaMusic, assets.activeMusic, assets.poppingFlowersMusic, assets.skyFortressMusic, assets.midnightSunMusic, assets.bitBurnerMusic}) {
                // Sounds and music are checked only for null.
                assertTrue(clip != null);
            }
        }
    }

    /** Starts the game on a screen of that size and renders until LoadingScreen has handed the assets over. */
    private static GameAssets load(int width, int height, File home) {
        // Backend at the given size, with assets from src/main/assets and preferences in home.
        AndroidServices services = new AndroidServices(Application.ApplicationType.Android, new File("src/main/assets"),
                home, null).install(width, height);
        // Fixed frame step of 1/30 s.
        services.graphics.deltaTime = 1 / 30f;
        OviGame game = new OviGame(hook(AnalyticsTracker.class), hook(ReviewManager.class), hook(ReviewPrompt.class),
                hook(ActivatableTrigger.class), hook(TriggerResponder.class), hook(Labeled.class),
                hook(ReviewListener.class), hook(ReviewMarker.class), hook(PositionListener.class));
        game.create();
        // Each frame first runs services.runPosted and then render. The loop stops once gameAtlas
        // is set, or after 20000 frames if it never is.
        for (int i = 0; i < 20000 && game.assets.gameAtlas == null; i++) {
            services.runPosted();
            game.render();
        }
        // If loading never finished, the getters in the test fail instead of this loop.
        return game.assets;
    }

    @SuppressWarnings("unchecked")
    private static <T> T hook(Class<T> type) {
        // Every hook method returns false for boolean, 0 for int, an empty String for String and
        // null otherwise, so the game-services hook reports signed out.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, m, args) -> m.getReturnType() == boolean.class ? (Object) false
                        : m.getReturnType() == int.class ? 0 : m.getReturnType() == String.class ? "" : null);
    }
}
