/*
 * Shows a message box: wrapped, centred white text above an "Ok" button in the given colour,
 * inside a shaded inner table framed by a white border. The constructor sets up the Panel base
 * with a clear overlay, true for dismissOnTouch and instant transitions. buildBody lays out the
 * content and wires the button to hide the panel.
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.Align;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.util.HslUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Panel with a message and an "Ok" button that dismisses it
 *
 */
public final class MessagePanel extends Panel {

    private final GameAssets assets;
    private final String message;
    private final Color color;

    public MessagePanel(GameAssets assets, ViewportActorBounds stage, String message, Color color) {
        // The background is a clear overlay, so whatever lies behind the panel stays visible.
        super(stage, false, assets.getOverlay(Color.CLEAR), true, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
        this.assets = assets;
        this.message = message;
        this.color = color;
    }

    @Override
    protected final PanelBody buildBody() {
        // Second button colour, derived from the panel colour by HslUtils.withHalfAlpha.
        Color darkTint = HslUtils.withHalfAlpha(this.color);

        // form elements
        Button ok = Widgets.createColoredLabelButton(assets, "Ok", this.color, darkTint);
        ok.addListener(new ChangeListener() {

            @Override
            public final void changed(ChangeEvent event, Actor actor) {
                // Closes the panel through the base class hide().
                MessagePanel.this.hide();
            }
        });
        Label msg = new Label(message, assets.getSmallLabelStyle(Color.WHITE));
        msg.setWrap(true);
        msg.setAlignment(Align.center);

        // create panel table
        final PanelBody table = new PanelBody();
        table.setBackground(assets.getWhiteBorder(Color.WHITE));

        // message and button inside subpanel
        Table inner = new Table();
        inner.pad(20);
        inner.setBackground(assets.getOverlay(Widgets.SHADE_95));
        // A wrapped label needs a width to break lines at; prefWidth 290 supplies one, and fill
        // and expand let it take any extra space.
        inner.add(msg).prefWidth(290).fill().expand();
        inner.row().padTop(20);
        inner.add(ok).size(100, 55);
        // Sizes the inner table to its content before it is added to the outer table, which is
        // packed in turn.
        inner.pack();

        // subpanel inside panel
        table.add(inner).fill().expand();
        table.pack();

        return table;
    }
}
