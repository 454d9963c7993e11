package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.c.c;
import com.fennorio.ovi.AudioManager;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.Styled;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;

/**
 * The pause window is built once, in the constructor. The listener must not be null, because the
 * play/pause and menu presses call it directly.
 */
public final class PauseMenu {
    public interface PauseListener {
        void onPlayPause();

        void onMenu();
    }

    final a menuButton, musicButton, playPauseButton;
    final l root;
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

        final com.badlogic.gdx.graphics.b backgroundColor = theme.getStyle().tertiary;
        menuButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), new d(skin.gameAtlas.c("menupause")), skin.resolution.scale);
        menuButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                listener.onMenu();
            }
        });
        final d musicIcon = new d(skin.gameAtlas.c("music"));
        // The icon tint reflects the music setting at construction time only.
        if (settings.settings.musicOn) {
            musicIcon.a(com.badlogic.gdx.graphics.b.c);
        }
        else {
            musicIcon.a(com.badlogic.gdx.graphics.b.d);
        }
        musicButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), musicIcon, skin.resolution.scale);
        musicButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                // One press sets music and click sound enabled to the same value. When turning
                // off, the loop stops before music is disabled. When turning on, the loop starts
                // only after both are enabled and musicPlayer.settings.save() has run.
                if (settings.settings.musicOn) {
                    settings.stopLoop();
                    settings.setMusicEnabled(false);
                    clickHandler.setSoundEnabled(false);
                    musicPlayer.settings.save();
                    musicIcon.a(com.badlogic.gdx.graphics.b.d);
                }
                else {
                    settings.setMusicEnabled(true);
                    clickHandler.setSoundEnabled(true);
                    musicPlayer.settings.save();
                    settings.playLoop();
                    musicIcon.a(com.badlogic.gdx.graphics.b.c);
                }
            }
        });
        d playPauseIcon = new d(skin.gameAtlas.c("playpause"));
        playPauseButton = Widgets.pulseButtonWithIcon(skin.getWhiteBorder(com.badlogic.gdx.graphics.b.c),
                skin.getWhiteBorder(backgroundColor),
                skin.getOverlay(Widgets.SHADE_80), playPauseIcon, skin.resolution.scale);
        playPauseButton.a(new c() {
            @Override
            public void a() {
                clickHandler.refreshSound();
                listener.onPlayPause();
            }
        });

        h table = new h();
        table.A.e(20);
        // Play/pause sits alone in the first row, with height 130. The music and menu buttons
        // share the next row at 90 by 90 each.
        table.d(playPauseButton).c(130).j().c().a(2);
        table.q();
        table.d(musicButton).a(90, 90);
        table.d(menuButton).a(90, 90);

        l.a windowStyle = new l.a(skin.normalTint, com.badlogic.gdx.graphics.b.c, skin.getOverlay(Widgets.SHADE_70));
        root = new l("", windowStyle);
        root.u = false;
        root.P = false;
        root.d(table).i();
        root.c(gameScreen.b.b, gameScreen.getTopEdge());
        root.a(0, gameScreen.getLeftEdge());
    }

    /**
     * Lays the window over the full width and the shown height of the stage after each resize.
     */
    public void handleResize() {
        root.c(screen.b.b, screen.getTopEdge());
        root.a(0, screen.getLeftEdge());
    }

    public void handleShow() {
        screen.a(root);
    }

}
