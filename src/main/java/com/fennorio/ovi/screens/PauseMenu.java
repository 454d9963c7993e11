/*
 * Builds a pause overlay for the HUD stage: a Window with a wide play/pause button above a music
 * button and a menu button. All three buttons are made by Widgets.pulseButtonWithIcon. Play/pause
 * and menu presses play a click, then pass straight to the PauseListener given to the constructor.
 * The music button handles the toggle itself through AudioManager, SoundController and the saved
 * settings, then recolours its icon. The window only reaches the stage through handleShow, and
 * handleResize repeats the size and position the constructor sets.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.fennorio.ovi.AudioManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.Styled;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class PauseMenu {
    public interface PauseListener {
        void onPlayPause();

        void onMenu();
    }

    final Button menuButton, musicButton, playPauseButton;
    final Window root;
    /**
     * Read only in the constructor, for the tertiary colour of its style.
     */
    final Styled theme;
    final GameAssets assets;
    final AudioManager audioManager;
    final SoundController clickHandler;
    final LevelStats levelStats;
    final ViewportActorBounds stage;

    /**
     * The listener is called without a null check in the menu and play/pause handlers, so it must
     * be non-null.
     */
    public PauseMenu(OviGame game, Styled theme, ViewportActorBounds hudStage, final PauseListener listener) {
        this.theme = theme;
        assets = game.assets;
        audioManager = game.audioManager;
        clickHandler = game.soundController;
        levelStats = game.levelStats;
        stage = hudStage;

        // The theme's tertiary colour is the second border drawable of all three buttons.
        final Color backgroundColor = theme.getStyle().tertiary;
        menuButton = Widgets.pulseButtonWithIcon(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor),
                assets.getOverlay(Widgets.SHADE_80), new Image(assets.gameAtlas.getDrawable("menupause")), assets.resolution.scale);
        menuButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                listener.onMenu();
            }
        });
        final Image musicIcon = new Image(assets.gameAtlas.getDrawable("music"));
        // The starting icon colour follows the current music setting: white for on, light gray for
        // off. The music listener below keeps the colour in step after each press.
        if (audioManager.settings.musicOn) {
            musicIcon.setColor(Color.WHITE);
        }
        else {
            musicIcon.setColor(Color.LIGHT_GRAY);
        }
        musicButton = Widgets.pulseButtonWithIcon(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor),
                assets.getOverlay(Widgets.SHADE_80), musicIcon, assets.resolution.scale);
        musicButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                // One press sets music and click sound enabled to the same value. When turning
                // off, the loop stops before music is disabled. When turning on, the loop starts
                // only after both are enabled and levelStats.settings.save() has run.
                if (audioManager.settings.musicOn) {
                    audioManager.stopLoop();
                    audioManager.setMusicEnabled(false);
                    clickHandler.setSoundEnabled(false);
                    levelStats.settings.save();
                    musicIcon.setColor(Color.LIGHT_GRAY);
                }
                else {
                    audioManager.setMusicEnabled(true);
                    clickHandler.setSoundEnabled(true);
                    levelStats.settings.save();
                    audioManager.playLoop();
                    musicIcon.setColor(Color.WHITE);
                }
            }
        });
        Image playPauseIcon = new Image(assets.gameAtlas.getDrawable("playpause"));
        playPauseButton = Widgets.pulseButtonWithIcon(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor),
                assets.getOverlay(Widgets.SHADE_80), playPauseIcon, assets.resolution.scale);
        playPauseButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                listener.onPlayPause();
            }
        });

        Table table = new Table();
        table.defaults().pad(20);
        // The first row is a single play/pause cell spanning both columns, 130 high and filling
        // the width. The second row has music and menu at 90 by 90 each. Every cell carries the
        // default padding of 20.
        table.add(playPauseButton).height(130).expandX().fillX().colspan(2);
        table.row();
        table.add(musicButton).size(90, 90);
        table.add(menuButton).size(90, 90);

        // The window has an empty title and the SHADE_70 overlay as its background.
        Window.WindowStyle windowStyle = new Window.WindowStyle(assets.mediumFont, Color.WHITE, assets.getOverlay(Widgets.SHADE_70));
        root = new Window("", windowStyle);
        root.setResizable(false);
        // With keep-within-stage off, scene2d does not clamp the window back inside the stage, so
        // a position at getBottomEdge() stays as set.
        root.setKeepWithinStage(false);
        root.add(table).expand();
        // Width is the viewport's world width and height is getTopEdge(), with the lower left
        // corner at y = getBottomEdge(). For example, a top edge of 800 and a bottom edge of -40
        // give a window 800 high starting at y = -40.
        root.setSize(hudStage.getViewport().getWorldWidth(), hudStage.getTopEdge());
        root.setPosition(0, hudStage.getBottomEdge());
    }

    /**
     * Lays the window over the full width and the shown height of the stage after each resize.
     */
    public void handleResize() {
        root.setSize(stage.getViewport().getWorldWidth(), stage.getTopEdge());
        root.setPosition(0, stage.getBottomEdge());
    }

    public void handleShow() {
        // In scene2d, adding an actor that is already on the stage moves it to the end of the
        // children, so a repeat call draws the window on top.
        stage.addActor(root);
    }

}
