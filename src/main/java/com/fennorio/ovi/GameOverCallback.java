package com.fennorio.ovi;

import com.badlogic.gdx.math.MathUtils;
import com.fennorio.ovi.level.Avatar;
import com.fennorio.ovi.util.Bouncer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import com.badlogic.gdx.utils.Array;

/**
 * Runs when the dying delay runs out and hands the session's results to the listener.
 */
final class GameOverCallback implements Bouncer.Listener {
    final GameScreen gameScreen;
    final Array unlockedLevels;
    final boolean newHighScore;

    GameOverCallback(GameScreen gameScreen, Array unlockedLevels, boolean newHighScore) {
        this.gameScreen = gameScreen;
        this.unlockedLevels = unlockedLevels;
        this.newHighScore = newHighScore;
    }

    @Override
    public void onComplete() {
        float levelCompletion = 1.0F;
        GameScreen.GameListener listener = gameScreen.listener;
        Avatar avatar = gameScreen.gameModel.getCurrentAvatar();
        Array unlocked = unlockedLevels;
        boolean newBest = newHighScore;
        Countdown scoring = gameScreen.scoring;
        int roundReached;
        // roundReached is score capped at 999, but only while scoreThirds + scoreRest equals
        // score; otherwise it is 0.
        if (scoring.scoreThirds + scoring.scoreRest == scoring.score) {
            if (scoring.score < 999) {
                roundReached = scoring.score;
            } else {
                roundReached = 999;
            }
        } else {
            roundReached = 0;
        }
        int maxRound = gameScreen.scoring.getHighScore();
        Countdown progress = gameScreen.scoring;
        // ENDLESS keeps completion at 1. For other levels, a level start of 10 with length 20
        // gives rounds 20 to 60, so a score of 40 yields 0.5. The result is rounded to two
        // decimals half up and passed to MathUtils.clamp with bounds 0 and 1.
        if (progress.playerSlot.sequence.level != Avatar.Level.ENDLESS) {
            float levelStart = progress.config.getAvatarLibrary().slotsBefore(progress.playerSlot.sequence.level);
            int endRound = MathUtils.floorPositive((progress.playerSlot.sequence.totalSlots() + levelStart) / 0.5F);
            int startRound = MathUtils.floorPositive(levelStart / 0.5F);
            double completion = (float) (progress.score - startRound) / (endRound - startRound);
            levelCompletion = MathUtils.clamp(new BigDecimal(completion).setScale(2, RoundingMode.HALF_UP).floatValue(), 0.0F, 1.0F);
        }
        listener.onGameOver(
                avatar,
                unlocked,
                newBest,
                roundReached,
                maxRound,
                levelCompletion);
    }
}
