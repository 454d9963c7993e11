package com.fennorio.ovi.screens;

import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;

/**
 * "Loading..." panel
 *
 */
public final class LoadingPanel extends Panel {

    private final com.badlogic.gdx.f.a.b.e.a label;

    public LoadingPanel(ViewportActorBounds stage, GameAssets game) {
        // Modal, and a background tap does not dismiss it, so it stays until code hides it.
        super(stage, true, game.getOverlay(Widgets.SHADE_70), false, Panel2.Transition.INSTANT, Panel2.Transition.INSTANT);
        label = game.getNormalTint(com.badlogic.gdx.graphics.b.c);
    }

    @Override
    protected final PanelBody showCompleteAction() {
        com.badlogic.gdx.f.a.b.e loadingLabel = new com.badlogic.gdx.f.a.b.e("Loading...", this.label);

        final PanelBody table = new PanelBody();
        table.r_3 = true;
        table.d(loadingLabel);
        // The two steps are equal and opposite (+0.1 then -0.1, 0.4 each), so each 0.8 pass ends
        // where it began.
        table.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.1f, 0.1f, 0.4f),
                com.badlogic.gdx.f.a.a.a.a(-0.1f, -0.1f, 0.4f))));

        return table;
    }

}
