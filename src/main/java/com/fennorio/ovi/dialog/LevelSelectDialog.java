/*
 * Builds a level picker for one world, showing the world title, a row that steps through levels
 * with arrow buttons, a Go button, and the difficulty and best score. The chosen level lives in
 * selectedLevel, and only applyLevel writes it. The constructor calls applyLevel with the level
 * from stats.getRating, and each arrow press calls it again with a new avatar. The arrows only
 * offer levels that stats.meetsRating accepts for this world, and they fall back to another level
 * when they run out. Go hands worldId and the current selectedLevel to the listener.
 */
package com.fennorio.ovi.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

import java.util.Iterator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class LevelSelectDialog extends Table implements LevelProvider {

    private final WorldId worldId;
    private final Image difficultyIcon;
    private final GameAssets assets;
    private final WorldSettings worldSettings;
    private final Label statusLabel;
    /**
     * Null until the constructor's last applyLevel call. The arrow listeners and the Go button
     * read it at press time, so they always see the latest choice.
     */
    private Avatar.Level selectedLevel;

    public LevelSelectDialog(GameAssets assets, final WorldSettings worldSettings, final LevelStats stats, final LevelSelectListener listener, final SoundController soundController) {
        super();
        this.assets = assets;
        this.worldSettings = worldSettings;
        this.worldId = worldSettings.getWorldId();
        final WorldId levelId = worldId;
        final Color color = levelId.color;
        // White styles are for plain text, while the world's color tints the title and the score
        // value, so each dialog carries its world's color.
        Label.LabelStyle selectionTint = assets.getSmallLabelStyle(Color.WHITE);
        Label.LabelStyle titleTint = assets.getMediumLabelStyle(color);
        Label.LabelStyle buttonLabelTint = assets.getMediumLabelStyle(Color.WHITE);
        Label.LabelStyle buttonLabelHighlightTint = assets.getSmallLabelStyle(color);

        Label title = new Label(levelId.title, titleTint);

        Table selectRow = new Table();
        Button rightButton = new Button(assets.getSelectorArrowRight(Color.WHITE), assets.getSelectorArrowRight(color));
        rightButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                soundController.playClick();
                //switch to next level, if reached
                Level nextLevel = worldSettings.getAvatarLibrary().nextLevel(selectedLevel);

                // Past the last level (nextLevel null), or onto a level whose rating is not met,
                // the selection wraps to LEVEL1. For example, if the level after LEVEL2 is not yet
                // met, pressing right on LEVEL2 goes back to LEVEL1.
                if (nextLevel == null || !stats.meetsRating(levelId, nextLevel)) {
                    nextLevel = Level.LEVEL1;//otherwise fall back to level 1
                }
                applyLevel(worldSettings.getAvatarLibrary().avatarFor(nextLevel), color);
            }
        });
        Button leftButton = new Button(assets.getSelectorArrowLeft(Color.WHITE), assets.getSelectorArrowLeft(color));
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                soundController.playClick();
                AvatarLibrary avatars = worldSettings.getAvatarLibrary();
                Level selected = selectedLevel;
                // Walks the keys in the order keys() yields them and remembers the key seen just
                // before the selected one. When the selected level is the first key or is absent,
                // previous ends as null.
                Iterator iterator = avatars.avatarsByLevel.keys();
                Level previous = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        previous = null;//the selected level was not found
                        break;
                    }
                    Level level = (Level) iterator.next();
                    if (level == selected)
                        break;
                    previous = level;
                }

                // So pressing left on the first level jumps to the level stats.getRating returns
                // for this world, rather than stopping.
                if (previous == null || !stats.meetsRating(levelId, previous)) {
                    previous = stats.getRating(levelId);//locked or missing levels fall back to the current rating
                }
                applyLevel(worldSettings.getAvatarLibrary().avatarFor(previous), color);
            }
        });

        statusLabel = new Label("", buttonLabelTint);
        // The arrows are added only once LEVEL2 is unlocked. Without them nothing calls applyLevel
        // again, so Go uses the initial rating level.
        boolean unlockedMoreThanOneLevel = stats.meetsRating(this.worldId, Level.LEVEL2);
        if (unlockedMoreThanOneLevel) {
            selectRow.add(leftButton).size(leftButton.getWidth() * assets.resolution.scale, rightButton.getHeight() * assets.resolution.scale).padTop(5);
        }
        // expandX gives the status text the width left between the arrows inside the 224-wide row
        // set below.
        selectRow.add(statusLabel).padLeft(10).padRight(10).expandX();
        if (unlockedMoreThanOneLevel) {
            selectRow.add(rightButton).size(rightButton.getWidth() * assets.resolution.scale, rightButton.getHeight() * assets.resolution.scale).padTop(5);
        }

        Label bestLabel = new Label("Best ", selectionTint);
        Table statsRow = new Table();
        // The score is read once here, so the label does not change while the dialog exists.
        int bestScore = stats.getHighScore(worldId);
        Label bestScoreLabel = new Label(String.valueOf(bestScore), buttonLabelHighlightTint);
        statsRow.add(bestLabel);
        statsRow.add(bestScoreLabel);

        Table difficultyRow = new Table();
        Label difficultyLabel = new Label("Difficulty ", selectionTint);
        // Stays empty until applyLevel gives it the avatar's difficulty drawable, and its cell is
        // fixed at 40 by 30.
        difficultyIcon = new Image();
        difficultyRow.add(difficultyLabel);
        difficultyRow.add(difficultyIcon).size(40, 30);

        Table infoTable = new Table();
        infoTable.add(difficultyRow).padRight(10);
        infoTable.add(statsRow);

        Label label = new Label("Go!", buttonLabelTint);
        Button goButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(color));
        goButton.add(label).padBottom(4);
        goButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Without a listener Go does nothing. Unlike the arrows, it plays no click sound.
                if (listener != null)
                    listener.onLevelChosen(worldId, selectedLevel);
            }
        });

        // Stacks the title, the selector row, the Go button and the info table in four rows.
        defaults().pad(0);
        add(title);
        row();
        add(selectRow).width(224);
        row();
        add(goButton).size(170, 70).padTop(10).padBottom(10);
        row();
        add(infoTable).padBottom(10);

        // Runs last because applyLevel writes to statusLabel and difficultyIcon, which must
        // already exist. It also sets selectedLevel before any press can read it.
        Avatar.Level initialLevel = stats.getRating(worldId);
        final Avatar initialAvatar = worldSettings.getAvatarLibrary().avatarFor(initialLevel);
        applyLevel(initialAvatar, color);
    }

    private void applyLevel(Avatar avatar, Color color) {
        selectedLevel = avatar.level;
        // ENDLESS shows its own label. Other levels show labelOf plus "/" plus avatarsByLevel.size
        // minus one; for example, with size = 5 the suffix is "/4".
        String statusString = selectedLevel == Level.ENDLESS ? selectedLevel.label :
                Level.labelOf(avatar.level) + "/" + (worldSettings.getAvatarLibrary().avatarsByLevel.size - 1);
        statusLabel.setText(statusString);
        // The drawable follows the avatar's difficulty, and the tint is the world color passed in.
        difficultyIcon.setDrawable(assets.getDifficultyDrawable(avatar.difficulty));
        difficultyIcon.setColor(color);
    }

    @Override
    public WorldId getWorldId() {
        return worldId;
    }

    /**
     * Told which world and level to start when Go is pressed.
     */
    public interface LevelSelectListener {
        void onLevelChosen(WorldId worldId, Level selectedLevel);
    }
}
