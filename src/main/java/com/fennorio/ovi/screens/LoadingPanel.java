/*
 * Shows a "Loading..." overlay on a SHADE_70 background with instant transitions and false passed
 * for dismissOnTouch, whose label pulses in scale without end.
 */
package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * "Loading..." panel
 *
 */
public final class LoadingPanel extends Panel {

    private final Label.LabelStyle labelStyle;

    public LoadingPanel(ViewportActorBounds stage, GameAssets assets) {
        super(stage, true, assets.getOverlay(Widgets.SHADE_70), false, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
        labelStyle = assets.getMediumLabelStyle(Color.WHITE);
    }

    @Override
    protected final PanelBody buildBody() {
        Label loadingLabel = new Label("Loading...", this.labelStyle);

        final PanelBody table = new PanelBody();
        // Transform must be on for the scale actions below to change how the table and its label
        // are drawn; without it the pulse would not show.
        table.setTransform(true);
        table.add(loadingLabel);
        // Each cycle grows by 0.1 over 0.4 s and shrinks by the same 0.1, so the scale returns to
        // its start every 0.8 s and never drifts.
        table.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.4f),
                Actions.scaleBy(-0.1f, -0.1f, 0.4f))));

        return table;
    }

}
