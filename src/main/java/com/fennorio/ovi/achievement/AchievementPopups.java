package com.fennorio.ovi.achievement;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.utils.a_2;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.PopupQueue;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.level.Option;

public final class AchievementPopups {

    private final AchievementManager manager;
    private final GameAssets game;

    // --------------------------------------------------------------------

    public AchievementPopups(GameAssets game, AchievementManager manager) {
        this.game = game;
        this.manager = manager;
    }

    // Display ------------------------------------------------------------

    public final void showPopups(a_2<AchievementId> toUnlock, ViewportActorBounds stage, float popupDelay) {

        // An empty list creates no queue and shows nothing.
        if (toUnlock.size > 0) {
            // A new queue per call, so popups from separate calls are not chained together.
            PopupQueue queue = new PopupQueue(stage);

            for (AchievementId toDisplay : toUnlock) {

                com.badlogic.gdx.f.a.b.h achievementRow;
                Option item = manager.getItem(toDisplay);

                // Bigger container for item rewards
                if (item != null) {

                    f itemIcon = manager.createIcon(item);

                    achievementRow = new com.badlogic.gdx.f.a.b.h();
                    achievementRow.a(game.getWhiteBorder(b.c));
                    // Rows with a reward item are 140 high to hold the unlock row under the
                    // achievement row; others are 80.
                    achievementRow.c(320, 140);

                    // Nested, the achievement row
                    com.badlogic.gdx.f.a.b.h achievementRow0 = createRow(toDisplay);

                    // Wrap the icon and label in this table
                    com.badlogic.gdx.f.a.b.h unlockRow = new com.badlogic.gdx.f.a.b.h();
                    unlockRow.a(game.getOverlay(Widgets.GREY_DARK));

                    // The item's kind label fills the text, as in "New " + label + " Unlocked!".
                    String rowText = "New " + item.kind.label + " Unlocked!";
                    com.badlogic.gdx.f.a.b.e label = new com.badlogic.gdx.f.a.b.e(rowText, game.getWhiteTint(b.c));
                    unlockRow.d(new d(itemIcon)).a(30, 30);
                    unlockRow.d(label).g(10);

                    // Now place the two rows in one
                    achievementRow.d(achievementRow0).b().i();
                    achievementRow.q();
                    achievementRow.d(unlockRow).b().i();

                } else {

                    achievementRow = new com.badlogic.gdx.f.a.b.h();
                    achievementRow.a(game.getWhiteBorder(b.c));
                    achievementRow.c(320, 80);

                    achievementRow.d(createRow(toDisplay)).b().i();
                }
                // x is half of queue.stage.b.b minus half the row's i_3, e.g. 800 and 320 give
                // 240; y is queue.stage.b.c.
                achievementRow.a(queue.stage.b.b / 2 - achievementRow.i_3 / 2, queue.stage.b.c);

                queue.popups.a(new PopupQueue.Popup(achievementRow));
            }

            // The first popup waits popupDelay; every popup gets the 2.4 hold, and later ones
            // start after the queue's own delay.
            queue.playNext(popupDelay, 2.4f);
        }
    }

    /**
     * Builds the icon-and-title row used by both popup sizes.
     */
    private com.badlogic.gdx.f.a.b.h createRow(AchievementId toDisplay) {
        com.badlogic.gdx.f.a.b.h achievementRow = new com.badlogic.gdx.f.a.b.h();
        achievementRow.a(game.getOverlay(Widgets.SHADE_90));

        // Label at right side
        com.badlogic.gdx.f.a.b.e label = new com.badlogic.gdx.f.a.b.e(toDisplay.title, game.getNormalTint(b.c));
        // Icon at left side
        achievementRow.d(new d(game.getAchievement())).a(44).f(5);
        achievementRow.d(label).g(12);

        return achievementRow;
    }
}
