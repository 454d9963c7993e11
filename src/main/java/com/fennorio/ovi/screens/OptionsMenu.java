package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.FrameRate;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Options panel with music, sound and replay toggles. The last row is either a restore-purchases
 * button or the sign button, depending on the value returned by Gdx.app.getType().
 */
public final class OptionsMenu extends Panel {

    @Override
    protected final Panel.PanelBody buildBody() {
        Panel.PanelBody body = new Panel.PanelBody();

        body.setBackground(assets.getWhiteBorder(Color.WHITE));
        // The two heights differ by 50, the height of one row. 245 is used when FrameRate.getAppType()
        // equals Application.ApplicationType.Android, and 295 otherwise.
        body.setSize(260, FrameRate.getAppType() == Application.ApplicationType.Android ? 245 : 295);

        Table content = new Table();

        content.setBackground(assets.getOverlay(Widgets.GREY_LIGHT));

        musicLabel = new Label("",
                assets.getSmallLabelStyle(Color.WHITE));
        Button musicLabelButton = createRowButton(musicLabel);
        musicLabelButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onMusicToggle();
                }
            }
        });
        // The labels start empty and are filled by the setters, using the values given to the
        // constructor. Each label must be created before its setter runs, because the setter
        // writes into it.
        setMusicOn(musicOn);
        soundLabel = new Label("",
                assets.getSmallLabelStyle(Color.WHITE));
        Button soundButton = createRowButton(soundLabel);
        soundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onSoundToggle();
                }
            }
        });
        setSoundOn(soundOn);
        replayLabel = new Label("",
                assets.getSmallLabelStyle(Color.WHITE));
        Button replaysLabelButton = createRowButton(replayLabel);
        replaysLabelButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onReplaysToggle();
                }
            }
        });
        setReplaysOn(recordReplays);
        Button resetPurchasesButton = new Button(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor));
        Table resetPurchases = new Table();
        resetPurchases.defaults().left();
        resetPurchases.setBackground(assets.getOverlay(Widgets.SHADE_90));
        Label restoreLabel = new Label("Restore Purchases",
                assets.getSmallLabelStyle(Color.WHITE));
        resetPurchases.add(restoreLabel).padBottom(3).expandX().padLeft(10);
        resetPurchasesButton.add(resetPurchases).expand().fill();
        resetPurchasesButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
            }
        });
        // The style is applied before the size is set, so that getPrefWidth() and getPrefHeight() give the chosen style's
        // values.
        signButton = new Button();
        if (signedIn) {
            signButton.setStyle(signOutStyle);
        }
        else {
            signButton.setStyle(signInStyle);
        }
        signButton.setSize(signButton.getPrefWidth(), signButton.getPrefHeight());
        signButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onSignToggle();
                }
            }
        });

        Table table = new Table();
        table.defaults().pad(5).left();
        table.add(musicLabelButton).size(220, 50);
        table.row();
        table.add(soundButton).size(220, 50);
        table.row();
        // The replays row is left out when getType() returns Application.ApplicationType.Android. Its label is
        // still created and set above.
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            table.add(replaysLabelButton).size(220, 50);
            table.row();
        }

        // Only for Application.ApplicationType.iOS does restore purchases take the last row. For every
        // other value the sign button goes there instead, with a 30 gap above it. Its size is its
        // getWidth() and getHeight() multiplied by the resolution scale.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            table.row();
            table.add(resetPurchasesButton).size(220, 50);
        }
        else {
            table.row().padTop(30);
            table.add(signButton).size(signButton.getWidth() * assets.resolution.scale, signButton.getHeight() * assets.resolution.scale);
        }
        content.add(table);

        body.add(content).expand().fill();
        return body;
    }

    private Button createRowButton(Label label) {
        Button button = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(backgroundColor));
        Table table = new Table();
        table.defaults().left();
        table.setBackground(assets.getOverlay(Widgets.SHADE_90));
        table.add(label).padBottom(3).expandX().padLeft(10);
        button.add(table).expand().fill();
        return button;
    }

    private final Color backgroundColor;
    private final GameAssets assets;
    final SoundController clickHandler;
    /**
     * These values are only read in buildBody. Later calls to the setters change labels
     * and styles, but not these fields. So a rebuild starts again from the constructor's values.
     */
    private final boolean musicOn, soundOn, recordReplays, signedIn;
    OptionsListener listener;
    private Label musicLabel, soundLabel, replayLabel;
    private Button signButton;
    private final Button.ButtonStyle signInStyle, signOutStyle;

    /**
     * Must not be called before buildBody has run, because the labels and sign button are
     * created there and are null until then.
     */
    public void setMusicOn(boolean musicOn) {
        if (musicOn) {
            musicLabel.setText("Music [color.orange]ON[]");
        }
        else {
            musicLabel.setText("Music [color.orange]OFF");
        }
    }

    public void setSoundOn(boolean soundOn) {
        if (soundOn) {
            soundLabel.setText("Sound [color.orange]ON");
        }
        else {
            soundLabel.setText("Sound [color.orange]OFF");
        }
    }

    public void setReplaysOn(boolean on) {
        if (on) {
            replayLabel.setText("Record Replays [color.orange]ON");
        }
        else {
            replayLabel.setText("Record Replays [color.orange]OFF");
        }
    }

    /**
     * Only swaps the style. The size set when the button was built stays the same.
     */
    public void setSignedIn(boolean signedIn) {
        if (signedIn) {
            signButton.setStyle(signOutStyle);
        }
        else {
            signButton.setStyle(signInStyle);
        }
    }

    public interface OptionsListener {
        void onMusicToggle();

        void onSoundToggle();

        void onSignToggle();

        void onReplaysToggle();

        void onBack();
    }

    public OptionsMenu(OviGame game, ViewportActorBounds stage, Color backgroundColor, boolean musicOn, boolean soundOn,
                       boolean recordReplays, boolean signedIn) {
        super(stage, true, game.assets.getOverlay(Widgets.SHADE_70), true, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST);
        assets = game.assets;
        clickHandler = game.soundController;
        this.backgroundColor = backgroundColor;
        this.musicOn = musicOn;
        this.soundOn = soundOn;
        this.recordReplays = recordReplays;
        this.signedIn = signedIn;
        signInStyle = new Button.ButtonStyle(assets.uiAtlas.getDrawable("signinon"),
                assets.uiAtlas.getDrawable("signinoff"), null);
        signOutStyle = new Button.ButtonStyle(assets.uiAtlas.getDrawable("signouton"),
                assets.uiAtlas.getDrawable("signoutoff"), null);
        // When the panel finishes closing, onBack is reported. With no listener set, nothing
        // happens.
        finishCallback = new Panel2.Callback() {
            @Override
            public void onDone() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        };
    }
}
