package com.fennorio.ovi;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.c;

/** The creation of generic widgets, such as buttons with the right
 *  colorset and label, and the colors they share. */
public final class Widgets {

    // Colors ----------------------------------------------

    // Black shades
    public static final b SHADE_50 = new b(0f, 0f, 0f, 0.50f);
    public static final b SHADE_60 = new b(0f, 0f, 0f, 0.60f);
    public static final b SHADE_70 = new b(0f, 0f, 0f, 0.70f);
    public static final b SHADE_80 = new b(0f, 0f, 0f, 0.80f);
    public static final b SHADE_90 = new b(0f, 0f, 0f, 0.90f);
    public static final b SHADE_95 = new b(0f, 0f, 0f, 0.95f);

    /**
     * Unlike the SHADE constants, these greys also vary in alpha: GREY_MID is half transparent and
     * GREY_DARK nearly opaque.
     */
    public static final b GREY_LIGHT = new b(0.7f, 0.7f, 0.7f, 0.90f);
    public static final b GREY_MID = new b(0.5f, 0.5f, 0.5f, 0.50f);
    public static final b GREY_DARK = new b(0.2f, 0.2f, 0.2f, 0.95f);

    // Color tints
    public static final b BLUE = new b(0.0f, 0.4f, 0.8f, 1.00f);
    public static final b ORANGE = new b(1.0f, 0.4f, 0.0f, 1.00f);
    public static final b PURPLE = new b(0.5f, 0.0f, 1.0f, 1.00f);

    // Register named colors
    static {
        // Runs once, when Widgets is first loaded; "color.blueintense" takes the BLUE constant
        // defined above.
        c.a("color.orange", b.v);
        c.a("color.red", b.z);
        c.a("color.blueintense", BLUE);
    }

    // Buttons ------------------------------------------------------------

    public static a pulseButton(f defaultBg, f pressedBg, d icon, float scaleIcon) {
        a button = new a(defaultBg, pressedBg);
        // Both values are the icon's own i_3 and j_3 times scaleIcon; a scale of 0.5 turns 64 and
        // 48 into 32 and 24.
        button.d(icon).a(icon.i_3 * scaleIcon, icon.j_3 * scaleIcon);

        return button;
    }

    public static a pulseButtonWithIcon(f defaultBg, f pressedBg,  f iconBg, d icon, float scaleIcon) {
        a button = new a(defaultBg, pressedBg);

        h inlayStack = new h();
        // The stack takes iconBg first and the scaled icon after it.
        inlayStack.a(iconBg);
        inlayStack.d(icon).a(icon.i_3 * scaleIcon, icon.j_3 * scaleIcon);

        button.d(inlayStack).i().b();

        return button;
    }

    public static a createIconButton(GameAssets game, f icon, float size) {
        a w = new a(
                game.getWhiteBorder(b.c),
                game.getWhiteBorder(b.e)
        );

        h inlayStack = new h();
        f background = game.getOverlay(SHADE_80);

        inlayStack.a(background);
        inlayStack.d(new d(icon)).a(size);

        w.d(inlayStack).i().b();
        // Half of size on both axes, e.g. a size of 60 gives 30 and 30.
        w.d(size / 2, size / 2);

        return w;
    }

    public static a createLabelButton(GameAssets game, String text, b color) {
        // Only the second border takes the color argument; the first is always white.
        a w = new a(
                game.getWhiteBorder(b.c),
                game.getWhiteBorder(color)
        );

        e label = new e(text, game.getWhiteTint(b.c));

        h inlayStack = new h();
        f background = game.getOverlay(SHADE_80);

        inlayStack.a(background);
        inlayStack.d(label).h(3);

        w.d(inlayStack).i().b();

        return w;
    }

    /**
     * Same layout as createLabelButton, except the overlay behind the label uses backgroundColor
     * instead of SHADE_80.
     */
    public static a createColoredLabelButton(GameAssets game, String text, b borderColor, b backgroundColor) {
        a w = new a(
                game.getWhiteBorder(b.c),
                game.getWhiteBorder(borderColor)
        );

        e label = new e(text, game.getWhiteTint(b.c));

        h iconStack = new h();
        f background = game.getOverlay(backgroundColor);

        iconStack.a(background);
        iconStack.d(label).h(3);

        w.d(iconStack).i().b();

        return w;
    }
}
