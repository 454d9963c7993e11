package com.fennorio.ovi.platform.review;

import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.level2.WorldId;

/**
 * Interface to present a review prompt.
 */
public interface ReviewPrompt {
    /**
     * Choices passed to handleChoice, each with a display label.
     */
    enum Choice {
        RATE("Rate"),
        DISMISS("Dismiss"),
        NOTAGAIN("NotAgain");

        /**
         * This field is public and not final, so an assignment changes the label for every holder
         * of the constant.
         */
        public String label;

        Choice(String label) {
            this.label = label;
        }
    }

    /**
     * Shows the prompt given a specific score.
     * @param score Score of the run
     * @param world Relative world
     */
    void showAt(int score, WorldId world);

    /**
     * Shows the prompt given a list of levels.
     * @param unlockedLevels List of unlocked levels
     */
    void showAll(Array<Avatar.Level> unlockedLevels, WorldId world);

    /**
     * Responds to the dialog choice actions.
     * @param choice Choice made
     */
    void handleChoice(Choice choice);
}
