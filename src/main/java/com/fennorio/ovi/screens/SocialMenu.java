/*
 * Builds a social panel with five same-styled rows, shown as Credits, Rate, Facebook, Twitter and
 * More Games from top to bottom. Each row comes from createButton, which puts an atlas icon scaled
 * by the resolution scale beside a text label. Each press plays a click through clickHandler, then
 * calls the matching SocialListener method if listener is set. The constructor does not set
 * listener, so it is null until it is assigned, and presses only play the click until then.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.badlogic.gdx.graphics.Color;

public final class SocialMenu extends Panel {

    @Override
    protected final Panel.PanelBody buildBody() {
        Panel.PanelBody body = new Panel.PanelBody();

        body.setBackground(assets.getWhiteBorder(Color.WHITE));
        // Five rows of 50 with 5 padding above and below take 300 of the 330 height.
        body.setSize(260, 330);

        Table content = new Table();

        content.setBackground(assets.getOverlay(Widgets.GREY_LIGHT));

        // The buttons are created in a different order from the rows below. More Games is created
        // second but placed last.
        Button creditsButton = createButton(assets.uiAtlas.getDrawable("credits"), "Credits");
        creditsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onCredits();
                }
            }
        });
        Button moreGamesButton = createButton(assets.uiAtlas.getDrawable("moregames"), "More Games");
        moreGamesButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onMoreGames();
                }
            }
        });
        Button rateButton = createButton(assets.uiAtlas.getDrawable("rate"), "Rate");
        rateButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onRate();
                }
            }
        });
        Button facebookButton = createButton(assets.uiAtlas.getDrawable("facebooksmall"), "Facebook");
        facebookButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onFacebook();
                }
            }
        });
        Button twitterButton = createButton(assets.uiAtlas.getDrawable("twittersmall"), "Twitter");
        twitterButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickHandler.playClick();
                if (listener != null) {
                    listener.onTwitter();
                }
            }
        });

        // Rows are left-aligned with a padding of 5 on every side. Each button is fixed at 220 by
        // 50.
        Table table = new Table();
        table.defaults().pad(5).left();
        table.add(creditsButton).size(220, 50);
        table.row();
        table.add(rateButton).size(220, 50);
        table.row();
        table.add(facebookButton).size(220, 50);
        table.row();
        table.add(twitterButton).size(220, 50);
        table.row();
        table.add(moreGamesButton).size(220, 50);
        content.add(table);

        body.add(content).expand().fill();
        return body;
    }

    private Button createButton(Drawable icon, String text) {
        // The button uses a white border as its first drawable and a backgroundColor border as its
        // second.
        Button menuButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(backgroundColor));
        Table menuButtonContent = new Table();
        menuButtonContent.defaults().left();
        menuButtonContent.setBackground(assets.getOverlay(Widgets.SHADE_90));
        Actor creditsImage = new Image(icon);
        Label creditsLabel = new Label(text,
                assets.getSmallLabelStyle(Color.WHITE));
        // The icon's getWidth() and getHeight() are multiplied by the resolution scale. For example, a value of
        // 64 at scale 0.5 is laid out as 32.
        menuButtonContent.add(creditsImage).size(creditsImage.getWidth() * assets.resolution.scale, creditsImage.getHeight() * assets.resolution.scale).padRight(15).padLeft(20);
        // The label expands to take whatever width is left after the icon and its padding of 20 on
        // the left and 15 on the right.
        menuButtonContent.add(creditsLabel).padBottom(3).expandX();
        menuButton.add(menuButtonContent).expand().fill();
        return menuButton;
    }

    /**
     * Used only as the second border colour in createButton.
     */
    private final Color backgroundColor;
    private final GameAssets assets;
    /**
     * Taken from game.soundController. Here only playClick is called, for click feedback.
     */
    final SoundController clickHandler;
    /**
     * Package-private, and null-checked before each call, so presses are harmless while it is
     * unset.
     */
    SocialListener listener;

    public interface SocialListener {
        void onCredits();

        void onMoreGames();

        void onRate();

        void onFacebook();

        void onTwitter();
    }

    public SocialMenu(OviGame game, ViewportActorBounds stage, Color backgroundColor) {
        super(stage, true, game.assets.getOverlay(Widgets.SHADE_70), true, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST);
        assets = game.assets;
        clickHandler = game.soundController;
        this.backgroundColor = backgroundColor;
    }
}
