/*
 * Builds the credits menu as a scrollable column with the version, the creator image, music
 * credits each with a button that opens its page, a library logo and thanks. A back button floats
 * at the top left above the column. buildTable assembles the column through CreditsTable helpers.
 * Most helpers add finished blocks directly, but addCredit only returns rows, which buildTable
 * then adds in an order of its own. The back button plays a click and calls hide().
 */
package com.fennorio.ovi.screens;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.graphics.Color;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.OviGame;
import com.fennorio.ovi.SoundController;
import com.fennorio.ovi.ViewportActorBounds;
import com.fennorio.ovi.Widgets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class CreditsScreen extends DismissableMenu {

    private final GameAssets assets;
    /**
     * Text from game.labeled.getLabel(), shown under the Version heading.
     */
    private final String version;
    @SuppressWarnings("FieldCanBeLocal")
    private Button backButton;
    final SoundController soundController;

    public CreditsScreen(OviGame game, ViewportActorBounds bounds) {
        super(bounds, true, game.assets.getOverlay(Widgets.SHADE_90), true, Panel2.Transition.SLIDE, Panel2.Transition.SLIDE_FAST, true);
        assets = game.assets;
        // The game's soundController serves as the SoundController here, and only playClick is ever
        // called on it.
        soundController = game.soundController;
        this.version = game.labeled.getLabel();
    }

    @Override
    protected Table buildTable() {

        final float scale = assets.resolution.scale;
        // White is used for headings and the " by " connector, and orange for content. The scale
        // is used only to size images.
        final CreditsTable credits = new CreditsTable(assets.getMediumLabelStyle(Color.WHITE), assets.getMediumLabelStyle(Color.ORANGE), scale);
        credits.align(Align.center);
        credits.defaults().center();
        // A null cell with height(25) separates blocks. addSection and addDrawableRow end with the same
        // spacer row.
        credits.add((Actor) null).height(25);
        credits.row();
        credits.addSection("Version", version);
        credits.addDrawableRow("Created by", assets.uiAtlas.getDrawable("rifter"));
        // Creation order is not display order. The rows appear in the order they are added below,
        // so Conclusion comes before Midnight Sun, and The Falcon Armada after it.
        Table firstSection = credits.addCredit("Menu theme", "TBC-x1x2x3", createFullVersionLink("http://www.newgrounds.com/audio/listen/543870"));
        Table glorious = credits.addCredit("Glorious Morning 2", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=yolbGaJD4AY"));
        Table falcon = credits.addCredit("The Falcon Armada", "DuttonsaysHi", createFullVersionLink("https://www.youtube.com/watch?v=kKp5lFmZQqk"));
        Table midnight = credits.addCredit("Midnight Sun", "DJVI", createFullVersionLink("https://www.youtube.com/watch?v=tRK0eKmcFbE"));
        Table conclusion = credits.addCredit("Conclusion", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=BcoURwJr9PI"));
        Table active = credits.addCredit("Active (2012 World End Edit)", "DJVI", createFullVersionLink("https://www.youtube.com/watch?v=scaU56CWyJ4"));
        Table popping = credits.addCredit("Popping Flowers", "ForeverBound", createFullVersionLink("https://www.youtube.com/watch?v=U1YRLfpLtWo"));
        Table fortress = credits.addCredit("Sky Fortress", "Waterflame", createFullVersionLink("https://www.youtube.com/watch?v=qQgxkKsoDt4"));
        Table computer = credits.addCredit("Check Out My Computers", "BitBurner", createFullVersionLink("http://bitburner.bandcamp.com/"));
        // Every credit row is placed after this heading, each on its own row with padBottom(15).
        Label musicByLabel = new Label("Music by", credits.labelStyle);
        // This row() closes the spacer row left by addDrawableRow, so the heading starts a fresh
        // row.
        credits.row();
        credits.add(musicByLabel);
        credits.row();
        credits.add(firstSection).padBottom(15);
        credits.row();
        credits.add(glorious).padBottom(15);
        credits.row();
        credits.add(conclusion).padBottom(15);
        credits.row();
        credits.add(midnight).padBottom(15);
        credits.row();
        credits.add(falcon).padBottom(15);
        credits.row();
        credits.add(active).padBottom(15);
        credits.row();
        credits.add(popping).padBottom(15);
        credits.row();
        credits.add(fortress).padBottom(15);
        credits.row();
        credits.add(computer).padBottom(15);

        // Credit rows carry no spacer of their own, so one is added before the next block.
        credits.row();
        credits.add((Actor) null).height(25);
        credits.addDrawableRow("Proudly Powered By", assets.uiAtlas.getDrawable("libgdx"));

        // Gives the title, one row for each of the two names, and then the closing spacer.
        credits.addSection("Special thanks to", "Alex", "Sam");

        //create scroll pane
        ScrollPane scrollPane = new ScrollPane(credits);
        // Horizontal scrolling is off and vertical is on. With fading off, the scroll bar stays
        // visible.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);
        //create menu table
        Table menu = new Table();
        // The pane fills the viewport's world size. The menu gets the same size so that the back
        // button's absolute x and y fall inside it.
        menu.add(scrollPane).size(stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight());
        menu.setSize(stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight());

        //create back button
        Image backArrow = new Image(assets.getBackArrow());
        Button backButton = Widgets.pulseButton(assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(Color.GRAY), backArrow, scale);
        backButton.setX(10);
        // The size must be set before setY, because setY reads getHeight. With a world height of
        // 800, y is 800 - 60 - 10 = 730, so the top edge sits at 790, 10 units below the top.
        backButton.setSize(70, 60);
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                soundController.playClick();
                // The listener has no hide method of its own, so this calls the menu's hide().
                hide();
            }
        });
        backButton.setY(stage.getViewport().getWorldHeight() - backButton.getHeight() - 10);
        this.backButton = backButton;

        // addActor places the button outside the table's cells, so the layout leaves its x, y and
        // size alone and it floats over the scroll pane.
        menu.addActor(this.backButton);

        return menu;
    }

    /**
     * Each credit gets its own button. The url is captured per button and opened through
     * Gdx.net.openURI on press.
     */
    private Button createFullVersionLink(final String url) {
        Button fullVersionButton = new Button(assets.getWhiteBorder(Color.WHITE), assets.getWhiteBorder(Color.GRAY));
        fullVersionButton.add(new Label("Full Version", assets.getSmallLabelStyle(Color.WHITE))).padBottom(3);
        fullVersionButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Gdx.net.openURI(url);
            }
        });
        return fullVersionButton;
    }

    /**
     * labelStyle is used for headings and the " by " connector, and textStyle for content. Every
     * helper calls row() before adding, as buildTable does.
     */
    private static final class CreditsTable extends Table {

        /**
         * Package-visible because buildTable reads it to style the Music by heading.
         */
        Label.LabelStyle labelStyle;
        private Label.LabelStyle textStyle;
        private final float scale;

        public CreditsTable(Label.LabelStyle labelStyle, Label.LabelStyle textStyle, float scale) {
            this.labelStyle = labelStyle;
            this.textStyle = textStyle;
            this.scale = scale;
        }

        /**
         * With no content strings, only the title and the spacer are added.
         */
        public void addSection(String title, String... content) {
            Label titleLabel = new Label(title, labelStyle);
            row();
            add(titleLabel);
            for (String row : content) {
                row();
                add(new Label(row, textStyle));
            }
            row();
            add((Actor) null).height(25);
        }

        /**
         * The row is returned without being added to this table, so the caller must add it. The
         * button goes after the second row() in the row.
         */
        public Table addCredit(String title, String site, Button downloadButton) {
            Table row = new Table();
            Label titleLabel = new Label(title, textStyle);
            row.row();
            row.add(titleLabel);
            Label byLabel = new Label(" by ", labelStyle);
            Label siteLabel = new Label(site, textStyle);
            row.add(byLabel);
            row.add(siteLabel);
            row.row();
            // colspan(3) spans the title, " by " and site cells above, so the button sits centered
            // under all three. Its 140 by 60 size is not scaled.
            row.add(downloadButton).size(140, 60).colspan(3).padTop(10);
            return row;
        }

        /**
         * Like the video icon, the image is sized from its own getWidth() and getHeight() times the resolution
         * scale.
         */
        public void addDrawableRow(String title, Drawable drawable) {
            Label titleLabel = new Label(title, labelStyle);
            Image image = new Image(drawable);
            row();
            add(titleLabel);
            row();
            // For example, a 100 by 50 image with a scale of 0.5 gets a 50 by 25 cell.
            add(image).size(image.getWidth() * scale, image.getHeight() * scale);
            row();
            add((Actor) null).height(25);
        }
    }
}
