/*
 * Rating prompt built on DismissableMenu, with a SHADE_70 backdrop that does not react to touches
 * and fades with a null interpolation. buildTable returns a fixed 500 by 380 Window holding two
 * lines of text over three stacked buttons. Each button calls its RateListener method only when
 * the listener is non-null. Remind me Later and No, thanks then call hide(), while Rate It! does
 * not call hide here.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class RateDialog extends DismissableMenu {

    public interface RateListener {
        void onRate();

        void onNoThanks();

        void onRemindLater();
    }

    final RateListener listener;
    private final Color backgroundColor;
    private final GameAssets assets;

    public RateDialog(RateListener listener, GameAssets assets, ViewportActorBounds stage, Color backgroundColor) {
        // dismissOnTouch is false, so no touch listener is put on the backdrop and the two lower
        // buttons close the dialog themselves.
        super(stage, true, assets.getOverlay(Widgets.SHADE_70), false, Panel2.Transition.FADE, Panel2.Transition.FADE_FAST, false);
        this.listener = listener;
        this.backgroundColor = backgroundColor;
        this.assets = assets;
    }

    @Override
    protected final Table buildTable() {
        Window.WindowStyle windowStyle = new Window.WindowStyle(assets.mediumFont, Color.WHITE,
                assets.getWhiteBorder(Color.WHITE));
        Window window = new Window("", windowStyle);
        window.setMovable(false);
        window.setModal(false);
        window.setKeepWithinStage(false);
        // The size is fixed, not taken from the content's preferred size.
        window.setSize(500, 380);

        Table dialogTable = new Table();
        dialogTable.setBackground(assets.getOverlay(Widgets.SHADE_90));
        Table table = new Table();
        table.defaults().pad(5);
        Label prefixLabel1 = new Label("If you're enjoying the game, please rate it",
                assets.getSmallLabelStyle(Color.WHITE));
        Label prefixLabel2 = new Label("to help us make it even better!",
                assets.getSmallLabelStyle(Color.WHITE));

        // The main label uses the medium style in backgroundColor, the same colour as each
        // button's second border. The other two labels are small and white.
        Label okLabel = new Label("Rate It!", assets.getMediumLabelStyle(backgroundColor));
        Label remindLabel = new Label("Remind me Later", assets.getSmallLabelStyle(Color.WHITE));
        Label noThanksLabel = new Label("No, thanks", assets.getSmallLabelStyle(Color.WHITE));
        Button okButton = new Button(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor));
        okButton.add(okLabel);
        okButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (listener != null) {
                    listener.onRate();
                }
            }
        });

        Button remindButton = new Button(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor));
        remindButton.add(remindLabel);

        Button noThanksButton = new Button(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(backgroundColor));
        remindButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (listener != null) {
                    listener.onRemindLater();
                }
                // hide() runs after the listener callback, so the listener is called while the
                // dialog is still shown.
                hide();
            }
        });

        noThanksButton.add(noThanksLabel);
        noThanksButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (listener != null) {
                    listener.onNoThanks();
                }
                hide();
            }
        });

        table.add(prefixLabel1).colspan(3);
        table.row();
        table.add(prefixLabel2).colspan(3);
        table.row();
        // Each row holds one cell spanning three columns. Rate It! adds 10 above and below to the
        // default 5, for 15 on each side.
        table.add(okButton).colspan(3).size(200, 80).padTop(10).padBottom(10);
        table.row();
        table.add(remindButton).colspan(3).size(200, 60);
        table.row();
        table.add(noThanksButton).colspan(3).size(200, 60);

        dialogTable.add(table).expand().fill();
        // Nesting goes window, then the SHADE_90 dialogTable, then the layout table, each filling
        // its parent.
        window.add(dialogTable).expand().fill();
        return window;
    }
}
