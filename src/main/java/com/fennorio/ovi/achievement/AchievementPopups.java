/*
 * Turns a batch of unlocked achievement ids into popup rows and plays them through a new
 * PopupQueue. Each row is 320 wide: 80 high for a title row alone, or 140 when the achievement has
 * a reward item, which adds an unlock row under the title. Rows start centred horizontally with
 * their bottom edge at the top of the viewport. PopupQueue then slides each one down by its height
 * minus its 10-unit margin, shows it for 2.4 seconds, and slides it back before playing the next.
 */
package com.fennorio.ovi.achievement;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.PopupQueue;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.level.Option;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class AchievementPopups {

    private final AchievementManager manager;
    private final GameAssets assets;

    // --------------------------------------------------------------------

    public AchievementPopups(GameAssets assets, AchievementManager manager) {
        this.assets = assets;
        this.manager = manager;
    }

    // Display ------------------------------------------------------------

    public final void showPopups(Array<AchievementId> toUnlock, ViewportActorBounds stage, float popupDelay) {

        // An empty batch creates no queue.
        if (toUnlock.size > 0) {
            // Each call makes its own queue, so popups from separate calls are not sequenced
            // against each other.
            PopupQueue queue = new PopupQueue(stage);

            for (AchievementId toDisplay : toUnlock) {

                Table achievementRow;
                Option item = manager.getItem(toDisplay);

                // Bigger container for item rewards
                if (item != null) {

                    Drawable itemIcon = manager.createIcon(item);

                    achievementRow = new Table();
                    achievementRow.setBackground(assets.getWhiteBorder(Color.WHITE));
                    // Rows with a reward item are 140 high to hold the unlock row under the
                    // title row; others are 80.
                    achievementRow.setSize(320, 140);

                    // Nested, the title row
                    Table titleRow = createRow(toDisplay);

                    // Wrap the icon and label in this table
                    Table unlockRow = new Table();
                    unlockRow.setBackground(assets.getOverlay(Widgets.GREY_DARK));

                    // The row text comes from the item kind's label, for example "New " + label +
                    // " Unlocked!".
                    String rowText = "New " + item.kind.label + " Unlocked!";
                    Label label = new Label(rowText, assets.getSmallLabelStyle(Color.WHITE));
                    unlockRow.add(new Image(itemIcon)).size(30, 30);
                    unlockRow.add(label).padLeft(10);

                    // Now place the two rows in one
                    achievementRow.add(titleRow).fill().expand();
                    achievementRow.row();
                    achievementRow.add(unlockRow).fill().expand();

                } else {

                    achievementRow = new Table();
                    achievementRow.setBackground(assets.getWhiteBorder(Color.WHITE));
                    achievementRow.setSize(320, 80);

                    achievementRow.add(createRow(toDisplay)).fill().expand();
                }
                // x is half of queue.stage.getViewport().getWorldWidth() minus half the row's getWidth(), e.g. 800 and 320 give
                // 240; y is queue.stage.getViewport().getWorldHeight().
                achievementRow.setPosition(queue.stage.getViewport().getWorldWidth() / 2 - achievementRow.getWidth() / 2, queue.stage.getViewport().getWorldHeight());

                queue.popups.add(new PopupQueue.Popup(achievementRow));
            }

            // popupDelay applies only before the first popup. Each later popup starts after the
            // queue's own 0.2 delay.
            queue.playNext(popupDelay, 2.4f);
        }
    }

    /**
     * Builds the title row shared by both row sizes: the achievement icon at 44 on a SHADE_90
     * overlay, followed by the title.
     */
    private Table createRow(AchievementId toDisplay) {
        Table achievementRow = new Table();
        achievementRow.setBackground(assets.getOverlay(Widgets.SHADE_90));

        // Label at right side
        Label label = new Label(toDisplay.title, assets.getMediumLabelStyle(Color.WHITE));
        // Icon at left side
        achievementRow.add(new Image(assets.getAchievement())).size(44).padTop(5);
        achievementRow.add(label).padLeft(12);

        return achievementRow;
    }
}
