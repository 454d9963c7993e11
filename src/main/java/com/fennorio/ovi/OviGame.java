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

/**
 * Application entry point. It holds the shared services and managers, keeps the platform hooks
 * passed in at construction, and switches screens by ScreenId.
 */
public final class OviGame extends Game {

    public SpriteBatch spriteBatch;
    public ImmediateModeRenderer shapeRenderer;
    public GameAssets assets;
    public LevelStats loader;
    public AvatarStyleManager screenFactory;
    public RateItPrompt viewportHolder;
    public AdManager levelManager;
    public AudioManager progressManager;
    public SoundController saveManager;
    public SessionState avatarManager;
    public AchievementManager levelSelector;
    public UnlockableManager shopManager;
    public ProgressStore soundManager;
    private AbstractCreditsScreen currentScreen;
    private FPSLogger stage;
    public final AnalyticsTracker platform;
    public final ReviewManager achievementListener;
    public final ReviewPrompt everyplayTracker;
    private final ActivatableTrigger levelConfigs;
    private final TriggerResponder storeConfigs;
    public final Labeled labeled;
    public final ReviewListener reviewListener;
    private final ReviewMarker avatarConfig;
    public final PositionListener positionListener;

    /**
     * This only stores the platform hooks. The other public fields stay null until create() builds
     * them.
     */
    public OviGame(final AnalyticsTracker platform,
            final ReviewManager achievementListener,
            final ReviewPrompt everyplayTracker,
            final ActivatableTrigger levelConfigs,
            final TriggerResponder storeConfigs,
            final Labeled labeled,
            final ReviewListener reviewListener,
            final ReviewMarker avatarConfig,
            final PositionListener positionListener) {
        this.platform = platform;
        this.achievementListener = achievementListener;
        this.everyplayTracker = everyplayTracker;
        this.levelConfigs = levelConfigs;
        this.storeConfigs = storeConfigs;
        this.labeled = labeled;
        this.reviewListener = reviewListener;
        this.avatarConfig = avatarConfig;
        this.positionListener = positionListener;
    }

    // Sets up services, achievements and unlockables, then shows the loading screen.
    @Override
    public void create() {
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Gdx.app.debug("DtP!", "WARNING!!! Debug Mode ON");
        Gdx.app.log("DtP!", "Creating game...");

        // gdx
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        stage = new FPSLogger();
        spriteBatch = new SpriteBatch();
        shapeRenderer = new ImmediateModeRenderer20(false, true, 1);

        assets = new GameAssets();

        // Every manager built below shares this one settings instance, so a flag changed through
        // one of them is seen by all.
        GameSettings settings = new GameSettings();

        loader = new LevelStats(settings);
        screenFactory = new AvatarStyleManager(assets, settings);
        soundManager = new ProgressStore(assets);
        shopManager = new UnlockableManager(settings);
        // The shop gets an entry for every colour, skin, trail and ball style before
        // AchievementManager is built. This also happens before the reward mappings below name
        // those items.
        preloadItemShop(shopManager);
        levelSelector = new AchievementManager(settings, loader, assets, screenFactory, shopManager, platform);
        // World 1
        levelSelector.unlockLevel(
                AchievementId.GLORIOUS_MORNING, WorldId.GLORIOUS_MORNING, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.GLORIOUS_DAY, WorldId.GLORIOUS_MORNING, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.FLOW_MASTER, WorldId.GLORIOUS_MORNING, Level.ENDLESS);
        // World 2
        levelSelector.unlockLevel(
                AchievementId.TRIGONOMETRY, WorldId.TRIGONOMETRY, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.PYTHAGORAS, WorldId.TRIGONOMETRY, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.BOUNCE_MASTER, WorldId.TRIGONOMETRY, Level.ENDLESS);
        // World 3
        levelSelector.unlockLevel(
                AchievementId.MIDNIGHT_SUN, WorldId.MIDNIGHT_SUN, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.POLAR_NIGHT, WorldId.MIDNIGHT_SUN, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.WAVE_MASTER, WorldId.MIDNIGHT_SUN, Level.ENDLESS);
        // World 4
        levelSelector.unlockLevel(
                AchievementId.BROKEN_ARROW, WorldId.BROKEN_ARROW, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.NUCFLASH, WorldId.BROKEN_ARROW, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.DIVE_MASTER, WorldId.BROKEN_ARROW, Level.ENDLESS);
        // World 5
        levelSelector.unlockLevel(
                AchievementId.ACTIVE_WORLD_END, WorldId.ACTIVE_WORLD_END, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.WORLD_SAVIOUR, WorldId.ACTIVE_WORLD_END, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.GRAVITY_MASTER, WorldId.ACTIVE_WORLD_END, Level.ENDLESS);
        // World  6
        levelSelector.unlockLevel(
                AchievementId.POPPING_FLOWERS, WorldId.POPPING_FLOWERS, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.FLOWER_POWER, WorldId.POPPING_FLOWERS, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.JUMP_MASTER, WorldId.POPPING_FLOWERS, Level.ENDLESS);
        // World 7
        levelSelector.unlockLevel(
                AchievementId.SKY_FORTRESS, WorldId.SKY_FORTRESS, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.FORTRESS_TAKEN, WorldId.SKY_FORTRESS, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.ZIGZAG_MASTER, WorldId.SKY_FORTRESS, Level.ENDLESS);
        // World 8
        levelSelector.unlockLevel(
                AchievementId.BIT_BURNER, WorldId.BIT_BURNER, Level.LEVEL2);
        levelSelector.unlockLevel(
                AchievementId.BINARY_101010, WorldId.BIT_BURNER, Level.LEVEL3);
        levelSelector.unlockLevel(
                AchievementId.BINARY_MASTER, WorldId.BIT_BURNER, Level.ENDLESS);
        // Streaks
        levelSelector.unlockStreak(AchievementId.ALL_YOUR_BASE, Level.LEVEL2);
        levelSelector.unlockStreak(AchievementId.ARE_BELONG_TO_US, Level.LEVEL3);
        // rewards
        levelSelector.unlockReward(AchievementId.SKILLED, Level.LEVEL3);
        levelSelector.unlockReward(AchievementId.ENDLESS_RUNNER, Level.ENDLESS);
        // global score
        levelSelector.unlockScore(AchievementId.THREEHUNDRED, 300);
        levelSelector.unlockScore(AchievementId.VERSATILE, 600);
        levelSelector.unlockScore(AchievementId.ALL_ROUNDER, 1200);
        levelSelector.unlockScore(AchievementId.THE_JOKER, 1800);
        // exact score
        levelSelector.unlockExactScore(AchievementId.WAIT_WHAAAT, 2, false);
        levelSelector.unlockExactScore(AchievementId.ARE_YOU_HUMAN, 999, true);
        // percentages
        levelSelector.unlockPercent(AchievementId.PUFF_HARD, 20);
        levelSelector.unlockPercent(AchievementId.PUFF_HARDER, 100);
        levelSelector.unlockPercent(AchievementId.PUFF_HARDEST, 250);
        levelSelector.unlockPercent(AchievementId.PUFF_HARDESTER, 1000);
        // OUCH is registered as its own achievement object rather than through a threshold helper.
        levelSelector.register(new DieAtPercentageAchievement(AchievementId.OUCH));
        //social
        levelSelector.unlockAction(AchievementId.SUPPORTER, "Rate \"Dash till Puff!\" and let us know what you think", false);
        levelSelector.unlockAction(AchievementId.SOCIALIZER, "Like our Facebook page", false);
        levelSelector.unlockAction(AchievementId.SHOWOFF, "Share a score online", false);
        levelSelector.unlockAction(AchievementId.CURIOUS_FINGER, "Puff the Game title", true);
        levelSelector.unlockAction(AchievementId.MY_SEQUEL, "Download Dash till Puff 2", false);
        // Color bonus
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.GLORIOUS_MORNING, AvatarColor.BLUE_PURPLE);
        // Skin Unlocks
        levelSelector.recordCount(levelSelector.tracker, AchievementId.GLORIOUS_DAY, Skin.IRONMAN);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.FLOW_MASTER, Skin.TEETH);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.MIDNIGHT_SUN, Skin.TONGUE);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.POLAR_NIGHT, Skin.DROP);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.WAVE_MASTER, Skin.ROBOT);
        // Color bonus
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.TRIGONOMETRY, AvatarColor.RED);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.PYTHAGORAS, Skin.GRUMPY);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.BOUNCE_MASTER, Skin.HAPPY);
        // Color bonus
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.BROKEN_ARROW, AvatarColor.GREEN);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.NUCFLASH, Skin.EYEBROWS);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.DIVE_MASTER, Skin.LIPS);
        // Color bonus
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.POPPING_FLOWERS, AvatarColor.INTENSE_ORANGE);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.FLOWER_POWER, Skin.TOTORO);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.JUMP_MASTER, Skin.BIRD);
        // Color bonus
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.ACTIVE_WORLD_END, AvatarColor.MAGENTA);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.WORLD_SAVIOUR, Skin.GLASSES);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.GRAVITY_MASTER, Skin.SAURON);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.SKY_FORTRESS, Skin.ROBOCOP);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.FORTRESS_TAKEN, Skin.SHIVA);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.ZIGZAG_MASTER, Skin.STAR);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.BIT_BURNER, Skin.SMILEY);
        levelSelector.recordAction(levelSelector.tracker, AchievementId.BINARY_101010, BallStyle.WHITE);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.BINARY_MASTER, Skin.FUGU);
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.VERSATILE, AvatarColor.LIME);
        // Trails
        levelSelector.recordRating(levelSelector.tracker, AchievementId.THREEHUNDRED, TrailType.VERTICAL_GRADIENT);
        levelSelector.recordRating(levelSelector.tracker, AchievementId.ALL_YOUR_BASE, TrailType.BICOLOR);
        levelSelector.recordRating(levelSelector.tracker, AchievementId.ARE_BELONG_TO_US, TrailType.HALF_HALF);

        levelSelector.recordCount(levelSelector.tracker, AchievementId.ALL_ROUNDER, Skin.RAINBOW);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.THE_JOKER, Skin.CYCLOP);
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.WAIT_WHAAAT, AvatarColor.LIGHT_BLUE);
        // Other avatars
        levelSelector.recordCount(levelSelector.tracker, AchievementId.PUFF_HARD, Skin.DUMB);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.PUFF_HARDER, Skin.BALL);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.PUFF_HARDEST, Skin.SPIDER);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.PUFF_HARDESTER, Skin.ANGRY);
        //Color
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.OUCH, AvatarColor.SOFT_ORANGE);
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.SOCIALIZER, AvatarColor.AQUAMARINE);
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.SHOWOFF, AvatarColor.INTENSE_MAGENTA);
        levelSelector.recordBonus(levelSelector.tracker, AchievementId.CURIOUS_FINGER, AvatarColor.BLUE);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.ARE_YOU_HUMAN, Skin.GOD);
        levelSelector.recordAction(levelSelector.tracker, AchievementId.SKILLED, BallStyle.TRANSPARENT);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.ENDLESS_RUNNER, Skin.HEADPHONES);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.SUPPORTER, Skin.XX);
        levelSelector.recordCount(levelSelector.tracker, AchievementId.MY_SEQUEL, Skin.THUG);
        // SessionState takes the AudioManager, and AdManager takes the RateItPrompt, so these
        // constructions must stay in this order.
        progressManager = new AudioManager(assets, settings);
        saveManager = new SoundController(assets, settings);
        avatarManager = new SessionState(avatarConfig, settings, progressManager);
        viewportHolder = new RateItPrompt(settings);
        levelManager = new AdManager(levelConfigs, storeConfigs, settings, viewportHolder);
        // AdManager is initialized with the AudioManager right after it is built.
        levelManager.initialize(progressManager);
        // Keeps settings.adsRemoved in step with the ReviewManager callbacks and saves only when
        // the flag changes.
        achievementListener.addListener(new ReviewManager.ManagerListener() {

            @Override
            public void onShown() {
                settings.setAdsRemoved(true);
                settings.save();
            }

            @Override
            public void onResult(boolean unlocked) {
                // A result that matches the stored flag writes nothing. True goes through onShown;
                // false clears the flag only if it was set.
                if (unlocked && !settings.adsRemoved) {
                    onShown();
                } else if (!unlocked && settings.adsRemoved) {
                    settings.setAdsRemoved(false);
                    settings.save();
                }
            }
        });
        // This check only logs whether recording is enabled; nothing else depends on it.
        if (FrameRate.getFps() == Application.ApplicationType.Android) {
            boolean enabled = settings.recordingEnabled;
            Gdx.app.log("DtP!", "Initialize Everyplay? " + enabled);
        }

        // The loading screen is always the first one shown, and it gets an empty parameter map.
        showScreen(ScreenId.LOADING_SCREEN);
    }

    /**
     * Registers an Option for every value of each item enum, and only then marks the premium items,
     * unlocked by the premium purchase.
     */
    private void preloadItemShop(UnlockableManager shopManager) {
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
     * Passes an empty map, which suits only screens that read no parameters.
     */
    public void showScreen(ScreenId screenName) {
        showScreen(screenName, new ObjectMap<ParamKey, Object>());
    }

    public void showScreen(ScreenId screenName, ObjectMap<ParamKey, Object> param) {
        if (currentScreen == null) {
            ScreenId lastScreen = ScreenId.INIT_APP;
        }

        // WORLD_SELECTION_SCREEN reads WORLDSETTINGS, and GAMEPLAY_SCREEN also reads LEVELNUMBER.
        // A missing key is cast and passed on as whatever the map returns.
        switch (screenName) {
            case LOADING_SCREEN:
                currentScreen = new LoadingScreen(this);
                break;
            case WORLD_SELECTION_SCREEN:
                WorldId id = (WorldId) param.get(ParamKey.WORLDSETTINGS);
                currentScreen = new WorldSelectionScreen(this, id);
                break;
            case GAMEPLAY_SCREEN:
                id = (WorldId) param.get(ParamKey.WORLDSETTINGS);
                Level levelNumber = (Level) param.get(ParamKey.LEVELNUMBER);
                currentScreen = new GameplayScreen(this, id, levelNumber);
                break;
            case CUSTOMIZE_AVATAR_SCREEN:
                currentScreen = new CustomizeAvatarScreen(this);
                break;
            // Any other id, INIT_APP included, throws.
            default:
                throw new IllegalArgumentException("Unknown Screen Name " + screenName);
        }
        // Game.setScreen only hides the screen it replaces; that screen is disposed here.
        if (getScreen() != null) {
            getScreen().dispose();
        }
        setScreen(currentScreen);
    }

    // Releases the renderers and the loaded assets.
    @Override
    public void dispose() {
        Gdx.app.log("DtP!", "Disposing game...");
        super.dispose();

        Gdx.app.log("DtP!", "Disposing SpriteBatch...");
        spriteBatch.dispose();

        shapeRenderer.dispose();

        Gdx.app.log("DtP!", "Disposing assets...");
        assets.dispose();
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log("DtP!", "Resizing game to: " + width + " x " + height);
        super.resize(width, height);
    }

    @Override
    public void pause() {
        Gdx.app.log("DtP!", "Pausing game...");
        super.pause();
    }

    @Override
    public void resume() {
        Gdx.app.log("DtP!", "Resuming game...");
        super.resume();
    }
}
