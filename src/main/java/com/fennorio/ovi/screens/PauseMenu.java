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

/**
 * The pause window is built once, in the constructor. The listener must not be null, because the
 * play/pause and menu presses call it directly.
 */
public final class PauseMenu {
    public interface PauseListener {
        void onPlayPause();

        void onMenu();
    }

    final Button menuButton, musicButton, playPauseButton;
    final Window root;
    final Styled theme;
    final GameAssets skin;
    final AudioManager settings;
    final SoundController clickHandler;
    final LevelStats musicPlayer;
    final ViewportActorBounds screen;

    public PauseMenu(OviGame game, Styled theme, ViewportActorBounds gameScreen, final PauseListener listener) {
        this.theme = theme;
        skin = game.assets;
        settings = game.progressManager;
        clickHandler = game.saveManager;
        musicPlayer = game.loader;
        screen = gameScreen;

        final Color backgroundColor = theme.getStyle().tertiary;
        menuButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(Color.WHITE),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), new Image(skin.gameAtlas.getDrawable("menupause")), skin.resolution.scale);
        menuButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.refreshSound();
                listener.onMenu();
            }
        });
        final Image musicIcon = new Image(skin.gameAtlas.getDrawable("music"));
        // The icon tint reflects the music setting at construction time only.
        if (settings.settings.musicOn) {
            musicIcon.setColor(Color.WHITE);
        }
        else {
            musicIcon.setColor(Color.LIGHT_GRAY);
        }
        musicButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(Color.WHITE),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), musicIcon, skin.resolution.scale);
        musicButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.refreshSound();
                // One press sets music and click sound enabled to the same value. When turning
                // off, the loop stops before music is disabled. When turning on, the loop starts
                // only after both are enabled and musicPlayer.settings.save() has run.
                if (settings.settings.musicOn) {
                    settings.stopLoop();
                    settings.setMusicEnabled(false);
                    clickHandler.setSoundEnabled(false);
                    musicPlayer.settings.save();
                    musicIcon.setColor(Color.LIGHT_GRAY);
                }
                else {
                    settings.setMusicEnabled(true);
                    clickHandler.setSoundEnabled(true);
                    musicPlayer.settings.save();
                    settings.playLoop();
                    musicIcon.setColor(Color.WHITE);
                }
            }
        });
        Image playPauseIcon = new Image(skin.gameAtlas.getDrawable("playpause"));
        playPauseButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(Color.WHITE),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), playPauseIcon, skin.resolution.scale);
        playPauseButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.refreshSound();
                listener.onPlayPause();
            }
        });

        Table table = new Table();
        table.defaults().pad(20);
        // Play/pause sits alone in the first row, with height 130. The music and menu buttons
        // share the next row at 90 by 90 each.
        table.add(playPauseButton).height(130).expandX().fillX().colspan(2);
        table.row();
        table.add(musicButton).size(90, 90);
        table.add(menuButton).size(90, 90);

        Window.WindowStyle windowStyle = new Window.WindowStyle(skin.normalTint, Color.WHITE, skin.getOverlay(Widgets.SHADE_70));
        root = new Window("", windowStyle);
        root.setResizable(false);
        root.setKeepWithinStage(false);
        root.add(table).expand();
        root.setSize(gameScreen.getViewport().getWorldWidth(), gameScreen.getTopEdge());
        root.setPosition(0, gameScreen.getLeftEdge());
    }

    /**
     * Lays the window over the full width and the shown height of the stage after each resize.
     */
    public void handleResize() {
        root.setSize(screen.getViewport().getWorldWidth(), screen.getTopEdge());
        root.setPosition(0, screen.getLeftEdge());
    }

    public void handleShow() {
        screen.addActor(root);
    }

}
