package com.fennorio.ovi;

import com.badlogic.gdx.utils.ArrayMap;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.level2.WorldSettings;

/** Looks up the settings of a world by its id. */
public final class ProgressStore {

    // Settings per world
    public final ArrayMap<WorldId, WorldSettings> settingsByWorld;

    public final GameAssets assets;

    // --------------------------------------------------------------------

    public ProgressStore(GameAssets assets) {
        this.settingsByWorld = new ArrayMap<>();
        this.assets = assets;
    }

    // Get ----------------------------------------------------------------

    public final WorldSettings getWorldSettings(WorldId key) {
        // The constructor leaves settingsByWorld empty, so lookups depend on entries put in through
        // the public field.
        return settingsByWorld.get(key);
    }
}
