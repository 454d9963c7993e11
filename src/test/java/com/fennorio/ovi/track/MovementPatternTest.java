package com.fennorio.ovi.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import org.junit.Before;
import org.junit.Test;

/** The patterns that move the path the ball follows: each stays inside the band it is reset to. */
public class MovementPatternTest {

    private static final float CEILING = 600f;

    @Before
    public void seed() {
        MathUtils.random.setSeed(7);
    }

    /** Runs the pattern from y for n steps; checks every value against [min, max] and the steps it may take. */
    private static void run(Pattern pattern, float y, int n, float min, float max, float... allowedSteps) {
        pattern.reset(CEILING);
        for (int i = 0; i < n; i++) {
            float next = pattern.next(y);
            assertTrue(pattern.getClass().getSimpleName() + " left its band at " + next, next >= min - 1e-3f && next <= max + 1e-3f);
            if (allowedSteps.length > 0) {
                boolean allowed = false;
                for (float step : allowedSteps) {
                    allowed |= Math.abs(Math.abs(next - y) - step) < 1e-3f;
                }
                assertTrue(pattern.getClass().getSimpleName() + " stepped " + (next - y), allowed);
            }
            y = next;
        }
    }

    @Test
    public void patternsStayInsideTheirBandsWithTheirStepSizes() {
        // floor is 156; the margins are 30, or 24 for the reflecting zigzag.
        run(new PulsePattern(), 300, 2000, 186, 570, 0, 23.2f);
        run(new WanderPattern(0.4f, 100), 300, 2000, 186, 570, 0, 4);
        run(new ZigzagPattern(), 300, 2000, 180, 576);

        SweepPattern sweep = new SweepPattern();
        run(sweep, 300, 2000, 186, 570);
        // From the middle of the band it moves 38 a step until it is pinned at a margin.
        sweep.reset(CEILING);
        assertEquals(38f, Math.abs(sweep.next(300) - 300), 1e-4f);
    }

    @Test
    public void zigzagReflectsOffTheMargins() {
        ZigzagPattern zigzag = new ZigzagPattern();
        zigzag.reset(CEILING);
        // It starts downwards: from 185 a step of 8 or 35 crosses 180 and comes back inside.
        float y = zigzag.next(185);
        assertTrue(y == 183 || y == 210);
        float after = zigzag.next(y);
        assertTrue("moves up after reflecting", after > y);
    }

    @Test
    public void bounceFallsThenArcsUpFromTheFloor() {
        BouncePattern bounce = new BouncePattern();
        bounce.reset(CEILING);
        float[] falling = {444, 388, 332, 276, 220, 180};
        float y = 500;
        for (float expected : falling) {
            y = bounce.next(y);
            assertEquals(expected, y, 1e-3f);
        }
        // An arc starts at the floor (156 + 24), rises and never passes 180 + 371.
        float previous = y;
        y = bounce.next(y);
        assertTrue(y > previous);
        for (int i = 0; i < 2000; i++) {
            y = bounce.next(y);
            assertTrue(y >= 180 && y <= 551.001f);
        }
        // A reset in the middle of an arc falls by steps again.
        bounce.reset(CEILING);
        bounce.next(180);
        bounce.reset(CEILING);
        assertEquals(444f, bounce.next(500), 1e-3f);
    }

    @Test
    public void randomStepHoldsEachCycleHeightForSixToTwentySteps() {
        RandomStepPattern steps = new RandomStepPattern();
        steps.reset(CEILING);
        float[] cycle = {580, 200, 390};
        int run = 0;
        int index = 0;
        float current = steps.next(0);
        assertEquals(580f, current, 0f);
        for (int i = 0; i < 500; i++) {
            run++;
            float next = steps.next(current);
            if (next != current) {
                assertTrue("run of " + run, run >= 6 && run <= 20);
                index = (index + 1) % 3;
                run = 0;
            }
            assertEquals(cycle[index], next, 0f);
            current = next;
        }
    }
}
