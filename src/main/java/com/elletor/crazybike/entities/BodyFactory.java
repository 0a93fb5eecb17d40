/*
 * Static helpers build Box2D bodies, fixtures and revolute joints, dividing pixel values by a
 * fixed factor of 30 (PPM) in the box, circle and scaleToWorld paths. Each body builder follows
 * one pattern: fill a BodyDef and a FixtureDef, taking filter bits from a FixtureParams (defaults
 * when null, except in createRotatedBox), obtain a Body from the World with the BodyDef, then
 * attach the fixture. loadOutline traces the opaque pixels of an atlas image into a flat outline.
 * triangulate splits a polygon into triangles, and createStaticPolygons or createDynamicPolygons
 * turn polygon lists into bodies. The box builders share the static tempRect, so their calls must
 * not overlap.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ShortArray;
import com.ralronix.engine.contour.BoundaryTracer;
import com.elletor.crazybike.MainGame;

import java.util.ArrayList;

public final class BodyFactory {

    /**
     * Filter and density settings for a fixture. The int bits are narrowed to short when used, so
     * the default mask 0xFFFF becomes -1, which keeps all 16 bits set.
     */
    public static final class FixtureParams {
        public int categoryBits = 0x0001;
        public int maskBits = 0xFFFF;
        public float density = 1.0f;
    }

    /**
     * Static scratch rectangle reused by createBox and createRotatedBox. Each call overwrites its
     * fields, so these calls must not run concurrently.
     */
    private static Rectangle tempRect = new Rectangle();

    /**
     * Passes 0 for both angles, which the full overload treats as an unlimited hinge.
     */
    public static RevoluteJoint createHinge(World world, Body bodyA, Body bodyB, Vector2 anchor) {
        return createHinge(world, bodyA, bodyB, anchor, 0.0f, 0.0f);
    }

    // Angles are given in degrees; both zero means the joint is not limited.
    public static RevoluteJoint createHinge(World world, Body bodyA, Body bodyB, Vector2 anchor,
                                                    float lowerAngle, float upperAngle) {
        // Only the exact pair (0, 0) disables the limits; any other pair, even (0, 30), enables
        // them.
        boolean limited = !(lowerAngle == 0.0f && upperAngle == 0.0f);

        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.a(bodyA, bodyB, anchor);
        jointDef.d = false;

        if (limited) {
            jointDef.h_2 = true;
            // Converts degrees to radians using 3.14 as pi: an upper angle of 90 becomes 90 * 3.14
            // / 180 = 1.57.
            jointDef.j = upperAngle * 3.14f / 180.0f;
            jointDef.i = lowerAngle * 3.14f / 180.0f;
        }

        return (RevoluteJoint) world.a(jointDef);
    }

    /**
     * Builds a static or dynamic box. Its fixture takes category, mask and density from params,
     * which default when null.
     */
    public static Body createBox(World world, Rectangle rect,
                                 boolean isStatic, FixtureParams params) {
        if (params == null) {
            params = new FixtureParams();
        }

        tempRect.b(rect);

        final float PPM = 30.0f;

        // All four rectangle values are divided by PPM, so 60 pixels become 2 world units.
        tempRect.c /= PPM;
        tempRect.d /= PPM;
        tempRect.e /= PPM;
        tempRect.f /= PPM;

        BodyDef bodyDef = new BodyDef();
        if (isStatic) bodyDef.a_4 = BodyDef.BodyType.StaticBody;
        else bodyDef.a_4 = BodyDef.BodyType.DynamicBody;
        bodyDef.f = 0.0f;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.f.a = (short) params.categoryBits;
        fixtureDef.f.b = (short) params.maskBits;

        PolygonShape shape = new PolygonShape();
        shape.a(tempRect.e / 2, tempRect.f / 2);

        fixtureDef.a = shape;
        fixtureDef.d = params.density;

        Body body = world.a(bodyDef);
        body.a(fixtureDef);

        // The center is the first scaled value plus half the third, and the second plus half the
        // fourth. For example, 30, 60, 60, 90 pixels scale to 1, 2, 2, 3, giving a center of (2,
        // 3.5).
        float centerX = tempRect.c + (tempRect.e / 2);
        float centerY = tempRect.d + (tempRect.f / 2);

        // The center is handed to the body with angle 0 only after the fixture is attached.
        body.a(centerX, centerY, 0);

        shape.c();

        return body;
    }

    public static Body createBox(World world, Rectangle rect, boolean isStatic) {
        return createBox(world, rect, isStatic, null);
    }

    /**
     * Pairs consecutive floats into vectors. count rounds down, so a trailing odd value is
     * dropped: 5 floats give 2 vectors.
     */
    private static Vector2[] toVectors(float[] vertices) {
        final int count = vertices.length / 2;

        Vector2[] result = new Vector2[count];
        for (int i = 0; i < count; i += 1) {
            result[i] = new Vector2(vertices[i * 2], vertices[i * 2 + 1]);
        }

        return result;
    }

    /**
     * Packs only the first three vectors into six floats, two per vector. An array shorter than
     * three throws ArrayIndexOutOfBoundsException.
     */
    private static float[] flatten(Vector2[] vectors) {
        final float[] result = new float[6];

        for (int i = 0; i < 3; i++) {
            result[i * 2] = vectors[i].d;
            result[i * 2 + 1] = vectors[i].e;
        }
        return result;
    }

    /**
     * Reads the index list three entries at a time and rebuilds each triple as a separate
     * three-vertex Polygon. Only triangles that pass the size check are kept.
     */
    public static Array<Polygon> triangulate(Polygon polygon) {
        Array<Polygon> result = new Array<Polygon>();

        EarClippingTriangulator triangulator = new EarClippingTriangulator();

        float[] vertices = polygon.a();
        ShortArray indices = triangulator.a(vertices);

        Vector2[] points = toVectors(vertices);

        // Integer division drops leftover indices: 7 indices build 2 triangles.
        for (int i = 0; i < indices.b / 3; i++) {
            Vector2[] vectors = new Vector2[3];

            for (int j = 0; j < 3; j++) {
                 int index =  i * 3 + j;
                if (index >= indices.b) {
                    throw new IndexOutOfBoundsException("index can't be >= size: "
                            + index + " >= " + indices.b);
                }
                // An index picks a point by its position in the flat vertex list, so index 2
                // refers to the floats at positions 4 and 5.
                vectors[j] = points[indices.a[index]];
            }

            Polygon p = new Polygon(flatten(vectors));

            // Skip degenerate triangles
            if (Math.abs(p.b()) > 0.001f) {
                result.a(p);
            }
        }

        return result;
    }

    /**
     * Plain average of the vertices, not an area centroid; for a rectangle's four corners it is
     * the center. An empty array gives 0f / 0, which is NaN in both coordinates.
     */
    public static Vector2 centroid(float[] vertices) {
        float cx = 0, cy = 0;

        Vector2[] points = toVectors(vertices);

        for (Vector2 point : points) {
            cx += point.d;
            cy += point.e;
        }

        return new Vector2(cx / points.length, cy / points.length);
    }

    /**
     * An angle of exactly 0 (or -0) delegates to createBox as a dynamic body. Otherwise params is
     * read without a null check, so callers must pass one on this path.
     */
    public static Body createRotatedBox(World world, Rectangle rect,
                                         FixtureParams params, float angle) {

        if (angle == 0.0f) {
            return createBox(world, rect, false, params);
        }

        tempRect.b(rect);

        final float PPM = 30.0f;
        tempRect.c /= PPM;
        tempRect.d /= PPM;
        tempRect.e /= PPM;
        tempRect.f /= PPM;
        // Adjacent corners share a side, so the four corners trace the rectangle outline once, in
        // order.
        Vector2[] corners = new Vector2[4];
        corners[0] = new Vector2(tempRect.c, tempRect.d);
        corners[1] = new Vector2(tempRect.c + tempRect.e, tempRect.d);
        corners[2] = new Vector2(tempRect.c + tempRect.e, tempRect.d + tempRect.f);
        corners[3] = new Vector2(tempRect.c, tempRect.d + tempRect.f);

        Vector2 temp = new Vector2();

        float cx = tempRect.c + tempRect.e / 2;
        float cy = tempRect.d + tempRect.f / 2;

        // Rotate the corners around the rectangle center
        Vector2 anchor = new Vector2(cx, cy);
        for (int i = 0; i < 4; i++) {
            Vector2 corner = corners[i];

            temp.a(corner);
            temp.b(anchor);
            temp.d(angle);

            corner.a(anchor);
            corner.c(temp);
        }

        // Rotate back around the center so the body transform carries the angle
        Vector2 axis = anchor;

        // The corners end up forming an axis-aligned box of the original size around the
        // rectangle center.
        for (int i = 0; i < 4; i++) {
            Vector2 corner = corners[i];
            if (corner == axis) continue;

            temp.a(corner);
            temp.b(axis);
            temp.d(-angle);

            corner.a(axis);
            corner.c(temp);
        }

        // The corners are flattened to eight floats in the same order for the shape.
        float[] vertices = new float[8];

        for (int i = 0; i < 4; i++) {
            vertices[i * 2] = corners[i].d;
            vertices[i * 2 + 1] = corners[i].e;
        }

        // The vertices are shifted so their average sits at the origin. Corners (1,2), (3,2),
        // (3,5), (1,5) average to (2, 3.5) and become (-1,-1.5), (1,-1.5), (1,1.5), (-1,1.5).
        Vector2 offset = centroid(vertices);

        for (int i = 0; i < 8; i += 2) {
            vertices[i] -= offset.d;
            vertices[i + 1] -= offset.e;
        }

        BodyDef bodyDef = new BodyDef();
        bodyDef.a_4 = BodyDef.BodyType.DynamicBody;
        bodyDef.f = 0.0f;

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.f.a = (short) params.categoryBits;
        fixtureDef.f.b = (short) params.maskBits;

        PolygonShape shape = new PolygonShape();
        shape.a(vertices);

        fixtureDef.a = shape;
        fixtureDef.d = params.density;

        Body body = world.a(bodyDef);
        body.a(fixtureDef);
        // The body receives the removed offset back along with the caller's angle. That angle is
        // passed unconverted, unlike in createHinge, which converts degrees.
        body.a(offset.d, offset.e, angle);

        shape.c();

        return body;
    }

    /**
     * The radius is given in pixels and divided by PPM, so 18 becomes 0.6. Filter bits come from
     * params, but params.density is not used: that field is set to 1. No position is set here.
     */
    public static Body createCircle(World world, float radius, boolean isStatic,
                                    FixtureParams params) {
        if (params == null) {
            params = new FixtureParams();
        }

        BodyDef bodyDef = new BodyDef();

        if (isStatic) bodyDef.a_4 = BodyDef.BodyType.StaticBody;
        else bodyDef.a_4 = BodyDef.BodyType.DynamicBody;

        bodyDef.f = 0.0f;

        FixtureDef fixtureDef = new FixtureDef();

        final float PPM = 30.0f;

        CircleShape shape = new CircleShape();
        shape.a(radius / PPM);

        fixtureDef.f.b = (short) params.maskBits;
        fixtureDef.f.a = (short) params.categoryBits;

        fixtureDef.a = shape;
        fixtureDef.d = 1.0f;

        Body body = world.a(bodyDef);
        body.a(fixtureDef);

        shape.c();

        return body;
    }

    /**
     * Creates one separate static body per polygon, all from the same BodyDef. Vertices are passed
     * without PPM scaling, so they must already be in world units, for example via scaleToWorld.
     * No filter bits are set.
     */
    public static Array<Body> createStaticPolygons(World world, Array<Polygon> shapes) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.a_4 = BodyDef.BodyType.StaticBody;
        bodyDef.f = 0.0f;

        Array<Body> result = new Array<Body>();

        for (Polygon shape : shapes) {
            FixtureDef fixtureDef = new FixtureDef();

            PolygonShape polygon = new PolygonShape();
            polygon.a(shape.a());

            fixtureDef.a = polygon;
            fixtureDef.c = 0.0f;
            fixtureDef.b = 1.0f;
            fixtureDef.d = 1.0f;

            Body body = world.a(bodyDef);

            body.a(fixtureDef);
            polygon.c();

            result.a(body);
        }
        return result;
    }

    public static Body createDynamicPolygons(World world, Array<Polygon> shapes) {
        return createDynamicPolygons(world, shapes, null);
    }

    /**
     * All polygons become fixtures of a single dynamic body, so they move together. Each fixture
     * gets the filter bits from params, while params.density is ignored.
     */
    public static Body createDynamicPolygons(World world, Array<Polygon> shapes,
                                             FixtureParams params) {
        if (params == null) params = new FixtureParams();

        BodyDef bodyDef = new BodyDef();
        bodyDef.a_4 = BodyDef.BodyType.DynamicBody;
        bodyDef.f = 0.0f;

        Body body = world.a(bodyDef);

        for (Polygon shape : shapes) {
            FixtureDef f = new FixtureDef();
            f.f.a = (short) params.categoryBits;
            f.f.b = (short) params.maskBits;

            PolygonShape polygon = new PolygonShape();
            polygon.a(shape.a());

            f.a = polygon;
            f.c = 0.3f;
            f.d = 1.0f;

            body.a(f);
            polygon.c();
        }

        return body;
    }

    /**
     * Builds a grid from the named atlas region's pixels, traces contours over it with
     * BoundaryTracer, and returns only the first contour as flat coordinate pairs.
     */
    public static float[] loadOutline(String source, int simplifyLevel) {
        Texture texture = MainGame.getRegion(source).l;

        int[] dim = new int[2];

        TextureAtlas.AtlasRegion atlasRegion
                = (TextureAtlas.AtlasRegion) MainGame.getRegion(source);

        int w = atlasRegion.q;
        int h = atlasRegion.r;
        int x = atlasRegion.h();
        int y = atlasRegion.i();

        // Copy the region out of the texture to read its alpha channel
        texture.b_3.b();
        Pixmap tex = texture.b_3.h();
        Pixmap copy = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        copy.a(tex, 0, 0, x, y, w, h);
        tex.c();

        Pixmap alpha = copy;

        dim[0] = alpha.a_4.b;
        dim[1] = alpha.a_4.c;
        // gridData[i][j] holds the pixel read at (i, j); the first index follows the first
        // argument passed to getPixel.
        int[][] gridData = new int[dim[0]][dim[1]];

        for (int i = 0; i < dim[0]; i++) {
            for (int j = 0; j < dim[1]; j++) {
                int level
                        = (Gdx2DPixmap.getPixel(alpha.a_4.a, i, j)) & 0xFF;
                // Masking with 0xFF keeps the low byte, which is alpha in RGBA8888. Any nonzero
                // alpha counts as solid, so alpha 1 is inside the shape.
                if (level == 0) gridData[i][j] = 0;
                else gridData[i][j] = 1;
            }
        }

        alpha.c();

        BoundaryTracer tracer = new BoundaryTracer(gridData);
        tracer.cellSize = simplifyLevel;
        tracer.rotateGrid();

        ArrayList<ArrayList<BoundaryTracer.Point>> outlines = new ArrayList<ArrayList<BoundaryTracer.Point>>();
        tracer.cursor = new BoundaryTracer.Point(0.0f, 0.0f);
        // The loop stops when findStartEdge returns null or searchLimit runs out. searchLimit is
        // decremented only for unvisited starts, so it caps the number of contours traced.
        while (tracer.cursor != null) {
            BoundaryTracer.Point start = tracer.findStartEdge(tracer.cursor);
            tracer.cursor = start;
            if (start == null || tracer.hasVisited(start)) {
                continue;
            }
            if (tracer.searchLimit-- <= 0) {
                break;
            }
            outlines.add(tracer.traceContour(start));
        }

        ArrayList<float[]> shapeData = new ArrayList<float[]>();

        // Each contour is flattened to pairs, yet only the first is returned.
        for (ArrayList<BoundaryTracer.Point> outline : outlines) {
            float[] shape = new float[outline.size() * 2];

            for (int i = 0; i < outline.size(); i++) {
                shape[i * 2] = outline.get(i).x;
                shape[i * 2 + 1] = outline.get(i).y;
            }
            shapeData.add(shape);
        }
        // If no contour was traced, get(0) throws IndexOutOfBoundsException.
        return shapeData.get(0);
    }

    public static void scaleToWorld(Polygon polygon) {
        scaleToWorld(polygon.a());
    }

    /**
     * Divides every value in place by 30, so (60, 90) becomes (2, 3); calling this twice on the
     * same array scales it twice.
     */
    public static void scaleToWorld(float[] shape) {
        float PPM = 30;

        for (int i = 0; i < shape.length; i++) {
            shape[i] /= PPM;
        }
    }

}
