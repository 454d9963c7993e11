/*
 * Builds the game's shared services once in create(), attaches achievement conditions to item
 * rewards, and switches between screens. The constructor only keeps the platform hooks it is
 * given. create() then makes one GameSettings object and passes that same instance to the stats,
 * style, unlockable, achievement, audio, sound, session, prompt and ad objects and to the premium
 * listener, so all of them share one settings state. Screens are built with the game itself as
 * argument, and create() shows the loading screen only after every service exists. render, resize,
 * pause and resume pass straight through to libGDX Game.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.utils.ObjectMap;
import com.fennorio.ovi.achievement.AchievementId;
import com.fennorio.ovi.achievement.AchievementManager;
import com.fennorio.ovi.achievement.DieAtPercentageAchievement;
import com.fennorio.ovi.achievement.UnlockableManager;
import com.fennorio.ovi.level.AvatarColor;
import com.fennorio.ovi.level.BallStyle;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.level.Skin;
import com.fennorio.ovi.level.TrailType;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.platform.Labeled;
import com.fennorio.ovi.platform.ReviewListener;
import com.fennorio.ovi.platform.analytics.AnalyticsTracker;
import com.fennorio.ovi.platform.position.PositionListener;
import com.fennorio.ovi.platform.manager.ReviewManager;
import com.fennorio.ovi.platform.marker.ReviewMarker;
import com.fennorio.ovi.platform.review.ReviewPrompt;
import com.fennorio.ovi.platform.trigger.ActivatableTrigger;
import com.fennorio.ovi.platform.trigger.TriggerResponder;
import com.fennorio.ovi.screens.AbstractCreditsScreen;
import com.fennorio.ovi.screens.CustomizeAvatarScreen;
import com.fennorio.ovi.screens.GameplayScreen;
import com.fennorio.ovi.screens.LoadingScreen;
import com.fennorio.ovi.screens.ParamKey;
import com.fennorio.ovi.screens.ScreenId;
import com.fennorio.ovi.screens.WorldSelectionScreen;
import com.fennorio.ovi.util.FrameRate;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;

public final class OviGame extends Game {

    public SpriteBatch spriteBatch;
    public ImmediateModeRenderer shapeRenderer;
    public GameAssets assets;
    public LevelStats levelStats;
    public AvatarStyleManager styleManager;
    public RateItPrompt rateItPrompt;
    public AdManager adManager;
    public AudioManager audioManager;
    public SoundController soundController;
    public SessionState sessionState;
    public AchievementManager achievementManager;
    public UnlockableManager shopManager;
    public ProgressStore progressStore;
    /**
     * Set by showScreen to the screen it has just built, then handed to setScreen. The screen
     * being replaced is read back through getScreen() instead.
     */
    private AbstractCreditsScreen currentScreen;
    private FPSLogger fpsLogger;
    /**
     * Platform hooks from the constructor. The private ones, adTrigger, adResponder and
     * reviewMarker, are only handed on inside create(): the first two to AdManager and the last to
     * SessionState.
     */
    public final AnalyticsTracker gameServices;
    public final ReviewManager premiumManager;
    public final ReviewPrompt analytics;
    private final ActivatableTrigger adTrigger;
    private final TriggerResponder adResponder;
    public final Labeled labeled;
    public final ReviewListener reviewListener;
    private final ReviewMarker reviewMarker;
    public final PositionListener positionListener;

    /**
     * This only stores the platform hooks. The other public fields stay null until create() builds
     * them.
     */
    public OviGame(final AnalyticsTracker gameServices,
            final ReviewManager premiumManager,
            final ReviewPrompt analytics,
            final ActivatableTrigger adTrigger,
            final TriggerResponder adResponder,
            final Labeled labeled,
            final ReviewListener reviewListener,
            final ReviewMarker reviewMarker,
            final PositionListener positionListener) {
        this.gameServices = gameServices;
        this.premiumManager = premiumManager;
        this.analytics = analytics;
        this.adTrigger = adTrigger;
        this.adResponder = adResponder;
        this.labeled = labeled;
        this.reviewListener = reviewListener;
        this.reviewMarker = reviewMarker;
        this.positionListener = positionListener;
    }

    // Sets up services, achievements and unlockables, then shows the loading screen.
    @Override
    public void create() {
        // LOG_DEBUG is the most verbose libGDX level, so both the debug warning below and every
        // Gdx.app.log line print. LOG_INFO would drop the debug line.
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Gdx.app.debug("DtP!", "WARNING!!! Debug Mode ON");
        Gdx.app.log("DtP!", "Creating game...");

        // gdx
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        fpsLogger = new FPSLogger();
        spriteBatch = new SpriteBatch();
        // These arguments ask libGDX for vertices with colours and one texture coordinate set but
        // no normals, using the default vertex capacity.
        shapeRenderer = new ImmediateModeRenderer20(false, true, 1);

        // Assets come first because the style manager, progress store, achievement manager, audio
        // manager and sound controller all take them as constructor arguments.
        assets = new GameAssets();

        // This one instance is shared by every manager below and captured by the premium listener,
        // so a flag set by one is the state the others read.
        GameSettings settings = new GameSettings();

        levelStats = new LevelStats(settings);
        styleManager = new AvatarStyleManager(assets, settings);
        progressStore = new ProgressStore(assets);
        shopManager = new UnlockableManager(settings);
        // The shop is filled with an Option for every item before AchievementManager receives it,
        // so every item rewarded further down already has an entry.
        preloadItemShop(shopManager);
        // gameServices is the only platform hook the achievement manager receives. Each of the
        // eight worlds then gets three achievements, for reaching LEVEL2, LEVEL3 and ENDLESS on
        // that world, 24 in all. The same ids reappear in the reward block, so renaming one means
        // changing both places.
        achievementManager = new AchievementManager(settings, levelStats, assets, styleManager, shopManager, gameServices);
        // World 1
        achievementManager.registerReachLevelOnWorld(
                AchievementId.GLORIOUS_MORNING, WorldId.GLORIOUS_MORNING, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.GLORIOUS_DAY, WorldId.GLORIOUS_MORNING, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.FLOW_MASTER, WorldId.GLORIOUS_MORNING, Level.ENDLESS);
        // World 2
        achievementManager.registerReachLevelOnWorld(
                AchievementId.TRIGONOMETRY, WorldId.TRIGONOMETRY, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.PYTHAGORAS, WorldId.TRIGONOMETRY, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.BOUNCE_MASTER, WorldId.TRIGONOMETRY, Level.ENDLESS);
        // World 3
        achievementManager.registerReachLevelOnWorld(
                AchievementId.MIDNIGHT_SUN, WorldId.MIDNIGHT_SUN, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.POLAR_NIGHT, WorldId.MIDNIGHT_SUN, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.WAVE_MASTER, WorldId.MIDNIGHT_SUN, Level.ENDLESS);
        // World 4
        achievementManager.registerReachLevelOnWorld(
                AchievementId.BROKEN_ARROW, WorldId.BROKEN_ARROW, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.NUCFLASH, WorldId.BROKEN_ARROW, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.DIVE_MASTER, WorldId.BROKEN_ARROW, Level.ENDLESS);
        // World 5
        achievementManager.registerReachLevelOnWorld(
                AchievementId.ACTIVE_WORLD_END, WorldId.ACTIVE_WORLD_END, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.WORLD_SAVIOUR, WorldId.ACTIVE_WORLD_END, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.GRAVITY_MASTER, WorldId.ACTIVE_WORLD_END, Level.ENDLESS);
        // World  6
        achievementManager.registerReachLevelOnWorld(
                AchievementId.POPPING_FLOWERS, WorldId.POPPING_FLOWERS, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.FLOWER_POWER, WorldId.POPPING_FLOWERS, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.JUMP_MASTER, WorldId.POPPING_FLOWERS, Level.ENDLESS);
        // World 7
        achievementManager.registerReachLevelOnWorld(
                AchievementId.SKY_FORTRESS, WorldId.SKY_FORTRESS, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.FORTRESS_TAKEN, WorldId.SKY_FORTRESS, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.ZIGZAG_MASTER, WorldId.SKY_FORTRESS, Level.ENDLESS);
        // World 8
        achievementManager.registerReachLevelOnWorld(
                AchievementId.BIT_BURNER, WorldId.BIT_BURNER, Level.LEVEL2);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.BINARY_101010, WorldId.BIT_BURNER, Level.LEVEL3);
        achievementManager.registerReachLevelOnWorld(
                AchievementId.BINARY_MASTER, WorldId.BIT_BURNER, Level.ENDLESS);
        // Streaks
        achievementManager.registerReachLevelOnManyWorlds(AchievementId.ALL_YOUR_BASE, Level.LEVEL2);
        achievementManager.registerReachLevelOnManyWorlds(AchievementId.ARE_BELONG_TO_US, Level.LEVEL3);
        // rewards
        achievementManager.registerReachLevel(AchievementId.SKILLED, Level.LEVEL3);
        achievementManager.registerReachLevel(AchievementId.ENDLESS_RUNNER, Level.ENDLESS);
        // global score
        achievementManager.registerOverallScore(AchievementId.THREEHUNDRED, 300);
        // Together with THREEHUNDRED above, the overall-score thresholds rise 300, 600, 1200,
        // 1800, and each has its own id, so a new tier needs both a new id and a new threshold.
        achievementManager.registerOverallScore(AchievementId.VERSATILE, 600);
        achievementManager.registerOverallScore(AchievementId.ALL_ROUNDER, 1200);
        achievementManager.registerOverallScore(AchievementId.THE_JOKER, 1800);
        // exact score
        achievementManager.registerExactScore(AchievementId.WAIT_WHAAAT, 2, false);
        achievementManager.registerExactScore(AchievementId.ARE_YOU_HUMAN, 999, true);
        // percentages
        achievementManager.registerPlayCount(AchievementId.PUFF_HARD, 20);
        // Play-count goals are 20, 100, 250 and 1000, each with its own PUFF id.
        achievementManager.registerPlayCount(AchievementId.PUFF_HARDER, 100);
        achievementManager.registerPlayCount(AchievementId.PUFF_HARDEST, 250);
        achievementManager.registerPlayCount(AchievementId.PUFF_HARDESTER, 1000);
        // OUCH is the only achievement registered from a ready-made object rather than through one
        // of the register helpers.
        achievementManager.register(new DieAtPercentageAchievement(AchievementId.OUCH));
        //social
        achievementManager.registerAction(AchievementId.SUPPORTER, "Rate \"Dash till Puff!\" and let us know what you think", false);
        // Each action achievement carries a description string. CURIOUS_FINGER is the only one
        // registered with true as its third argument.
        achievementManager.registerAction(AchievementId.SOCIALIZER, "Like our Facebook page", false);
        achievementManager.registerAction(AchievementId.SHOWOFF, "Share a score online", false);
        achievementManager.registerAction(AchievementId.CURIOUS_FINGER, "Puff the Game title", true);
        achievementManager.registerAction(AchievementId.MY_SEQUEL, "Download Dash till Puff 2", false);
        // Color bonus
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.GLORIOUS_MORNING, AvatarColor.BLUE_PURPLE);
        // Skin Unlocks
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.GLORIOUS_DAY, Skin.IRONMAN);
        // Every achievement registered above gets exactly one reward in this block, through
        // setColorReward, setSkinReward, setBallReward or setTrailReward, and each call passes
        // achievementManager.tracker first. An id left out here gets no reward, and this list is
        // the only place the pairing is written.
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.FLOW_MASTER, Skin.TEETH);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.MIDNIGHT_SUN, Skin.TONGUE);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.POLAR_NIGHT, Skin.DROP);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.WAVE_MASTER, Skin.ROBOT);
        // Color bonus
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.TRIGONOMETRY, AvatarColor.RED);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.PYTHAGORAS, Skin.GRUMPY);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.BOUNCE_MASTER, Skin.HAPPY);
        // Color bonus
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.BROKEN_ARROW, AvatarColor.GREEN);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.NUCFLASH, Skin.EYEBROWS);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.DIVE_MASTER, Skin.LIPS);
        // Color bonus
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.POPPING_FLOWERS, AvatarColor.INTENSE_ORANGE);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.FLOWER_POWER, Skin.TOTORO);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.JUMP_MASTER, Skin.BIRD);
        // Color bonus
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.ACTIVE_WORLD_END, AvatarColor.MAGENTA);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.WORLD_SAVIOUR, Skin.GLASSES);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.GRAVITY_MASTER, Skin.SAURON);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.SKY_FORTRESS, Skin.ROBOCOP);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.FORTRESS_TAKEN, Skin.SHIVA);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.ZIGZAG_MASTER, Skin.STAR);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.BIT_BURNER, Skin.SMILEY);
        // BINARY_101010 and SKILLED are the only achievements rewarded with a ball style.
        achievementManager.setBallReward(achievementManager.tracker, AchievementId.BINARY_101010, BallStyle.WHITE);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.BINARY_MASTER, Skin.FUGU);
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.VERSATILE, AvatarColor.LIME);
        // Trails
        achievementManager.setTrailReward(achievementManager.tracker, AchievementId.THREEHUNDRED, TrailType.VERTICAL_GRADIENT);
        // THREEHUNDRED, ALL_YOUR_BASE and ARE_BELONG_TO_US are the only three trail rewards.
        achievementManager.setTrailReward(achievementManager.tracker, AchievementId.ALL_YOUR_BASE, TrailType.BICOLOR);
        achievementManager.setTrailReward(achievementManager.tracker, AchievementId.ARE_BELONG_TO_US, TrailType.HALF_HALF);

        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.ALL_ROUNDER, Skin.RAINBOW);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.THE_JOKER, Skin.CYCLOP);
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.WAIT_WHAAAT, AvatarColor.LIGHT_BLUE);
        // Other avatars
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.PUFF_HARD, Skin.DUMB);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.PUFF_HARDER, Skin.BALL);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.PUFF_HARDEST, Skin.SPIDER);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.PUFF_HARDESTER, Skin.ANGRY);
        //Color
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.OUCH, AvatarColor.SOFT_ORANGE);
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.SOCIALIZER, AvatarColor.AQUAMARINE);
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.SHOWOFF, AvatarColor.INTENSE_MAGENTA);
        achievementManager.setColorReward(achievementManager.tracker, AchievementId.CURIOUS_FINGER, AvatarColor.BLUE);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.ARE_YOU_HUMAN, Skin.GOD);
        achievementManager.setBallReward(achievementManager.tracker, AchievementId.SKILLED, BallStyle.TRANSPARENT);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.ENDLESS_RUNNER, Skin.HEADPHONES);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.SUPPORTER, Skin.XX);
        achievementManager.setSkinReward(achievementManager.tracker, AchievementId.MY_SEQUEL, Skin.THUG);
        // The audio manager is built before SessionState and AdManager.initialize, both of which
        // receive it.
        audioManager = new AudioManager(assets, settings);
        soundController = new SoundController(assets, settings);
        sessionState = new SessionState(reviewMarker, settings, audioManager);
        // rateItPrompt must exist before AdManager, which takes it as a constructor argument.
        rateItPrompt = new RateItPrompt(settings);
        adManager = new AdManager(adTrigger, adResponder, settings, rateItPrompt);
        adManager.initialize(audioManager);
        // The listener keeps settings.adsRemoved in step with the premium state and writes
        // settings only when the flag changes.
        premiumManager.addListener(new ReviewManager.ManagerListener() {

            @Override
            public void onShown() {
                settings.setAdsRemoved(true);
                settings.save();
            }

            @Override
            public void onResult(boolean unlocked) {
                // Cases: unlocked with ads still on calls onShown, which sets and saves the flag.
                // Not unlocked with ads off clears and saves it. The two matching cases write
                // nothing.
                if (unlocked && !settings.adsRemoved) {
                    onShown();
                } else if (!unlocked && settings.adsRemoved) {
                    settings.setAdsRemoved(false);
                    settings.save();
                }
            }
        });
        // On Android the recording setting is only read and logged here; nothing else happens.
        if (FrameRate.getAppType() == Application.ApplicationType.Android) {
            boolean enabled = settings.recordingEnabled;
            Gdx.app.log("DtP!", "Initialize Everyplay? " + enabled);
        }

        // The loading screen comes last, after every field set in create() has been assigned.
        showScreen(ScreenId.LOADING_SCREEN);
    }

    /**
     * Registers an Option for every value of each item enum, and only then marks the premium items,
     * unlocked by the premium purchase.
     */
    private void preloadItemShop(UnlockableManager shopManager) {
        // Each map gets one entry per enum constant, keyed by the constant itself.
        for (AvatarColor o : AvatarColor.values()) {
            shopManager.colorUnlocks.put(o, new Option(o));
        }
        for (Skin o : Skin.values()) {
            shopManager.skinUnlocks.put(o, new Option(o));
        }
        for (TrailType o : TrailType.values()) {
            shopManager.trailUnlocks.put(o, new Option(o));
        }
        for (BallStyle o : BallStyle.values()) {
            shopManager.ballUnlocks.put(o, new Option(o));
        }

        // Premium items are two colours, five skins, two trails and three ball styles.
        shopManager.markUnlocked(AvatarColor.WHITE);
        shopManager.markUnlocked(AvatarColor.BLACK);

        shopManager.markUnlocked(Skin.KISS);
        shopManager.markUnlocked(Skin.EYE);
        shopManager.markUnlocked(Skin.MONOCLE);
        shopManager.markUnlocked(Skin.CAT);
        shopManager.markUnlocked(Skin.VAMPIRE);

        shopManager.markUnlocked(TrailType.DUAL);
        shopManager.markUnlocked(TrailType.TRIPLE);

        shopManager.markUnlocked(BallStyle.HALF);
        shopManager.markUnlocked(BallStyle.HALF_BLACK);
        shopManager.markUnlocked(BallStyle.GOLDEN);
    }

    /**
     * With the empty map, the world-selection and gameplay screens receive null ids, because
     * ObjectMap.get returns null for absent keys. Only the loading and avatar screens need no
     * parameters.
     */
    public void showScreen(ScreenId screenName) {
        showScreen(screenName, new ObjectMap<ParamKey, Object>());
    }

    public void showScreen(ScreenId screenName, ObjectMap<ParamKey, Object> param) {
        if (currentScreen == null) {
            ScreenId lastScreen = ScreenId.INIT_APP;
        }

        // Each call builds a new screen instance, even when the requested screen is already
        // showing.
        switch (screenName) {
            case LOADING_SCREEN:
                currentScreen = new LoadingScreen(this);
                break;
            case WORLD_SELECTION_SCREEN:
                // The value must be a WorldId: another type throws ClassCastException, and a
                // missing key gives null.
                WorldId id = (WorldId) param.get(ParamKey.WORLDSETTINGS);
                currentScreen = new WorldSelectionScreen(this, id);
                break;
            case GAMEPLAY_SCREEN:
                id = (WorldId) param.get(ParamKey.WORLDSETTINGS);
                // Gameplay reads two keys, WORLDSETTINGS and LEVELNUMBER, cast in the same way.
                Level levelNumber = (Level) param.get(ParamKey.LEVELNUMBER);
                currentScreen = new GameplayScreen(this, id, levelNumber);
                break;
            case CUSTOMIZE_AVATAR_SCREEN:
                currentScreen = new CustomizeAvatarScreen(this);
                break;
            default:
                // Any ScreenId without a case, such as INIT_APP, throws here before getScreen() is
                // touched, so the previous screen stays set.
                throw new IllegalArgumentException("Unknown Screen Name " + screenName);
        }
        // Game.setScreen only hides the screen it replaces; that screen is disposed here.
        if (getScreen() != null) {
            // dispose runs before setScreen, so Game.setScreen calls hide() on the replaced screen
            // after it has been disposed. The new screen was already constructed while the old one
            // was still alive.
            getScreen().dispose();
        }
        setScreen(currentScreen);
    }

    // Releases the renderers and the loaded assets.
    @Override
    public void dispose() {
        Gdx.app.log("DtP!", "Disposing game...");
        // Game.dispose hides the current screen but does not dispose it. The batch, the shape
        // renderer and the assets are released after that, in this order.
        super.dispose();

        Gdx.app.log("DtP!", "Disposing SpriteBatch...");
        spriteBatch.dispose();

        shapeRenderer.dispose();

        Gdx.app.log("DtP!", "Disposing assets...");
        assets.dispose();
    }

    @Override
    public void render() {
        // Game.render passes the frame delta to the current screen, if one is set.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log("DtP!", "Resizing game to: " + width + " x " + height);
        // Game.resize forwards the new size to the current screen's resize, if one is set.
        super.resize(width, height);
    }

    @Override
    public void pause() {
        Gdx.app.log("DtP!", "Pausing game...");
        // Like resume below, this logs and then lets Game forward the call to the current screen.
        super.pause();
    }

    @Override
    public void resume() {
        Gdx.app.log("DtP!", "Resuming game...");
        super.resume();
    }
}
