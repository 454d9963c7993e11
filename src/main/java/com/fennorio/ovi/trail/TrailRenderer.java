/*
 * Each act() turns the smoothed trail points in state.simulation into two triangle-strip buffers,
 * one per side, and draw() sends them to the ImmediateModeRenderer with blending and the trail
 * texture. A TrailPainter picked from the style manager's trail type decides each vertex colour;
 * the listener registered in the constructor swaps the painter, texture and actor colour when the
 * style changes. Buffers are allocated once and updated in place, so act() must run before draw()
 * shows the current frame.
 */
package com.fennorio.ovi.trail;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.level.TrailType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Renderer for a trail, updating vertices and rendering them.
 */
public final class TrailRenderer extends Actor {
    private final TrailState state;
    private final AvatarStyleManager config;
    private final Camera camera;
    private final ImmediateModeRenderer mesh;

    /**
     * Replaced, never mutated, on each trail type change; every paint() goes through whichever
     * instance is current.
     */
    private TrailPainter painter;
    /**
     * Even slots hold vertices pushed out to the side, odd slots hold the centre point; the uv y
     * value is later used as vertex alpha.
     */
    private final Array<Vector2> leftUvs;
    private final Array<Vector2> leftVertices;
    private final Array<Vector2> rightUvs;
    private final Array<Vector2> rightVertices;

    private final Vector2 scratch;
    private Texture trailTexture;

    public TrailRenderer(Camera camera, TrailState state, final AvatarStyleManager config, ImmediateModeRenderer mesh) {
        trailTexture = config.getTrailTexture();
        this.camera = camera;
        this.state = state;
        this.config = config;

        //Uv and vertex buffers for both sides
        int pointCount = (state.simulation.pointCount - 1)*2 + 1;
        // With the default 60 simulation points this is (60-1)*2+1 = 119 slots, enough for the
        // highest index buildStrip writes, (60-1)*2 = 118.
        leftUvs = new Array<Vector2>(pointCount);
        fillVectors(leftUvs, pointCount);
        leftVertices = new Array<Vector2>(pointCount);
        fillVectors(leftVertices, pointCount);

        rightUvs = new Array<Vector2>(pointCount);
        fillVectors(rightUvs, pointCount);
        rightVertices = new Array<Vector2>(pointCount);
        fillVectors(rightVertices, pointCount);

        scratch = new Vector2();
        this.mesh = mesh;

        //Register with the state and follow style changes
        this.state.renderer = this;
        // Colour changes only re-tint and refresh painter caches; a type change also rebuilds the
        // painter and reloads the texture.
        config.addListener(new AvatarStyleManager.Listener() {
            @Override
            public void onTrailChanged(final TrailType type) {
                // Stops a running blink animation so it does not keep tinting the actor after
                // switching to another type.
                clearActions();
                applyColors(type, config.primaryColor.color, config.secondaryColor.color);
                painter = createPainter(type);
                trailTexture = config.getTrailTexture();
            }

            @Override
            public void onColorsChanged(final TrailType type, final Color aColor, final Color bColor) {
                applyColors(type, aColor, bColor);
                // Lets painters that cache colours (HalfStyle, GradientStyle) rebuild them; the
                // others read config colours on every paint.
                painter.updateColors(aColor, bColor);
            }
        });
        painter = createPainter(config.trailType);
        setColor(config.primaryColor.color);
        applyColors(config.trailType, config.primaryColor.color, config.secondaryColor.color);
    }

    /**
     * Draws the vertices from the associated trail state.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (leftVertices.size > 0 || rightVertices.size > 0) {
            // The batch is ended so its pending sprites flush before GL blend state and the bound
            // texture change, then restarted for the actors drawn after this one.
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            trailTexture.bind();
            mesh.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
            // Painting between begin and end means both sides are emitted as a single
            // GL_TRIANGLE_STRIP.
            painter.paint();
            mesh.end();
            batch.begin();
        }
    }

    /**
     * Takes the point simulation and calculates the vertex positions of one side, using only the non-zero points.
     */
    private void buildStrip(Array<Vector2> input, Array<Vector2> uv, Array<Vector2> vertices, boolean isLeft) {
        // Only the count of non-zero points is used; the loop below then reads that many points
        // from the start of input.
        int verticesLength = 0;
        for (int k = 0; k < input.size; k++) {
            Vector2 p = input.get(k);
            if (!p.isZero()) {
                verticesLength++;
            }
        }

        int i = 0;
        for (; i < verticesLength - 1; i++) {
            Vector2 first = input.get(i);
            Vector2 second = input.get(i + 1);

            // Direction from the next point back to this one, normalised unless the two coincide,
            // then rotated 90 degrees to get the side normal.
            scratch.set(first).sub(second);
            float length = (float) Math.sqrt(scratch.x *scratch.x + scratch.y *scratch.y);
            if (length != 0) {
                scratch.x /= length;
                scratch.y /= length;
            }
            scratch.set(-scratch.y, scratch.x);
            // Width tapers linearly: with 60 points, i = 30 gives 48 * 0.5 = 24, so the edge
            // vertex sits 12 units from the centre.
            float perc = i / (float) verticesLength;
            float width = 48 * (1 - perc);
            float v = 1;
            // The first four segments stay fully opaque; after that alpha falls off, e.g. 60
            // points and i = 32 gives 1 - 28/56 = 0.5.
            if (i >= 4) {
                v = 1 - (i-4)/ (float)(verticesLength-4);
            }
            scratch.scl(width / 2);
            // The same normal flipped puts the other side's edge vertex on the opposite side of
            // the centre line.
            if (!isLeft) {
                scratch.scl(-1);
            }

            Vector2 leftVertex = vertices.get(i * 2);
            leftVertex.set(first.x + scratch.x, first.y + scratch.y);
            Vector2 leftUv = uv.get(i * 2);
            leftUv.set(0, v);

            Vector2 rightVertex = vertices.get(i * 2 + 1);
            rightVertex.set(first);
            Vector2 rightUv = uv.get(i * 2 +1);
            rightUv.set(1, v);
        }
        // The last point becomes a single tip vertex on the centre with alpha 0, closing the
        // strip.
        Vector2 leftVertex = vertices.get(i * 2);
        leftVertex.set(input.get(i));
        Vector2 leftUv = uv.get(i * 2);
        leftUv.set(0, 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        //update graphics
        Array<Vector2> points = state.simulation.points;
        // Both sides are rebuilt from the same points each frame; the boolean only chooses which
        // way the edge is offset.
        if (points.size >= 2) {
            buildStrip(points, leftUvs, leftVertices, true);
            buildStrip(points, rightUvs, rightVertices, false);
        }
    }

    private static void fillVectors(Array<Vector2> vectors, int points) {
        for (int k = 0; k < points; k++) {
            vectors.add(new Vector2());
        }
    }

    private TrailPainter createPainter(final TrailType type) {
        switch (type) {
            case NONE:
                return new NoneStyle();
            case BLINKING:
                return new BlinkStyle();
            case VERTICAL_GRADIENT:
                return new GradientStyle();
            case BICOLOR:
                return new BicolorStyle();
            case DUAL:
                return new DualStyle();
            case TRIPLE:
                return new BicolorStyle();
            case HALF_HALF:
                return new HalfStyle();
            default:
                throw new IllegalArgumentException("Unhandled trail renderer for " + type);
        }
    }

    /**
     * Blinking animates the actor colour with a 0.6 second fade to each colour (1.2 seconds per
     * cycle) unless both colours are equal, in which case it stays still; every other type just
     * takes the primary colour.
     */
    private void applyColors(final TrailType type, final Color aColor, final Color bColor) {
        switch (type) {
            case BLINKING:
                clearActions();
                if (!aColor.equals(bColor)) {
                    addAction(Actions.forever(Actions.sequence(
                            Actions.color(aColor, 0.6f, Interpolation.fade),
                            Actions.color(bColor, 0.6f, Interpolation.fade))));
                } else {
                    setColor(aColor);
                }
                return;
            default:
                setColor(aColor);
        }
    }

    private interface TrailPainter {
        void paint();
        void updateColors(final Color aColor, final Color bColor);
    }

    /**
     * Emits left vertices in order and then right vertices in reverse, so the strip runs down one
     * side and back up the other; vertices at the origin are skipped.
     */
    private abstract class ColorStyle implements TrailPainter {
        @Override
        public void paint() {
            Color aColor = config.primaryColor.color;
            Color bColor = config.secondaryColor.color;
            int i = 0;
            for (; i < leftVertices.size; i++) {
                Vector2 leftVertex = leftVertices.get(i);
                if (!leftVertex.isZero()) {
                    Vector2 leftUv = leftUvs.get(i);
                    Color leftColor = colorLeft(i, aColor, bColor);
                    // Alpha comes from the uv y value computed in buildStrip, so the trail fades
                    // towards its tip whatever the colour.
                    mesh.color(leftColor.r, leftColor.g, leftColor.b, leftUv.y);
                    mesh.texCoord(leftUv.x, 0f);
                    mesh.vertex(leftVertex.x, leftVertex.y, 0f);
                }
            }
            i = rightVertices.size - 1;
            for (; i >= 0; i--) {
                Vector2 rightVertex = rightVertices.get(i);
                if (!rightVertex.isZero()) {
                    Vector2 rightUv = rightUvs.get(i);
                    Color rightColor = colorRight(i, aColor, bColor);
                    mesh.color(rightColor.r, rightColor.g, rightColor.b, rightUv.y);
                    mesh.texCoord(rightUv.x, 0f);
                    mesh.vertex(rightVertex.x, rightVertex.y, 0f);
                }
            }
        }

        @Override
        public void updateColors(final Color aColor, final Color bColor) {
            //default: no op
        }

        protected abstract Color colorLeft(final int count, final Color aColor, final Color bColor);
        protected abstract Color colorRight(final int count, final Color aColor, final Color bColor);
    }

    /**
     * Holds the primary colour near the head, blends through 25 cached steps, then holds the
     * secondary colour; both sides use the same mapping.
     */
    private final class HalfStyle extends ColorStyle {
        private float step = 0.04f;
        /**
         * With 119 slots this rounds 23.8 to 24, so indices 0 to 23 are primary, 24 to 48 use the
         * gradient and 49 onwards are secondary.
         */
        private final int offset  = MathUtils.round(leftVertices.size * 0.2f);

        private final Array<Color> colors = new Array<Color>();

        private HalfStyle() {
            buildGradient(config.primaryColor.color, config.secondaryColor.color);
        }

        private void buildGradient(final Color aColor, final Color bColor) {
            colors.clear();
            // Steps of 0.04 over 25 entries go from t = 0 to t = 0.96, so the last gradient entry
            // is just short of the secondary colour.
            for (int i = 0; i < 25; i++) {
                Color c = new Color(aColor);
                c.lerp(bColor, i*step);
                colors.add(c);
            }
        }

        @Override
        public void updateColors(final Color aColor, final Color bColor) {
            buildGradient(aColor, bColor);
        }

        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            if (count < offset) {
                //first color
            } else if (count < offset + 25) {
                //gradient
                aColor = colors.get(count - offset);
            } else {
                //second color
                aColor = bColor;
            }
            return aColor;
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return colorLeft(count, aColor, bColor);
        }
    }

    /**
     * Centre vertices (odd indices) take the midpoint of the two colours, while edge vertices take
     * primary on the left and secondary on the right, so colour shifts across the trail's width.
     */
    private final class GradientStyle extends ColorStyle {
        private Color gradientColor;

        private GradientStyle() {
            buildGradient(config.primaryColor.color, config.secondaryColor.color);
        }

        @Override
        public void updateColors(final Color aColor, final Color bColor) {
            buildGradient(aColor, bColor);
        }

        private void buildGradient(final Color aColor, final Color bColor) {
            int count = 1;
            Color c = new Color(aColor);
            c.lerp(bColor, count * 0.5f);
            gradientColor = c;
        }

        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            return count % 2 != 0 ? gradientColor : aColor;
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return count % 2 != 0 ? gradientColor : bColor;
        }
    }

    private final class DualStyle extends ColorStyle {
        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            return aColor;
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return bColor;
        }
    }

    /**
     * Edge vertices (even indices) take the primary colour and centre vertices the secondary, the
     * same on both sides.
     */
    private final class BicolorStyle extends ColorStyle {
        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            return count % 2 != 0 ? bColor : aColor;
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return colorLeft(count, aColor, bColor);
        }
    }

    /**
     * Uses the actor's own colour, which applyColors animates for this type, so the whole trail
     * blinks together.
     */
    private final class BlinkStyle extends ColorStyle {
        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            return getColor();
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return getColor();
        }
    }

    /**
     * paint() does nothing, so the colour methods are never called and no vertices are sent
     * between begin and end.
     */
    private final class NoneStyle extends ColorStyle {
        @Override
        public void paint() {}
        @Override
        protected Color colorLeft(int count, Color aColor, Color bColor) {
            return null;
        }

        @Override
        protected Color colorRight(int count, Color aColor, Color bColor) {
            return null;
        }
    }
}
