/*
 * Shared colors and factory methods for the game's framed buttons. Each factory builds a scene2d
 * Button from two border or background drawables (normal and pressed) and puts an inner Table
 * holding an icon or a white label inside it. The label and icon buttons take their drawables from
 * GameAssets, while the pulse buttons take the drawables from the caller. The static block
 * registers three named colors in libGDX's Colors table when the class is first loaded.
 */
package com.fennorio.ovi;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;

/** The creation of generic widgets, such as buttons with the right
 *  colorset and label, and the colors they share. */
public final class Widgets {

    // Colors ----------------------------------------------

    // Black shades
    public static final Color SHADE_50 = new Color(0f, 0f, 0f, 0.50f);
    /**
     * The SHADE_* constants are pure black and differ only in alpha; the number in each name is
     * the alpha in percent.
     */
    public static final Color SHADE_60 = new Color(0f, 0f, 0f, 0.60f);
    public static final Color SHADE_70 = new Color(0f, 0f, 0f, 0.70f);
    public static final Color SHADE_80 = new Color(0f, 0f, 0f, 0.80f);
    public static final Color SHADE_90 = new Color(0f, 0f, 0f, 0.90f);
    public static final Color SHADE_95 = new Color(0f, 0f, 0f, 0.95f);

    /**
     * The grey constants are not fully opaque either: light is 90% alpha, mid 50% and dark 95%.
     */
    public static final Color GREY_LIGHT = new Color(0.7f, 0.7f, 0.7f, 0.90f);
    public static final Color GREY_MID = new Color(0.5f, 0.5f, 0.5f, 0.50f);
    public static final Color GREY_DARK = new Color(0.2f, 0.2f, 0.2f, 0.95f);

    // Color tints
    public static final Color BLUE = new Color(0.0f, 0.4f, 0.8f, 1.00f);
    public static final Color ORANGE = new Color(1.0f, 0.4f, 0.0f, 1.00f);
    public static final Color PURPLE = new Color(0.5f, 0.0f, 1.0f, 1.00f);

    // Register named colors
    static {
        // Colors.put makes these names available to libGDX color markup in labels, such as
        // [color.orange]. The first two names map to libGDX's own constants, and
        // "color.blueintense" maps to this class's BLUE.
        Colors.put("color.orange", Color.ORANGE);
        Colors.put("color.red", Color.RED);
        Colors.put("color.blueintense", BLUE);
    }

    // Buttons ------------------------------------------------------------

    public static Button pulseButton(Drawable defaultBg, Drawable pressedBg, Image icon, float scaleIcon) {
        // pulseButton puts the icon directly in the button's cell, with no background behind it.
        Button button = new Button(defaultBg, pressedBg);
        // Both values are the icon's own getWidth() and getHeight() times scaleIcon; a scale of 0.5 turns 64 and
        // 48 into 32 and 24.
        button.add(icon).size(icon.getWidth() * scaleIcon, icon.getHeight() * scaleIcon);

        return button;
    }

    /**
     * Unlike pulseButton, this version wraps the icon in a Table backed by iconBg, and that table
     * expands and fills the whole button, so iconBg covers the button's inner area.
     */
    public static Button pulseButtonWithIcon(Drawable defaultBg, Drawable pressedBg,  Drawable iconBg, Image icon, float scaleIcon) {
        Button button = new Button(defaultBg, pressedBg);

        Table inlayStack = new Table();
        inlayStack.setBackground(iconBg);
        inlayStack.add(icon).size(icon.getWidth() * scaleIcon, icon.getHeight() * scaleIcon);

        button.add(inlayStack).expand().fill();

        return button;
    }

    /**
     * The border is white when idle and grey when pressed. The icon sits on a SHADE_80 overlay and
     * is drawn as a size-by-size square.
     */
    public static Button createIconButton(GameAssets assets, Drawable icon, float size) {
        Button w = new Button(
                assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(Color.GRAY)
        );

        Table inlayStack = new Table();
        Drawable background = assets.getOverlay(SHADE_80);

        inlayStack.setBackground(background);
        inlayStack.add(new Image(icon)).size(size);

        w.add(inlayStack).expand().fill();
        // The origin is the centre of a size-by-size square, so actions that scale or rotate the
        // button pivot there. This holds only while the button really has that size.
        w.setOrigin(size / 2, size / 2);

        return w;
    }

    /**
     * The pressed border takes the caller's color, and the label is always white on SHADE_80.
     */
    public static Button createLabelButton(GameAssets assets, String text, Color color) {
        Button w = new Button(
                assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(color)
        );

        Label label = new Label(text, assets.getSmallLabelStyle(Color.WHITE));

        Table inlayStack = new Table();
        Drawable background = assets.getOverlay(SHADE_80);

        inlayStack.setBackground(background);
        // padBottom(3) lifts the label slightly off the bottom of the inlay.
        inlayStack.add(label).padBottom(3);

        w.add(inlayStack).expand().fill();

        return w;
    }

    /**
     * This is the same layout as createLabelButton, except that the caller also picks the inlay's
     * background color instead of SHADE_80.
     */
    public static Button createColoredLabelButton(GameAssets assets, String text, Color borderColor, Color backgroundColor) {
        Button w = new Button(
                assets.getWhiteBorder(Color.WHITE),
                assets.getWhiteBorder(borderColor)
        );

        Label label = new Label(text, assets.getSmallLabelStyle(Color.WHITE));

        Table iconStack = new Table();
        Drawable background = assets.getOverlay(backgroundColor);

        iconStack.setBackground(background);
        iconStack.add(label).padBottom(3);

        w.add(iconStack).expand().fill();

        return w;
    }
}
