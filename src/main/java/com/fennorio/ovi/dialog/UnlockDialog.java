package com.fennorio.ovi.dialog;

import com.badlogic.gdx.f.a.b.a;
import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.graphics.b;
import com.fennorio.ovi.GameAssets;
import com.fennorio.ovi.level2.WorldId;

/**
 * Unlock offer for one world. It keeps only the world id and forwards the button press to the
 * listener.
 */
public final class UnlockDialog extends h implements LevelProvider {

    private final WorldId level;

    public UnlockDialog(final WorldId level, GameAssets assets, final UnlockListener listener) {
        super();
        this.level = level;

        e title = new e(level.title, assets.getNormalTint(level.color));
        e upperLine = new e("Watch a short video", assets.getWhiteTint(b.c));
        e lowerLine = new e("to Unlock", assets.getWhiteTint(b.c));
        e watchButtonLabel = new e("Unlock!", assets.getNormalTint(b.c));
        d videoIcon = new d(assets.getWatchVideo());

        a watchButton = new a(assets.getWhiteBorder(b.c), assets.getWhiteBorder(level.color));
        // The icon is sized from its own i_3 and j_3 times the resolution scale, so it follows the
        // asset resolution.
        watchButton.d(videoIcon).a(videoIcon.i_3 * assets.resolution.scale, videoIcon.j_3 * assets.resolution.scale).g(10).i(5);
        watchButton.d(watchButtonLabel).h(4).j();
        // The listener runs on every press. Nothing here disables the button after the first one,
        // so repeats reach the listener.
        watchButton.a(new c() {
            @Override
            public void a() {
                listener.onUnlock();
            }
        });

        d(title).h(10);
        q();
        d(upperLine);
        q();
        d(lowerLine).h(15);
        q();
        d(watchButton).a(220, 70).h(10);

    }

    @Override
    public WorldId getLevel() {
        return level;
    }

    public interface UnlockListener {
        void onUnlock();
    }
}
