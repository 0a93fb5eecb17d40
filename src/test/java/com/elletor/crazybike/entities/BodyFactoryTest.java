package com.elletor.crazybike.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class BodyFactoryTest {
	private final World world = new World(new Vector2(0, -10));

	private void step(int frames) {
		for (int i = 0; i < frames; i++) world.a(1 / 60f);
	}

	@Test
	public void boxesLandInTheWorldInWorldUnitsAndOnlyDynamicOnesFall() {
		Body ground = BodyFactory.createBox(world, new Rectangle(90, 0, 60, 30), true);
		Body crate = BodyFactory.createBox(world, new Rectangle(90, 300, 60, 30), false);
		assertEquals(1, ground.b.size);
		assertEquals(4f, ground.b().d, 1e-5f);
		assertEquals(0.5f, ground.b().e, 1e-5f);

		step(120);
		assertEquals(0.5f, ground.b().e, 1e-5f);
		// the crate falls from 10.5 and comes to rest on the ground box (top at 1, half height 0.5)
		assertEquals(1.5f, crate.b().e, 0.05f);
	}

	@Test
	public void triangulateCoversAConcavePolygon() {
		// an L shape of area 3
		float[] l = {0, 0, 2, 0, 2, 1, 1, 1, 1, 2, 0, 2};
		Array<Polygon> triangles = BodyFactory.triangulate(new Polygon(l));
		assertEquals(4, triangles.size);
		float area = 0;
		for (Polygon t : triangles) {
			area += Math.abs(t.b());
			float[] v = t.a();
			// each triangle lies inside the L (its centroid does, and the areas add up)
			assertTrue(new Polygon(l).contains((v[0] + v[2] + v[4]) / 3, (v[1] + v[3] + v[5]) / 3));
		}
		assertEquals(3f, area, 1e-5f);
		assertEquals(4, BodyFactory.createDynamicPolygons(world, triangles).b.size);
	}

	@Test
	public void hingeLimitsHoldAndZeroLimitsMeanFree() {
		// two 3 m arms, each hinged at its left end to a fixed block; gravity swings them down
		Body limited = BodyFactory.createBox(world, new Rectangle(0, 0, 90, 6), false);
		Body free = BodyFactory.createBox(world, new Rectangle(300, 0, 90, 6), false);
		RevoluteJoint stop = BodyFactory.createHinge(world,
				BodyFactory.createBox(world, new Rectangle(0, 0, 30, 30), true), limited, new Vector2(0, 0.1f), -10, 0);
		RevoluteJoint swing = BodyFactory.createHinge(world,
				BodyFactory.createBox(world, new Rectangle(300, 0, 30, 30), true), free, new Vector2(10, 0.1f));

		step(60);
		float degrees = stop.jniGetJointAngle(stop.a_4) * 180 / 3.14f;
		// held at the -10 degree stop (the solver lets a limit give by a degree or so)
		assertTrue(degrees > -12.5f && degrees < -8);
		assertTrue(swing.jniGetJointAngle(swing.a_4) * 180 / 3.14f < -30);
	}

	@Test
	public void aRotatedBoxTurnsAboutTheRectangleCentre() {
		BodyFactory.FixtureParams params = new BodyFactory.FixtureParams();
		Body stick = BodyFactory.createRotatedBox(world, new Rectangle(30, 60, 90, 30), params, 0.5f);
		assertEquals(2.5f, stick.b().d, 1e-5f);
		assertEquals(2.5f, stick.b().e, 1e-5f);
		assertEquals(0.5f, stick.c(), 1e-5f);
	}
}
