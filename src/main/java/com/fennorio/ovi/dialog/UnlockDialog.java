/*
 * Builds a panel for a world that is still closed, showing the world title in its color, two lines
 * asking the player to watch a video, and an Unlock button with a video icon. Pressing the button
 * calls the listener's onUnlock. The dialog keeps no state beyond the worldId it reports through
 * getWorldId.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.level2.WorldId;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class UnlockDialog extends Table implements LevelProvider {

    private final WorldId worldId;

    public UnlockDialog(final WorldId worldId, GameAssets assets, final UnlockListener listener) {
        super();
        this.worldId = worldId;

        Label title = new Label(worldId.title, assets.getMediumLabelStyle(worldId.color));
        Label upperLine = new Label("Watch a short video", assets.getSmallLabelStyle(Color.WHITE));
        Label lowerLine = new Label("to Unlock", assets.getSmallLabelStyle(Color.WHITE));
        Label watchButtonLabel = new Label("Unlock!", assets.getMediumLabelStyle(Color.WHITE));
        Image videoIcon = new Image(assets.getWatchVideo());

        Button watchButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(worldId.color));
        // The icon is sized from its own getWidth() and getHeight() times the resolution scale, so it follows the
        // asset resolution.
        watchButton.add(videoIcon).size(videoIcon.getWidth() * assets.resolution.scale, videoIcon.getHeight() * assets.resolution.scale).padLeft(10).padRight(5);
        // expandX gives the label the width left after the icon and its padding.
        watchButton.add(watchButtonLabel).padBottom(4).expandX();
        watchButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Called without a null check, so a listener must be passed for the button to
                // work.
                listener.onUnlock();
            }
        });

        // Stacks the title, both text lines and the fixed 220 by 70 button in one centered column.
        add(title).padBottom(10);
        row();
        add(upperLine);
        row();
        add(lowerLine).padBottom(15);
        row();
        add(watchButton).size(220, 70).padBottom(10);

    }

    @Override
    public WorldId getWorldId() {
        return worldId;
    }

    public interface UnlockListener {
        void onUnlock();
    }
}
