package com.fennorio.ovi;

import com.badlogic.gdx.f.a.b_2;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.screens.GameplayScreen.GameState;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrackCursorTest {
    @BeforeClass
    public static void load() throws Exception {
        WorldRunTest.loadAssets();
    }

    static com.badlogic.gdx.f.a.e dots(WorldRunTest.Run run) {
        return (com.badlogic.gdx.f.a.e) run.screen.backgroundStage.d.q_3.get(3);
    }

    @Test
    public void explore() {
        for (WorldId id : WorldId.values()) for (Level lv : new Level[]{Level.LEVEL1, Level.LEVEL2}) {
            WorldRunTest.Run run = new WorldRunTest.Run(id, lv);
            run.play(1);
            StringBuilder sb = new StringBuilder(id + " " + lv + " speed " + run.screen.gameModel.getSpeed() + " init " + dots(run).q_3.size);
            run.state = GameState.GAME_RUNNING;
            float last = -1; int frame = 0; int added = 0;
            for (; frame < 30 * 20; frame++) {
                run.screen.update(1 / 30f, GameState.GAME_RUNNING);
                float max = -1;
                for (b_2 d : dots(run).q_3) max = Math.max(max, d.g_3);
                if (max > last) { added++; if (added < 4) sb.append(" [" + frame + ":" + max + "," + run.left() + "]"); }
                else if (added > 0 && frame % 30 == 0) sb.append(" f" + frame + " n" + dots(run).q_3.size);
                last = max;
                if (frame % 60 == 59) sb.append(" |" + (frame + 1) / 30 + "s added " + added + " dying=" + (run.state));
            }
            System.out.println(sb);
        }
    }
}
