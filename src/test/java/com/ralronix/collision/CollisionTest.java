package com.ralronix.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;

/** The shapes, the camera clamp and the resolver that a level's game actors rest on. */
public class CollisionTest {

	/** A static polygon placed at x, y; its vertices are clockwise, so each edge's normal points out. */
	private static PolygonBody polygon(float x, float y, float... vertices) {
		PolygonBody body = new PolygonBody();
		body.polygon = new Polygon(vertices);
		body.a(x, y);
		return body;
	}

	@Test
	public void cameraStaysInsideBoundsThatDoNotStartAtZero() {
		OrthographicCamera camera = new OrthographicCamera();
		camera.j = 800;
		camera.k = 480;
		CameraController controller = new CameraController(camera);
		controller.bounds = new Rectangle(100, 50, 2000, 1000);
		camera.a.a = 450; // the view's left edge at 50, the bounds' at 100
		camera.a.b = 250; // the view's bottom edge at 10, the bounds' at 50
		assertTrue(controller.clampToBounds());
		assertEquals(500, camera.a.a, 0);
		assertEquals(290, camera.a.b, 0);
	}

	@Test
	public void shapesOverlapAsTheyLie() {
		GameActor box = new GameActor();
		box.c(20, 20);
		box.a(100, 100, 1); // centred alignment: the actor and its position start at 90, 90
		assertEquals(90, box.g_3, 0);
		assertEquals(90, box.position.d, 0);

		GameActor a = new GameActor(), b = new GameActor();
		a.markStatic();
		b.markStatic();
		assertFalse(a.overlaps(b)); // two shapeless statics: no endless delegation

		GameActor circle = new GameActor();
		circle.shapeType = 1;
		circle.radius = 5;
		circle.a(50, 50);
		assertTrue(polygon(0, 0, 0, 0, 0, 100, 100, 100, 100, 0).overlaps(circle)); // deep inside the square
	}

	@Test(timeout = 5000)
	public void risingIntoAnUndersideMovesTheActorDown() {
		PolygonBody platform = polygon(0, 0, 0, 0, 0, 10, 100, 10, 100, 0);
		GameActor actor = new GameActor();
		actor.c(20, 20);
		actor.a(50, -5); // its top 5 px into the platform's underside
		actor.neighbours.add(platform);
		new CollisionResolver(null).resolveBody(actor);
		assertTrue(actor.getMaxY() < 0);
		assertEquals(50, actor.g_3, 0);
	}

	@Test
	public void landingOnThreeAlignedTopsHitsTheHigherOneToo() {
		final List<GameActor> hits = new ArrayList<GameActor>();
		GameActor actor = new GameActor() {
			@Override
			protected void onHit(GameActor other) {
				hits.add(other);
			}
		};
		actor.c(40, 20);
		actor.a(45, 9); // x 25..65, its bottom 1 px into the tops
		float[] square = {0, -30, 0, 0, 30, 0, 30, -30};
		PolygonBody low = polygon(0, 0, square), middle = polygon(20, 0, square), high = polygon(40, 1.5f, square);
		actor.neighbours.add(low);
		actor.neighbours.add(middle);
		actor.neighbours.add(high);
		new CollisionResolver(null).resolveBody(actor);
		// the middle top lifts it first; the higher top still overlaps, so the move is redone on that one
		assertEquals(2, hits.size());
		assertTrue(hits.get(0) == middle && hits.get(1) == high);
		assertTrue(actor.getMinY() > 1.5f);
		assertFalse(actor.isActive());
	}
}
