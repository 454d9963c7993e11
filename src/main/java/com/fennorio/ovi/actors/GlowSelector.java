package com.fennorio.ovi.actors;

import com.badlogic.gdx.utils.Array;

/**
 * Groups GlowActors so that only one of them is selected at a time
 */
public final class GlowSelector {
    private final Array<GlowActor> glowActors = new Array<>();

    /**
     * Add another actor to be managed by this object
     *
     * @param actor actor that will glow and unglow while selected
     */
    public void add(GlowActor actor) {
        glowActors.add(actor);
    }

    /**
     * Select an actor to show as highlighted
     *
     * @param target actor that will glow if added to this selector
     */
    public void select(GlowActor target) {
        // Exactly one managed actor ends up selected, or none if target was never added;
        // re-selecting the current one leaves it selected.
        for (GlowActor actor : glowActors) {
            if (actor == target) {
                actor.selected = true;
            } else {
                actor.selected = false;
            }
        }
    }
}
