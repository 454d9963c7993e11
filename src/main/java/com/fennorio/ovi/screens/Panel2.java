/*
 * Drives a scene2d panel through a show and hide cycle. show() and hide() run a Transition that
 * puts the table from buildTable() on the stage, either at once or through a move or fade action
 * whose last step finishes the change. Two flags gate the calls: transitioning and shown. A show
 * is ignored while the panel is shown or mid-transition, and a hide is ignored unless the panel is
 * fully shown and idle. Subclass hooks run as onShowStart, then onShow on the way in, and
 * onHideStart, then onHide on the way out; onShowStart runs before the table is built.
 */
package com.fennorio.ovi.screens;

import com.fennorio.ovi.AdaptiveViewport;
import com.fennorio.ovi.ViewportActorBounds;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class Panel2 {
    private final boolean cacheable;
    private final Transition showTransition;
    private final Transition hideTransition;

    protected final ViewportActorBounds stage;

    private Table table;
    /**
     * Optional. When non-null it runs at the end of every completed hide, after onHide and before
     * the table leaves the stage; it is not cleared, so it fires again on later hides.
     */
    Callback finishCallback;

    /**
     * Set from the start of show() or hide() until its finish step runs; while it is set, both
     * calls return without effect.
     */
    private boolean transitioning;
    private boolean shown;

    public Panel2(ViewportActorBounds stage, boolean cacheable, Transition showTransition, Transition hideTransition) {
        this.stage = stage;
        this.cacheable = cacheable;
        this.showTransition = showTransition;
        this.hideTransition = hideTransition;
        transitioning = false;
        shown = false;
    }

    public final void show() {
        Transition t = showTransition;
        startShow(t);
    }

    /**
     * Package-level entry that takes any transition rather than showTransition, under the same
     * guard as show().
     */
    final void startShow(Transition transition) {
        if (transitioning || shown) {
            return;
        }
        transitioning = true;

        onShowStart(transition);
        // Builds on the first show, and on every show when the panel is not cacheable, because
        // finishHide nulls the table in that case.
        if (table == null || !cacheable) {
            table = buildTable();
        }
        switch (transition.type) {
            case Transition.TransitionType.INSTANT:
                // Centres the table from its own size. A 584-wide table gets x = WORLD_WIDTH / 2 -
                // 292, and y puts its middle at the stage's centre Y.
                table.setPosition(AdaptiveViewport.WORLD_WIDTH / 2 - table.getWidth() / 2, stage.getCenterY() - table.getHeight() / 2);
                // INSTANT completes synchronously, so shown is already true when show() returns.
                finishShow();
                break;
            case Transition.TransitionType.SLIDE: {
                // Starts at minus the stage height and animates to the same resting position the
                // INSTANT branch uses.
                table.setPosition(AdaptiveViewport.WORLD_WIDTH / 2 - table.getWidth() / 2, -stage.getViewport().getWorldHeight());
                Action showAnimation = Actions
                        .moveTo(AdaptiveViewport.WORLD_WIDTH / 2 - table.getWidth() / 2, stage.getCenterY() - table.getHeight() / 2, transition.duration,
                                transition.interpolation);
                // The completion action runs only after the move ends and clears transitioning;
                // show or hide calls made before then are dropped by the guards.
                table.addAction(Actions.sequence(showAnimation, showCompleteAction()));
                break;
            }
            case Transition.TransitionType.FADE: {
                table.setPosition(AdaptiveViewport.WORLD_WIDTH / 2 - table.getWidth() / 2, stage.getCenterY() - table.getHeight() / 2);
                // Alpha is forced to 0 before fading in, because a cached table keeps the alpha of
                // 0 that an earlier fade-out left on it.
                table.getColor().a = 0;
                Action showAnimation = Actions
                        .fadeIn(transition.duration, transition.interpolation);
                table.addAction(Actions.sequence(showAnimation, showCompleteAction()));
                break;
            }
            default:
                break;
        }
        // Added after the switch, so for INSTANT the table reaches the stage only after onShow has
        // already run.
        stage.addActor(table);
    }

    public final void hide() {
        Transition transition = hideTransition;
        // A hide needs a finished show; a panel still sliding or fading in ignores it.
        if (transitioning || !shown) {
            return;
        }
        transitioning = true;

        onHideStart(transition);
        switch (transition.type) {
            case Transition.TransitionType.INSTANT:
                finishHide();
                break;
            case Transition.TransitionType.SLIDE: {
                // Moves back to the same off-screen spot the SLIDE show starts from, below the
                // visible area by a full world height.
                Action hideAnimation = Actions
                        .moveTo(AdaptiveViewport.WORLD_WIDTH / 2 - table.getWidth() / 2, -stage.getViewport().getWorldHeight(), transition.duration,
                                transition.interpolation);
                table.addAction(Actions.sequence(hideAnimation, hideCompleteAction()));
                break;
            }
            case Transition.TransitionType.FADE: {
                Action hideAnimation = Actions
                        .fadeOut(transition.duration, transition.interpolation);
                table.addAction(Actions.sequence(hideAnimation, hideCompleteAction()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Wrapping finishShow in an Action makes it run in the stage's act loop once the preceding
     * step of the sequence ends; returning true marks the action done right away.
     */
    private Action showCompleteAction() {
        return new Action() {
            @Override
            public boolean act(float arg0) {
                finishShow();
                return true;
            }
        };
    }

    private Action hideCompleteAction() {
        return new Action() {
            @Override
            public boolean act(float arg0) {
                finishHide();
                return true;
            }
        };
    }

    /**
     * The callback fires while shown and transitioning are still true, so a show() called from
     * inside it returns without effect.
     */
    private void finishHide() {
        onHide();
        if (finishCallback != null) {
            finishCallback.onDone();
        }
        table.remove();
        // Dropping the table forces buildTable() on the next show.
        if (!cacheable) {
            table = null;
        }
        shown = false;
        transitioning = false;
    }

    private void finishShow() {
        onShow();
        shown = true;
        transitioning = false;
    }

    protected abstract Table buildTable();

    protected abstract void onShowStart(Transition transition);

    protected abstract void onHideStart(Transition transition);

    protected abstract void onShow();

    protected abstract void onHide();

    /**
     * Null-safe: a null panel counts as not shown.
     */
    public static boolean isShown(Panel2 panel) {
        return panel != null ? panel.shown : false;
    }

    public static boolean isTransitioning(Panel2 panel) {
        return panel != null ? panel.transitioning : false;
    }

    /**
     * Pairs a TransitionType constant with a duration in seconds and an interpolation; startShow
     * and hide switch on type.
     */
    public static final class Transition {
        final int type;
        final float duration;
        final Interpolation interpolation;

        public static final Transition INSTANT = new Transition(TransitionType.INSTANT, 0, null);
        /**
         * The presets pass a null interpolation, which libGDX temporal actions treat as linear
         * progress.
         */
        public static final Transition SLIDE = new Transition(TransitionType.SLIDE, .3f, null);
        public static final Transition SLIDE_FAST = new Transition(TransitionType.SLIDE, .2f, null);
        public static final Transition FADE = new Transition(TransitionType.FADE, .3f, null);
        public static final Transition FADE_FAST = new Transition(TransitionType.FADE, .2f, null);

        public static final class TransitionType {
            public static final int INSTANT = 0x1;
            public static final int SLIDE = 0x2;
            public static final int FADE = 0x3;
            private static final int[] ALL = new int[]{INSTANT, SLIDE, FADE};

            /**
             * Returns a copy, so callers cannot change ALL.
             */
            public static int[] values() {
                return ALL.clone();
            }

            protected TransitionType() {
            }
        }

        public Transition(int type, float duration, Interpolation interpolation) {
            this.type = type;
            this.duration = duration;
            this.interpolation = interpolation;
        }
    }

    public interface Callback {
        void onDone();
    }
}
