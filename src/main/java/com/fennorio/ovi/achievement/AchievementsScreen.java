package com.fennorio.ovi.achievement;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.f;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.fennorio.ovi.level.Option;
import com.fennorio.ovi.screens.DismissableMenu;
import com.fennorio.ovi.screens.Panel2;

import java.util.Iterator;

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
    protected final com.badlogic.gdx.f.a.b.h buildTable() {

        com.badlogic.gdx.f.a.b.l.a windowStyle = new com.badlogic.gdx.f.a.b.l.a(
                game.normalTint,
                com.badlogic.gdx.graphics.b.c,
                 game.getWhiteBorder(com.badlogic.gdx.graphics.b.c)
        );

        // Main table
        com.badlogic.gdx.f.a.b.l table = new com.badlogic.gdx.f.a.b.l("", windowStyle);

        table.t = false;
        table.s = false;
        table.P = false;
        // Fixed size of 640 by 420.
        table.c(640f, 420f);

        // Container of the title row and the scrolled list
        com.badlogic.gdx.f.a.b.h table0 = new com.badlogic.gdx.f.a.b.h();
        table0.a(game.getOverlay(Widgets.SHADE_90));

        com.badlogic.gdx.f.a.b.h titleRow = new com.badlogic.gdx.f.a.b.h();

        com.badlogic.gdx.f.a.b.d icon = new com.badlogic.gdx.f.a.b.d(game.getAchievement());
        com.badlogic.gdx.f.a.b.e label = new com.badlogic.gdx.f.a.b.e("Achievements", game.getNormalTint(com.badlogic.gdx.graphics.b.c));

        titleRow.d(icon).a(40).f(4);
        titleRow.d(label).g(10);

        com.badlogic.gdx.f.a.b.h container = new com.badlogic.gdx.f.a.b.h();
        container.g(10);

        // Rows appear in whatever order achievementsById.d() yields.
        Iterator iterator = manager.achievementsById.d();
        while (iterator.hasNext()) {
            Achievement item = (Achievement) iterator.next();
            com.badlogic.gdx.f.a.b.h check = new com.badlogic.gdx.f.a.b.h();
            // Locked achievements get an empty cell of the same size 40 in place of the check.
            if (item.isUnlocked()) {
                check.d(new com.badlogic.gdx.f.a.b.d(game.uiAtlas.c("check"))).a(40);
            } else {
                check.d((b_2) null).a(40);
            }

            com.badlogic.gdx.f.a.b.h row0 = new com.badlogic.gdx.f.a.b.h();
            com.badlogic.gdx.f.a.b.e label0 = new com.badlogic.gdx.f.a.b.e(item.getId().title, game.getWhiteTint(com.badlogic.gdx.graphics.b.c));
            // getDescription shows "Secret Achievement!" for secret achievements still locked.
            com.badlogic.gdx.f.a.b.e descLabel = new com.badlogic.gdx.f.a.b.e(item.getDescription(), game.getWhiteTint(com.badlogic.gdx.graphics.b.d));
            row0.A.g();
            row0.d(label0);
            row0.q();
            row0.d(descLabel).f(-4);

            com.badlogic.gdx.f.a.b.h icon0 = new com.badlogic.gdx.f.a.b.h();
            Option iconData = manager.getItem(item.getId());
            if (iconData != null) {

                com.badlogic.gdx.f.a.b.h iconFrame = new com.badlogic.gdx.f.a.b.h();
                f iconImage;
                iconFrame.a(game.getOverlay(Widgets.GREY_MID));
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
                iconFrame.d(new com.badlogic.gdx.f.a.b.d(iconImage)).a(40);
                icon0.d(iconFrame).a(54);

            } else {
                // Without a reward item, icon0 gets a cell sized 40 instead of the 54 frame.
                icon0.o().a(40);
            }


            // Each achievement adds the separator, then its check, text and icon cells, in this
            // order.
            container.d(new com.badlogic.gdx.f.a.b.d(game.getOverlay(com.badlogic.gdx.graphics.b.c))).c(1).c().a(3).f(5); // The separator
            container.q();
            container.d(check);

            container.d(row0).i().g().g(10);

            container.d(icon0);
            container.q();
        }

        com.badlogic.gdx.f.a.b.f scrollPane = new com.badlogic.gdx.f.a.b.f(container);
        scrollPane.a(true, false);

        table0.d(titleRow).j().c();
        table0.q();
        table0.d(scrollPane).i().c().f();

        table.d(table0).i().b();

        return table;
    }
}
