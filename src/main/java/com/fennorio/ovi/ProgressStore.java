package com.fennorio.ovi;

import com.badlogic.gdx.utils.ArrayMap;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

/** Looks up the settings of a world by its id. */
public final class ProgressStore {

    // Settings per world
    public final ArrayMap<WorldId, WorldSettings> progressByKey;

    public final GameAssets game;

    // --------------------------------------------------------------------

    public ProgressStore(GameAssets game) {
        this.progressByKey = new ArrayMap<>();
        this.game = game;
    }

    // Get ----------------------------------------------------------------

    public final WorldSettings getProgress(WorldId key) {
        // The constructor leaves progressByKey empty, so lookups depend on entries put in through
        // the public field.
        return progressByKey.get(key);
    }
}
