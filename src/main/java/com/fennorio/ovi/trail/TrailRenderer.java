package com.fennorio.ovi.trail;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.glutils.h;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fennorio.ovi.AvatarStyleManager;
import com.fennorio.ovi.level.TrailType;

/**
 * Renderer for a trail, updating vertices and rendering them.
 */
public final class TrailRenderer extends com.badlogic.gdx.f.a.b_2 {
    private final TrailState state;
    private final AvatarStyleManager config;
    private final a_2 region;
    private final h mesh;

    private TrailPainter painter;
    private final Array<Vector2> leftUvs;
    private final Array<Vector2> leftVertices;
    private final Array<Vector2> rightUvs;
    private final Array<Vector2> rightVertices;

    private final Vector2 scratch;
    private n currentColor;

    public TrailRenderer(a_2 region, TrailState state, final AvatarStyleManager config, h mesh) {
        currentColor = config.getTrailTexture();
        this.region = region;
        this.state = state;
        this.config = config;

        //Uv and vertex buffers for both sides
        int pointCount = (state.simulation.pointCount - 1)*2 + 1;
        // Sized for one pass over the simulation points. With 60 points: (60 − 1) × 2 + 1 = 119
        // slots. buildStrip writes at most index 118.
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
        config.addListener(new AvatarStyleManager.Listener() {
            @Override
            public void onTrailChanged(final TrailType type) {
                b();
                applyColors(type, config.primaryColor.color, config.secondaryColor.color);
                // The new painter reads config's current colours in its constructor, so
                // updateColors is not needed here.
                painter = createPainter(type);
                currentColor = config.getTrailTexture();
            }

            @Override
            public void onColorsChanged(final TrailType type, final b aColor, final b bColor) {
                applyColors(type, aColor, bColor);
                // Only HalfStyle and GradientStyle cache colours. The other painters read config
                // on every paint.
                painter.updateColors(aColor, bColor);
            }
        });
        // Create painters only after the buffers are filled, because HalfStyle derives its offset
        // from leftVertices.size.
        painter = createPainter(config.trailType);
        a(config.primaryColor.color);
        applyColors(config.trailType, config.primaryColor.color, config.secondaryColor.color);
    }

    /**
     * Draws the vertices from the associated trail state.
     */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        if (leftVertices.size > 0 || rightVertices.size > 0) {
            batch.b();
            //GL_BLEND with GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
            com.badlogic.gdx.g.g.glEnable(3042);
            com.badlogic.gdx.g.g.glBlendFunc(770, 771);
            currentColor.f();
            //5 = GL_TRIANGLE_STRIP
            mesh.a(region.f, 5);
            painter.paint();
            mesh.a();
            batch.a();
        }
    }

    /**
     * Takes the point simulation and calculates the vertex positions of one side, using only the non-zero points.
     */
    private void buildStrip(Array<Vector2> input, Array<Vector2> uv, Array<Vector2> vertices, boolean isLeft) {
        // The loop counts the non-zero points but then uses the first verticesLength entries.
        // Zeros are expected only at the tail, as the smoother leaves them.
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

            // This is the unit direction from the next point back to this one, rotated 90 degrees
            // below. A zero-length segment leaves it zero, so both vertices fall on the point.
            scratch.set(first).sub(second);
            float length = (float) Math.sqrt(scratch.x *scratch.x + scratch.y *scratch.y);
            if (length != 0) {
                scratch.x /= length;
                scratch.y /= length;
            }
            scratch.set(-scratch.y, scratch.x);
            float perc = i / (float) verticesLength;
            // Width tapers linearly from 48 at the head. With 60 points, segment 30 is 24 wide.
            float width = 48 * (1 - perc);
            float v = 1;
            // v stays 1 for the first four segments, then falls. With 60 points, segment 32 gives
            // 1 − 28/56 = 0.5. This branch is reached only when verticesLength ≥ 6, so it never
            // divides by zero.
            if (i >= 4) {
                v = 1 - (i-4)/ (float)(verticesLength-4);
            }
            scratch.scl(width / 2);
            // The right side mirrors the offset, so both strips share the centre line.
            if (!isLeft) {
                scratch.scl(-1);
            }

            // Even slots hold the offset edge vertex with u = 0. Odd slots hold the centre point
            // with u = 1.
            Vector2 leftVertex = vertices.get(i * 2);
            leftVertex.set(first.x + scratch.x, first.y + scratch.y);
            Vector2 leftUv = uv.get(i * 2);
            leftUv.set(0, v);

            Vector2 rightVertex = vertices.get(i * 2 + 1);
            rightVertex.set(first);
            Vector2 rightUv = uv.get(i * 2 +1);
            rightUv.set(1, v);
        }
        // Closes the strip with the last counted point at uv (0, 0), forming a tip.
        Vector2 leftVertex = vertices.get(i * 2);
        leftVertex.set(input.get(i));
        Vector2 leftUv = uv.get(i * 2);
        leftUv.set(0, 0);
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        //update graphics
        Array<Vector2> points = state.simulation.points;
        // With fewer than two points, the buffers keep their previous contents.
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
                // Every TrailType needs a case here, or construction and trail changes throw.
                throw new IllegalArgumentException("Unhandled trail renderer for " + type);
        }
    }

    private void applyColors(final TrailType type, final b aColor, final b bColor) {
        switch (type) {
            case BLINKING:
                b();
                if (!aColor.equals(bColor)) {
                    a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.a(aColor, 0.6f, com.badlogic.gdx.math.e.e),
                            com.badlogic.gdx.f.a.a.a.a(bColor, 0.6f, com.badlogic.gdx.math.e.e))));
                } else {
                    a(aColor);
                }
                return;
            default:
                a(aColor);
        }
    }

    private interface TrailPainter {
        void paint();
        void updateColors(final b aColor, final b bColor);
    }

    private abstract class ColorStyle implements TrailPainter {
        @Override
        public void paint() {
            // Colours are read from config on every paint, so painters without a cache follow
            // colour changes at once.
            b aColor = config.primaryColor.color;
            b bColor = config.secondaryColor.color;
            int i = 0;
            // Walks the left buffer forward, then the right buffer backward, so the strip runs
            // down one edge and back up the other.
            for (; i < leftVertices.size; i++) {
                Vector2 leftVertex = leftVertices.get(i);
                // Zero vertices count as unused slots and are skipped, so a vertex exactly at the
                // origin is not drawn.
                if (!leftVertex.isZero()) {
                    Vector2 leftUv = leftUvs.get(i);
                    b leftColor = colorLeft(i, aColor, bColor);
                    mesh.a(leftColor.I, leftColor.J, leftColor.K, leftUv.y);
                    mesh.b(leftUv.x);
                    mesh.a(leftVertex.x, leftVertex.y);
                }
            }
            i = rightVertices.size - 1;
            for (; i >= 0; i--) {
                Vector2 rightVertex = rightVertices.get(i);
                if (!rightVertex.isZero()) {
                    Vector2 rightUv = rightUvs.get(i);
                    b rightColor = colorRight(i, aColor, bColor);
                    mesh.a(rightColor.I, rightColor.J, rightColor.K, rightUv.y);
                    mesh.b(rightUv.x);
                    mesh.a(rightVertex.x, rightVertex.y);
                }
            }
        }

        @Override
        public void updateColors(final b aColor, final b bColor) {
            //default: no op
        }

        protected abstract b colorLeft(final int count, final b aColor, final b bColor);
        protected abstract b colorRight(final int count, final b aColor, final b bColor);
    }

    private final class HalfStyle extends ColorStyle {
        /**
         * 25 steps of 0.04 run from aColor to 96% of the way towards bColor.
         */
        private float step = 0.04f;
        private final int offset  = com.badlogic.gdx.math.g.h(leftVertices.size * 0.2f);

        private final Array<b> colors = new Array<b>();

        private HalfStyle() {
            buildGradient(config.primaryColor.color, config.secondaryColor.color);
        }

        private void buildGradient(final b aColor, final b bColor) {
            colors.clear();
            // This count must match the 25 in colorLeft, or colors.get goes out of range.
            for (int i = 0; i < 25; i++) {
                b c = new b(aColor);
                c.lerp(bColor, i*step);
                colors.add(c);
            }
        }

        @Override
        public void updateColors(final b aColor, final b bColor) {
            buildGradient(aColor, bColor);
        }

        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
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
        protected b colorRight(int count, b aColor, b bColor) {
            return colorLeft(count, aColor, bColor);
        }
    }

    private final class GradientStyle extends ColorStyle {
        private b gradientColor;

        private GradientStyle() {
            buildGradient(config.primaryColor.color, config.secondaryColor.color);
        }

        @Override
        public void updateColors(final b aColor, final b bColor) {
            buildGradient(aColor, bColor);
        }

        private void buildGradient(final b aColor, final b bColor) {
            int count = 1;
            b c = new b(aColor);
            // count is 1, so this is the midpoint, halfway from aColor to bColor.
            c.lerp(bColor, count * 0.5f);
            gradientColor = c;
        }

        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
            // Odd slots are centre points and take the midpoint colour. Edges take each side's own
            // colour.
            return count % 2 != 0 ? gradientColor : aColor;
        }

        @Override
        protected b colorRight(int count, b aColor, b bColor) {
            return count % 2 != 0 ? gradientColor : bColor;
        }
    }

    private final class DualStyle extends ColorStyle {
        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
            return aColor;
        }

        @Override
        protected b colorRight(int count, b aColor, b bColor) {
            return bColor;
        }
    }

    private final class BicolorStyle extends ColorStyle {
        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
            // On both sides, edge vertices (even slots) get aColor and centre points (odd slots)
            // get bColor.
            return count % 2 != 0 ? bColor : aColor;
        }

        @Override
        protected b colorRight(int count, b aColor, b bColor) {
            return colorLeft(count, aColor, bColor);
        }
    }

    private final class BlinkStyle extends ColorStyle {
        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
            return p;
        }

        @Override
        protected b colorRight(int count, b aColor, b bColor) {
            return p;
        }
    }

    private final class NoneStyle extends ColorStyle {
        /**
         * Draws nothing, so the null colours below are never read.
         */
        @Override
        public void paint() {}
        @Override
        protected b colorLeft(int count, b aColor, b bColor) {
            return null;
        }

        @Override
        protected b colorRight(int count, b aColor, b bColor) {
            return null;
        }
    }
}
