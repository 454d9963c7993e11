/*
 * Builds the achievements window that DismissableMenu displays. The window is a fixed 640 by 420
 * and holds a title row above a vertically scrolling list. The list has one row per registered
 * achievement, read from AchievementManager. Each row shows a check when the achievement is
 * unlocked, its name and description, and, if it has a reward item, that item's icon, with a
 * placeholder for locked skins. A separator line precedes every row.
 */
package com.fennorio.ovi.achievement;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.screens.DismissableMenu;
import com.fennorio.ovi.screens.Panel2;

import java.util.Iterator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/** Lists all achievements with their state and reward item. */
public final class AchievementsScreen extends DismissableMenu {

    private final AchievementManager manager;
    private final UnlockableManager tracker;
    private final GameAssets assets;

    // --------------------------------------------------------------------

    public AchievementsScreen(AchievementManager manager, UnlockableManager tracker, GameAssets assets, ViewportActorBounds stage) {
        super(
                // Stage
                stage,
                // Dismissable behaviours
                true, assets.getOverlay(Widgets.SHADE_50), true,
                // Transitions
                Panel2.Transition.SLIDE_FAST, Panel2.Transition.SLIDE_FAST,
                true
        );

        this.assets = assets;
        this.manager = manager;
        this.tracker = tracker;
    }

    // Build --------------------------------------------------------------

    @Override
    protected final Table buildTable() {

        // The window style uses the medium font, a white title color and the white border as the
        // window background.
        Window.WindowStyle windowStyle = new Window.WindowStyle(
                assets.mediumFont,
                Color.WHITE,
                 assets.getWhiteBorder(Color.WHITE)
        );

        // Main table
        Window table = new Window("", windowStyle);

        // The window cannot be dragged, does not block input to other actors, may extend past the
        // stage, and keeps a fixed size.
        table.setMovable(false);
        table.setModal(false);
        table.setKeepWithinStage(false);
        table.setSize(640f, 420f);

        // Container of the title row and the scrolled list
        Table panel = new Table();
        panel.setBackground(assets.getOverlay(Widgets.SHADE_90));

        Table titleRow = new Table();

        Image icon = new Image(assets.getAchievement());
        Label label = new Label("Achievements", assets.getMediumLabelStyle(Color.WHITE));

        titleRow.add(icon).size(40).padTop(4);
        titleRow.add(label).padLeft(10);

        Table container = new Table();
        container.pad(10);

        // Rows appear in whatever order achievementsById.values() yields.
        Iterator iterator = manager.achievementsById.values();
        while (iterator.hasNext()) {
            Achievement achievement = (Achievement) iterator.next();
            Table check = new Table();
            if (achievement.isUnlocked()) {
                check.add(new Image(assets.uiAtlas.getDrawable("check"))).size(40);
            } else {
                // The empty actor still takes a 40-size cell, so locked rows keep their text
                // column aligned with unlocked rows.
                check.add((Actor) null).size(40);
            }

            Table textColumn = new Table();
            Label nameLabel = new Label(achievement.getId().title, assets.getSmallLabelStyle(Color.WHITE));
            Label descLabel = new Label(achievement.getDescription(), assets.getSmallLabelStyle(Color.LIGHT_GRAY));
            // Left alignment is set as a default before adding, so it applies to both labels.
            textColumn.defaults().left();
            textColumn.add(nameLabel);
            textColumn.row();
            // The negative top padding pulls the description closer to the name.
            textColumn.add(descLabel).padTop(-4);

            Table rewardCell = new Table();
            Option rewardItem = manager.getItem(achievement.getId());
            if (rewardItem != null) {

                Table iconFrame = new Table();
                Drawable iconImage;
                iconFrame.setBackground(assets.getOverlay(Widgets.GREY_MID));
                // Unlocked items always show their real icon. Among locked items, only SKIN
                // switches to the locked-avatar drawable.
                if (!tracker.isLocked(rewardItem)) {
                    iconImage = manager.createIcon(rewardItem);

                } else {
                    // Locked skins show a placeholder instead of the item
                    switch (rewardItem.kind) {
                        case COLOR:
                            iconImage = manager.createIcon(rewardItem);
                            break;
                        case SKIN:
                            iconImage = assets.getLockedAvatar();
                            break;
                        case TRAIL:
                            iconImage = manager.createIcon(rewardItem);
                            break;
                        case BALL:
                            iconImage = manager.createIcon(rewardItem);
                            break;
                        default:
                            // A reward kind outside these four aborts buildTable with an
                            // IllegalArgumentException.
                            throw new IllegalArgumentException("AchievementsWindowScreen Unhandled Type " + rewardItem.kind);
                    }
                }
                iconFrame.add(new Image(iconImage)).size(40);
                rewardCell.add(iconFrame).size(54);

            } else {
                // Without a reward item, rewardCell gets a cell sized 40 instead of the 54 frame.
                rewardCell.add().size(40);
            }


            // The separator is 1 high and spans all three columns, and it is added before every
            // row, including the first.
            container.add(new Image(assets.getOverlay(Color.WHITE))).height(1).fillX().colspan(3).padTop(5); // The separator
            container.row();
            container.add(check);

            container.add(textColumn).expand().left().padLeft(10);

            container.add(rewardCell);
            container.row();
        }

        ScrollPane scrollPane = new ScrollPane(container);
        // Horizontal scrolling is disabled and vertical scrolling is enabled, so long lists scroll
        // up and down only.
        scrollPane.setScrollingDisabled(true, false);

        panel.add(titleRow).expandX().fillX();
        panel.row();
        // The scroll pane takes the height left under the title row and sits at the top.
        panel.add(scrollPane).expand().fillX().top();

        table.add(panel).expand().fill();

        return table;
    }
}
