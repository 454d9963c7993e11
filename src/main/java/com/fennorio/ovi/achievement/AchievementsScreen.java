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
    private final GameAssets game;

    // --------------------------------------------------------------------

    public AchievementsScreen(AchievementManager manager, UnlockableManager tracker, GameAssets game, ViewportActorBounds stage) {
        // SHADE_50 overlay and the fast slide for both transitions; the booleans go to
        // DismissableMenu as they stand.
        super(
                // Stage
                stage,
                // Dismissable behaviours
                true, game.getOverlay(Widgets.SHADE_50), true,
                // Transitions
                Panel2.Transition.SLIDE_FAST, Panel2.Transition.SLIDE_FAST,
                true
        );

        this.game = game;
        this.manager = manager;
        this.tracker = tracker;
    }

    // Build --------------------------------------------------------------

    @Override
    protected final Table buildTable() {

        Window.WindowStyle windowStyle = new Window.WindowStyle(
                game.mediumFont,
                Color.WHITE,
                 game.getWhiteBorder(Color.WHITE)
        );

        // Main table
        Window table = new Window("", windowStyle);

        table.setMovable(false);
        table.setModal(false);
        table.setKeepWithinStage(false);
        // Fixed size of 640 by 420.
        table.setSize(640f, 420f);

        // Container of the title row and the scrolled list
        Table table0 = new Table();
        table0.setBackground(game.getOverlay(Widgets.SHADE_90));

        Table titleRow = new Table();

        Image icon = new Image(game.getAchievement());
        Label label = new Label("Achievements", game.getMediumLabelStyle(Color.WHITE));

        titleRow.add(icon).size(40).padTop(4);
        titleRow.add(label).padLeft(10);

        Table container = new Table();
        container.pad(10);

        // Rows appear in whatever order achievementsById.values() yields.
        Iterator iterator = manager.achievementsById.values();
        while (iterator.hasNext()) {
            Achievement item = (Achievement) iterator.next();
            Table check = new Table();
            // Locked achievements get an empty cell of the same size 40 in place of the check.
            if (item.isUnlocked()) {
                check.add(new Image(game.uiAtlas.getDrawable("check"))).size(40);
            } else {
                check.add((Actor) null).size(40);
            }

            Table row0 = new Table();
            Label label0 = new Label(item.getId().title, game.getSmallLabelStyle(Color.WHITE));
            // getDescription shows "Secret Achievement!" for secret achievements still locked.
            Label descLabel = new Label(item.getDescription(), game.getSmallLabelStyle(Color.LIGHT_GRAY));
            row0.defaults().left();
            row0.add(label0);
            row0.row();
            row0.add(descLabel).padTop(-4);

            Table icon0 = new Table();
            Option iconData = manager.getItem(item.getId());
            if (iconData != null) {

                Table iconFrame = new Table();
                Drawable iconImage;
                iconFrame.setBackground(game.getOverlay(Widgets.GREY_MID));
                // Unlocked items always show their own icon.
                if (!tracker.isLocked(iconData)) {
                    iconImage = manager.createIcon(iconData);

                } else {
                    // Locked skins show a placeholder instead of the item
                    switch (iconData.kind) {
                        // Only SKIN differs; the other kinds show their real icon even while
                        // locked, and a kind without a case throws.
                        case COLOR:
                            iconImage = manager.createIcon(iconData);
                            break;
                        case SKIN:
                            iconImage = game.getLockedAvatar();
                            break;
                        case TRAIL:
                            iconImage = manager.createIcon(iconData);
                            break;
                        case BALL:
                            iconImage = manager.createIcon(iconData);
                            break;
                        default:
                            throw new IllegalArgumentException("AchievementsWindowScreen Unhandled Type " + iconData.kind);
                    }
                }
                iconFrame.add(new Image(iconImage)).size(40);
                icon0.add(iconFrame).size(54);

            } else {
                // Without a reward item, icon0 gets a cell sized 40 instead of the 54 frame.
                icon0.add().size(40);
            }


            // Each achievement adds the separator, then its check, text and icon cells, in this
            // order.
            container.add(new Image(game.getOverlay(Color.WHITE))).height(1).fillX().colspan(3).padTop(5); // The separator
            container.row();
            container.add(check);

            container.add(row0).expand().left().padLeft(10);

            container.add(icon0);
            container.row();
        }

        ScrollPane scrollPane = new ScrollPane(container);
        scrollPane.setScrollingDisabled(true, false);

        table0.add(titleRow).expandX().fillX();
        table0.row();
        table0.add(scrollPane).expand().fillX().top();

        table.add(table0).expand().fill();

        return table;
    }
}
