package com.fennorio.ovi.screens;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.graphics.b;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;

/**
 * Credits overlay. Its back button calls hide() after the navigation sound.
 */
public final class CreditsScreen extends DismissableMenu {

    private final GameAssets assets;
    private final String version;
    @SuppressWarnings("FieldCanBeLocal")
    private a backButton;
    final SoundController navigator;

    public CreditsScreen(OviGame game, ViewportActorBounds bounds) {
        super(bounds, true, game.assets.getOverlay(Widgets.SHADE_90), true, Panel2.Transition.SLIDE, Panel2.Transition.SLIDE_FAST, true);
        assets = game.assets;
        // The save manager serves as the SoundController here, and only refreshSound is ever
        // called on it.
        navigator = game.saveManager;
        this.version = game.labeled.getLabel();
    }

    @Override
    protected h buildTable() {

        final float scale = assets.resolution.scale;
        final CreditsTable credits = new CreditsTable(assets.getNormalTint(b.c), assets.getNormalTint(b.v), scale);
        credits.G = 1;
        credits.A.e();
        // A null cell with c(25) separates blocks. addSection and addDrawableRow end with the same
        // spacer row.
        credits.d((b_2) null).c(25);
        credits.q();
        credits.addSection("Version", version);
        credits.addDrawableRow("Created by", assets.uiAtlas.c("rifter"));
        // Credit rows are created in one order and added in another below. On screen, the add
        // order wins, so Conclusion appears before Midnight Sun and The Falcon Armada.
        h firstSection = credits.addCredit("Menu theme", "TBC-x1x2x3", createFullVersionLink("http://www.newgrounds.com/audio/listen/543870"));
        h glorious = credits.addCredit("Glorious Morning 2", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=yolbGaJD4AY"));
        h falcon = credits.addCredit("The Falcon Armada", "DuttonsaysHi", createFullVersionLink("https://www.youtube.com/watch?v=kKp5lFmZQqk"));
        h midnight = credits.addCredit("Midnight Sun", "DJVI", createFullVersionLink("https://www.youtube.com/watch?v=tRK0eKmcFbE"));
        h conclusion = credits.addCredit("Conclusion", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=BcoURwJr9PI"));
        h active = credits.addCredit("Active (2012 World End Edit)", "DJVI", createFullVersionLink("https://www.youtube.com/watch?v=scaU56CWyJ4"));
        h popping = credits.addCredit("Popping Flowers", "ForeverBound", createFullVersionLink("https://www.youtube.com/watch?v=U1YRLfpLtWo"));
        h fortress = credits.addCredit("Sky Fortress", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=qQgxkKsoDt4"));
        h computer = credits.addCredit("Check Out My Computers", "BitBurner", createFullVersionLink("http://bitburner.bandcamp.com/"));
        // Every credit row is placed after this heading, each on its own row with h(15).
        e musicByLabel = new e("Music by", credits.labelStyle);
        credits.q();
        credits.d(musicByLabel);
        credits.q();
        credits.d(firstSection).h(15);
        credits.q();
        credits.d(glorious).h(15);
        credits.q();
        credits.d(conclusion).h(15);
        credits.q();
        credits.d(midnight).h(15);
        credits.q();
        credits.d(falcon).h(15);
        credits.q();
        credits.d(active).h(15);
        credits.q();
        credits.d(popping).h(15);
        credits.q();
        credits.d(fortress).h(15);
        credits.q();
        credits.d(computer).h(15);

        credits.q();
        credits.d((b_2) null).c(25);
        credits.addDrawableRow("Proudly Powered By", assets.uiAtlas.c("libgdx"));

        // Each name after the title becomes its own row in the text style.
        credits.addSection("Special thanks to", "Alex", "Sam");

        //create scroll pane
        f scrollPane = new f(credits);
        scrollPane.a(true, false);
        if (scrollPane.M) {
            scrollPane.M = false;
            scrollPane.N =  scrollPane.O;
            scrollPane.d_();
        }
        //create menu table
        h menu = new h();
        menu.d(scrollPane).a(screen.b.b, screen.b.c);
        menu.c(screen.b.b, screen.b.c);

        //create back button
        d backArrow = new d(assets.getBackArrow());
        a backButton = Widgets.pulseButton(assets.getWhiteBorder(b.c),
                assets.getWhiteBorder(b.e), backArrow, scale);
        backButton.b(10);
        backButton.c(70, 60);
        backButton.a(new c() {
            @Override
            public void a() {
                navigator.refreshSound();
                hide();
            }
        });
        backButton.c(screen.b.c - backButton.j_3 - 10);
        this.backButton = backButton;

        menu.b(this.backButton);

        return menu;
    }

    /**
     * Each credit gets its own button. The url is captured per button and opened through
     * com.badlogic.gdx.g.f.a on press.
     */
    private a createFullVersionLink(final String url) {
        a fullVersionButton = new a(assets.getWhiteBorder(b.c), assets.getWhiteBorder(b.e));
        fullVersionButton.d(new e("Full Version", assets.getWhiteTint(b.c))).h(3);
        fullVersionButton.a(new c() {
            @Override
            public void a() {
                com.badlogic.gdx.g.f.a(url);
            }
        });
        return fullVersionButton;
    }

    /**
     * labelStyle is used for headings and the " by " connector, and textStyle for content. Every
     * helper calls q() before adding, as buildTable does.
     */
    private static final class CreditsTable extends h {

        e.a labelStyle;
        private e.a textStyle;
        private final float scale;

        public CreditsTable(e.a whiteTint, e.a normalTint, float scale) {
            this.labelStyle = whiteTint;
            this.textStyle = normalTint;
            this.scale = scale;
        }

        /**
         * An empty content list still adds the title and the trailing spacer.
         */
        public void addSection(String title, String... content) {
            e titleLabel = new e(title, labelStyle);
            q();
            d(titleLabel);
            for (String row : content) {
                q();
                d(new e(row, textStyle));
            }
            q();
            d((b_2) null).c(25);
        }

        /**
         * The row is returned without being added to this table, so the caller must add it. The
         * button goes after the second q() in the row.
         */
        public h addCredit(String title, String site, a downloadButton) {
            h row = new h();
            e titleLabel = new e(title, textStyle);
            row.q();
            row.d(titleLabel);
            e titleLabel2 = new e(" by ", labelStyle);
            e siteLabel = new e(site, textStyle);
            row.d(titleLabel2);
            row.d(siteLabel);
            row.q();
            row.d(downloadButton).a(140, 60).a(3).f(10);
            return row;
        }

        /**
         * Like the video icon, the image is sized from its own i_3 and j_3 times the resolution
         * scale.
         */
        public void addDrawableRow(String title, com.badlogic.gdx.f.a.c.f drawable) {
            e titleLabel = new e(title, labelStyle);
            d image = new d(drawable);
            q();
            d(titleLabel);
            q();
            d(image).a(image.i_3 * scale, image.j_3 * scale);
            q();
            d((b_2) null).c(25);
        }
    }
}
