package com.fennorio.ovi.achievement;

/** Lock state of an avatar item, stored by id under "unlockable." + the item key. */
public enum UnlockableState {
    LOCKED("locked"),
    UNLOCKED("unlocked");

    public final String id;

    UnlockableState(String id) {
        this.id = id;
    }
}
