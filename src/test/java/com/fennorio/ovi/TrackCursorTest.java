package com.fennorio.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.ovi.level.Avatar.Level;
import com.fennorio.ovi.level2.WorldId;
import com.fennorio.ovi.screens.TestGame;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import com.badlogic.gdx.scenes.scene2d.Group;

/** The guide dots TrackCursor lays on the track ahead of the ball, as GameScreen runs it. */
public class TrackCursorTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private TestGame test;

    @Before
    public void launch() throws Exception {
        test = new TestGame(home.getRoot());
    }

    /** How many dots are left at the end of the last guide(). */
    private int left;

    /**
     * Each dot that appears in a run of that many seconds, as {x, seconds run}. The run is kept running
     * past hits (leaving it is GameplayScreen's part) to see the whole guide.
     */
    private List<float[]> guide(WorldId id, Level level, float seconds) throws Exception {
        GameScreen run = TestGame.world(test.play(id, level));
        Group group = (Group) run.backgroundStage.getRoot().getChildren().get(3);
        test.frames(30);
        assertEquals("none before the first tap", 0, group.getChildren().size);
        List<float[]> dots = new ArrayList<>();
        float newest = 0;
        for (int frame = 1; frame <= seconds * 30; frame++) {
            WorldRunTest.run(run, 1 / 30f);
            for (Actor dot : group.getChildren()) if (dot.getX() > newest) dots.add(new float[] {newest = dot.getX(), frame / 30f});
        }
        left = group.getChildren().size;
        return dots;
    }

    @Test
    public void theFirstLevelIsGuidedForElevenSecondsThenFourAfterEachNewPhase() throws Exception {
        // one dot every 0.08 s of running, 480 units ahead of the ball (from 250): speed * 0.08 apart
        WorldId[] ids = {WorldId.GLORIOUS_MORNING, WorldId.TRIGONOMETRY};
        float[] speeds = {400, 300};
        for (int w = 0; w < ids.length; w++) {
            List<float[]> dots = guide(ids[w], Level.LEVEL1, 20);
            float step = speeds[w] * 0.08f;
            assertEquals(ids[w] + ": 137 dots, then 50 from the phase at 12 s", 137 + 50, dots.size());
            for (int i = 0; i < 137; i++) {
                assertEquals(250 + 480 + step * (i + 1) - 2.5f, dots.get(i)[0], 0.1f);
                assertTrue(dots.get(i)[1] < 11.05f);
            }
            // the cursor went on advancing meanwhile
            assertEquals(12.08f, dots.get(137)[1], 0.04f);
            assertEquals(250 + 480 + step * 151 - 2.5f, dots.get(137)[0], 0.1f);
            assertEquals(16f, dots.get(186)[1], 0.05f);
            assertEquals("dots behind the left edge go back to the pool", 0, left);
        }
    }

    @Test
    public void laterLevelsAndTheJumpyWorldAreNotGuided() throws Exception {
        assertTrue(guide(WorldId.GLORIOUS_MORNING, Level.LEVEL2, 13).isEmpty());
        assertTrue(guide(WorldId.POPPING_FLOWERS, Level.LEVEL1, 13).isEmpty());
    }
}
