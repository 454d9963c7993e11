package com.fennorio.ovi.dialog;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.graphics.b;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.LevelStats;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level.AvatarLibrary;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

import java.util.Iterator;

/**
 * Level picker for one world. The arrows move selectedLevel among the levels the stats allow, and
 * Go reports the current selection.
 */
public final class LevelSelectDialog extends h implements LevelProvider {

    private final WorldId level;
    private final d difficultyIcon;
    private final GameAssets assets;
    private final WorldSettings levelData;
    private final e statusLabel;
    /**
     * This is the only state the arrows change. Go reads it at click time, and the constructor
     * sets it through applyLevel before returning.
     */
    private Avatar.Level selectedLevel;

    public LevelSelectDialog(GameAssets assets, final WorldSettings levelData, final LevelStats stats, final LevelSelectListener listener, final SoundController soundController) {
        super();
        this.assets = assets;
        this.levelData = levelData;
        this.level = levelData.getWorldId();
        final WorldId levelId = level;
        final b color = levelId.color;
        e.a selectionTint = assets.getWhiteTint(b.c);
        e.a titleTint = assets.getNormalTint(color);
        e.a buttonLabelTint = assets.getNormalTint(b.c);
        e.a buttonLabelHighlightTint = assets.getWhiteTint(color);

        e title = new e(levelId.title, titleTint);

        h selectRow = new h();
        a rightButton = new a(assets.getSelectorArrowRight(b.c), assets.getSelectorArrowRight(color));
        rightButton.a(new c() {
            @Override
            public void a() {
                soundController.refreshSound();
                //switch to next level, if reached
                Level nextLevel = levelData.getPattern().nextLevel(selectedLevel);

                // Null comes back past the last level. Either null or a locked next level wraps
                // the selection to LEVEL1.
                if (nextLevel == null || !stats.meetsRating(levelId, nextLevel)) {
                    nextLevel = Level.LEVEL1;//otherwise fall back to level 1
                }
                applyLevel(levelData.getPattern().avatarFor(nextLevel), color);
            }
        });
        a leftButton = new a(assets.getSelectorArrowLeft(b.c), assets.getSelectorArrowLeft(color));
        leftButton.a(new com.badlogic.gdx.f.a.c.d() {
            @Override
            public void c() {
                soundController.refreshSound();
                AvatarLibrary avatars = levelData.getPattern();
                Level selected = selectedLevel;
                // Linear scan for the entry just before the selected one. If the selection is the
                // first entry, previous stays null.
                Iterator iterator = avatars.avatarsByLevel.e();
                Level previous = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        // Without this reset, a selection that is never found would leave previous
                        // holding the final entry.
                        previous = null;//the selected level was not found
                        break;
                    }
                    Level level = (Level) iterator.next();
                    if (level == selected)
                        break;
                    previous = level;
                }

                // At the first level, or on a locked entry, the selection jumps to the stored
                // rating level. Pressing left therefore wraps from the start.
                if (previous == null || !stats.meetsRating(levelId, previous)) {
                    previous = stats.getRating(levelId);//locked or missing levels fall back to the current rating
                }
                applyLevel(levelData.getPattern().avatarFor(previous), color);
            }
        });

        statusLabel = new e("", buttonLabelTint);
        // The arrows are added only when LEVEL2 meets the rating. With one level reached, no
        // arrows are shown and the selection stays at the stored rating.
        boolean unlockedMoreThanOneLevel = stats.meetsRating(this.level, Level.LEVEL2);
        if (unlockedMoreThanOneLevel) {
            selectRow.d(leftButton).a(leftButton.i_3 * assets.resolution.scale, rightButton.j_3 * assets.resolution.scale).f(5);
        }
        selectRow.d(statusLabel).g(10).i(10).j();
        if (unlockedMoreThanOneLevel) {
            selectRow.d(rightButton).a(rightButton.i_3 * assets.resolution.scale, rightButton.j_3 * assets.resolution.scale).f(5);
        }

        e bestLabel = new e("Best ", selectionTint);
        h statsRow = new h();
        int bestScore = stats.getHighScore(level);
        e bestScoreLabel = new e(String.valueOf(bestScore), buttonLabelHighlightTint);
        statsRow.d(bestLabel);
        statsRow.d(bestScoreLabel);

        h difficultyRow = new h();
        e difficultyLabel = new e("Difficulty ", selectionTint);
        difficultyIcon = new d();
        difficultyRow.d(difficultyLabel);
        difficultyRow.d(difficultyIcon).a(40, 30);

        h infoTable = new h();
        infoTable.d(difficultyRow).i(10);
        infoTable.d(statsRow);

        e label = new e("Go!", buttonLabelTint);
        a goButton = new a(assets.getWhiteBorder(b.c), assets.getWhiteBorder(color));
        goButton.d(label).h(4);
        goButton.a(new c() {
            @Override
            public void a() {
                // A null listener turns Go into a no-op.
                if (listener != null)
                    listener.onLevelChosen(level, selectedLevel);
            }
        });

        A.e(0);
        d(title);
        q();
        d(selectRow).b(224);
        q();
        d(goButton).a(170, 70).f(10).h(10);
        q();
        d(infoTable).h(10);

        // The selection opens at the stored rating for this world.
        Avatar.Level initialLevel = stats.getRating(level);
        final Avatar initialAvatar = levelData.getPattern().avatarFor(initialLevel);
        applyLevel(initialAvatar, color);
    }

    private void applyLevel(Avatar avatar, b color) {
        selectedLevel = avatar.level;
        // ENDLESS shows its own label. Other levels show labelOf plus "/" plus avatarsByLevel.a
        // minus one; for example, with a = 5 the suffix is "/4".
        String statusString = selectedLevel == Level.ENDLESS ? selectedLevel.label :
                Level.labelOf(avatar.level) + "/" + (levelData.getPattern().avatarsByLevel.a - 1);
        statusLabel.a(statusString);
        difficultyIcon.a(assets.getDifficultyDrawable(avatar.difficulty));
        difficultyIcon.a(color);
    }

    @Override
    public WorldId getLevel() {
        return level;
    }

    public interface LevelSelectListener {
        void onLevelChosen(WorldId level, Level selectedLevel);
    }
}
